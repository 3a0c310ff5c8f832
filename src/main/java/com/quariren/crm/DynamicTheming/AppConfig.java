/*
 * Reads the app's configuration flags from the local master-data table and serves them as strings
 * through one shared instance. The private constructor builds one greenDAO query limited to the
 * APPCONF master type. It binds the value parameter to each config key in turn and copies each
 * matching row's description into a field. When a key has no row, a fixed or string-resource
 * default is used instead. getInstance creates the instance on first use, and createNewInstance
 * reads the table again, so stored values change only after that call.
 */
package com.quariren.crm.DynamicTheming;

import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import org.greenrobot.greendao.query.Query;

/**
 * Most values are kept as the raw description text, and the flag words differ by key: many use
 * TRUE/FALSE, but GEOFENCE_ENABLE falls back to NO, BARCODE_SCAN_IN_STICKER to OFF,
 * SERIALNO_INPUT_TYPE to BOTH and show_sticker_number to ALL. A caller must compare against the
 * words its own key uses. Matching is not normalised here except for the autoPending/autoClose
 * checks in the constructor.
 */
public class AppConfig {
    /**
     * Holds the instance that getInstance returns. It is null until getInstance or
     * createNewInstance first runs, and createNewInstance replaces it.
     */
    private static AppConfig ourInstance;

    /**
     * Set from PENDING_NOT_ALLOWED_CALL_TYPE and left as an empty string when that key has no row.
     * The closure and cancel counterparts below follow the same rule.
     */
    private  String pendingCallTypeNotAllowed;
    private  String closeCallTypeNotAllowed;
    private String cancelNotAllowedCallType;
    /**
     * Set from PEND_REMR_MAND, not from a key named after the field, and defaults to FALSE.
     */
    private  String remarkStatusForPendingCall;
    /**
     * The only numeric field. It is parsed from FILE_COMPRESS_PERCENTAGE_VALUE and set to 70
     * whenever the row is missing or its text does not parse as an int.
     */
    private  int fileCompressPercentageValue;
    /**
     * Set from POS_API_WS_NAME and defaults to CARD when that key has no row.
     */
    private String POS_API_WS_NAME;
    private  String partChargeOnPending;
    private  String serverCollection;
    private  String partialPaymentAllowed;
    private  String invoiceDetailMendatory;
    private  String invoiceDetailHide;
    private  String advancePaymentFilter;
    /**
     * Set from POS_APP_MODE and defaults to DEMO. The neighbouring merchant name defaults to
     * FALSE, while the key and code fields below default to an empty string.
     */
    private  String posAppMode;
    private  String posMerchantName;
    private  String posApiKey;
    private  String pgCode;
    private  String posCode;
    private  String assetEnable;
    private  String assetMappingEnable;
    private  String posandPaymentEnable;
    private  String gpsMandatory;
    private  String distanceMandatory;
    private  String serviceLevelMandatory;
    private  String ewalletEnable;
    private  String softCloserEnable;
    private  String serialNumberEntry;
    private  String ocrVisiblity;
    private  String stickerMandatory;
    private  String geoFenceEnable;
    /**
     * Kept as text with a default of "100" and not parsed here, so a malformed stored value
     * reaches callers unchanged.
     */
    private  String geoFenceRadius;
    private  String sdronEstimation;
    private  String callListAfterFeedback;
    private  String feedbackMandatory;
    private  String feedbackAfter;
    private  String brandFilterForSymptomAndDefect;
    private  String checkListMsg;
    private  String documentShareAllow;
    private  String barcodeScanInStickers;
    private  String attachmentType;
    private  String checklistAttachmentType;
    private  String showCheckListButton;
    private  String showAdvanceDetails;
    private  String serviceChargeFilter;
    private  String complaintCodeAsSymptom;
    private  String changeComplaintCodeAsSymptom;
    private  String showCustomerMobNo;
    private  String showCustomerName;
    private  String showCustomerAltMobileNo;
    private  String editCustomerName;
    private  String editCustomerMobileNo;
    private  String editCustomerArea;
    private  String editCustomerCity;
    private  String editCustomerState;
    private  String editCustomerPincode;
    private  String showReenterSerialNo;
    private  String sdrMandInPending;
    private  String verifyWarrantyMand;
    private  String showDefInSDR;
    private  String showCallRegBtn;
    private  String showHappyCode;
    private  String changeChargableOnPending;
    private  String brand;
    private  String productCategory;
    private  String product;
    private  String model;
    private  String floatAmcButton;
    /**
     * Set from the syncIntervalTime key. When that key is absent, it falls back to the
     * intervalTime constant's text.
     */
    private  String synIntervalTime;
    private  String checkFormList;
    private  String showFreshDefective;
    private  String showFlowLayout;
    private  String showPartDefectCode;
    private  String autoClose;
    private  String autoPending;
    /**
     * Holds the stored description as is, which can be empty. getDayEndTime supplies the fallback.
     */
    private  String dayEndTime;
    /**
     * Filled only when autoPending equals TRUE, ignoring case. Otherwise it keeps its initial
     * null, as does defaultSDRForCloseCall below with autoClose.
     */
    private  String defaultPendingRsn;
    private  String defaultSDRForCloseCall;
    private  String checkLstMandAtCallClose;
    private  String checkLstMandAtCallPending;
    private  String checkLstMandAtCallCancel;
    private  String checkListFilter;
    /**
     * Set from the CALL_UPT_STATIONARY_CONSUME key and defaults to FALSE.
     */
    private  String consumedStickerNo;
    private  String happyCodeMandAtClose;
    private  String isOfflineWarrantyAllow;
    private  String isModel2Mandatory;
    private  String showStickerNo;
    /**
     * Set from ENG_INVENTORY and defaults to TRUE when that key is absent.
     */
    private  String isShowPartFrmEgnInventory;

    /**
     * Set from PRODUCT_DET_FILLED_BASED_QR. serialNumberFilledByQR below is set from
     * SERIAL_NO_REPLACED. Both default to FALSE.
     */
    private String productDetailFilledByQR;
    private String serialNumberFilledByQR;
    private String dayEndButtonHide;
    /**
     * Each of these four is read from the key with the matching upper-case name, for example
     * DEALER_NAME_MANDATORY. Each defaults to FALSE.
     */
    private String dealerNameMandatory,dealerNameManualEntry,partDefectMandatory,callTypeFilterForRepair;
    public String getCloseCallTypeNotAllowed() {
        return closeCallTypeNotAllowed;
    }

    /**
     * Defaults to "TRUE,FALSE,GST Number". Like collectionSpdInvoice, the comma-separated text is
     * stored whole and never split here.
     */
    private String collectionCustGst;
    private  String collectionSpdInvoice;
    /**
     * Set from PENDING_PART_VALIDATION and defaults to FALSE.
     */
    private  String pendingPartValidation;
    public String getPendingCallTypeNotAllowed() {
        return pendingCallTypeNotAllowed;
    }

