package com.quariren.crm.fragments;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CallerWorkDetailFragment extends Fragment implements AppConts
        , View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack{

    private String callId;
    private AppIconTable appIconTable;
    private LinearLayout rlAddOtherCharge;
    private ImageView imDiscount;


    private CallMapFragment.OnFragmentInteractionListener mListener;

    private SubmitCallData submitData;
    private View parentView;
    private LinearLayout llFaultPart;
    private TextView tvTotalPartCharge;
    private TextView tvTotalCharge;
    private EditText tvDiscount;
    private EditText tvTcDiscount;
    private TextView tvServiceCharge;
    public boolean isSubmitButtonClicked;
    private RadioGroup radioPendingClose;
    private RadioButton radioClose,radioPending;


    private String geoFenceEnable = "";

    /////////Pending Part//////////////

    /* If any pending parts against this call  */
    private void updatePendingPartOption() {
        QueryBuilder<pendingPartTable> qb = QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder();
        // Only parts that are neither queued nor delivered count as pending for this call.
        List<pendingPartTable> list = qb.where(pendingPartTableDao.Properties.CallId.eq(callId), pendingPartTableDao.Properties.IsQueued.eq(false), pendingPartTableDao.Properties.IsDelivered.eq(false)).list();
        // The radio group is locked on pending, so the call cannot be closed while any part is
        // still outstanding.
        if (list.size() > 0) { // Select the option PENDING call if any part is pending for this call
            radioPendingClose.check(R.id.radio_pending);
            radioPendingClose.setEnabled(false);
            updateOnPendingClick();
            setVisibilityOfRemark(View.VISIBLE, View.GONE);//because of pending remark visible, not visible close remark
        } else {
            radioPendingClose.setEnabled(true);
        }
    }

    ////////////////////////////////////////Part Charge Start From Here//////////////////////////////////////////////////////

    private void updatePartsFromFaultAndPart(boolean isShowPartCharge, boolean defaultChargableStatus) {
        FaultPartTableDao partTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        partMasterDao partMasterdDao = QuarirenApplication.getDaoSession().getPartMasterDao();
        // Built once and reused per part: each pass only rebinds parameter 0 to the part code, and
        // only parts with status "F" match.
        Query<partMaster> partQueryBuilder = partMasterdDao.queryBuilder().where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
        List<FaultPartTable> faultPartList = partTableDao.queryBuilder().where((FaultPartTableDao.Properties.CallId.eq(callId))).list();
        // Rows are rebuilt from scratch on every call, so repeated onResume calls do not duplicate
        // them.
        llFaultPart.removeAllViews();
        if (faultPartList != null && faultPartList.size() > 0) {

            for (FaultPartTable faultPart : faultPartList) {
                // Fault entries without a new part code get no charge row, which matches the skip
                // in calculateTotalPartCharge.
                if (TextUtils.isEmpty(faultPart.getNewPartCode())) {
                    continue;
                }

                LayoutInflater inflater = LayoutInflater.from(getContext());
                LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.part_charge, null);
                partMaster part = null;
                partQueryBuilder.setParameter(0, faultPart.getNewPartCode());
                try {
                    // unique() throws DaoException when more than one master row shares the part
                    // code; the row is still shown, just without a part name.
                    part = partQueryBuilder.unique();

                } catch (DaoException e) {
                    Utility.getInstance().showCustomToast(getContext(), getString(R.string.part_not_unique));
                    e.printStackTrace();
                }

                if (part != null) {
                    TextView tvPartName = (TextView) rootView.findViewById(R.id.tv_part_name);
                    tvPartName.setText(part.getDescEng());
                }
                // A per-part chargeable flag overrides the incoming default, and the value is
                // reassigned, so a non-null flag on one part also becomes the default for every
                // later part that has none.
                if (faultPart.getNewPartChargeableStatus() != null) {
                    defaultChargableStatus = faultPart.getNewPartChargeableStatus();
                }
                String defaultChargableStatusStr = defaultChargableStatus ? "YES" : "NO";
                // The resolved flag is written back so calculateTotalPartCharge can unbox it
                // without a null check; that method relies on this loop having run first.
                faultPart.setNewPartChargeableStatus(defaultChargableStatus);

                ((TextView) rootView.findViewById(R.id.chargable)).setText(defaultChargableStatusStr);
                Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) rootView.findViewById(R.id.im_c));

                // An unparsable price is only logged; the displayed charge still shows the raw
                // string, while the total counts it as zero.
                float price = 0;
                try {
                    if (faultPart.getNewPartPrice() != null) {
                        price = Float.parseFloat(faultPart.getNewPartPrice());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                View chargableView = rootView.findViewById(R.id.ll_part_chargable);
                // The row id is kept on the view so the click handler can find which fault part to
                // toggle.
                chargableView.setTag(faultPart.getId());

                // Parts already queued or delivered keep their chargeable status locked; both
                // flags must be non-null, otherwise the row stays clickable.
                if (faultPart.getIsQueued() != null && faultPart.getIsDelivered() != null &&
                        (faultPart.getIsQueued() || faultPart.getIsDelivered())) {
                    chargableView.setClickable(false);
                } else {
                    chargableView.setOnClickListener(this);
                }

                if (isShowPartCharge && defaultChargableStatus) {
                    ((TextView) rootView.findViewById(R.id.tv_part_charge)).setText(faultPart.getNewPartPrice());
                } else {
                    ((TextView) rootView.findViewById(R.id.tv_part_charge)).setText("0.0");
                }
                llFaultPart.addView(rootView);
                partTableDao.update(faultPart);
            }

        }
        // The total is recomputed from the database rather than from the rows, so it reflects the
        // flags saved just above.
        updateTotalPartCharge(calculateTotalPartCharge());
    }


    /**
     * Sums the prices of chargeable parts that have a part code; a missing or unparsable price
     * adds 0. For example, chargeable parts priced "120.5" and "30" plus a non-chargeable part
     * give 150.5.
     */
    private float calculateTotalPartCharge() {
        List<FaultPartTable> faultPartList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where((FaultPartTableDao.Properties.CallId.eq(callId))).list();
        float totalPartCharge = 0;
        float thisPartCharge = 0;
        if (faultPartList != null && faultPartList.size() > 0) {

            for (FaultPartTable faultPart : faultPartList) {
                if (TextUtils.isEmpty(faultPart.getNewPartCode())) {
                    continue;
                }
                if (faultPart.getNewPartChargeableStatus()) {
                    try {
                        if (faultPart.getNewPartPrice() != null) {
                            thisPartCharge = Float.parseFloat(faultPart.getNewPartPrice());
                        } else {
                            thisPartCharge = 0;
                        }
                    } catch (NumberFormatException e) {
                        thisPartCharge = 0;
                        e.printStackTrace();
                    }
                } else {
                    thisPartCharge = 0;
                }
                totalPartCharge += thisPartCharge;
            }
        }
        return totalPartCharge;
    }

    /**
     * A zero total disables the discount icon. The parts total is stored in submitData only when
     * it is non-zero, so a value stored earlier is not cleared when it drops to zero.
     */
    private void updateTotalPartCharge(float charge) {
        if (charge != 0) {
            //When any chargeable part going to add
            // allow Discount Apply
            imDiscount.setAlpha(1.0f);
            imDiscount.setClickable(true);

            tvTotalPartCharge.setText(charge + "");
            submitData.setCallTotalPartsCharge(charge + "");
            updateTotalCharge();
        } else {
            // Discount Apply Disable
            imDiscount.setAlpha(0.25f);

            tvTotalPartCharge.setText(charge + "");
            imDiscount.setClickable(false);
            updateTotalCharge();
        }
    }

    ////////////////////////////////////////Part Charge Ends here//////////////////////////////////////////////////////

    ////////////////////////////////////////Total Charge Start From Here//////////////////////////////////////////////////////


    private void updateTotalCharge() {
        String totalService = tvServiceCharge.getText().toString().trim();
        String totalPartCharge = tvTotalPartCharge.getText().toString().trim();
        String discountPrice = tvDiscount.getText().toString().trim();
        String tcTotalDiscount = tvTcDiscount.getText().toString().trim(); // TC Total Discount

        // These parses are unguarded, so non-numeric text in a discount field throws
        // NumberFormatException.
        float service_charge = !TextUtils.isEmpty(totalService) ? Float.parseFloat(totalService) : 0;
        float totalPartCharges = !TextUtils.isEmpty(totalPartCharge) ? Float.parseFloat(totalPartCharge) : 0;
        float discountCharge = !TextUtils.isEmpty(discountPrice) ? Float.parseFloat(discountPrice) : 0;
        float tcTotalCharge = !TextUtils.isEmpty(tcTotalDiscount) ? Float.parseFloat(tcTotalDiscount) : 0;
        float otherChargeWithOutDiscount = 0;
        // Child i of rlAddOtherCharge is assumed to line up with index i of
        // submitData.getOtherCharges(); the two lists must stay the same length and in the same
        // order.
        for (int i = 0; rlAddOtherCharge.getChildCount() > i; i++) {
            TextView amount;
            Double amt;
            View otherCharges = rlAddOtherCharge.getChildAt(i);
            amount = (TextView) otherCharges.findViewById(R.id.amount);
            String amtBef = amount.getText().toString().trim();
            if (!TextUtils.isEmpty(amtBef)) {
                try {
                    amt = Double.valueOf(Float.valueOf(amtBef));
                    // Charges already saved in the database are excluded from the sum and have
                    // their fields disabled so they cannot be edited.
                    if (!submitData.getOtherCharges().get(i).isSavedInDb()) {
                        otherChargeWithOutDiscount += amt;
                    } else {
                        if (submitData.getOtherCharges().get(i).isSavedInDb()) {
                            amount.setEnabled(false);
                            (otherCharges.findViewById(R.id.ll_other_charge)).setEnabled(false);
                        }
                    }

                    submitData.getOtherCharges().get(i).setAmount(amt);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty amount field resets the stored amount to 0 instead of keeping the
                // previous value.
                submitData.getOtherCharges().get(i).setAmount(0.0);
            }

        }

        float calculatedTotalCharge = service_charge + totalPartCharges + otherChargeWithOutDiscount - discountCharge - tcTotalCharge;
        submitData.setCallTotalChage("" + calculatedTotalCharge);
        tvTotalCharge.setText(calculatedTotalCharge + "");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The parts are refreshed before the pending check, which may then force the pending
        // option on top of the refreshed state.
        updatePartsFromFaultAndPart(true, true);
        updatePendingPartOption();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void attachFeedbackFragment() {
        Uri uri = new Uri.Builder().scheme("quariren").
                authority("feedbackfragment").appendQueryParameter("callId", callId).build();
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        // Request type 1 is the call submission. On success, all local data for the call is
        // deleted before the activity finishes.
        switch (requestType) {
            case 1:
                if (jsonObject.getWSState().equals("1")) {
                    // After submit call remove the call from all tables
                    ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                    ((WorkDetailsActivity) getActivity()).finishActivity(jsonObject.getMessageDescription());

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            default:
                if (jsonObject.getWSState().equals("1")) {

                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
    }

    @Override
    public void onError(String jsonObject) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String msg, String API_NAME) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        // This uses a resource id for the colour, while the other callbacks use ColorUtil values.
        Utility.getInstance().showSnackBar(getActivity(), parentView, msg, R.color.color_11);
    }

    @Override
    public void changeServiceCharge() {

        // Only the exact string "TRUE" selects asset-based service charges.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }
    }

    ///////////////////After Confirmation//////////////////////
    public void submitHappyCode(String happyCode, boolean skip) {
        if (!TextUtils.isEmpty(happyCode) || skip) {

            if (skip) {
                boolean isSubmitted = submitDataInDb(false);
                if (!isSubmitted) {
                    return;
                }

                // Any geoFenceEnable value except "NO" (case-insensitive) requires a geofence
                // check, which needs GPS enabled. Otherwise the user is asked to turn on location,
                // with request code 7777.
                if (!geoFenceEnable.equalsIgnoreCase("NO")) {
                    LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        validateGeofenceAndProceed();
                    } else {
                        // Clearing the flag lets the user press submit again after turning on
                        // location; the non-skip path does not clear it.
                        isSubmitButtonClicked = false;
                        GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                    }
                } else {
                    submitDataOnServer();
                }

            } else {

                callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                // unique() returns null when no row exists for the call, and the getters below
                // would then throw.
                callDetailTable callCompletionTable = callDetailDao.queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                boolean isCodeMatched = false;
                // When any of the three completion codes is set, a non-blank entry may match any
                // of them. Otherwise only the first code is compared.
                if ((!TextUtils.isEmpty(callCompletionTable.getCompletionCd()) || !TextUtils.isEmpty(callCompletionTable.getCompletionCd2()) || !TextUtils.isEmpty(callCompletionTable.getCompletionCd3())) && !TextUtils.isEmpty(happyCode.trim())) {
                    if (happyCode.equals(callCompletionTable.getCompletionCd()) || happyCode.equals(callCompletionTable.getCompletionCd2()) || happyCode.equals(callCompletionTable.getCompletionCd3())) {
                        isCodeMatched = true;
                    }
                } else {
                    isCodeMatched = happyCode.equals(callCompletionTable.getCompletionCd());
                }
                if (isCodeMatched) {
                    // The matched code is saved before the geofence check, so it stays saved even
                    // if submission stops at the location prompt.
                    callCompletionTable.setHappyCode(happyCode);
                    callDetailDao.update(callCompletionTable);

                    if (!geoFenceEnable.equalsIgnoreCase("NO")) {
                        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            validateGeofenceAndProceed();
                        } else {
                            GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                        }
                    } else {
                        submitDataOnServer();
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_worng_error), ColorUtil.getInstance().getC11());
                }

            }


        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_error), ColorUtil.getInstance().getC11());
        }
    }

// Happy Code End Here

    private void updatePendingCloseRB(){
        if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            // set both hidden and select none
            setVisibilityOnRadioButton(View.GONE, View.GONE);
        } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            // set both visible

            setVisibilityOnRadioButton(View.VISIBLE, View.VISIBLE);
        } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            //  select pending and closer hidden
            setVisibilityOnRadioButton(View.VISIBLE, View.GONE);
        } else {
            //  select closer and pending hidden
            setVisibilityOnRadioButton(View.GONE, View.VISIBLE);
        }


        // No need to set Selected Status Because onClick Take Care already selected(check) radio button
        if ((radioClose.getVisibility() == View.GONE) && (radioPending.getVisibility() == View.GONE)) {
            // When both options are hidden, neither may stay checked.
            radioPending.setChecked(false);
            radioClose.setChecked(false);
        } else if (radioPending.getVisibility() == View.GONE) {
            onClick(radioClose);
        } else if (radioClose.getVisibility() == View.GONE) {
            onClick(radioPending);
        }
    }

    @Override
    public void proceedWithResult(boolean formSubmitted) {
        if (formSubmitted) {
            submitDataOnServer();
        } else {
            isSubmitButtonClicked = false;
        }
    }
}
