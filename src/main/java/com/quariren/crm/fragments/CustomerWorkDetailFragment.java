/*
 * Shows and edits the customer details of one call inside the work-details screen, and saves them
 * as a draft or sends them to the server. onCreateView binds the views and applies theme colors
 * and AppConfig show/edit flags. It then loads the customer-type options from master data and
 * fills each field from the customer detail row of the call, copying every non-null value into the
 * SubmitCallData object. Text watchers and the customer-type popup keep that object in step with
 * the user's edits. Draft and submit save through the host WorkDetailsActivity; a closure submit
 * is answered through this fragment's ServerResponseListener callbacks with request code 1.
 */
package com.quariren.crm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ChangeServiceTypeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Class have customer details UI, Its a fragment where we put all customer details.
 */
public class CustomerWorkDetailFragment extends Fragment implements View.OnClickListener, AppConts, ServerResponseListener, ListSelectListener {

    /**
     * Editable inputs; findViews gives each of them a TextWatcher that copies its trimmed text
     * into submitData after every change.
     */
    private EditText tvContactPerson,mobno,altMobNo,edAddress, edLandMark, state, city, area, pincode,edMail;
    /**
     * callerType and tvCustRemark only display stored values, with no watcher; tvSubmit and
     * tvDraft act as buttons through onClick.
     */
    private TextView tvCustType,tvCustRemark, tvSubmit, tvDraft, callerType;
    private LinearLayout llCustType;
    /**
     * Key for every DAO query in this fragment; onCreateView replaces the value set by newInstance
     * with the "callId" argument.
     */
    private String callId;
    private static final int DELAY_TIME = 2000;
    /**
     * Taken from the host context in newInstance; after a draft is saved it moves the pager to
     * page 1.
     */
    private PagerItemListner listner;
    /**
     * Holds the customer values that updateCall and getCallUpdateJSON read, so every view change
     * must reach it before a save.
     */
    private SubmitCallData submitData;
    /**
     * When true, submit skips the local save and closes the call with request code 1 instead of
     * sending or queuing an update.
     */
    private boolean isCallForClosure;
    private CompanyPreference preference;
    /**
     * Options for the customer-type popup; if it stays empty, a click shows an error snackbar
     * instead of the dialog.
     */
    private ArrayList<PopUpValues> customerTypeArray;
    private View partentView;
    /**
     * Told to change the service type each time the user picks a customer type with a non-null
     * code.
     */
    private ChangeServiceTypeListner listner2;
    /**
     * Last picked position in the customer-type popup, passed back to the dialog the next time it
     * opens.
     */
    int customerTypePos = 0;

    /**
     * Get instance of fragment and set details
     * @param callId call id for api
     * @param isCallForClousure  check is call for closure
     * @param c context Activity
     * @param _listner Changeservicetype listner, its interface between Activity and fragment
     */
    public static CustomerWorkDetailFragment newInstance(String callId, boolean isCallForClousure,Context c,ChangeServiceTypeListner _listner){
        // Uses direct field assignment; onCreateView still reads callId and the closure flag from
        // the arguments, so those must also be set on the fragment.
        CustomerWorkDetailFragment f = new CustomerWorkDetailFragment();
        f.callId = callId;
        // The context must implement PagerItemListner, otherwise this cast throws
        // ClassCastException.
        f.listner = (PagerItemListner) c;
        f.isCallForClosure = isCallForClousure;
        f.listner2 = _listner;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //get reference of Parent view
        partentView = inflater.inflate(R.layout.customer_wd_item,container,false);
        // Set up before the helper calls below, because createList adds to customerTypeArray and
        // setTextOnViews writes into submitData.
        submitData = SubmitCallData.getInstance();
        customerTypeArray = new ArrayList<>();
        preference = new CompanyPreference(getActivity());
        // getArguments() must not be null; a missing "callId" key gives "" and a missing
        // "call_closure" key gives false.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure",false);

        // findViews must run first: setTextOnViews writes into these views, and because the
        // watchers are already attached, its setText calls also fire them.
        findViews();
        setIcon();
        createList();
        setTextOnViews();
        return partentView;
    }