    /**
     * Fallback text for synIntervalTime. It is the only place this constant is read.
     */
    private  final String intervalTime="1800000";
    /**
     * Set from brand_allowed_for_sales and defaults to an empty string.
     */
    private String brand_allowed_for_sales;
    /**
     * Set from mand_tech_remks and defaults to FALSE.
     */
    private String mand_tech_remks;
    /**
     * Set from DOP_MANDATORY and defaults to FALSE. getDOPMandatory returns it.
     */
    private String dopMandatory;
    /**
     * Always an int in practice. Parse failures were already turned into 70 during construction,
     * so callers need no error handling.
     */
    public int getFileCompressPercentageValue() {
        return fileCompressPercentageValue;
    }

    public String getCancelNotAllowedCallType() {
        return cancelNotAllowedCallType;
    }

    public String getRemarkStatusForPendingCall() {
        return remarkStatusForPendingCall;
    }

    public String getPartChargeOnPending() {
        return partChargeOnPending;
    }

    public String getPartialPaymentAllowed() {
        return partialPaymentAllowed;
    }

    public String getServerCollection() {
        return serverCollection;
    }

    public String getAdvancePaymentFilter() {
        return advancePaymentFilter;
    }

    public String getInvoiceDetailHide() {
        return invoiceDetailHide;
    }

    public String getInvoiceDetailMendatory() {
        return invoiceDetailMendatory;
    }

    public String getPosCode() {
        return posCode;
    }

    public String getPgCode() {
        return pgCode;
    }

    public String getPosApiKey() {
        return posApiKey;
    }

    public String getPosMerchantName() {
        return posMerchantName;
    }

    public String getAssetEnable() {
        return assetEnable;
    }

    public String getAssetMappingEnable() {
        return assetMappingEnable;
    }

    public String getPosandPaymentEnable() {
        return posandPaymentEnable;
    }

    public String getGpsMandatory() {
        return gpsMandatory;
    }

    public String getDistanceMandatory() {
        return distanceMandatory;
    }

    public String getServiceLevelMandatory() {
        return serviceLevelMandatory;
    }

    public String getEwalletEnable() {
        return ewalletEnable;
    }

    public String getSoftCloserEnable() {
        return softCloserEnable;
    }

    public String getOcrVisiblity() {
        return ocrVisiblity;
    }

    public String getSerialNumberEntry() {
        return serialNumberEntry;
    }

    public String getFeedbackMandatory() {
        return feedbackMandatory;
    }

    public String getCallListAfterFeedback() {
        return callListAfterFeedback;
    }

    public String getSdronEstimation() {
        return sdronEstimation;
    }

    public String getStickerMandatory() {
        return stickerMandatory;
    }

    public String getGeoFenceEnable() {
        return geoFenceEnable;
    }

    public String getGeoFenceRadius() {
        return geoFenceRadius;
    }

    public String getIsShowPartFrmEgnInventory() {
        return isShowPartFrmEgnInventory;
    }

    public String getShowStickerNo() {
        return showStickerNo;
    }

    public String getIsModel2Mandatory() {
        return isModel2Mandatory;
    }

    public String getIsOfflineWarrantyAllow() {
        return isOfflineWarrantyAllow;
    }

    public String getHappyCodeMandAtClose() {
        return happyCodeMandAtClose;
    }

    public String getCheckListFilter() {
        return checkListFilter;
    }

    public String getCheckLstMandAtCallClose() {
        return checkLstMandAtCallClose;
    }

    public String getCheckLstMandAtCallPending() {
        return checkLstMandAtCallPending;
    }

    public String getCheckLstMandAtCallCancel() {
        return checkLstMandAtCallCancel;
    }

    public String getAutoClose() {
        return autoClose;
    }

    public String getAutoPending() {
        return autoPending;
    }

    /**
     * Returns null unless autoPending was TRUE (any case) at construction. Callers must handle
     * null.
     */
    public String getDefaultPendingRsn() {
        return defaultPendingRsn;
    }

    /**
     * Same rule as getDefaultPendingRsn, but gated by autoClose. When the gate was off the result
     * is null, not an empty string.
     */
    public String getDefaultSDRForCloseCall() {
        return defaultSDRForCloseCall;
    }

    public String getShowPartDefectCode() {
        return showPartDefectCode;
    }

    public String getShowFlowLayout() {
        return showFlowLayout;
    }

    public String getCheckFormList() {
        return checkFormList;
    }

    public String getSdrMandInPending() {
        return sdrMandInPending;
    }

    public String getVerifyWarrantyMand() {
        return verifyWarrantyMand;
    }

    public String getShowDefInSDR() {
        return showDefInSDR;
    }

    public String getShowCallRegBtn() {
        return showCallRegBtn;
    }

    public String getShowHappyCode() {
        return showHappyCode;
    }

    public String getChangeChargableOnPending() {
        return changeChargableOnPending;
    }

