package com.quariren.crm.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CallerWorkDetailFragment extends Fragment implements AppConts,
        View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack {

    // Variable declaration section
    private TextView tvApprover, tvTcApprover, tvService, tvServiceLevel,
            tvReason, tvTcReason, reasonInfo, approverInfo,typeOfCall,
            tvInstallitionArea, tvInstLoc, chargable;
    private TextView tvStartDateTm, tvEndDateTm,
            pendingReason,tvActiveOCChargeType;

    private LinearLayout llFaultPart;
    /**
     * When allocationTime is non-null it takes precedence over registramtionTime as the lower
     * bound for the start date/time.
     */
    private Date allocationTime, registramtionTime;
    private String callId;
    private long selectedRowId;
    private SubmitCallData submitData;
    private String  serviceLevelCode;
    /**
     * comparableDate is set only when a start is picked; the end branch compares against it, so a
     * start must be chosen before an end can pass validation.
     */
    private String comparableDate,endDate;
    private boolean isSetStDateTime;
    private View parentView;
    private String isPartIsSelected="";
    private int callTypePosition = 0,instAreaPos=0,instLocPosition = 0, upperHieracyPos = 0,
            chargablePos=-1,servicePosition=0,serviceLevelSelectedPosition = 0,
            otherChasgePos=-1,pendingPos=-1;

    private HashMap<Integer,String> symptomUniqueHashMap;

    /**
     * Validates the picked date and time and stores it as the call's start or end date/time:
     * the start may not be before the registration (or allocation) time, nor in the future,
     * and the end must be after the start and not in the future.
     */
    private void validateDateTimeSelected(String startDate, int year, int hour, int min) {
        String actualTime = GlobalMethods.getTimeFormat(hour, min);
        if (isSetStDateTime) {
            String startDateTime = startDate + " " + actualTime;
            String dd = "";
            if (allocationTime != null) {
                dd = DateFormating.getRegistrationDate(allocationTime);
            } else {
                dd = DateFormating.getRegistrationDate(registramtionTime);
            }
            // The picker date has no year, so it is appended here; "12-Mar" with 2024 and "02:30
            // PM" becomes "12-Mar-2024 02:30 PM" before conversion to 24-hour form for comparison.
            comparableDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            comparableDate = DateFormating.convert12To24(comparableDate);

            if (dd != null) {
                dd = DateFormating.convert12To24(dd);
                // Start must not be earlier than the allocation time, or the registration time
                // when no allocation time is set; -1 from mCompairDate means the first argument is
                // earlier.
                if (-1 == DateFormating.mCompairDate(comparableDate, dd)) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.start_dt_error), ColorUtil.getInstance().getC11());
                } else if (1 == DateFormating.mCompairDate(comparableDate,
                        DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                } else {
                    // When an end date is already stored, the new start must be strictly earlier
                    // than it; equal values are rejected as well.
                    if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                        // Stored dates lack the year, so the current year is added before
                        // comparing; this assumes the stored end lies in the current year.
                        String comparableStartDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                        comparableStartDate = DateFormating.convert12To24(comparableStartDate);
                        int val = DateFormating.mCompairDate(comparableStartDate, comparableDate);
                        if (-1 == val || val == 0) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView,
                                    getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                        } else {
                            tvStartDateTm.setText(startDateTime);
                            submitData.setCallStartDate(startDateTime);
                        }
                    } else {
                        tvStartDateTm.setText(startDateTime);
                        submitData.setCallStartDate(startDateTime);
                    }
                }
            } else {

                // With no registration or allocation date the start is only checked against an
                // existing end and is never stored, even when every check passes.
                if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                    String comparableStartDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    comparableStartDate = DateFormating.convert12To24(comparableStartDate);
                    // Here the argument order is reversed compared with the branch above, so a
                    // start earlier than the end is the case that shows the error.
                    int val = DateFormating.mCompairDate(comparableDate, comparableStartDate);
                    if (-1 == val || val == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                    } else if (1 == DateFormating.mCompairDate(comparableStartDate,
                            DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                    }
                }
            }
        } else {
            // The text shown and saved keeps the "dd-MMM time" form without the year; only
            // endDate, used for comparison, carries the year.
            String endDateTime = startDate + " " + actualTime;
            endDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            Logger.getInstance().LogV("Callerworkdetailfragment", "startDate-"+ startDate + " ,year-"+ year +" ,actualTime-"+actualTime +" ,endDate-"+endDate+" ,comparableDate-"+comparableDate, new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            endDate = DateFormating.convert12To24(endDate);
            // The end must be strictly after the start; equal times are rejected just like earlier
            // ones.
            int val = DateFormating.mCompairDate(endDate, comparableDate);
            if (-1 == val || val == 0) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
            } else if (1 == DateFormating.mCompairDate(endDate,
                    DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.current_end_time_error), ColorUtil.getInstance().getC11());
            } else {
                tvEndDateTm.setText(endDateTime);
                submitData.setCallEndDate(endDateTime);
            }
        }
    }

    @Override
    public void onItemSelect(int position, String listType, String name, String code) {
        switch (listType) {
            case "chargeList" :
                if (code != null) {
                    boolean isDuplicate = false;
                    // Each charge row's position is a key in symptomUniqueHashMap; picking a
                    // charge type already used by another row is refused, so each type appears at
                    // most once.
                    Iterator<Integer> iterator = symptomUniqueHashMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        // Integer values are compared by reference here, which matches only when
                        // both hold the same cached or identical instance.
                        if (key != tvActiveOCChargeType.getTag(R.string.position)) {
                            String value = symptomUniqueHashMap.get(key);
                            // Codes are trimmed on both sides so that stray spaces do not hide a
                            // duplicate.
                            if (value.trim().equals(code.trim())) {
                                isDuplicate = true;
                                Utility.getInstance().showSnackBar(getActivity(), parentView,
                                        getString(R.string.symptom_selection_error), ColorUtil.getInstance().getC11());
                                break;
                            }
                        }
                    }

                    if (!isDuplicate) {
                        // If no duplication found then update selected symptoms into hahsmap
                        symptomUniqueHashMap.put((Integer) tvActiveOCChargeType.getTag(R.string.position), code);
                        tvActiveOCChargeType.setText(name);
                        // The view's default tag holds the OtherCharges entry for the row; indexOf
                        // relies on that entry still being in the list, otherwise the index is -1
                        // and get fails.
                        SubmitCallData.OtherCharges tempOtherChargeData = (SubmitCallData.OtherCharges) tvActiveOCChargeType.getTag();
                        int index = submitData.getOtherCharges().indexOf(tempOtherChargeData);
                        submitData.getOtherCharges().get(index).setChargeTypeId(code);
                        // Marking the entry unsaved makes sure the changed charge type is written
                        // again.
                        submitData.getOtherCharges().get(index).setSavedInDb(false);
                    }
                } else {
                    tvActiveOCChargeType.setText("");
                }

                // The position is recorded even when the pick was cleared or refused as a
                // duplicate.
                otherChasgePos=position;
                break;
            case "pendingList":
                if (code == null) {
                    pendingReason.setText("");
                    submitData.setCallPendingReason(-1);
                } else {
                    // Pending reason codes must be numeric; -1 stands for no reason selected.
                    submitData.setCallPendingReason(Integer.parseInt(code));
                    pendingReason.setText(name);
                }

                pendingPos=position;
                break;


            case "instLocList":
                if (code == null) {
                    tvInstLoc.setText("");
                } else {
                    submitData.setCallInstBaseLocation(code);
                    tvInstLoc.setText(name);
                }
                instLocPosition =position;
                break;
            case "instAreaList":

                if (code == null) {
                    tvInstallitionArea.setText("");
                } else {
                    submitData.setCallInstBaseArea(code);
                    tvInstallitionArea.setText(name);
                }
                instAreaPos=position;
                break;

            case "appInfolist":

                if (code == null) {
                    approverInfo.setText("");
                } else {
                    submitData.setCallApproverInfo(code);
                    approverInfo.setText(name);
                }
                upperHieracyPos = position;
                break;
            case "callTypeList":

                if (code == null) {
                    typeOfCall.setText("");
                } else {
                    typeOfCall.setText(name);

                    // With assets enabled, moving between an installation-type call (REIN, INST,
                    // DEIN) and any other type deletes every fault part not yet delivered, since
                    // such parts do not carry over between these two groups.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        masterDataTable oldCalltypeValue= QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(submitData.getCallTypeOfCall()),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                        masterDataTable newCalltypeValue= QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(code),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                           // Both lookups must find a non-deleted CTYP master row; if either is
                           // missing, no parts are deleted.
                           if(oldCalltypeValue!=null && !oldCalltypeValue.getValue().equals("REIN") && !oldCalltypeValue.getValue().equals("INST") && !oldCalltypeValue.getValue().equals("DEIN") && newCalltypeValue!=null && (newCalltypeValue.getValue().equals("REIN") || newCalltypeValue.getValue().equals("INST") || newCalltypeValue.getValue().equals("DEIN")))
                           {
                               List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                               QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);
                           }else if(oldCalltypeValue!=null && (oldCalltypeValue.getValue().equals("REIN") || oldCalltypeValue.getValue().equals("INST") || oldCalltypeValue.getValue().equals("DEIN")) && newCalltypeValue!=null && !(newCalltypeValue.getValue().equals("REIN") || newCalltypeValue.getValue().equals("INST") || newCalltypeValue.getValue().equals("DEIN")))
                           {
                               List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                               QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);
                           }
                    }


                    // The previous call type is read in the queries above, so the new code must be
                    // stored only after them.
                    submitData.setCallTypeOfCall(code);

                    // The call type is also written to the stored call row so the change is kept
                    // outside this screen.
                    callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    if (callDetail != null) {
                        callDetail.setCallType(code);
                        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetail);
                    }
                    // The service charge depends on the call type, so it is worked out again after
                    // every change.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    } else {
                        setServiceCharge();
                    }
                    updatePendingCloseRB();
                }


                callTypePosition = position;
                break;

            case "serviceLevelList":

                if (code == null) {
                    tvServiceLevel.setText("");
                } else {
                    serviceLevelCode = code;
                    submitData.setServiceLevel(code);
                    tvServiceLevel.setText(name+"(" + code + ")");
                    // The position is kept only for a real selection; clearing leaves the earlier
                    // position and stored service level as they were.
                    serviceLevelSelectedPosition = position;
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    }else {
                        setServiceCharge();
                    }

                }

                break;
            case "serviceList":

                if (code == null) {
                    tvService.setText("");
                } else {
                    // Code "1" selects part service with no part picked, "2" part service with a
                    // part, and any other code product service; this drives the sticker number
                    // field and the fault/part check flag.
                    if(code.equalsIgnoreCase("1")) {
                        submitData.setFalutNPartCheck("N");

                        setVisibilityOfStickerNo("part");
                        isPartIsSelected="N";
                        // Switching to a different service option clears the SDR data; leaving
                        // code "1" also clears pending parts.
                        if(servicePosition!=position) {
                            resetSDR();
                            resetPendingPart();
                        }

                    }else if(code.equalsIgnoreCase("2"))
                    {
                        submitData.setFalutNPartCheck("N");
                        setVisibilityOfStickerNo("part");
                        isPartIsSelected="Y";
                        if(servicePosition!=position) {
                            resetSDR();
                        }
                    }
                    else
                    {
                        submitData.setFalutNPartCheck("Y");
                        setVisibilityOfStickerNo("product");
                        isPartIsSelected="";
                        if(servicePosition!=position) {
                            resetSDR();
                        }
                    }
                    servicePosition=position;
                    tvService.setText(name);
                    submitData.setCallProductType(code);

                }
                break;

            case "scReasonList":
                if (code == null) {
                    tvReason.setText("");
                } else {
                    submitData.setCallServiceReason(code);
                    tvReason.setText(name);
                }
                break;
            case "scapproverlist":

                if (code == null) {
                    tvApprover.setText("");
                } else {
                    submitData.setCallServiceApprover(code);
                    tvApprover.setText(name);
                }
                break;
            case "tcReasonList":

                if (code == null) {
                    tvTcReason.setText("");
                } else {
                    // The TC reason is stored with the same setter as the TC approver, so
                    // whichever is picked last wins.
                    submitData.setCallTPCApprover(code);
                    tvTcReason.setText(name);
                }
                break;
            case "tcApproverList":

                if (code == null) {
                    tvTcApprover.setText("");
                } else {
                    submitData.setCallTPCApprover(code);
                    tvTcApprover.setText(name);
                }
                break;

            case "chagablelist":
                // When no call row matches callId, callDetail is null but update is still called
                // with it.
                callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                // Any code other than "1", null included, counts as not chargeable.
                if ("1".equalsIgnoreCase(code)) {
                    submitData.setCallChargable(1);
                    if (callDetail != null) {
                        callDetail.setChargeable(1);
                    }

                } else {
                    submitData.setCallChargable(0);
                    if (callDetail != null) {
                        callDetail.setChargeable(0);
                    }
                }
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetail);
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                setServiceChargeForAsset();
                }else {
                    setServiceCharge();
                }
                chargable.setText(name);
                chargablePos = position;
                // Changing chargeability resets the approver and reason info, since they belong to
                // the old chargeable state.
                setApproverAndReasonInfoVisibility();
                submitData.setCallApproverInfo("");
                submitData.setCallReasonInfo("");
                ((TextView) parentView.findViewById(R.id.reason_info)).setText("");
                ((TextView) parentView.findViewById(R.id.approver_info)).setText("");
                break;

            case "partChagablelist":
                updatePartCharge(name, code);
                break;
            case "rsnInfoList":
                if (code == null) {
                    reasonInfo.setText("");
                } else {
                    submitData.setCallReasonInfo(code);
                    reasonInfo.setText(name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies a chargeable choice to the fault part in selectedRowId and refreshes its part charge
     * and the total; the row view is found by a tag equal to the row id.
     */
    private void updatePartCharge(String name, String code) {
        FaultPartTable symptoms = QuarirenApplication.getDaoSession().getFaultPartTableDao().loadByRowId(selectedRowId);
        final View currentSelectedView = llFaultPart.findViewWithTag(selectedRowId);
        ((TextView) currentSelectedView.findViewById(R.id.chargable)).setText(name);

        // A part's chargeable flag is changed only when the ChangeChargableOnPending setting is
        // "FALSE"; otherwise only the label changes and nothing is stored.
        if (symptoms != null && "FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            symptoms.setNewPartChargeableStatus("1".equals(code));

            /* Update tv part charge based on current Chargeable state */
            if (symptoms.getNewPartChargeableStatus()) {
                ((TextView) ((View) currentSelectedView.getParent()).findViewById(R.id.tv_part_charge)).setText(symptoms.getNewPartPrice());
            } else {
                ((TextView) ((View) currentSelectedView.getParent()).findViewById(R.id.tv_part_charge)).setText("0.0");
            }

            QuarirenApplication.getDaoSession().getFaultPartTableDao().update(symptoms);
            // The total is recalculated only after the part has been saved, so it includes the new
            // state.
            float charge = calculateTotalPartCharge();
            updateTotalPartCharge(charge);
        }
    }

    /**
     * Sets chargeability without touching the stored call row or the service charge, unlike the
     * "chagablelist" selection.
     */
    private void setChargableText(int position, String name, String code) {
        if ("1".equalsIgnoreCase(code)) {
            submitData.setCallChargable(1);
        } else {
            submitData.setCallChargable(0);
        }
        chargable.setText(name);
        chargablePos = position;
        setApproverAndReasonInfoVisibility();
    }

    private String getCurrentDateTime() {
        // Dash-separated pattern, for example "05-Jan-2024-14-30", which differs from the
        // "dd-MMM-yyyy HH:mm" form used for comparisons.
        return DateFormating.getCurrentDateByPattern("dd-MMM-yyyy-HH-mm");
    }
}