    /**
     * Get Customer Type From Database
     */
    private void createList() {
        // Selects master rows of type "CTYPE" with DeleteFlag "F", sorted by description; each
        // becomes a PopUpValues pair of code (value) and label (description).
        List<masterDataTable> res = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        // With no rows the array stays empty, so the customer-type click shows the error snackbar.
        if(res.size() > 0){
            for (masterDataTable item: res) {
                PopUpValues obj = new PopUpValues();
                obj.setValue(item.getValue());
                obj.setName(item.getDescription());
                customerTypeArray.add(obj);
            }

        }
    }

    /**
     * Get customer details from databse and set it on views
     */
    private void setTextOnViews() {
        // All three lookups use callId, and the code below reads index 0 of each list, so a
        // customer detail, call detail and call list row must exist; an empty list throws
        // IndexOutOfBoundsException.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        List<customerDetailTable> res2 = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> res3 = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        Logger.getInstance().LogV("Customer work details Activity ", "Callid " + callId, new SharedPreference(this.getContext()).getDbOfCurrentCompany());
        List<callListTable> res1 = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();

        // The call status is copied into submitData before any customer field, whatever its value.
        submitData.setCallStatus(res3.get(0).getCallStatus());
        submitData.setCustCustomerCode(res2.get(0).getCustomerCode());
        // The stored customer type is a code; it is turned back into its description for display,
        // and unique() returns null when no CTYPE row has that code.
        String customerType = res2.get(0).getCustomerType();
        if(customerType !=null){
            masterDataTable customerTypeObj = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.Value.eq(customerType)).unique();
            // With no matching master row, the label keeps its layout text and submitData gets no
            // customer type from here.
            if(customerTypeObj != null) {
                tvCustType.setText(customerTypeObj.getDescription());
                submitData.setCustCustomerType(customerTypeObj.getValue());
            }
        }
        // Each block below follows the same rule: a null column leaves both the view and that
        // submitData field untouched, while an empty string is copied.
        String callerType = res2.get(0).getCallerType();
        if(callerType != null) {
            submitData.setCustCallerType(callerType);
            this.callerType.setText(callerType);
        }
        String customerName = res2.get(0).getCustomerName();
        if(customerName != null ) {
            submitData.setCustContactPerson(customerName);
            tvContactPerson.setText(customerName);
        }
        // For EditText fields, setText fires the watcher attached in findViews, which stores the
        // trimmed text over the raw value just set; for example "  12 Main St " ends up as "12
        // Main St".
        String address = res2.get(0).getAddress();
        if(address != null) {
            submitData.setCustAddress(address);
            edAddress.setText(address);
        }
        String state = res2.get(0).getState();
        if(state != null) {
            submitData.setCustState(state);
            this.state.setText(state);
        }
        String city = res2.get(0).getCity();
        if(city != null) {
            submitData.setCustCity(city);
            this.city.setText(city);
        }
        String area = res2.get(0).getArea();
        if(area != null) {
            submitData.setCustArea(area);
            this.area.setText(area);
        }
        String pincode = res2.get(0).getPincode();
        if(pincode != null) {
            submitData.setCusrPincode(pincode);
            this.pincode.setText(pincode);
        }
        String regNo = res2.get(0).getCustomerRegisteredNumber();
        if(regNo != null) {
            submitData.setCustRegNo(regNo);
            mobno.setText(regNo);
        }
        String altno = res2.get(0).getAlternatePhoneNumber();
        if(altno != null) {
            submitData.setCustAltNo(altno);
            altMobNo.setText(altno);
        }
        String email = res2.get(0).getEmailId();
        if(email != null) {
            submitData.setCustEmail(email);
            edMail.setText(email);
        }
        // tvCustRemark has no watcher, so the remark stays in submitData exactly as stored,
        // without trimming.
        String custRemark = res2.get(0).getCustomerRemark();
        if(custRemark != null) {
            submitData.setCustRemark(custRemark);
            tvCustRemark.setText(custRemark);
        }
        String landMark = res2.get(0).getLandmark();
        if(landMark != null) {
            submitData.setCustLandMark(landMark);
            edLandMark.setText(landMark);
        }