    /**
     * Returns the BRAND row's description, or the R.string.brand_default text resolved when the
     * instance was built. productCategory, product and model follow the same scheme with their own
     * resources.
     */
    public String getBrand() {
        return brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProduct() {
        return product;
    }

    public String getModel() {
        return model;
    }

    public String getFloatAmcButton() {
        return floatAmcButton;
    }

    /**
     * The row is used when present, but an empty or null stored value still yields "23:59". For
     * example, a row with description "" returns "23:59", while "18:30" is returned unchanged.
     */
    public String getDayEndTime(){
        return TextUtils.isEmpty(dayEndTime) ?"23:59":dayEndTime;
    }
    public String getDayEndButtonHide() {
        return dayEndButtonHide;
    }
    public String getDealerNameMandatory(){
        return dealerNameMandatory;
    }
    public String getDealerNameManualEntry(){
        return dealerNameManualEntry;
    }

    public String getPartDefectMandatory() {
        return partDefectMandatory;
    }

    public String getCallTypeFilterForRepair() {
        return callTypeFilterForRepair;
    }

    public String getDOPMandatory() {
        return dopMandatory;
    }

    private String mand_prt_def;

    /**
     * Builds the instance lazily on the first call. That call runs every database lookup on the
     * caller's thread, so the DAO session must already be available. Later calls return the cached
     * object without touching the database.
     */
    public static AppConfig getInstance() {
        if (ourInstance != null)
            return ourInstance;

        return ourInstance = new AppConfig();
    }

    /**
     * Performs one lookup per key before any field is assigned. It then resolves each key
     * separately, so a missing row for one key never affects another. Only a missing row triggers
     * a default. A row that exists is used with whatever description it stores, except for the few
     * keys that also replace blank text.
     */
    private AppConfig() {

        // Depends on QuarirenApplication having its DAO session ready. Constructing the config
        // earlier would fail here.
        masterDataTableDao dao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        // One APPCONF query, re-bound to each config key via parameter 1
        Query<masterDataTable> query = dao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("APPCONF"), masterDataTableDao.Properties.Value.eq("?")).build();
        // greenDAO numbers query parameters from 0 in condition order. Index 0 is the APPCONF type
        // and index 1 is the value placeholder, so every call swaps only the key. unique() returns
        // null when no row matches, which the fallbacks below rely on, and throws if more than one
        // row matches.
        masterDataTable sdrMandInPending = query.setParameter(1, "SDR_MAND_IN_PENDING").unique();
        masterDataTable verifyWarrantyMand = query.setParameter(1, "VER_WARRANTY_MAND").unique();
        masterDataTable showDefInSDR = query.setParameter(1, "SHOW_DEF_IN_SDR").unique();
        masterDataTable showCallRegBtn = query.setParameter(1, "SHOW_CALL_REG_BTN").unique();
        masterDataTable showHappyCode = query.setParameter(1, "SHOW_HAPPY_CODE").unique();
        masterDataTable changeChargableOnPending = query.setParameter(1, "CHANGE_CHARGEABLE_ON_PENDING").unique();
        // These four use lower-case keys, unlike most of the upper-case keys around them, so the
        // stored rows must use the same spelling.
        masterDataTable brand = query.setParameter(1, "brand").unique();
        masterDataTable productCategory = query.setParameter(1, "product_category").unique();
        masterDataTable product = query.setParameter(1, "product").unique();
        masterDataTable model = query.setParameter(1, "model").unique();
        masterDataTable floatAmcButton = query.setParameter(1, "float_amc_button").unique();
        masterDataTable synIntervalTime = query.setParameter(1, "syncIntervalTime").unique();
        masterDataTable checkFormList = query.setParameter(1, "checklist_button").unique();
        masterDataTable showFlowLayout = query.setParameter(1, "flowLayout").unique();
        masterDataTable showPartDefectCode = query.setParameter(1, "SHOW_DEFECT_REASON_IN_SDR").unique();
        masterDataTable autoClose = query.setParameter(1, "autoClose").unique();
        masterDataTable autoPending = query.setParameter(1, "autoPending").unique();
        masterDataTable defaultPendingRsn = query.setParameter(1, "defaultPendingReason").unique();
        masterDataTable defaultSDRForCloseCall = query.setParameter(1, "defaultSDR").unique();
        masterDataTable checkLstMandAtCallClose = query.setParameter(1, "checklist_mandatory_at_closure").unique();
        masterDataTable checkLstMandAtCallPending = query.setParameter(1, "checklist_mandatory_at_pending").unique();
        masterDataTable checkLstMandAtCallCancel = query.setParameter(1, "checklist_mandatory_at_cancel").unique();
        masterDataTable dayEndTime = query.setParameter(1, "DAY_END_TIME").unique();
        masterDataTable showFreshDefective = query.setParameter(1, "SHOW_FRESH_DEFECTIVE").unique();
        masterDataTable checkListFilter = query.setParameter(1, "CHECKLIST_FILTER").unique();
        masterDataTable consumedStickerNo = query.setParameter(1, "CALL_UPT_STATIONARY_CONSUME").unique();
        masterDataTable happyCodeMandAtClose = query.setParameter(1, "MANDATORY_HAPPY_CODE_AT_CLOSE").unique();
        masterDataTable isOfflineWarrantyAllow = query.setParameter(1, "is_offline_warranty_allow").unique();
        masterDataTable isModel2Mandatory = query.setParameter(1, "model_2_mandatory").unique();
        masterDataTable showStickerNo = query.setParameter(1, "show_sticker_number").unique();
        masterDataTable isShowPartFrmEgnInventory = query.setParameter(1, "ENG_INVENTORY").unique();
        masterDataTable showCustomerAltMobileNo = query.setParameter(1, "SHOW_CUSTOMER_ALT_MOBILE_NO").unique();
        masterDataTable editCustomerName = query.setParameter(1, "EDITABLE_CUSTOMER_NAME").unique();
        masterDataTable editCustomerMobileNo = query.setParameter(1, "EDITABLE_CUSTOMER_MOBILE_NO").unique();
        masterDataTable editCustomerArea = query.setParameter(1, "EDITABLE_CUSTOMER_AREA").unique();
        masterDataTable editCustomerCity = query.setParameter(1, "EDITABLE_CUSTOMER_CITY").unique();
        masterDataTable editCustomerState = query.setParameter(1, "EDITABLE_CUSTOMER_STATE").unique();
        masterDataTable editCustomerPincode = query.setParameter(1, "EDITABLE_CUSTOMER_PINCODE").unique();
        masterDataTable showReenterSerialNo = query.setParameter(1, "SHOW_RESERIAL_NUMBER ").unique();
        masterDataTable showCustomerName = query.setParameter(1, "SHOW_CUSTOMER_NAME").unique();
        masterDataTable showCustomerMobNo = query.setParameter(1, "SHOW_CUSTOMER_MOBILE_NO").unique();
        masterDataTable complaintCodeAsSymptom = query.setParameter(1, "COMPLAIN_CODE_AS_SYMPTOM").unique();
        masterDataTable changeComplaintCodeAsSymptom = query.setParameter(1, "CHANGE_COMPLAIN_CODE_AS_SYMPTOM").unique();
        masterDataTable showAdvanceDetails = query.setParameter(1, "SHOW_ADVANCE_DETAILS").unique();
        masterDataTable serviceChargeFilter = query.setParameter(1, "SERVICE_CHARGE_FILTER").unique();
        masterDataTable showCheckListButton = query.setParameter(1, "CHECKLIST_BUTTON_OUTSIDE_FORM_HIDE").unique();
        masterDataTable attachmentType = query.setParameter(1, "ATTACHMENT_TYPE").unique();
        masterDataTable checklistAttachmentType = query.setParameter(1, "CHECKLIST_ATTACHMENT_TYPE").unique();
        masterDataTable barcodeScanInStickers = query.setParameter(1, "BARCODE_SCAN_IN_STICKER").unique();
        masterDataTable documentShareAllow = query.setParameter(1, "DOCUMENT_SHARE_ACTIVE").unique();
        masterDataTable checkListMsg = query.setParameter(1, "CHECKLIST_ALERT_MSG").unique();
        masterDataTable brandFilterForSymptomAndDefect = query.setParameter(1, "BRND_FILTER_OFF_SYMPTOM_DEFECT").unique();
        masterDataTable feedbackAfter = query.setParameter(1, "FEEDBACK_AFTER").unique();
        masterDataTable feedbackMandatory = query.setParameter(1, "FEEDBACK_MANDATORY").unique();
        masterDataTable callListAfterFeedback = query.setParameter(1, "CALL_LIST_AFTER_FEEDBACK").unique();
        masterDataTable sdronEstimation = query.setParameter(1, "SDR_ON_ESTIMATION").unique();
        masterDataTable stickerMandatory = query.setParameter(1, "STICKER_MANDATORY").unique();
        masterDataTable geoFenceEnable = query.setParameter(1, "GEOFENCE_ENABLE").unique();
        masterDataTable geoFenceRadius = query.setParameter(1, "GEOFENCE_RADIUS").unique();
        masterDataTable serialNumberEntry = query.setParameter(1, "SERIALNO_INPUT_TYPE").unique();
        masterDataTable ocrVisiblity = query.setParameter(1, "OCR_ACTIVE").unique();
        masterDataTable posandPaymentEnable = query.setParameter(1, "PAYMENTGATEWAY_POS_ENABLE").unique();
        masterDataTable assetEnable = query.setParameter(1, "ASSET_IMPLEMENTED").unique();
        masterDataTable assetMappingEnable = query.setParameter(1, "ASSET_MAAPING_TO_BE_USED").unique();
        masterDataTable posCode = query.setParameter(1, "POS_CODE").unique();
        masterDataTable pgCode = query.setParameter(1, "PG_CODE").unique();
        masterDataTable posApiKey = query.setParameter(1, "POS_API_KEY").unique();
        masterDataTable posMerchantName = query.setParameter(1, "POS_MC_NAME").unique();
        masterDataTable posAppMode = query.setParameter(1, "POS_APP_MODE").unique();
        masterDataTable advancePaymentFilter = query.setParameter(1, "ADVANCE_PAYMENT_FILTER").unique();
        masterDataTable invoiceDetailHide = query.setParameter(1, "INVOICE_DETAIL_HIDE").unique();
        masterDataTable invoiceDetailMandatory = query.setParameter(1, "INVOICE_DETAIL_MANDATORY").unique();
        masterDataTable serverCollection = query.setParameter(1, "SERVER_COLLECTION").unique();
        masterDataTable partialPaymentAllowed = query.setParameter(1, "PARTIAL_COLLECTION_ALLOWED").unique();
        masterDataTable partChargeOnPending = query.setParameter(1, "PART_CHARGE_ON_PENDING").unique();
        masterDataTable softCloserEnable = query.setParameter(1, "SOFT_CLOSURE_ENABLE").unique();
        masterDataTable ewalletEnable = query.setParameter(1, "EWALLET_ENABLE").unique();
        masterDataTable serviceLevelMandatory = query.setParameter(1, "MANDATORY_SERVICE_LEVEL").unique();
        masterDataTable distanceMandatory = query.setParameter(1, "DISTANCE_CALCULATION_ACTIVE").unique();
        masterDataTable gpsMandatory = query.setParameter(1, "GPS_MANDATORY").unique();
        masterDataTable productDetailFilledByQR=query.setParameter(1, "PRODUCT_DET_FILLED_BASED_QR").unique();
        masterDataTable serialNumberFilledByQR=query.setParameter(1, "SERIAL_NO_REPLACED").unique();
        masterDataTable dayEndButtonHide=query.setParameter(1, "DAY_END_BUTTON_HIDE").unique();
        masterDataTable dealerNameMandatory=query.setParameter(1, "DEALER_NAME_MANDATORY").unique();
        masterDataTable dealerNameManualEntry=query.setParameter(1, "DEALER_NAME_MANUAL_ENTRY").unique();
        masterDataTable partDefectMandatory=query.setParameter(1, "PART_DEFECT_MANDATORY").unique();
        masterDataTable callTypeFilterForRepair=query.setParameter(1,"CALL_TYPE_FILTER_FOR_REPAIR").unique();
        masterDataTable collectionCustGst=query.setParameter(1,"COLLECTION_CUST_GST").unique();
        masterDataTable collectionSpdInvoice=query.setParameter(1,"COLLECTION_SPD_INVOICE").unique();
        masterDataTable pendingPartValidation=query.setParameter(1,"PENDING_PART_VALIDATION").unique();
        masterDataTable pos_api_ws_name=query.setParameter(1,"POS_API_WS_NAME").unique();
        masterDataTable brand_allowed_for_sales=query.setParameter(1,"brand_allowed_for_sales").unique();
        masterDataTable mand_tech_remks=query.setParameter(1,"mand_tech_remks").unique();
        masterDataTable remarks_status_for_pending_call=query.setParameter(1,"PEND_REMR_MAND").unique();
        masterDataTable pendingCallTypeNotAllowed = query.setParameter(1, "PENDING_NOT_ALLOWED_CALL_TYPE").unique();
        masterDataTable closeCallTypeNotAllowed = query.setParameter(1, "CLOSURE_NOT_ALLOWED_CALL_TYPE").unique();
        masterDataTable cancelNotAllowedCallType = query.setParameter(1, "CANCEL_NOT_ALLOWED_CALL_TYPE").unique();
        masterDataTable dopMandatory = query.setParameter(1, "DOP_MANDATORY").unique();
        // Pattern used for most keys: a missing row is replaced by an unsaved masterDataTable
        // carrying the default. The next line can then read getDescription the same way in both
        // cases, without a separate branch.
        if(pendingCallTypeNotAllowed==null){
            pendingCallTypeNotAllowed=new masterDataTable();
            pendingCallTypeNotAllowed.setDescription("");
        }
        this.pendingCallTypeNotAllowed=pendingCallTypeNotAllowed.getDescription();

        if(closeCallTypeNotAllowed==null){
            closeCallTypeNotAllowed=new masterDataTable();
            closeCallTypeNotAllowed.setDescription("");
        }
        this.closeCallTypeNotAllowed=closeCallTypeNotAllowed.getDescription();


        if(cancelNotAllowedCallType == null){
            cancelNotAllowedCallType = new masterDataTable();
            cancelNotAllowedCallType.setDescription("");
        }
        this.cancelNotAllowedCallType = cancelNotAllowedCallType.getDescription();

        // Defaults to FALSE for the remark flag. The lookup for this key ran earlier under
        // PEND_REMR_MAND.
        if(remarks_status_for_pending_call==null){
            remarks_status_for_pending_call=new masterDataTable();
            remarks_status_for_pending_call.setDescription("FALSE");
        }
        this.remarkStatusForPendingCall=remarks_status_for_pending_call.getDescription();
        // The try covers both this key's lookup and the integer parse. Either failing still leaves
        // a usable value, and construction of the remaining fields continues.
        try {

            // This key is looked up here rather than with the others above, so its failure is
            // contained by the catch.
            masterDataTable compressLevel = query.setParameter(1, "FILE_COMPRESS_PERCENTAGE_VALUE").unique();
            if (compressLevel == null) {
                compressLevel = new masterDataTable();
                compressLevel.setDescription(String.valueOf(70));
            }
            // A stored "85" yields 85. A stored "85%" or blank text makes parseInt throw, and the
            // catch sets 70.
            this.fileCompressPercentageValue = Integer.parseInt(compressLevel.getDescription());

        }catch (Exception e){
            e.printStackTrace();
            fileCompressPercentageValue=70;
        }

        // Defaults to CARD when the POS_API_WS_NAME row is absent.
        if(pos_api_ws_name==null){
            pos_api_ws_name=new masterDataTable();
            pos_api_ws_name.setDescription("CARD");
        }
        this.POS_API_WS_NAME=pos_api_ws_name.getDescription();
        if(pendingPartValidation==null){
            pendingPartValidation=new masterDataTable();
            pendingPartValidation.setDescription("FALSE");
        }
        this.pendingPartValidation=pendingPartValidation.getDescription();

        // A missing row gets a three-part comma-separated default. It is stored unsplit, like the
        // GST default that follows.
        if(collectionSpdInvoice==null){
            collectionSpdInvoice=new masterDataTable();
            collectionSpdInvoice.setDescription("TRUE,TRUE,Invoice Number");
        }
        this.collectionSpdInvoice=collectionSpdInvoice.getDescription();

        if(collectionCustGst==null){
            collectionCustGst=new masterDataTable();
            collectionCustGst.setDescription("TRUE,FALSE,GST Number");
        }
        this.collectionCustGst=collectionCustGst.getDescription();

        if(partChargeOnPending==null){
            partChargeOnPending=new masterDataTable();
            partChargeOnPending.setDescription("FALSE");
        }
        this.partChargeOnPending=partChargeOnPending.getDescription();

        if(serverCollection==null){
            serverCollection=new masterDataTable();
            serverCollection.setDescription("FALSE");
        }
        this.serverCollection=serverCollection.getDescription();

        if(partialPaymentAllowed==null){
            partialPaymentAllowed=new masterDataTable();
            partialPaymentAllowed.setDescription("FALSE");
        }
        this.partialPaymentAllowed=partialPaymentAllowed.getDescription();

        // Unlike most neighbouring flags, this one defaults to TRUE. The value lands in the field
        // spelled invoiceDetailMendatory.
        if(invoiceDetailMandatory==null){
            invoiceDetailMandatory=new masterDataTable();
            invoiceDetailMandatory.setDescription("TRUE");
        }
        this.invoiceDetailMendatory=invoiceDetailMandatory.getDescription();

        if(invoiceDetailHide==null){
            invoiceDetailHide=new masterDataTable();
            invoiceDetailHide.setDescription("FALSE");
        }
        this.invoiceDetailHide=invoiceDetailHide.getDescription();

        // The default is the text "2", not a number. Callers receive the string as is.
        if(advancePaymentFilter==null){
            advancePaymentFilter=new masterDataTable();
            advancePaymentFilter.setDescription(String.valueOf(2));
        }
        this.advancePaymentFilter=advancePaymentFilter.getDescription();

        // Defaults to DEMO when POS_APP_MODE is missing.
        if(posAppMode==null){
            posAppMode=new masterDataTable();
            posAppMode.setDescription("DEMO");
        }
        this.posAppMode=posAppMode.getDescription();

        // The merchant name falls back to the text FALSE rather than an empty string.
        if(posMerchantName==null){
            posMerchantName=new masterDataTable();
            posMerchantName.setDescription("FALSE");
        }
        this.posMerchantName=posMerchantName.getDescription();

        // The API key and the two codes that follow fall back to an empty string. Callers cannot
        // tell a missing row from a blank stored value.
        if(posApiKey==null){
            posApiKey=new masterDataTable();
            posApiKey.setDescription("");
        }
        this.posApiKey=posApiKey.getDescription();

        if(pgCode==null){
            pgCode=new masterDataTable();
            pgCode.setDescription("");
        }
        this.pgCode=pgCode.getDescription();

        if(posCode==null){
            posCode=new masterDataTable();
            posCode.setDescription("");
        }
        this.posCode=posCode.getDescription();

        if(assetEnable==null){
            assetEnable=new masterDataTable();
            assetEnable.setDescription("FALSE");
        }
        this.assetEnable=assetEnable.getDescription();

        if(assetMappingEnable==null){
            assetMappingEnable=new masterDataTable();
            assetMappingEnable.setDescription("FALSE");
        }
        this.assetMappingEnable=assetMappingEnable.getDescription();


        if(posandPaymentEnable==null){
            posandPaymentEnable=new masterDataTable();
            posandPaymentEnable.setDescription("FALSE");
        }
        this.posandPaymentEnable=posandPaymentEnable.getDescription();

        if(gpsMandatory==null){
            gpsMandatory=new masterDataTable();
            gpsMandatory.setDescription("FALSE");
        }
        this.gpsMandatory=gpsMandatory.getDescription();

        if(distanceMandatory==null){
            distanceMandatory=new masterDataTable();
            distanceMandatory.setDescription("FALSE");
        }
        this.distanceMandatory=distanceMandatory.getDescription();

        if(serviceLevelMandatory==null){
            serviceLevelMandatory=new masterDataTable();
            serviceLevelMandatory.setDescription("FALSE");
        }
        this.serviceLevelMandatory=serviceLevelMandatory.getDescription();

        if(ewalletEnable==null){
            ewalletEnable=new masterDataTable();
            ewalletEnable.setDescription("FALSE");
        }
        this.ewalletEnable=ewalletEnable.getDescription();

        if(softCloserEnable==null){
            softCloserEnable=new masterDataTable();
            softCloserEnable.setDescription("FALSE");
        }
        this.softCloserEnable=softCloserEnable.getDescription();


        // SERIALNO_INPUT_TYPE falls back to BOTH rather than a boolean word.
        if(serialNumberEntry==null){
            serialNumberEntry=new masterDataTable();
            serialNumberEntry.setDescription("BOTH");
        }
        this.serialNumberEntry=serialNumberEntry.getDescription();

        if(ocrVisiblity==null){
            ocrVisiblity=new masterDataTable();
            ocrVisiblity.setDescription("FALSE");
        }
        this.ocrVisiblity=ocrVisiblity.getDescription();

        if(stickerMandatory==null){
            stickerMandatory=new masterDataTable();
            stickerMandatory.setDescription("FALSE");
        }
        this.stickerMandatory=stickerMandatory.getDescription();

        // GEOFENCE_ENABLE uses NO as its default word, not FALSE.
        if(geoFenceEnable==null){
            geoFenceEnable=new masterDataTable();
            geoFenceEnable.setDescription("NO");
        }
        this.geoFenceEnable=geoFenceEnable.getDescription();

        // The radius default is the string "100". No unit conversion or parsing happens here.
        if(geoFenceRadius==null){
            geoFenceRadius=new masterDataTable();
            geoFenceRadius.setDescription("100");
        }
        this.geoFenceRadius=geoFenceRadius.getDescription();


        // SDR_ON_ESTIMATION falls back to an empty string, not FALSE.
        if(sdronEstimation==null){
            sdronEstimation=new masterDataTable();
            sdronEstimation.setDescription("");
        }
        this.sdronEstimation=sdronEstimation.getDescription();

        if(callListAfterFeedback==null){
            callListAfterFeedback=new masterDataTable();
            callListAfterFeedback.setDescription("FALSE");
        }
        this.callListAfterFeedback=callListAfterFeedback.getDescription();

        if(feedbackMandatory==null){
            feedbackMandatory=new masterDataTable();
            feedbackMandatory.setDescription("FALSE");
        }
        this.feedbackMandatory=feedbackMandatory.getDescription();

        // One of three keys where a blank description is also replaced. Both a missing row and a
        // row with "" yield FALSE, while a row with "TRUE" is kept.
        if(feedbackAfter==null){
            feedbackAfter=new masterDataTable();
            feedbackAfter.setDescription("FALSE");
        }else
        if(TextUtils.isEmpty(feedbackAfter.getDescription()))
            feedbackAfter.setDescription("FALSE");
        this.feedbackAfter=feedbackAfter.getDescription();

        if(brandFilterForSymptomAndDefect==null){
            brandFilterForSymptomAndDefect=new masterDataTable();
            brandFilterForSymptomAndDefect.setDescription("FALSE");
        }
        this.brandFilterForSymptomAndDefect=brandFilterForSymptomAndDefect.getDescription();
        // A missing row or a blank stored message both become the built-in prompt text. A
        // non-blank stored message is returned unchanged.
        if(checkListMsg==null){
            checkListMsg=new masterDataTable();
            checkListMsg.setDescription("Please fill the Check List Form");
        }else
            if(TextUtils.isEmpty(checkListMsg.getDescription()))
                checkListMsg.setDescription("Please fill the Check List Form");
        this.checkListMsg=checkListMsg.getDescription();
        if(documentShareAllow==null){
            documentShareAllow=new masterDataTable();
            documentShareAllow.setDescription("FALSE");
        }
        this.documentShareAllow=documentShareAllow.getDescription();

        // BARCODE_SCAN_IN_STICKER falls back to OFF.
        if(barcodeScanInStickers==null){
            barcodeScanInStickers=new masterDataTable();
            barcodeScanInStickers.setDescription("OFF");
        }

        this.barcodeScanInStickers=barcodeScanInStickers.getDescription();


        // The general attachment type defaults to BOTH, while the checklist attachment type below
        // defaults to CAMERA.
        if(attachmentType==null){
            attachmentType=new masterDataTable();
            attachmentType.setDescription("BOTH");
        }

        this.attachmentType=attachmentType.getDescription();

        if(checklistAttachmentType==null){
            checklistAttachmentType=new masterDataTable();
            checklistAttachmentType.setDescription("CAMERA");
        }

        this.checklistAttachmentType=checklistAttachmentType.getDescription();


        // Read from CHECKLIST_BUTTON_OUTSIDE_FORM_HIDE. The stored text is returned unchanged by
        // getShowCheckListButton.
        if(showCheckListButton==null){
            showCheckListButton=new masterDataTable();
            showCheckListButton.setDescription("FALSE");
        }
        this.showCheckListButton=showCheckListButton.getDescription();

        if(showAdvanceDetails==null){
            showAdvanceDetails=new masterDataTable();
            showAdvanceDetails.setDescription("FALSE");
        }
        this.showAdvanceDetails=showAdvanceDetails.getDescription();

        // A missing or blank value becomes "MODEL,CTYP". That comma-separated default is stored
        // whole.
        if(serviceChargeFilter==null){
            serviceChargeFilter=new masterDataTable();
            serviceChargeFilter.setDescription("MODEL,CTYP");
        }else
            if(TextUtils.isEmpty(serviceChargeFilter.getDescription()))
                serviceChargeFilter.setDescription("MODEL,CTYP");
        this.serviceChargeFilter=serviceChargeFilter.getDescription();

        if(complaintCodeAsSymptom==null){
            complaintCodeAsSymptom=new masterDataTable();
            complaintCodeAsSymptom.setDescription("FALSE");
        }
        this.complaintCodeAsSymptom=complaintCodeAsSymptom.getDescription();

        // Defaults to TRUE, while the related COMPLAIN_CODE_AS_SYMPTOM key above defaults to
        // FALSE.
        if(changeComplaintCodeAsSymptom==null){
            changeComplaintCodeAsSymptom=new masterDataTable();
            changeComplaintCodeAsSymptom.setDescription("TRUE");
        }
        this.changeComplaintCodeAsSymptom=changeComplaintCodeAsSymptom.getDescription();

        if(showCustomerMobNo==null){
            showCustomerMobNo=new masterDataTable();
            showCustomerMobNo.setDescription("FALSE");
        }
        this.showCustomerMobNo=showCustomerMobNo.getDescription();

        // The customer name defaults to shown (TRUE), while the mobile and alternate-mobile flags
        // around it default to FALSE.
        if(showCustomerName==null){
            showCustomerName=new masterDataTable();
            showCustomerName.setDescription("TRUE");
        }
        this.showCustomerName=showCustomerName.getDescription();


        if(showCustomerAltMobileNo==null){
            showCustomerAltMobileNo=new masterDataTable();
            showCustomerAltMobileNo.setDescription("FALSE");
        }
        this.showCustomerAltMobileNo=showCustomerAltMobileNo.getDescription();

        // The six EDITABLE_CUSTOMER_* keys each default to FALSE independently.
        if(editCustomerName==null){
            editCustomerName=new masterDataTable();
            editCustomerName.setDescription("FALSE");
        }
        this.editCustomerName=editCustomerName.getDescription();

        if(editCustomerMobileNo==null){
            editCustomerMobileNo=new masterDataTable();
            editCustomerMobileNo.setDescription("FALSE");
        }
        this.editCustomerMobileNo=editCustomerMobileNo.getDescription();

        if(editCustomerArea==null){
            editCustomerArea=new masterDataTable();
            editCustomerArea.setDescription("FALSE");
        }
        this.editCustomerArea=editCustomerArea.getDescription();

        if(editCustomerCity==null){
            editCustomerCity=new masterDataTable();
            editCustomerCity.setDescription("FALSE");
        }
        this.editCustomerCity=editCustomerCity.getDescription();

        if(editCustomerState==null){
            editCustomerState=new masterDataTable();
            editCustomerState.setDescription("FALSE");
        }
        this.editCustomerState=editCustomerState.getDescription();

        if(editCustomerPincode==null){
            editCustomerPincode=new masterDataTable();
            editCustomerPincode.setDescription("FALSE");
        }
        this.editCustomerPincode=editCustomerPincode.getDescription();

        // Read from the key text SHOW_RESERIAL_NUMBER as written in the lookup above.
        if(showReenterSerialNo==null){
            showReenterSerialNo=new masterDataTable();
            showReenterSerialNo.setDescription("FALSE");
        }
        this.showReenterSerialNo=showReenterSerialNo.getDescription();


        if(sdrMandInPending == null){
            sdrMandInPending = new masterDataTable();
            sdrMandInPending.setDescription("FALSE");
        }
        this.sdrMandInPending = sdrMandInPending.getDescription();


        if(verifyWarrantyMand == null){
            verifyWarrantyMand = new masterDataTable();
            verifyWarrantyMand.setDescription("FALSE");
        }
        this.verifyWarrantyMand = verifyWarrantyMand.getDescription();


        if(showDefInSDR == null){
            showDefInSDR = new masterDataTable();
            showDefInSDR.setDescription("FALSE");
        }
        this.showDefInSDR = showDefInSDR.getDescription();


        if(showCallRegBtn == null){
            showCallRegBtn = new masterDataTable();
            showCallRegBtn.setDescription("FALSE");
        }
        this.showCallRegBtn = showCallRegBtn.getDescription();

        if(showHappyCode == null){
            showHappyCode = new masterDataTable();
            showHappyCode.setDescription("FALSE");
        }
        this.showHappyCode = showHappyCode.getDescription();
        if(changeChargableOnPending == null){
            changeChargableOnPending = new masterDataTable();
            changeChargableOnPending.setDescription("FALSE");
        }
        this.changeChargableOnPending = changeChargableOnPending.getDescription();
        if(mand_tech_remks == null){
            mand_tech_remks = new masterDataTable();
            mand_tech_remks.setDescription("FALSE");
        }
        this.mand_tech_remks = mand_tech_remks.getDescription();
        if(brand_allowed_for_sales==null){
            brand_allowed_for_sales=new masterDataTable();
            brand_allowed_for_sales.setDescription("");
        }
        this.brand_allowed_for_sales =brand_allowed_for_sales.getDescription();

        // Defaults for brand, category, product and model come from string resources through the
        // application context. The application instance must exist, and the text resolves against
        // its configuration at construction time.
        if(brand == null){
            brand = new masterDataTable();
            brand.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.brand_default));
        }
        this.brand = brand.getDescription();

        if(productCategory == null){
            productCategory = new masterDataTable();
            productCategory.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.prod_cat_default));
        }
        this.productCategory = productCategory.getDescription();

        if(product == null){
            product = new masterDataTable();
            product.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.prod_default));
        }
        this.product = product.getDescription();

        if(model == null){
            model = new masterDataTable();
            model.setDescription(QuarirenApplication.getInstance().getApplicationContext().getString(R.string.model_default));
        }
        this.model = model.getDescription();

        if(floatAmcButton == null){
            floatAmcButton = new masterDataTable();
            floatAmcButton.setDescription("FALSE");
        }
        this.floatAmcButton = floatAmcButton.getDescription();


        // The fallback comes from the intervalTime field rather than an inline literal.
        if(synIntervalTime == null){
            synIntervalTime = new masterDataTable();
            synIntervalTime.setDescription(intervalTime);
        }
        this.synIntervalTime = synIntervalTime.getDescription();

        if(checkFormList == null){
            checkFormList = new masterDataTable();
            checkFormList.setDescription("FALSE");
        }
        this.checkFormList = checkFormList.getDescription();

        // SHOW_FRESH_DEFECTIVE defaults to TRUE.
        if(showFreshDefective == null){
            showFreshDefective = new masterDataTable();
            showFreshDefective.setDescription("TRUE");
        }
        this.showFreshDefective = showFreshDefective.getDescription();



        if(showFlowLayout == null){
            showFlowLayout = new masterDataTable();
            showFlowLayout.setDescription("FALSE");
        }
        this.showFlowLayout = showFlowLayout.getDescription();


        if(showPartDefectCode == null){
            showPartDefectCode = new masterDataTable();
            showPartDefectCode.setDescription("FALSE");
        }
        this.showPartDefectCode = showPartDefectCode.getDescription();


        if(autoClose == null){
            autoClose = new masterDataTable();
            autoClose.setDescription("FALSE");
        }
        this.autoClose = autoClose.getDescription();

        if(autoPending == null){
            autoPending = new masterDataTable();
            autoPending.setDescription("FALSE");
        }
        this.autoPending = autoPending.getDescription();

        // Handled differently from the other keys. No placeholder entity is made; a missing row
        // writes "23:59" directly, and a present row's text is copied even when blank.
        if(dayEndTime == null){
            this.dayEndTime = "23:59";
        }else {

            this.dayEndTime = dayEndTime.getDescription();
        }

        // Placeholders are created for both default keys, but their text is copied only when the
        // matching auto flag is on.
        if(defaultPendingRsn == null){
            defaultPendingRsn = new masterDataTable();
            defaultPendingRsn.setDescription("");
        }

        if(defaultSDRForCloseCall == null){
            defaultSDRForCloseCall = new masterDataTable();
            defaultSDRForCloseCall.setDescription("");
        }




        // autoPending must already be assigned above. getAutoPending reads that field, and a null
        // would break the call. The match ignores case: "true" or "TRUE" copies the reason, while
        // "FALSE" or "yes" leaves the field null.
        if(getAutoPending() .equalsIgnoreCase("TRUE")){
            this.defaultPendingRsn = defaultPendingRsn.getDescription();
        }

        // Same gate as above, applied to autoClose and the default text for closing a call.
        if(getAutoClose() .equalsIgnoreCase("TRUE")){
            this.defaultSDRForCloseCall = defaultSDRForCloseCall.getDescription();
        }

        // The closure checklist defaults to TRUE, while the pending and cancel checklists below
        // default to FALSE.
        if(checkLstMandAtCallClose == null){
            checkLstMandAtCallClose = new masterDataTable();
            checkLstMandAtCallClose.setDescription("TRUE");
        }
        this.checkLstMandAtCallClose = checkLstMandAtCallClose.getDescription();

        if(checkLstMandAtCallPending == null){
            checkLstMandAtCallPending = new masterDataTable();
            checkLstMandAtCallPending.setDescription("FALSE");
        }
        this.checkLstMandAtCallPending = checkLstMandAtCallPending.getDescription();

        if(checkLstMandAtCallCancel == null){
            checkLstMandAtCallCancel = new masterDataTable();
            checkLstMandAtCallCancel.setDescription("FALSE");
        }
        this.checkLstMandAtCallCancel = checkLstMandAtCallCancel.getDescription();

        // CHECKLIST_FILTER falls back to BRND.
        if(checkListFilter == null){
            checkListFilter = new masterDataTable();
            checkListFilter.setDescription("BRND");
        }
        this.checkListFilter = checkListFilter.getDescription();

        if(consumedStickerNo == null){
            consumedStickerNo = new masterDataTable();
            consumedStickerNo.setDescription("FALSE");
        }
        this.consumedStickerNo = consumedStickerNo.getDescription();

        if(happyCodeMandAtClose == null){
            happyCodeMandAtClose = new masterDataTable();
            happyCodeMandAtClose.setDescription("FALSE");
        }
        this.happyCodeMandAtClose = happyCodeMandAtClose.getDescription();


        if(isOfflineWarrantyAllow == null){
            isOfflineWarrantyAllow = new masterDataTable();
            isOfflineWarrantyAllow.setDescription("FALSE");
        }
        this.isOfflineWarrantyAllow = isOfflineWarrantyAllow.getDescription();

        if(isModel2Mandatory == null){
            isModel2Mandatory = new masterDataTable();
            isModel2Mandatory.setDescription("FALSE");
        }
        this.isModel2Mandatory = isModel2Mandatory.getDescription();

        // show_sticker_number falls back to ALL.
        if(showStickerNo == null){
            showStickerNo = new masterDataTable();
            showStickerNo.setDescription("ALL");
        }
        this.showStickerNo = showStickerNo.getDescription();

        // ENG_INVENTORY falls back to TRUE.
        if (isShowPartFrmEgnInventory == null){
            isShowPartFrmEgnInventory = new masterDataTable();
            isShowPartFrmEgnInventory.setDescription("TRUE");
        }
        this.isShowPartFrmEgnInventory = isShowPartFrmEgnInventory.getDescription();
        if(dopMandatory==null){
            dopMandatory=new masterDataTable();
            dopMandatory.setDescription("FALSE");
        }
        this.dopMandatory=dopMandatory.getDescription();

            // The QR-related keys and the dealer, part-defect and repair-filter keys below all
            // default to FALSE.
            if(productDetailFilledByQR==null){
                productDetailFilledByQR=new masterDataTable();
                productDetailFilledByQR.setDescription("FALSE");
            }
            this.productDetailFilledByQR=productDetailFilledByQR.getDescription();

        if(serialNumberFilledByQR==null){
            serialNumberFilledByQR=new masterDataTable();
            serialNumberFilledByQR.setDescription("FALSE");
        }
        this.serialNumberFilledByQR=serialNumberFilledByQR.getDescription();

        if(dayEndButtonHide==null){
            dayEndButtonHide=new masterDataTable();
            dayEndButtonHide.setDescription("FALSE");
        }
        this.dayEndButtonHide=dayEndButtonHide.getDescription();

        if(dealerNameMandatory==null){
            dealerNameMandatory=new masterDataTable();
            dealerNameMandatory.setDescription("FALSE");
        }
        this.dealerNameMandatory=dealerNameMandatory.getDescription();


        if(dealerNameManualEntry==null){
            dealerNameManualEntry=new masterDataTable();
            dealerNameManualEntry.setDescription("FALSE");
        }
        this.dealerNameManualEntry=dealerNameManualEntry.getDescription();

        if(partDefectMandatory==null){
            partDefectMandatory=new masterDataTable();
            partDefectMandatory.setDescription("FALSE");
        }
        this.partDefectMandatory=partDefectMandatory.getDescription();

        if(callTypeFilterForRepair==null){
            callTypeFilterForRepair=new masterDataTable();
            callTypeFilterForRepair.setDescription("FALSE");
        }
        this.callTypeFilterForRepair=callTypeFilterForRepair.getDescription();

    }

    /**
     * Empty when brand_allowed_for_sales had no row.
     */
    public String getBrand_allowed_for_sales() {
        return brand_allowed_for_sales;
    }

    /**
     * FALSE when mand_tech_remks had no row.
     */
    public String getMand_tech_remks() {
        return mand_tech_remks;
    }

    public String getMand_prt_def() {
        return mand_prt_def;
    }

    /**
     * Rereads all keys into a new instance. Objects that callers already obtained keep their old
     * values. If construction throws, ourInstance is left null, so the next getInstance tries
     * again.
     */
    public static void createNewInstance() {
        ourInstance = null;
        ourInstance = new AppConfig();
    }

    /**
     * Returns the raw text from syncIntervalTime, or the intervalTime constant's text when that
     * key was absent. Nothing here checks that it is numeric.
     */
    public String getSynIntervalTime() {
        return synIntervalTime;
    }

    /**
     * FALSE when PRODUCT_DET_FILLED_BASED_QR had no row.
     */
    public String getProductDetailFilledByQR() {
        return productDetailFilledByQR;
    }

    /**
     * Reflects the SERIAL_NO_REPLACED key and is FALSE when that key is absent.
     */
    public String getSerialNumberFilledByQR() {
        return serialNumberFilledByQR;
    }

    /**
     * Returns the whole comma-separated string, by default "TRUE,FALSE,GST Number".
     */
    public String getCollectionCustGst() {
        return collectionCustGst;
    }

    /**
     * Returns the whole comma-separated string, by default "TRUE,TRUE,Invoice Number".
     */
    public String getCollectionSpdInvoice() {
        return collectionSpdInvoice;
    }

    /**
     * FALSE when PENDING_PART_VALIDATION had no row.
     */
    public String getPendingPartValidation() {
        return pendingPartValidation;
    }

    /**
     * TRUE when SHOW_FRESH_DEFECTIVE had no row.
     */
    public String getShowFreshDefective() {
            return showFreshDefective;
    }

    /**
     * Reflects CALL_UPT_STATIONARY_CONSUME and is FALSE when that key is absent.
     */
    public String getConsumedStickerNo() {
        return consumedStickerNo;
    }


    /**
     * FALSE when SHOW_CUSTOMER_ALT_MOBILE_NO had no row.
     */
    public String getShowCustomerAltMobileNo() {
        return showCustomerAltMobileNo;
    }



    public String getEditCustomerName() {
        return editCustomerName;
    }

    public String getEditCustomerMobileNo() {
        return editCustomerMobileNo;
    }



    public String getEditCustomerArea() {
        return editCustomerArea;
    }

    /**
     * FALSE when the SHOW_RESERIAL_NUMBER lookup found no row.
     */
    public String getShowReenterSerialNo() {
        return showReenterSerialNo;
    }

    public String getEditCustomerCity() {
        return editCustomerCity;
    }

    public String getEditCustomerState() {
        return editCustomerState;
    }

    public String getEditCustomerPincode() {
        return editCustomerPincode;
    }

    /**
     * TRUE when SHOW_CUSTOMER_NAME had no row, unlike the other customer display flags.
     */
    public String getShowCustomerName() {
        return showCustomerName;
    }

    public String getShowCustomerMobNo() {
        return showCustomerMobNo;
    }

    /**
     * FALSE when COMPLAIN_CODE_AS_SYMPTOM had no row.
     */
    public String getComplaintCodeAsSymptom() {
        return complaintCodeAsSymptom;
    }

    /**
     * TRUE when CHANGE_COMPLAIN_CODE_AS_SYMPTOM had no row.
     */
    public String getChangeComplaintCodeAsSymptom() {
        return changeComplaintCodeAsSymptom;
    }

    /**
     * Never blank: an empty stored value was replaced with "MODEL,CTYP" during construction.
     */
    public String getServiceChargeFilter() {
        return serviceChargeFilter;
    }

    public String getShowAdvanceDetails() {
        return showAdvanceDetails;
    }

    public String getShowCheckListButton() {
        return showCheckListButton;
    }

    /**
     * Uses the OFF vocabulary when BARCODE_SCAN_IN_STICKER had no row.
     */
    public String getBarcodeScanInStickers() {
        return barcodeScanInStickers;
    }

    /**
     * BOTH when ATTACHMENT_TYPE had no row.
     */
    public String getAttachmentType() {
        return attachmentType;
    }
    /**
     * CAMERA when CHECKLIST_ATTACHMENT_TYPE had no row.
     */
    public String getChecklistAttachmentType() {
        return checklistAttachmentType;
    }

    public String getDocumentShareAllow() {
        return documentShareAllow;
    }

    /**
     * Never blank: a missing or empty stored message was replaced with the built-in prompt.
     */
    public String getCheckListMsg() {
        return checkListMsg;
    }

    /**
     * Reflects BRND_FILTER_OFF_SYMPTOM_DEFECT and is FALSE when that key is absent.
     */
    public String getBrandFilterForSymptomAndDefect() {
        return brandFilterForSymptomAndDefect;
    }

    /**
     * Never blank: both a missing row and an empty description become FALSE.
     */
    public String getFeedbackAfter() {
        return feedbackAfter;
    }

    /**
     * DEMO when POS_APP_MODE had no row.
     */
    public String getPosAppMode() {
        return posAppMode;
    }

    /**
     * CARD when POS_API_WS_NAME had no row. The getter name keeps the upper-case form of the
     * field.
     */
    public String getPOS_API_WS_NAME() {
        return POS_API_WS_NAME;
    }
}
