package com.quariren.crm.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;

public class CallerWorkDetailFragment  extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener,
        ChangeServiceChargeListner, GeoFenceSkipCallBack {

    private ImageView imChargeDiscount, imDiscount;

    private EditText tvDiscount, tvRemark, tvTcDiscount, tvTcRemark;
    private TextView tvApprover, tvReason, tvTcApprover, tvTcReason, tvServiceCharge;
    private TextView chargable;

    private ArrayList<PopUpValues> chargableArray;
    private View parentView;

    private int chargablePos = -1;


    private CompanyPreference prefrence;
    private SubmitCallData submitData;
    private String callId;
    private String serviceLevelCode;
    private String strServiceChar;

    /**
     * The sticker row shows when the configured value matches the given value, ignoring case, or
     * when it is "ALL". Otherwise the row is removed from the layout.
     */
    private void setVisibilityOfStickerNo(String stickerValue) {
        // check wheather sticker Number should be visible to the users or not.
        if (AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase(stickerValue) ||
                AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase("ALL")) {
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.VISIBLE);
        }
        else {
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.GONE);
        }

    }


    /**
     * A chargeable flag other than -1 takes priority. When it is -1, a warranty status of "1" or
     * "3" makes the call non-chargeable and any other non-empty status makes it chargeable. With
     * no flag and no status the call defaults to chargeable.
     */
    public void updateChargeableStatus(int pCallChargable, String pWarrantyStatus) {
        try {
            if (pCallChargable != -1) {
                if (pCallChargable == 0) {
                    submitData.setCallChargable(0);
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 0;
                } else {
                    submitData.setCallChargable(1);
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 1;
                }
            } else if (!TextUtils.isEmpty(pWarrantyStatus)) {
                if (pWarrantyStatus.equals("1") || pWarrantyStatus.equals("3")) {
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 1;
                    submitData.setCallChargable(0);
                } else {
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 0;
                    submitData.setCallChargable(1);
                }
            } else {
                chargable.setText(chargableArray.get(0).getName());
                chargablePos = 0;
                submitData.setCallChargable(1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Saves the chosen flag to the stored call row so it is kept after this screen. It runs
        // even if setting the label failed above.
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (callDetailTable != null) {
            if (submitData != null) {
                callDetailTable.setChargeable(submitData.getCallChargable());
                QuarirenApplication.getDaoSession().update(callDetailTable);
            }
        }

        setApproverAndReasonInfoVisibility();
        // The compare is case-sensitive: only the exact text "TRUE" selects the per-asset charge
        // path.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            setServiceChargeForAsset();
        else
        setServiceCharge();

    }

    /**
     * Fills the total-charge discount fields from the stored call. A saved discount hides the add
     * icon and shows the discount fields.
     */
    private void setTCDiscountView(callDetailTable calldatatable) {
        if (calldatatable.getTotalChargeDiscount() != null) {
            imDiscount.setVisibility(View.GONE);
            setTcVisibilityDiscount(View.VISIBLE);
            tvTcDiscount.setText(calldatatable.getTotalChargeDiscount());
        }
        if (calldatatable.getTotalChargeRemark() != null)
            tvTcRemark.setText(calldatatable.getTotalChargeRemark());

        if (calldatatable.getTotalChargeApproverId() != null) {
            // greenDAO's unique() throws if more than one upper-hierarchy row has this user id. No
            // row leaves the approver text unchanged.
            userHierarchyTable userHierarchyTable = QuarirenApplication.getDaoSession().getUserHierarchyTableDao()
                    .queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"), userHierarchyTableDao.Properties.UserId.eq(calldatatable.getTotalChargeApproverId())).unique();
            if (userHierarchyTable != null)
                tvTcApprover.setText(userHierarchyTable.getFirstName());
        }
        if (calldatatable.getTotalChargeReasonId() != null) {
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"), masterDataTableDao.Properties.LookupCode.eq(calldatatable.getTotalChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (masterDataTable != null)
                tvTcReason.setText(masterDataTable.getDescription());
        }
    }

    /**
     * Same filling for the service-charge discount. Here the approver and the reason each need at
     * least one matching row, because get(0) is taken without a check.
     */
    private void setServiceDiscountView(callDetailTable calldatatable) {
        if (calldatatable.getServiceChargeDiscount() != null) {
            imChargeDiscount.setVisibility(View.GONE);
            setDiscountVisibility(View.VISIBLE);
            tvDiscount.setText(calldatatable.getServiceChargeDiscount());
        }
        if (calldatatable.getServiceChargeRemark() != null)
            tvRemark.setText(calldatatable.getServiceChargeRemark());

        if (calldatatable.getServiceChargeApproverId() != null) {
            List<userHierarchyTable> userHierarchyTable = QuarirenApplication.getDaoSession().getUserHierarchyTableDao()
                    .queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"), userHierarchyTableDao.Properties.UserId.eq(calldatatable.getServiceChargeApproverId())).list();
            tvApprover.setText(userHierarchyTable.get(0).getFirstName());
        }
        if (calldatatable.getServiceChargeReasonId() != null) {
            List<masterDataTable> masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"), masterDataTableDao.Properties.LookupCode.eq(calldatatable.getServiceChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            tvReason.setText(masterDataTable.get(0).getDescription());
        }
    }

    /**
     * Builds one service charge for the call by adding up a charge for each of its assets, and
     * returns it as String.valueOf of a double, so 250 plus 100 gives "350.0". An asset that
     * matches no rule adds nothing, and a call with no assets returns "0.0".
     */
    public String getServiceChargeOnAllAsset() {
        double scharge = 0;
        // if no service charge found then add service charge of all the assets in the  call.
        List<AssetInformationTable> list = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder().
                where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
        for (AssetInformationTable assetInformationTable : list) {
            // The filter setting is a comma list of codes such as "MODEL,PCAT,BRND". Its order
            // decides which filters are dropped first when no rule matches.
            String sarray[] = AppConfig.getInstance().getServiceChargeFilter().trim().split(",");
            WhereCondition[] conditions = getWhereCondition(sarray,
                    assetInformationTable.getModelNo(),
                    submitData.getCallTypeOfCall(), serviceLevelCode,
                    assetInformationTable.getProductGroup(),
                    assetInformationTable.getProduct(),

                    assetInformationTable.getBrand());
            // A de-installation date, when present, takes the place of the installation date for
            // the comparison below.
            String date = "";
            if (TextUtils.isEmpty(assetInformationTable.getDeInstallationDate())) {

                date = assetInformationTable.getInstallationDate();
            } else {

                date = assetInformationTable.getDeInstallationDate();
            }
            Date pCallRegDate = null;
            // With no call id, pCallRegDate stays null and goes to DateFormating as it is. With a
            // call id, a matching call row must exist, because get(0) is taken on the result.
            if (!TextUtils.isEmpty(callId)) {
                List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                callDetailTable calldatatable = callDetailTableList.get(0);
                pCallRegDate = calldatatable.getRegistrationDateTime();

            }
            String serverDate = DateFormating.convert12To24WdOutTm(DateFormating.getRegistrationDate(pCallRegDate));
            int res = DateFormating.mCompairDateWdOutTm(DateFormating.convert12To24WdOutTm(date), serverDate);
            // Assets whose date compares as -1 against the call registration date add no charge,
            // so only assets on the other side of the registration date are summed.
            if (-1 == res)
                continue;
            // A null array means some configured filter had no value for this asset, and the asset
            // then adds nothing.
            if (conditions != null && conditions.length > 0) {
                // This for loop it for left all filter
                for (int k = 0; k < conditions.length; k++) {
                    WhereCondition[] extraWhereCondtion = new WhereCondition[conditions.length - k];
                    int index = 0;
                    // set other filter condition
                    for (int t = k; t < conditions.length; t++) {
                        extraWhereCondtion[index] = conditions[t];
                        index = index + 1;
                    }
                    List<serviceChargeMaster> list1 = QuarirenApplication.getDaoSession().getServiceChargeMasterDao()
                            .queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                    extraWhereCondtion).list();
                    if (list1 != null && list1.size() > 0) {
                        String charge = "";
                        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                        String warStatus = productDetailTable.getWarrantyStatus();
                        // Warranty status chooses the rate column: "1" uses the IW charge, "3" the
                        // AMC charge, and "2" or anything else the normal service charge. A null
                        // status would throw in the switch.
                        switch (warStatus) {
                            case "1":
                                charge = list1.get(0).getIwCharge();
                                break;
                            case "2":
                                charge = list1.get(0).getServiceCharge();
                                break;
                            case "3":
                                charge = list1.get(0).getAmcCharge();
                                break;
                            default:
                                charge = list1.get(0).getServiceCharge();
                        }
                         // Double.parseDouble throws on an empty or non-numeric charge, so every
                         // matched rule must hold a number in the chosen column.
                         scharge = scharge + Double.parseDouble(charge);
                        // Stops the dropping loop after the first match, so each asset adds at
                        // most one rule's charge.
                        break;
                    }
                }
            }
        }
     return    String.valueOf(scharge);

    }

    /**
     * Turns the configured filter codes into equality conditions in the same order as the codes.
     * Codes not listed below are skipped without adding a condition. If any listed code has an
     * empty value, the whole result is null, not a shorter list.
     */
    public WhereCondition[] getWhereCondition(String[] sArray, String model, String callType, String servLev, String pcat, String prod, String brand) {
        List<WhereCondition> wh = new ArrayList<>();
        // Put filter value in where condition for get service charge from service charge master table
        for (int i = 0; i < sArray.length; i++) {

            String value = sArray[i];

            switch (value) {
                case "MODEL":
                    if (!TextUtils.isEmpty(model)) {
                        wh.add(serviceChargeMasterDao.Properties.ModelCode.eq(model));
                    } else {
                        return null;
                    }
                    break;

                case "CTYP":
                    if (!TextUtils.isEmpty(callType)) {
                        wh.add(serviceChargeMasterDao.Properties.CallType.eq(callType));
                    } else {
                        return null;
                    }
                    break;
                case "SLEV":
                    if (!TextUtils.isEmpty(servLev)) {
                        wh.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(servLev));
                    } else {
                        return null;
                    }
                    break;
                case "PCAT":
                    if (!TextUtils.isEmpty(pcat)) {
                        wh.add(serviceChargeMasterDao.Properties.ProductGroup.eq(pcat));
                    } else {
                        return null;
                    }
                    break;
                case "PROD":
                    if (!TextUtils.isEmpty(prod)) {
                        wh.add(serviceChargeMasterDao.Properties.ProductCode.eq(prod));
                    } else {
                        return null;
                    }
                    break;
                case "BRND":
                    if (!TextUtils.isEmpty(brand)) {
                        wh.add(serviceChargeMasterDao.Properties.Brand.eq(brand));
                    } else {
                        return null;
                    }
                    break;

            }
        }

        WhereCondition[] whereConditions = new WhereCondition[wh.size()];
        for (int i = 0; i < wh.size(); i++) {
            whereConditions[i] = wh.get(i);
        }
        return whereConditions;
    }

    /**
     * Gives the condition "column equals empty string" for one filter code, and null for an
     * unknown code. It stands for a rule that leaves that filter unset.
     */
    private WhereCondition getSingleWhereCondition(String filter) {
        WhereCondition condition = null;
        switch (filter) {
            case "MODEL":
                condition = serviceChargeMasterDao.Properties.ModelCode.eq("");
                break;
            case "CTYP":
                condition = serviceChargeMasterDao.Properties.CallType.eq("");
                break;
            case "SLEV":
                condition = serviceChargeMasterDao.Properties.ServiceLevel.eq("");
                break;
            case "PCAT":
                condition = serviceChargeMasterDao.Properties.ProductGroup.eq("");

                break;
            case "PROD":
                condition = serviceChargeMasterDao.Properties.ProductCode.eq("");


                break;
            case "BRND":
                condition = serviceChargeMasterDao.Properties.Brand.eq("");


                break;

        }
        return condition;
    }

    /**
     * Marks the call chargeable and shows the first option label. It stores no charge and does not
     * recompute one.
     */
    public void setChargableTrue() {
        submitData.setCallChargable(1);
        chargable.setText(chargableArray.get(0).getName());
        chargablePos = 1;
    }

    /**
     * Finds the call's service charge from the rule that matches most closely, falls back to the
     * per-asset sum, then shows the charge and stores it in submitData. When changing chargeable
     * on pending is not "FALSE", the work goes to updateServiceCharge instead.
     */
    public void setServiceChargeForAsset() {
        // Starts at "0.0", so a non-chargeable or unmatched call shows and submits zero.
        strServiceChar = "0.0";
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {

            // Get production list from productDetailTable table
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().
                    queryBuilder().
                    where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            // Get call detail of this call from callDetailTable table
            callDetailTable calltable = QuarirenApplication.getDaoSession().getCallDetailTableDao().
                    queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId))
                    .unique();


            // Checked here if production list available then get service charge

            if (productDetailTables != null && productDetailTables.size() > 0) {
                if (calltable != null && !TextUtils.isEmpty(calltable.getCallType())) {
                    if (prefrence != null) {
                        // It contain service charge info
                        String serviceCharge = "0.0";
                        // It contain model name from submit data
                        String modelCode = submitData.getProdModel();
                        // The product category filter is matched against the PCAT master value for
                        // the category code, not against the code itself. If no master row exists,
                        // defStr stays empty and a PCAT filter makes conditions null.
                        masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                                masterDataTableDao.Properties.LookupCode.eq(submitData.getProdProductCat())).unique();
                        // It contain the product category value from master data
                        String defStr = "";
                        if (masterDataTable != null) {
                            defStr = masterDataTable.getValue();
                        }
                        // It contain filter string which filter show on preference
                        String sarray[] = AppConfig.getInstance().getServiceChargeFilter().trim().split(",");
                        // Get the WhereCondition based on preference
                        WhereCondition[] conditions = getWhereCondition(sarray, modelCode, submitData.getCallTypeOfCall(),
                                serviceLevelCode, defStr, submitData.getProdProduct(), submitData.getProdtBrand());
                        List<serviceChargeMaster> list = null;
                        if (conditions != null && conditions.length > 0) {

                            // This for loop it for left all filter
                            for (int k = 0; k < conditions.length; k++) {
                                // Filters before position k are matched against an empty value

                                WhereCondition[] extraWhereCondtion = new WhereCondition[conditions.length];
                                int index = 0;
                                // set other filter condition

                                for (int t = 0; t < conditions.length; t++) {
                                    if (t < k) {
                                        // Uses the same index t into the filter string as into
                                        // conditions. This lines up only when every code in the
                                        // setting is one that getWhereCondition turns into a
                                        // condition.
                                        extraWhereCondtion[index] = getSingleWhereCondition(AppConfig.getInstance().getServiceChargeFilter().trim().split(",")[t]);
                                        index = index + 1;
                                    } else {
                                        extraWhereCondtion[index] = conditions[t];
                                        index = index + 1;
                                    }
                                }

                                list = QuarirenApplication.getDaoSession().getServiceChargeMasterDao()
                                        .queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                                extraWhereCondtion).list();
                                if (list != null && list.size() > 0) {

                                    String charge = "";
                                    productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                                            .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                                    String warStatus = productDetailTable.getWarrantyStatus();
                                    switch (warStatus) {
                                        case "1":
                                            charge = list.get(0).getIwCharge();
                                            break;
                                        case "2":
                                            charge = list.get(0).getServiceCharge();
                                            break;
                                        case "3":
                                            charge = list.get(0).getAmcCharge();
                                            break;
                                        default:
                                            charge = list.get(0).getServiceCharge();
                                    }

                                    serviceCharge = charge;

                                    break;
                                }
                            }

                            // After the loop the list is empty when no step matched. It is null
                            // only if the loop never ran. Either way the per-asset sum takes over.
                            if (list == null) {

                                serviceCharge = getServiceChargeOnAllAsset();

                            } else if (list != null && list.size() == 0) {

                                serviceCharge = getServiceChargeOnAllAsset();
                            }
                            // A charge is kept only when it is non-empty, not exactly "0.0", and
                            // the call is chargeable. Otherwise the discount icon is dimmed and
                            // disabled and any discount entry is hidden.
                            if (!TextUtils.isEmpty(serviceCharge) && !"0.0".equalsIgnoreCase(serviceCharge) && submitData.getCallChargable() == 1) {
                                strServiceChar = serviceCharge;
                                imChargeDiscount.setAlpha(1);
                                imChargeDiscount.setClickable(true);

                            } else {

                                imChargeDiscount.setAlpha((float) 0.25);
                                imChargeDiscount.setClickable(false);
                                imChargeDiscount.setVisibility(View.VISIBLE);
                                setDiscountVisibility(View.GONE);
                                setServiceText();
                            }
                        } else if (submitData.getCallChargable() == 1) {
                            imChargeDiscount.setAlpha(1);
                            imChargeDiscount.setClickable(true);

                        } else {
                            imChargeDiscount.setAlpha((float) 0.25);
                            imChargeDiscount.setClickable(false);
                            imChargeDiscount.setVisibility(View.VISIBLE);
                            setDiscountVisibility(View.GONE);
                            setServiceText();
                        }
                    }
                }

            }

            // Makes whole values read as decimals, so "250" becomes "250.0", before display and
            // submit.
            if (!strServiceChar.contains(".")) {
                strServiceChar += ".0";
            }
            tvServiceCharge.setText(strServiceChar);
            submitData.setCallServiceCharge(strServiceChar);
            updateTotalCharge();
        } else {
            updateServiceCharge();
        }

    }




}