        // Uses the first call list and call detail rows found above to decide whether the draft
        // button is shown.
        checkCallStatus(res1.get(0),res3.get(0));

    }

    /**
     * Check Call Status for set draft button Visibiity
     * @param callListTableObj callListTable data base obj
     * @param callDetailTableObj callDetailTabel Object
     */
    private void checkCallStatus(callListTable callListTableObj, callDetailTable callDetailTableObj) {

        // Only the draft button depends on this result; the submit button keeps its layout
        // visibility.
        if (GlobalMethods.isShowSubmitBtn(callListTableObj,callDetailTableObj)) {
            tvDraft.setVisibility(View.VISIBLE);
        } else {
            tvDraft.setVisibility(View.GONE);

        }

    }

    /**
     * Find Views from Xml and apply color on view according to dynamic theme
     */
    private void findViews() {
        // Each cast must match the widget type in customer_wd_item, or it throws
        // ClassCastException.
        llCustType = (LinearLayout) partentView.findViewById(R.id.ll_cust_type);
        tvCustType = (TextView) partentView.findViewById(R.id.tv_cust_type);
        callerType = (TextView) partentView.findViewById(R.id.caller_type);
        tvContactPerson = (EditText) partentView.findViewById(R.id.tv_contact_person);
        edAddress = (EditText) partentView.findViewById(R.id.tv_address);
        edLandMark = (EditText) partentView.findViewById(R.id.tv_landmark);
        state = (EditText) partentView.findViewById(R.id.state);
        city = (EditText) partentView.findViewById(R.id.city);
        area = (EditText) partentView.findViewById(R.id.area);
        pincode = (EditText) partentView.findViewById(R.id.pincode);
        edMail = (EditText) partentView.findViewById(R.id.tv_emailid);
        mobno = (EditText) partentView.findViewById(R.id.tv_mob_no);
        altMobNo = (EditText) partentView.findViewById(R.id.tv_alt_mob_no);
        tvCustRemark = (TextView) partentView.findViewById(R.id.tv_cust_remark);
        tvSubmit = (TextView) partentView.findViewById(R.id.tv_submit);
        tvDraft = (TextView) partentView.findViewById(R.id.tv_draft);
        // Color C7 is used for editable text, C13 for read-only or locked text, and C1 for the two
        // buttons.
        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        callerType.setTextColor(ColorUtil.getInstance().getC13());
        edAddress.setTextColor(ColorUtil.getInstance().getC7());
        edLandMark.setTextColor(ColorUtil.getInstance().getC7());
        edMail.setTextColor(ColorUtil.getInstance().getC7());


        tvCustRemark.setTextColor(ColorUtil.getInstance().getC13());

        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        tvDraft.setTextColor(ColorUtil.getInstance().getC1());

        AppConfig config = AppConfig.getInstance();
        // Each flag is compared with the exact string "TRUE", so any other value, including
        // "true", hides or locks the field; a null flag would throw NullPointerException here.
        if(!config.getShowCustomerAltMobileNo().equals("TRUE")){
            altMobNo.setVisibility(View.GONE);
            // The label view (amn, cp, mn) is hidden together with its field so the row vanishes
            // as a whole.
            partentView.findViewById(R.id.amn).setVisibility(View.GONE);
        }else{
            altMobNo.setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.amn).setVisibility(View.VISIBLE);
        }

        if(!config.getShowCustomerName().equals("TRUE")){
            // Only the container and label are hidden; tvContactPerson is still filled and its
            // watcher still writes into submitData.
            partentView.findViewById(R.id.ll_contact_person).setVisibility(View.GONE);
            partentView.findViewById(R.id.cp).setVisibility(View.GONE);
        }else{
            partentView.findViewById(R.id.ll_contact_person).setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.cp).setVisibility(View.VISIBLE);
        }

        if(!config.getShowCustomerMobNo().equals("TRUE")){
            mobno.setVisibility(View.GONE);
            partentView.findViewById(R.id.mn).setVisibility(View.GONE);
        }else{
            mobno.setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.mn).setVisibility(View.VISIBLE);
        }

        // A locked field is disabled and drawn in C13 but keeps its stored value, which is still
        // sent with submitData.
        if(!config.getEditCustomerName().equals("TRUE")){
            tvContactPerson.setTextColor(ColorUtil.getInstance().getC13());
            tvContactPerson.setEnabled(false);
        }else{
            tvContactPerson.setTextColor(ColorUtil.getInstance().getC7());
            tvContactPerson.setEnabled(true);
        }

        if(!config.getEditCustomerMobileNo().equals("TRUE")){
            mobno.setTextColor(ColorUtil.getInstance().getC13());
            mobno.setEnabled(false);
        }else{
            mobno.setTextColor(ColorUtil.getInstance().getC7());
            mobno.setEnabled(true);
        }

        if(!config.getEditCustomerArea().equals("TRUE")){
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);
        }else{
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }

        if(!config.getEditCustomerCity().equals("TRUE")){
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        }else{
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }

        if(!config.getEditCustomerPincode().equals("TRUE")){
            pincode.setTextColor(ColorUtil.getInstance().getC13());
            pincode.setEnabled(false);
        }else{
            pincode.setTextColor(ColorUtil.getInstance().getC7());
            pincode.setEnabled(true);
        }

        if(!config.getEditCustomerState().equals("TRUE")){
            state.setTextColor(ColorUtil.getInstance().getC13());
            state.setEnabled(false);
        }else{
            state.setTextColor(ColorUtil.getInstance().getC7());
            state.setEnabled(true);
        }


        // Each click is routed through onClick by view id.
        tvSubmit.setOnClickListener(this);
        tvDraft.setOnClickListener(this);
        llCustType.setOnClickListener(this);

        // Only afterTextChanged is used in these watchers; each one trims the text and writes it
        // into its submitData field, so a save always sees what the view shows.
        edMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustEmail(s.toString().trim());
            }
        });
        edLandMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustLandMark(s.toString().trim());
            }
        });
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustAddress(s.toString().trim());

            }
        });
        tvContactPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustContactPerson(s.toString().trim());
            }
        });
        state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustState(s.toString().trim());
            }
        });
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustCity(s.toString().trim());

            }
        });
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustArea(s.toString().trim());
            }
        });
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCusrPincode(s.toString().trim());

            }
        });

        mobno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mobile number field maps to the customer registered number in submitData,
                // not to a separate mobile field.
                submitData.setCustRegNo(s.toString().trim());

            }
        });
        altMobNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustAltNo(s.toString().trim());

            }
        });


    }

    /**
     * Get company symbal from database
     */
    private void setIcon() {
        // Reads at most one icon row because of limit(1); an empty table falls through to a new,
        // empty AppIconTable.
        List<AppIconTable> res = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!res.isEmpty()){
            AppIconTable obj = res.get(0);

        }else{
            AppIconTable obj = new AppIconTable();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cust_type:
                // The dialog opens only when options were loaded; the "customerList" tag it is
                // given is the one onItemSelect switches on.
                if(customerTypeArray != null && customerTypeArray.size() > 0 ){
                    new CustomPopupListDialog(getActivity(),"customerList",customerTypePos,customerTypeArray, this,false, getString(R.string.customer_type)).show();
                }else{
                    Utility.getInstance().showSnackBar(getActivity(), this.partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
                break;
            // The server request goes out only if the local save succeeded.
            case R.id.tv_call_closure_submit:
                boolean isSucess = submitDataInDb(false);
                if(!isSucess)
                    return;
                saveOnServer();
                break;
            case R.id.tv_draft:
                Utility.getInstance().hideKeyBoard(getActivity());
                // A draft is saved only when the email check passes; the save result is not
                // checked, and the pager moves to page 1 even when the save fails.
                if(isScreenValidationPass()){
                    submitDataInDb(false);
                    if (listner != null)
                        listner.pagerCurrentItem(1);
                }
                break;
            case R.id.tv_submit:
                // For closure calls the local save is skipped and the JSON is built from
                // submitData as it stands; no email check runs on this path.
                if(!isCallForClosure){
                    boolean isSucess2  = submitDataInDb(false);
                    if (!isSucess2)
                        return;
                }
                saveOnServer();
                break;

        }
    }

    /**
     * Validate Screen Data
     */
    private boolean isScreenValidationPass(){
        // An empty or blank email passes; a non-empty one must satisfy
        // GlobalMethods.isValidEmailAddress, otherwise an error snackbar is shown.
        if(!TextUtils.isEmpty(edMail.getText().toString().trim())){
            if(GlobalMethods.isValidEmailAddress(edMail.getText().toString().trim())){
                return true;
            }else{
                Utility.getInstance().showSnackBar(getActivity(), this.partentView, getString(R.string.valid_email_error), ColorUtil.getInstance().getC11());
                return false;
            }
        }else{
            return true;
        }

    }

    /**
     * Get json from activity and close the call or send the update request on server
     **/
    public void saveOnServer(){
        // The host must be a WorkDetailsActivity; a null JSON means nothing is sent and the draft
        // flag stays as it was.
        JSONObject json = ((WorkDetailsActivity)this.getActivity()).getCallUpdateJSON(callId, preference, submitData);
        if(json != null) {
            // unique() gives the single call list row for callId, which must exist before
            // setIsDraft is called on it.
            callListTable obj = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
            // The call is marked as no longer a draft before the request is made.
            obj.setIsDraft(false);
            QuarirenApplication.getDaoSession().getCallListTableDao().update(obj);

            // The closure request uses request code 1, which onSuccess checks, and this fragment
            // is passed as the listener for the reply.
            if (isCallForClosure) {
                ((WorkDetailsActivity) this.getActivity()).closeCall(json, 1, this);
            }  else {
                ((WorkDetailsActivity) this.getActivity()).sendRequestToServerOrAddInQueue(json, callId);
            }
        }


        }

    /**
     * Submit data in database for everyEdit
     */
    private boolean submitDataInDb(boolean isShowMsg) {
        // Needs at least one customer detail, product detail and call detail row for callId; the
        // first row of each is passed to updateCall along with submitData.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        productDetailTableDao productDetailsTableDao = daoSession.getProductDetailTableDao();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        List<customerDetailTable> res2 = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> res3 = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> res4 = productDetailsTableDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable callObj = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        boolean sucess = ((WorkDetailsActivity)this.getActivity()).updateCall(res2.get(0),res4.get(0),res3.get(0),submitData);
        // On success the call is flagged as a draft and not queued; isShowMsg is false at each
        // call in onClick, so the save snackbar is not shown from there.
        if(sucess) {
            if (isShowMsg)
                Utility.getInstance().showSnackBar(getActivity(), this.partentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
            if(callObj != null){
                callObj.setIsDraft(true);
                callObj.setIsQueued(false);
                daoSession.getCallListTableDao().update(callObj);
            }
            return true;
        }
        return false;

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    /**
     * after close success
     * @param jsonObject resoponse Object
     * @param requestCode request code
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestCode) {

        // The spinner is stopped and the response handled only while attached.
        if(getActivity() != null)
            ((WorkDetailsActivity)this.getActivity()).stopSppiner();
        // Only the closure reply (code 1) is handled, and only while attached; the spinner above
        // is stopped for any code while attached.
        if(requestCode == 1 && getActivity() != null) {
            // WSState "1" means the call closed: its rows are deleted from all tables and the
            // activity finishes with the server message; any other state shows that message in a
            // snackbar.
            if (jsonObject.getWSState().equals("1")) {
                //Delete CallId from Table
                ((WorkDetailsActivity) this.getActivity()).deleteCallIdFromAllTable(callId);
                ((WorkDetailsActivity) this.getActivity()).finishActivity(jsonObject.getMessageDescription());
            } else {
                Utility.getInstance().showSnackBar(getActivity(), this.partentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }

    }

    /**
     * if receive error than stop spinner and show snackbar error
     *
     * @param error
     */
    @Override
    public void onError(String error) {
        // The getActivity() check keeps the cast and snackbar from running after the fragment has
        // been detached.
        if(getActivity() != null) {

            ((WorkDetailsActivity)this.getActivity()).stopSppiner();

            Utility.getInstance().showSnackBar(getActivity(), this.partentView, error,ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String liveUrl) {

    }

    /**
     * for network error, stop spinner
     *
     * @param errorMsg
     */
    @Override
    public void onNetworkError(String errorMsg,String requiredStr) {
        // Like onError, it stops the spinner and shows the message only while attached.
        if(getActivity() != null) {

            ((WorkDetailsActivity)this.getActivity()).stopSppiner();

            Utility.getInstance().showSnackBar(getActivity(), this.partentView, errorMsg,R.color.color_11);
        }

    }

    @Override
    public void onItemSelect(int position, String mapName, String value,String fieldValue) {
        // Only the "customerList" tag from the customer-type dialog is handled; any other tag does
        // nothing.
        switch (mapName){
            case "customerList":
                // A null code only clears the label; submitData keeps its previous type and
                // listner2 is not told, though the position is still recorded.
                if (fieldValue == null) {
                    this.tvCustType.setText("");
                } else {
                    this.tvCustType.setText(value);
                    this.submitData.setCustCustomerType(fieldValue);
                    // listner2 must have been set through newInstance, or this call throws
                    // NullPointerException.
                    this.listner2.changeServiceType();

                }

                customerTypePos = position;
                break;


        }
    }
}
