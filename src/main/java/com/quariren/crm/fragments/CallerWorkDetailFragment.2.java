package com.quariren.crm.fragments;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class CallerWorkDetailFragment extends Fragment implements AppConts,View.OnClickListener,ListSelectListener,
        ServerResponseListener,ChangeServiceChargeListner,GeoFenceSkipCallBack {

    private CompanyPreference prefrence;
    private Date allocationTime,registramtionTime;
    private RadioButton radioClose,radioPending,rbNew,existing;
    private String callId,serviceLevelCode,customerCode;
    private String callType,isPartIsSelected="";
    private SubmitCallData submitData;
    private TextView tvStartDateTm,tvEndDateTm,typeOfCall,approverInfo,
            tvService,pendingReason,tvCallClosure,tvSubmit,tvServiceIdentification,
            reasonInfo,tvInstallitionArea,tvInstLoc;
    private ArrayList<PopUpValues> pendingReasonList,callTypeList,reasonList,approverList,
            instalAreaList,instalAreaLocList,serviceList,chargableArray,chargeLst;
    private EditText pendingRemark,closeRemark;
    private masterDataTableDao masterDateTablesDao;
    private String endDate,comparableDate;
    private LinkedHashSet<PopUpValues> serviceLevelList;
    private LinkedHashSet<String> serviceLevelListcode;
    private HashMap<Integer, String> symptomUniqueHashMap;
    private boolean isPartChecked;
    private boolean isCallForClosure;
    private EditText addvanceAmount;
    private EditText addvanceAmountReceiptNo;

    private Calendar calendar,maxCalendar,minCalendar;
    private String complaintCode;
    private int callTypePosition=0,servicePosition=0;
    /**
     * Fills approverList with a leading "Select" entry, followed by the upper-hierarchy users
     * sorted by first name. The list is appended to, not cleared, so calling this twice duplicates
     * entries. Sorting throws if any first name is null.
     */
    private void createApproverList() {
        List<userHierarchyTable> deviceList=QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper")).list();
        Collections.sort(deviceList, new Comparator<userHierarchyTable>() {
            public int compare(userHierarchyTable obj1, userHierarchyTable obj2) {
                return obj1.getFirstName().compareTo(obj2.getFirstName());
            }
        });
        PopUpValues select = new PopUpValues();
        select.setName("Select");
        select.setValue(ParserString.SELECT_VALUE);
        approverList.add(select);

        // The "Select" row is always present, even when there are no approvers.
        if (deviceList.size()>0) {
            for (userHierarchyTable deviceListTable :deviceList){
                PopUpValues popUpValuesDevice=new PopUpValues();
                popUpValuesDevice.setValue(deviceListTable.getUserId());
                popUpValuesDevice.setName(deviceListTable.getFirstName());
                approverList.add(popUpValuesDevice);
            }
        }
    }

    /**
     * Unlike the approver list, "Select" is added only when at least one active reason exists. An
     * empty lookup leaves reasonList empty.
     */
    private void createReasonList() {
        List<masterDataTable> deviceList=masterDateTablesDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (deviceList.size()>0) {
            PopUpValues popUpValuesSelect= new PopUpValues();
            popUpValuesSelect.setValue(ParserString.SELECT_VALUE);
            popUpValuesSelect.setName("Select");
            reasonList.add(popUpValuesSelect);
            Collections.sort(deviceList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    // ## Ascending order
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });

            for (masterDataTable deviceListTable: deviceList){
                PopUpValues popUpValuesDevice=new PopUpValues();
                popUpValuesDevice.setValue(deviceListTable.getLookupCode());
                popUpValuesDevice.setName(deviceListTable.getDescription());
                reasonList.add(popUpValuesDevice);
            }
        }
    }

    /**
     * Builds the call type list, sorted by description, and records the position of the call's
     * current type so it can be preselected. Entries are appended, so repeated calls duplicate
     * them.
     */
    private void createCallType() {
        try {
            List<masterDataTable> deviceList = masterDateTablesDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            callDetailTable callTableData = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

            if (deviceList.size() > 0) {
                Collections.sort(deviceList, new Comparator<masterDataTable>() {
                    public int compare(masterDataTable obj1, masterDataTable obj2) {
                        // ## Ascending order
                        return obj1.getDescription().compareTo(obj2.getDescription());
                    }
                });
                for (masterDataTable deviceListTable : deviceList) {
                    PopUpValues popUpValuesDevice = new PopUpValues();
                    // callTableData comes from unique() and may be null if no row matches. The
                    // catch below then swallows the failure and leaves callTypeList partly filled.
                    if (!TextUtils.isEmpty(callTableData.getCallType()) &&  deviceListTable.getLookupCode().equalsIgnoreCase(callTableData.getCallType())){
                        // The index is taken from the sorted deviceList. It matches the position
                        // in callTypeList only because every entry is added in the same order,
                        // with no "Select" row in front.
                        callTypePosition=deviceList.indexOf(deviceListTable);
                    }
                    popUpValuesDevice.setValue(deviceListTable.getLookupCode());
                    popUpValuesDevice.setName(deviceListTable.getDescription());
                    callTypeList.add(popUpValuesDevice);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run before the create*List methods and setTextOnViews, because those append to the
     * lists made here and write into the shared submitData singleton. Resetting other charges,
     * image list and pending reason (-1 means none) clears state left over from a previous call.
     */
    private void createObjects() {
        serviceLevelList = new LinkedHashSet<PopUpValues>();
        serviceLevelListcode = new LinkedHashSet<String>();
        calendar=Calendar.getInstance();
        maxCalendar=Calendar.getInstance();
        minCalendar=Calendar.getInstance();
        masterDateTablesDao=QuarirenApplication.getDaoSession().getMasterDataTableDao();
        submitData=SubmitCallData.getInstance();
        submitData.setOtherCharges(new ArrayList<>());
        chargeLst=new ArrayList<>();
        prefrence=new CompanyPreference(getActivity());
        submitData.setCallPendingReason(-1);
        final String[] chargable = {"YES", "NO"};
        chargableArray=new ArrayList<>();
        callTypeList=new ArrayList<>();
        instalAreaList=new ArrayList<>();
        instalAreaLocList=new ArrayList<>();
        approverList=new ArrayList<>();
        reasonList=new ArrayList<>();
        pendingReasonList=new ArrayList<>();
        serviceList=new ArrayList<>();
        // The YES entry is value "1" and NO is "0". The order of the chargable array decides which
        // value each label gets.
        for (int i=0;i<2;i++){
            PopUpValues popUpValuesImp=new PopUpValues();
            popUpValuesImp.setName(chargable[i]);
            if (i == 0) {
                popUpValuesImp.setValue("1");
            } else{
                popUpValuesImp.setValue("0");
            }
            chargableArray.add(popUpValuesImp);
        }
        symptomUniqueHashMap=new HashMap<>();
        submitData.setCallDetailImageList(new ArrayList<>());
    }

    /**
     * Loads the stored call and fills both the views and submitData. Some later steps read values
     * set earlier in submitData, for example the call type used in the visibility checks.
     */
    private void setTextOnViews() {
        masterDataTableDao masterDataTableDao1=QuarirenApplication.getDaoSession().getMasterDataTableDao();
        productDetailTableDao productDetailTableDao1=QuarirenApplication.getDaoSession().getProductDetailTableDao();
        customerDetailTableDao customerDetailTableDao1= QuarirenApplication.getDaoSession().getCustomerDetailTableDao();

        List<callListTable> callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();
        List<customerDetailTable> customerDetailTables= customerDetailTableDao1.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callTableData = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetailTables= productDetailTableDao1.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();

        // Every list here is read at index 0, so a call must have at least one row in each table:
        // call list, customer, call detail and product. Otherwise this throws IndexOutOfBounds.
        String startTime  = callTableData.get(0).getWorkStartDateTime();
        customerCode=customerDetailTables.get(0).getCustomerCode();
        registramtionTime=callTableData.get(0).getRegistrationDateTime();
        allocationTime=callTableData.get(0).getAllocationDateTime();
        complaintCode=callTableData.get(0).getComplaintCode();
        this.callType = callTableData.get(0).getCallType();

        // serviceLevelCode stays unset when there is no fault or part row. It takes the first
        // row's level only.
        if (Utility.getInstance().isServiceChargeDependOnServiceLevel()){
            List<FaultPartTable> faultPartTablesList=QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
            if (faultPartTablesList!=null && faultPartTablesList.size()>0){
                serviceLevelCode=faultPartTablesList.get(0).getServiceLevel();
            }
        }

        addvanceAmount.setText(callTableData.get(0).getAdvancedAmount());
        submitData.setAdvancedAmount(callTableData.get(0).getAdvancedAmount());
        addvanceAmountReceiptNo.setText(callTableData.get(0).getAdvancedAmountReceiptNo());
        submitData.setAdvancedAmountReceiptNo(callTableData.get(0).getAdvancedAmountReceiptNo());
        if (!TextUtils.isEmpty(startTime)){
            submitData.setCallStartDate(startTime);
            tvStartDateTm.setText(startTime);
            String[] startDate=startTime.split("\\ ");
            if (startDate.length!=0){
                // Only the first two space-separated parts are used, with the current year
                // inserted between them. Example: "12-05 10:30" becomes "12-05-<this year> 10:30".
                // A start time with no space throws ArrayIndexOutOfBounds, because split never
                // returns an empty array here and index 1 is missing.
                comparableDate= startDate[0]+ "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + startDate[1];
            }
        }
        String endTime = callTableData.get(0).getWorkEndDateTime();
        if (!TextUtils.isEmpty(endTime)){
            submitData.setCallEndDate(endTime);
            tvEndDateTm.setText(endTime);
            String[] endDateTime = endTime.split("\\ ");
            if (endDateTime.length != 0) {
                // Built the same way as comparableDate: the current year goes after the first
                // part. An end time that spans a year boundary therefore gets this year, not the
                // year the work happened.
                endDate = endDateTime[0] + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + endDateTime[1];
            }
        }

        String callType=callTableData.get(0).getCallType();
        if (callType!=null){
            submitData.setCallTypeOfCall(callType);
            List<masterDataTable> masterType=masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(callType),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterType.size()>0){
                typeOfCall.setText(masterType.get(0).getDescription());
            }
        }

        // productDetailTables must be non-empty here, for the same reason as the other index 0
        // reads.
        updateChargeableStatus(callTableData.get(0).getChargeable(),productDetailTables.get(0).getWarrantyStatus());


        // Product type "1" means service and parts, "2" means parts call, and any other non-null
        // value means product replacement, submitted as "6". Null falls back to service and parts,
        // with sticker visibility set to "ALL".
        if(callTableData.get(0).getProductType() != null){
            if(callTableData.get(0).getProductType().equalsIgnoreCase("1")){
                // Service and parts
                servicePosition=0;
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("1");
                tvService.setText(getResources().getString(R.string.service_and_parts));

                setVisibilityOfStickerNo("part");
                isPartIsSelected="N";
            }else if(callTableData.get(0).getProductType().equalsIgnoreCase("2")){
                // Parts call
                servicePosition=1;
                tvService.setText(getResources().getString(R.string.parts_call));
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("2");
                setVisibilityOfStickerNo("part");
                isPartIsSelected="Y";
            } else{
                // Recommended for product replacement
                servicePosition=3;
                tvService.setText(getResources().getString(R.string.recomended_for_product_replacement));
                submitData.setFalutNPartCheck("Y");
                submitData.setCallProductType("6");
                setVisibilityOfStickerNo("product");

            }
        }else {
            servicePosition=0;
            tvService.setText(getResources().getString(R.string.service_and_parts));
            submitData.setFalutNPartCheck("N");
            submitData.setCallProductType("1");
            setVisibilityOfStickerNo("ALL");
            isPartIsSelected="N";
        }

        String approverInfoCode=callTableData.get(0).getApproverInfo();
        if (approverInfoCode != null) {
            List<userHierarchyTable> userDetailTables = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserId.eq(approverInfoCode)).list();
            if (userDetailTables.size() > 0) {
                submitData.setCallApproverInfo(approverInfoCode);
                approverInfo.setText(userDetailTables.get(0).getFirstName());
            }
        }

        String reasonInfoCode=callTableData.get(0).getReasonInfo();
        if (reasonInfoCode != null) {
            List<masterDataTable> reasonTable=masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),masterDataTableDao.Properties.LookupCode.eq(reasonInfoCode),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (reasonTable.size()>0){
                reasonInfo.setText(reasonTable.get(0).getDescription());
                submitData.setCallReasonInfo(reasonInfoCode);
            }
        }

        String callInstBaseArea=callTableData.get(0).getInstallationBaseArea();
        if (callInstBaseArea != null) {
            List<masterDataTable> areaListTables = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"), masterDataTableDao.Properties.LookupCode.eq(callInstBaseArea),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (areaListTables.size() > 0) {
                submitData.setCallInstBaseArea(callInstBaseArea);
                tvInstallitionArea.setText(areaListTables.get(0).getDescription());
            }
        }
        String callInstLoc=callTableData.get(0).getInstallationBaseAreaLoc();
        if (callInstLoc != null) {
            List<masterDataTable> areaLocTables = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.LookupCode.eq(callInstLoc),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (areaLocTables.size() > 0) {
                submitData.setCallInstBaseLocation(callInstLoc);
                tvInstLoc.setText(areaLocTables.get(0).getDescription());
            }
        }
        // The asset flag must be exactly "TRUE", so the comparison is case-sensitive. This differs
        // from the case-insensitive check on the pending-charge flag below.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
           setServiceChargeForAsset();
        }else {
            setServiceCharge();
        }

        setServiceDiscountView(callTableData.get(0));
        setTCDiscountView(callTableData.get(0));

        String serviceIdentificationNumber=callTableData.get(0).getServiceIdentificationNumber();
        submitData.setCallServiceIdentificationNo(serviceIdentificationNumber);
        // The status sent is "N" on every path. Only the radio selection and isPartChecked differ
        // with the stored flag.
        if (serviceIdentificationNumber != null) {
            if ("N".equalsIgnoreCase(callTableData.get(0).getServiousIdentificationNumberStatus())) {
                rbNew.setChecked(true);
                isPartChecked=true;
                existing.setChecked(false);
                submitData.setCallServiceIdentificationStatus("N");
            } else {
                isPartChecked=false;
                existing.setChecked(true);
                rbNew.setChecked(false);
                submitData.setCallServiceIdentificationStatus("N");
            }
            tvServiceIdentification.setText(serviceIdentificationNumber);
        }else {
            submitData.setCallServiceIdentificationStatus("N");
        }

        if(!TextUtils.isEmpty(callTableData.get(0).getPreviousRemark())) {
            submitData.setCallPendingRemark(callTableData.get(0).getPreviousRemark());
        }
        // The visibility of the pending and close radio buttons depends on whether the call type
        // is in either configured "not allowed" list. Both lists are checked against the call type
        // already stored in submitData above.
        if(AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            // Call type allowed neither for pending nor for close
            setVisibilityOnRadioButton(View.GONE,View.GONE);
        } else if(!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            // Default
            setVisibilityOnRadioButton(View.VISIBLE,View.VISIBLE);
        }else if(!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            setVisibilityOnRadioButton(View.VISIBLE,View.GONE);
        }else {
           setVisibilityOnRadioButton(View.GONE,View.VISIBLE);
           // Pending is not allowed for this call type but close is, so the in-memory row is
           // forced to status 2. The status branch below then takes the close path. Only this
           // entity object changes; nothing here writes it back to the database.
           callTableData.get(0).setCallStatus(2);
        }
        // Status 3 is pending and 2 is close. Any other value is shown as pending and submitted as
        // 3, but without the stored reason or remark being loaded.
        if (callTableData.get(0).getCallStatus() == 3){
            radioPending.setChecked(true);
            tvSubmit.setText(getString(R.string.pending));
            if (isCallForClosure){
                tvCallClosure.setText(getString(R.string.pending));
            }
            radioClose.setChecked(false);
            int pendingCode=callTableData.get(0).getPendingReason();
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            submitData.setCallPendingReason(pendingCode);
            List<masterDataTable> result= masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"),masterDataTableDao.Properties.LookupCode.eq(pendingCode),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (result.size()>0){
                pendingReason.setText(result.get(0).getDescription());
            }
            setVisibilityOfRemark(View.VISIBLE,View.GONE);
            pendingRemark.setText(callTableData.get(0).getPreviousRemark());
            // When the config allows it, a pending call recomputes parts and service charge from
            // the fault and part data. Close does not do this.
            if("TRUE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())){
                updatePartsFromFaultAndPart(false,false);
                updateServiceCharge();
            }
        }else if (callTableData.get(0).getCallStatus() == 2){
            radioClose.setChecked(true);
            tvSubmit.setText(getString(R.string.close));
            if (isCallForClosure){
                tvCallClosure.setText(getString(R.string.close));
            }
            radioPending.setChecked(false);
            setVisibilityOfRemark(View.GONE,View.VISIBLE);
            submitData.setCallStatus(2);
            submitData.setPreviousCallStatus(2);
            closeRemark.setText(callTableData.get(0).getPreviousRemark());
        }else {
            radioClose.setChecked(false);
            radioPending.setChecked(true);
            setVisibilityOfRemark(View.VISIBLE,View.GONE);
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            tvSubmit.setText(getString(R.string.pending));
        }

        List<otherChargeTable> otherChargeList=QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        if (otherChargeList.size()>0){
            // The index is passed so each stored charge is bound to its own row position.
            for (int i=0;i<otherChargeList.size();i++){
                setTextOnOtherCharge(otherChargeList.get(i),masterDataTableDao1,i);
            }
        }
        // This runs after the status branch, so the pending remark field gets the previous remark
        // even when the call is in the close state.
        if (callTableData.get(0).getPreviousRemark()!=null){
            pendingRemark.setText(callTableData.get(0).getPreviousRemark());
        }


        checkCallStatus(callListTable.get(0),callTableData.get(0));
    }

}
