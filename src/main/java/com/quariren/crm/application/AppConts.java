/*
 * Central table of fixed values shared across the app. It holds intent extra keys, keys for cached
 * dropdown lists, server endpoint paths and full addresses, numeric screen and menu codes, status
 * and flag strings, request codes for screen results and permissions, local table names, regular
 * expressions, size limits and storage folder paths. All values are literals except the two
 * storage paths, which are computed from GlobalMethods when the interface is initialized. Codes
 * are strings compared by exact text, and many distinct constants share the same value, so code
 * that matches a value has to rely on context to know which one it meant.
 */
package com.quariren.crm.application;

import com.quariren.crm.utilities.GlobalMethods;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written here
 * add nothing, and a field without final is still a constant. Any class that implements AppConts
 * can use these names unqualified. String and primitive literals are compile-time constants and
 * are copied into each class that uses them, so changing one here only takes effect in classes
 * that are recompiled.
 */
public interface AppConts {
    /**
     * Intent extra keys: the sender and the reader must use the same constant, because a lookup
     * with any other text finds nothing.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_RESPONSE_CLASS_NAME = "responseClassName";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_DATE_TIMESTAMP = "date_timestamp";
    public static final String EXTRA_DB_TABLE_NAME = "tableName";
    public static final String EXTRA_DB_NAME = "dbName";
    public static final String EXTRA_PRIORITY = "priority";
    public static final String EXTRA_JOB = "job";
    public static final String EXTRA_CUSTOMER_TYPE = "customerType";
    public static final String EXTRA_LOCATION_EVENT = "locationEvent";
    public static final String EXTRA_CALLID_DATA = "callIdData";
    public static final String EXTRA_IS_GO_TO_LOGIN = "gotologin";

    /**
     * The value ends in an underscore and is not a complete name by itself.
     */
    public static final String DB_NAME = "db_";
    /**
     * A plain int limit. Its unit is not fixed by anything in this interface.
     */
    public final static int MAXIMUM_YEAR = 5;
    /**
     * Keys for cached lists. They are matched by exact text, so the spelling and case of each
     * value must stay as they are even where they differ from the constant name, for example the
     * mixed camelCase and snake_case forms.
     */
    public static final String DOCTYPE_LIST = "doctypeList";
    public static final String DOC_GROUP_TYPE_LIST = "docGroupList";
    public static final String CUSTOMER_TYPE_LIST = "customerList";
    public static final String PROD_CAT_LIST = "prodCatList";
    public static final String PROD_LIST = "prodList";
    public static final String MODEL_LIST = "modelList";
    public static final String ZONE_LIST = "zone_list";
    public static final String BASE_AREA_LIST = "baseAreaList";
    public static final String BASE_AREA_LOCATION_LIST = "baseAreaLocationList";
    public static final String VERFIY_LIST = "verifyList";
    public static final String SECOND_MODEL_LIST = "secondModelList";
    public static final String CITY_LIST = "city_list";
    public static final String ASSET_CODE_LIST = "assetCodeList";
    public static final String BANK_NAME_LIST = "bank_name_list";
    public static final String INST_AREA_LIST = "instAreaList";
    public static final String INST_LOC_LIST = "instLocList";
    public static final String PART_CHARGABLE_LIST = "partChagablelist";
    public static final String DEFECT_CODE_LIST = "defectCodeList";
    public static final String PART_DEFECT_CODE_LIST = "partDefectCodeList";
    public static final String REPAIR_CODE_LIST = "repairCodeList";
    public static final String SYMPTOM_CODE_LIST = "symptomCodeList";

    /**
     * Inside a class that implements AppConts, an unqualified MAX_VALUE resolves to this 900.
     * Integer.MAX_VALUE is not affected because it is always written qualified.
     */
    public static final int MAX_VALUE = 900;

    /**
     * A SimpleDateFormat pattern: abbreviated day name, abbreviated month, two-digit day, 24-hour
     * time, zone name and four-digit year. This is the same layout that java.util.Date.toString
     * produces. The day and month names are locale-dependent, so parsing such text needs a locale
     * whose names match.
     */
    public static String STANDARD_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";

    /**
     * Stored as a string, so it is compared with equals and not as a number.
     */
    public static final String USER_ID = "716";
    public static final String IS_API_CALL = "isApiCall";

    public static final String PURPOSE_CALL_LIST = "purposeCallList";

    public static final String APP_INFO_LIST = "appInfolist";
    public static final String MODE_LIST = "modeList";
    public static final String RESPONSE_CALL_LIST = "responseCallList";
    public static final String SORTING_LIST = "sortingList";
    public static final String ATTENDANCE_TYPE_LIST = "attendanceType";
    public static final String RSN_INFO_LIST = "rsnInfoList";
    public static final String SERVICE_CENTER_NAME_LIST = "serviceCenterList";
    public static final String ENGINEER_NAME_LIST = "engineerNameList";
    public static final String ENGINEER_SERVICE_NAME_LIST = "engineerServiceNameList";
    public static final String REASON_LIST = "reasonList";
    public static final String MAKER_CODE_LIST = "makerCodeList";
    public static final String UPPER_HIRERACY_LIST = "upperHireracyList";
    public static final String BRAND_LIST = "brandList";
    public static final String DEFECT_MASTER_URL = "/getDefectMaster";
    public static final String PART_DESC_NEW = "partDescNew";
    public static final String PART_DESC_DEF = "partDescDef";
    public static final String CALL_EXPENSE_LIST = "callExpenseList";
    public static final String AMC_TYPE_LIST = "amcTypeList";
    public static final String CALL_TYPE_LIST = "callTypeList";
    public static final String PARTS_LIST = "partsList";
    public static final String SERVICE_LIST = "serviceList";
    public static final String CHARGABLE_LIST = "chagablelist";
    public static final String CHARGE_TYPE_LIST = "chargeList";
    public static final String SCHEME_LIST = "schemeList";
    public static final String PENDING_LIST = "pendingList";
    public static final String CALL_LIST_TYPE_LIST = "callListTypeList";
    public static final String ENG_NAME_LIST = "engNameList";
    public static final String EXPENSE_LIST = "expenseList";
    public static final String CALL_CLOSE_PENDING_LIST = "closePendingList";
    public static final String TC_APPROVER_LIST = "tcApproverList";
    public static final String SC_APPROVER_LIST = "scapproverlist";
    public static final String TC_REASON_LIST = "tcReasonList";
    public static final String SC_REASON_LIST = "scReasonList";
    public static final String SERVICE_LEVEL_LIST = "serviceLevelList";
    public static final String STATE_LIST = "state_list";
    public static final String SERVICE_NAME_LIST = "serviceNameList";
    public static final String ACCESSORY_LIST_URL = "/getAccessoryList";

    public static final String AMC_CUST_LIST = "amcCustList";
    public static final String PAYMENT_TYPE_LIST = "payment_typelist";
    public static final String PAYMENT_OPTION_LIST = "payment_option_list";
    public static final String RECEIPT_SOURCE_LIST = "receipt_source_list";
    public static final String STATUS_LIST = "status_list";
    public static final String SERVICE_TYPE_LIST = "service_type_list";
    public static final String DEALER_NAME = "dealerName";
    public static final String DEALER_CODE = "dealerCode";
    public static final String PARTNERS_LIST = "partner_list";
    public static final String PARTNER_LIST = "dealerNameList";
    public static final String EXTRA_ACCESSORY_LIST = "accessoryList";

    public static final String APP_COMPANY_NAME = "appCompanyName";
    public static final String APP_COMPANY_CODE = "appCompanyCode";

    /**
     * Response and status codes are strings. Compare them with equals: text parsed from a response
     * is a new String, so == can fail even when the text matches.
     */
    public static final String USER_ID_INVALID = "10001";
    /**
     * TOKEN_GET, TOKEN_EXPIRE and TOKEN_INVALID are three distinct values. Each must be matched
     * exactly against the right constant.
     */
    public static final String TOKEN_GET = "6YS2LCIMLMZHQOB26BBXE6EJVSOAP1P0";
    /**
     * CALL_ID, SERVICE and SUCCESS all hold "1", so equal text alone cannot tell which of them a
     * value refers to.
     */
    public static final String CALL_ID = "1";
    public static final String SERVICE = "1";
    public static final String NOT_ASSIGNED = "3";

    /**
     * Three distinct location codes, 1 to 3, so each one picks a single place.
     */
    public static final String SIDE_MENU_LOCATION = "1";
    public static final String CALL_DETAIL_MENU_LOCATION = "2";
    public static final String FLOATING_MENU_LOCATION = "3";
    public static final String IN_WARRANTY_CODE = "1";
    public static final String OUT_WARRANTY_CODE = "2";
    /**
     * SUCCESS and UN_SUCCESS are the strings "1" and "0", not ints, so an int result must be
     * converted before comparing.
     */
    public static final String SUCCESS = "1";
    public static final String UN_SUCCESS = "0";
    /**
     * One-letter flags. NOT_RESOLVED and NOT_RECOMMENDEDFORREPLACEMENT also hold "N", and
     * RECOMMENDEDFORREPLACEMENT holds "Y".
     */
    public static final String TRUE = "Y";
    public static final String FALSE = "N";

    /**
     * This, TOKEN_EXPIRE_MSSG_CODE and STOP_ACCESS_APP_MSSG_CODE are distinct message codes, each
     * compared as a whole string.
     */
    public static final String SOMETHING_WENT_WRONG = "WAE000029";

    /**
     * Endpoint paths start with a slash so they can be appended straight to APP_URL. SMS_URL holds
     * the same path as SMS_TEMPLATE_URL, so both reach one endpoint.
     */
    public static final String SMS_TEMPLATE_URL = "/getSMSTemplate";
    public static final String SMS_URL = "/getSMSTemplate";
    public static final String THEME_URL = "/getAppTheme";
    public static final String VERIFY_APP_VERSION_URL = "/verifyAppVersion";
    public static final String FETCH_QUOTATION_URL = "/fetchQuotations";
    public static final String FETCH_SALES_QUOTATION_URL = "/fetchSalesQuotations";
    public static final String INVOICE_INVENTORY_URL = "/getInvoiceInventory";

    /**
     * Built only from concatenated literals, so it is still a compile-time constant. Its
     * alternatives are the same types listed in MIMETYPES, and the two must be changed together to
     * stay in step.
     */
    public static String REGEX_MIMETYPES = "image\\/*|text\\/*|application\\/pdf|application\\/msword|" +
            "application\\/vnd.openxmlformats-officedocument.wordprocessingml.document|application\\/vnd.ms-excel|application\\/vnd.openxmlformats-officedocument.spreadsheetml.sheet|" +
            "application\\/vnd.ms-powerpoint|application\\/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * The class matches any character outside 0x00 to 0x7F. For example, replaceAll with an empty
     * replacement turns "café" into "caf".
     */
    public static String REGEX_NON_ASCII = "[^\\x00-\\x7F]";
    /**
     * The literal is decimal, 10,000,000 bytes, which is about 9.54 MiB. LOG_FILE_SIZE_IN_MB
     * further down is a separate limit, 15, counted in megabytes.
     */
    public static long MAX_SIZE_OF_LOG_FILE = 10000000; // 10 MB in Bytes
    //WS url
    public static final String APP_URL = "https://crm.example/CrmWS/CS";
    public static final String LOGIN_URL = "/login";
    /**
     * SUBMIT_ALLOCATION, MARK_ATTENDANCE_URL, SUBMIT_ESTMATION_URL and SUBMIT_DOCUMENT_SHARE_URL
     * are all the bare "/submitData" path.
     */
    public static final String SUBMIT_ALLOCATION = "/submitData";
    /**
     * These variants already contain a "?" and a marker, so any further parameter must be added
     * with "&", not a second "?".
     */
    public static final String SUBMIT_CALL_URL = "/submitData?uc";
    public static final String SUBMIT_COLLECTION_URL = "/submitData?sc";
    public static final String SUBMIT_GEOFENCE_URL = "/submitData?sg";
    public static final String PAYMENT_HISTORY_URL = "/getOnlinePaymentList";
    /**
     * This repeats the base address as literal text instead of building on APP_URL, so editing
     * APP_URL does not change it. The "/.." segment means that, once normalized, it resolves next
     * to the CS path and not under it.
     */
    public static final String GLOBAL_CONFIG_URL = "https://crm.example/CrmWS/CS/../getMasterData.jsp";
    public static final String MENU_LIST_URL = "/getMenuList";
    public static final String CALL_LIST_URL = "/getCallList";
    public static final String SERVICE_MASTER_URL = "/getServiceChargeMaster";
    public static final String PART_MASTER_URL = "/getPartMaster";
    public static final String MODEL_MASTER_URL = "/getModelMaster";
    public static final String PRODUCT_GROUP_MASTER_URL = "/getProductGroupMaster";
    public static final String PART_PRICE_MASTER_URL = "/getPartPriceMaster";
    public static final String PART_MODEL_MAP_MASTER_URL = "/getPartModelMapMaster";
    public static final String USER_HIERARCHY_URL = "/getUserHierarchy";
    public static final String COLLECTION_LIST_URL = "/getAllCallsForCollection";
    public static final String REPAIR_MASTER_URL = "/getRepairMaster";
    public static final String SYMPTOM_MASTER_URL = "/getSymptomMaster";
    public static final String PART_DEFECT_MAP_MASTER_URL = "/getPartDefectMapMaster";
    public static final String PARTNER_MASTER_URL = "/getPartnerMaster";
    public static final String ASSET_MAP_MASTER_URL = "/getAssetMappingMaster";
    public static final String CALL_TYPE_MASTER_URL = "/getCallTypeMaster";
    public static final String COSTUMER_VISIT_URL = "/getCustomerVisitDetails";
    public static final String UPDATE_PUSH_TOKEN = "/updatePushToken";
    public static final String DEALER_VISIT_URL = "/getDealerVisitDetails";
    public static final String WEBVIEW_URL = "/forwardRequest";
    public static final String PUSH_RECEIVED_URL = "/getPushNotification";
    public static final String MARK_ATTENDANCE_URL = "/submitData";
    public static final String SELECT_ATTENDANCE_URL = "/selectAttendance";
    public static final String VERIFY_PART_URL = "/verifySerialNumber";
    public static final String CHECK_LIST_URL = "/getCheckListMaster";
    public static final String TRAINING_SCHEDULE_URL = "/getTrainingSchedule";
    public static final String INVENTORY_URL = "/getInventory";
    public static final String KNOWLEDGE_BANK_URL = "/getKnowledgeBank";
    public static final String SUBMIT_IMAGE_URL = "/submitData?ui";
    public static final String VERIFY_OTP_URL = "/verifyOTPNum";
    public static final String SUBMIT_ESTMATION_URL = "/submitData";
    public static final String GET_TEX_BREAKUP_URL = "/getTaxBreakupDetails";
    public static final String SUBMIT_PAYMENT_RESPONSE_URL = "/submitData?pr";
    public static final String SUBMIT_DOCUMENT_SHARE_URL = "/submitData";
    public static final String GET_NEXT_TOKEN_URL = "/getNextToken";
    public static final String PAYMENT_DETAILS_URL = "/getOnlinePaymentRequestDetail";
    public static final String POS_DETAILS_URL = "/getPOSDeviceDetail";
    /**
     * No leading slash, unlike the endpoint paths, so it does not join to APP_URL the way they do.
     * SUBMIT_AMC_DETAIL and SERVICE_ESTIMATE have the same form.
     */
    public static final String SUBMIT_SALES_DETAIL = "submitSalesDetail";
    public static final String GET_SALES_DETAIL_URL = "/getSalesDetails";

    public static final String VERIFY_WARRANTY_URL = "/verifyWarranty";
    /**
     * Also repeats the base address literally, so it must be edited together with APP_URL.
     */
    public static final String REGISTRATION_URL = "https://crm.example/CrmWS/CS/registration";
    public static final String GET_CUSTOMER_DETAIL = "/getCustomerDetail";

    public static final String AMC_CHECK_URL = "/checkAMC";
    public static final String GET_TOKEN_URL = "/getToken";
    public static final String GET_AMC_DETAIL_URL = "/getAMCDetails";
    public static final String SUBMIT_AMC_DETAIL = "submitAMCDetail";
    /**
     * A code, unlike PAYMENT_HISTORY_URL, which is an endpoint path. The two are not
     * interchangeable.
     */
    public static final String PAYMENT_HISTORY = "7863";
    public static final String MASTER_DATA_URL = "/getMasterData";
    public static final String VALIDATE_PENDING_PART = "/validatePartPendingStatus";
    public static final String CALL_LIST_HISTORY_URL = "/getCallListHistory";
    public static final String FB_COMMUNICATION_HISTORY = "6187";
    public static final String SERVICE_CENTER_LIST_URL = "/getMyAssociate";

    /**
     * Screen and menu codes, all strings. REPORT_1 holds "9999", the same value as WEB_VIEW,
     * SPARE_NON_SPARE_RECEIVE, SPARE_NON_SPARE and DISPATCH.
     */
    public static final String SWITCH_ACCOUNT = "9001";
    public static final String DASHBOARD = "6001";
    public static final String MARK_LEAVE = "6004";
    public static final String ATTENDANCE_LEAVE = "6003";
    public static final String ATTENDANCE_LEAVE_SECOND = "6002";
    public static final String CALL_LIST = "6005";
    public static final String COLLECTION = "6006";

    public static final String ESTIMATE = "6007";
    public static final String INDENT_RAISE = "6010";
    public static final String ACTION_LIST = "actionList";
    public static final String AMC_REGISTRATION = "6008";
    public static final String INVENTORY = "6009";
    public static final String MY_INVENTORY = "6013";
    public static final String EXPENSE = "6022";
    public static final String TRAINING = "6023";
    public static final String KNOWLEDGE_BANK = "6024";
    public static final String REPORTS = "6025";
    public static final String REPORT_1 = "9999";
    public static final String CALL_REGISTER = "6201";
    public static final String PART_SEARCH = "6014";
    public static final String VERIFY_PART = "6016";
    public static final String PART_SALE = "7864";
    public static final String PART_SALE_TAG = "7865";
    public static final String ACCESSORY_SELLING = "6049";
    /**
     * AMC_CODE holds "3", the same as NOT_ASSIGNED, SOLD_AMC_EXC_CALL and CASH.
     */
    public static final String AMC_CODE = "3";
    /**
     * These three messages are compared as whole strings and differ only after a shared first
     * word.
     */
    public static final String ACTION_RESULT = "ForceSyn Finished";
    public static final String ACTION_RESULT_START_SPINNER = "ForceSyn Start Spinner";
    public static final String ACTION_RESULT_STOP_SPINNER = "ForceSyn Stop Spinner";

    /**
     * An int, unlike the string NOT_ASSIGNED, and its value is 6, not 3. Do not substitute one for
     * the other.
     */
    public final static int NOT_ASSIGNED_VALUE = 6;
    public static final String NEW_CALL = "NEW_CALL";
    public static final String UPDATE_CALL = "UPDATE_CALL";
    /**
     * Matching uses the value "UNASSIGN_CALL", not the constant name.
     */
    public static final String REMOVE_CALL = "UNASSIGN_CALL";
    public static final String SIGNATURE = "signature";
    /**
     * Result request codes. Each call-detail variant is its base code plus one, as in 1111 and
     * 1112 or 2222 and 2223. All seven values differ, so one result handler can tell them apart.
     */
    public static final int CAMERA_IMAGE = 1111;
    public static final int CAMERA_IMAGE_CALL_DETAIL = 1112;
    public static final int SELECT_FILE = 2222;
    public static final int SELECT_FILE_CALL_DETAIL = 2223;
    public static final int SELECT_JSON_FILE = 2121;
    public static final int SOFT_CLOSER = 4444;
    public static final int SELECT_DEALER = 3333;
    public static final String START = "START";
    public static final String END = "END";
    public static final String ENGINEER = "2";
    /**
     * An array is not a compile-time constant. Reading this field therefore initializes the
     * interface, and that also runs the GlobalMethods calls behind the storage path fields.
     */
    public static final String[] MIMETYPES =
            {"image/*", "text/*", "application/pdf", "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            };
    public static final String CALL_ALLOCATION = "6075";
    public static final String CUSTOMER_VISIT = "6073";

    public static final String DEALER_VISIT = "6072";
    public static final String FEEDBACK = "6044";
    public static final String AUDITING = "6042";
    public static final String CALL_CLOSURE_FOR_OTHER = "6047";
    public static final String CALL_ALLOCATION_REALLOCATION = "6048";
    public static final String AMC_ELIGIBILITY = "6050";
    /**
     * Each REQUEST_TYPE value equals its numeric suffix. Groups run 1 to 25, 31 to 35 for
     * collection, 41 to 47, 51 to 56 and 61 to 83, with the gaps left unused.
     */
    public static final int REQUEST_TYPE1 = 1;
    public static final int REQUEST_TYPE2 = 2;
    public static final int REQUEST_TYPE3 = 3;
    public static final int REQUEST_TYPE4 = 4;
    public static final int REQUEST_TYPE5 = 5;
    public static final int REQUEST_TYPE6 = 6;
    public static final int REQUEST_TYPE7 = 7;
    public static final int REQUEST_TYPE8 = 8;
    public static final int REQUEST_TYPE9 = 9;
    public static final int REQUEST_TYPE10 = 10;
    public static final int REQUEST_TYPE11 = 11;
    public static final int REQUEST_TYPE12 = 12;
    public static final int REQUEST_TYPE13 = 13;
    public static final int REQUEST_TYPE14 = 14;
    public static final int REQUEST_TYPE15 = 15;
    public static final int REQUEST_TYPE16 = 16;
    public static final int REQUEST_TYPE17 = 17;
    public static final int REQUEST_TYPE18 = 18;
    public static final int REQUEST_TYPE19 = 19;
    public static final int REQUEST_TYPE20 = 20;
    public static final int REQUEST_TYPE21 = 21;
    public static final int REQUEST_TYPE22 = 22;
    public static final int REQUEST_TYPE23 = 23;
    public static final int REQUEST_TYPE24 = 24;
    public static final int REQUEST_TYPE25 = 25;

    /**
     * The collection codes run from 31 to 35, so they sit between the first two REQUEST_TYPE
     * groups without overlapping them.
     */
    public static final int REQUEST_COLLECTION_TYPE1 = 31;
    public static final int REQUEST_COLLECTION_TYPE2 = 32;
    public static final int REQUEST_COLLECTION_TYPE3 = 33;
    public static final int REQUEST_COLLECTION_TYPE4 = 34;
    public static final int REQUEST_COLLECTION_TYPE5 = 35;

    public static final int REQUEST_TYPE41 = 41;
    public static final int REQUEST_TYPE42 = 42;
    public static final int REQUEST_TYPE43 = 43;
    public static final int REQUEST_TYPE44 = 44;
    public static final int REQUEST_TYPE45 = 45;
    public static final int REQUEST_TYPE46 = 46;
    public static final int REQUEST_TYPE47 = 47;

    public static final int REQUEST_TYPE51 = 51;
    public static final int REQUEST_TYPE52 = 52;
    public static final int REQUEST_TYPE53 = 53;
    public static final int REQUEST_TYPE54 = 54;
    public static final int REQUEST_TYPE55 = 55;
    public static final int REQUEST_TYPE56 = 56;

    public static final int REQUEST_TYPE61 = 61;
    public static final int REQUEST_TYPE62 = 62;
    public static final int REQUEST_TYPE63 = 63;
    public static final int REQUEST_TYPE64 = 64;
    public static final int REQUEST_TYPE65 = 65;
    public static final int REQUEST_TYPE66 = 66;
    public static final int REQUEST_TYPE67 = 67;
    public static final int REQUEST_TYPE68 = 68;
    public static final int REQUEST_TYPE69 = 69;
    public static final int REQUEST_TYPE70 = 70;
    public static final int REQUEST_TYPE71 = 71;
    public static final int REQUEST_TYPE72 = 72;
    public static final int REQUEST_TYPE73 = 73;
    public static final int REQUEST_TYPE74 = 74;
    public static final int REQUEST_TYPE75 = 75;
    public static final int REQUEST_TYPE76 = 76;
    public static final int REQUEST_TYPE77 = 77;
    public static final int REQUEST_TYPE78 = 78;
    public static final int REQUEST_TYPE79 = 79;
    public static final int REQUEST_TYPE80 = 80;
    public static final int REQUEST_TYPE81 = 81;
    public static final int REQUEST_TYPE82 = 82;
    public static final int REQUEST_TYPE83 = 83;
    /**
     * A plain int. Its unit is set by whatever code uses it.
     */
    public static final int DELAY_TIME = 2000;
    /**
     * Paired with ALARM_TIME_FIRST_MIN. Read as an hour and a minute, 20 and 0 give 20:00, and the
     * second pair gives 21:00.
     */
    public static final int ALARM_TIME_FIRST = 20;
    public static final int ALARM_TIME_FIRST_MIN = 0;
    public static final int ALARM_TIME_SECOND = 21;
    public static final int ALARM_TIME_SECOND_MIN = 0;
    /**
     * NUMERIC and WORK_TYPE both hold "n".
     */
    public static final String NUMERIC = "n";
    public static final String OPEN_BROWSER = "8888";
    public static final String WEB_VIEW = "9999";
    public static final String WEB_VIEW_PORTRAIT = "9998";

    /**
     * SPARE_NON_SPARE_RECEIVE and SPARE_NON_SPARE both hold "9999", the same as WEB_VIEW, so the
     * meaning depends on where the value is checked.
     */
    public static final String SPARE_NON_SPARE_RECEIVE = "9999";
    public static final String SPARE_NON_SPARE = "9999";
    /**
     * A string, so it must be parsed before any numeric use.
     */
    public static final String GEO_TRACKINTERVAL = "1";
    public static final String VAR = "v";
    public static final String WORK_TYPE = "n";
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";
    public static final String SCHEME = "quariren";

    public static final String ADJUSTED = "1";
    public static final String RECOVERED = "0";
    public static final String AUTHORITY_FEEDBACK = "feedbackfragment";
    public static final String CALL_CLOSED = "CALL_CLOSED";
    /**
     * RESCHEDULED is 43, the same as REQUEST_TYPE43. If both were case labels in one switch, Java
     * would reject the duplicate.
     */
    public static final int RESCHEDULED = 43;
    /**
     * Permission request codes 55 to 61. REQUEST_CODE_WRITE_SETTINGS, further down, takes 60.
     * These values overlap REQUEST_TYPE51 to REQUEST_TYPE61, so they cannot share one switch with
     * those codes.
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 55;
    public static final int REQUEST_CODE_CAMERA = 56;
    public static final int REQUEST_CODE_FINE_LOCATION = 57;
    public static final int REQUEST_CODE_CALL_PHONE = 58;
    public static final int REQUEST_CODE_PHONE_STATE = 59;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_DB = 61;
    /**
     * Value 1, not REQUEST_CODE_FINE_LOCATION's 57. A result carrying one of these codes does not
     * match the other.
     */
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION = 1;
    public static final String LANGUAGE_ID = "English";
    public static final String TOKEN_EXPIRE = "6YS2LCIMLMZHQOB26BBXE6EJVSOAP1P1";
    public static final String TOKEN_EXPIRE_MSSG_CODE = "WAE000099";
    public static final String STOP_ACCESS_APP_MSSG_CODE = "WAE000098";
    public static final int REQUEST_CODE_WRITE_SETTINGS = 60;
    public static final String SERVICE_ESTIMATE = "submitEstimate";
    public static final String STATIONARY_UPDATED = "STATIONARY_UPDATED";
    public static final String EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    public static final String EMAILID = "EmailId";
    public static final String DISPATCH = "9999";
    /**
     * PRODUCT and PAYMENTGETWAY both hold "6".
     */
    public static final String PRODUCT = "6";
    public static final String EWALLET = "7";
    public static final String PAYMENTGETWAY = "6";
    /**
     * Payment codes: COLLECT_NOW is "1", PAY_LATER "2", CASH "3", CHEQUE "4", ADVANCE and POS "5",
     * PAYMENTGETWAY "6" and EWALLET "7".
     */
    public static final String COLLECT_NOW = "1";
    public static final String PAY_LATER = "2";
    public static final String CASH = "3";
    public static final String CHEQUE = "4";
    /**
     * ADVANCE and POS share "5". A string switch cannot list both as separate cases, and equals on
     * the text cannot tell them apart.
     */
    public static final String ADVANCE = "5";
    public static final String POS = "5";
    /**
     * Every SCREEN_ID constant except SCREEN_ID_WEB_VIEW holds the same code as a menu constant
     * above. For example, SCREEN_ID_CALL_LIST and CALL_LIST are both "6005", so changing one
     * without the other makes them disagree.
     */
    public static final String SCREEN_ID_CALL_LIST = "6005";
    public static final String SCREEN_ID_DASHBOARD = "6001";
    public static final String SCREEN_ID_AMC = "6008";
    public static final String SCREEN_ID_LEAVE = "6004";
    public static final String SCREEN_ID_ATTENDANCE = "6003";
    public static final String SCREEN_ID_PART_SEARCH = "6014";
    public static final String SCREEN_ID_INDENT_RAISE = "6010";
    public static final String SCREEN_ID_MY_INVENTORY = "6013";
    /**
     * "6011" matches no other constant here, and in particular not WEB_VIEW's "9999".
     */
    public static final String SCREEN_ID_WEB_VIEW = "6011";
    public static final String SCREEN_ID_VERIFY_PART = "6016";
    public static final String SCREEN_ID_KNOWLEDGE_BANK = "6024";
    public static final String SCREEN_ID_COLLECTION = "6006";
    public static final String SCREEN_ID_EXPENSE = "6022";
    public static final String SCREEN_ID_TRAINING = "6023";
    public static final String SCREEN_ID_ESTIMATE = "6007";
    public static final String WORK_DETAIL = "6195";
    public static final String NEXT_CALL = "6199";
    public static final String CHECK_LIST = "6200";
    public static final String CALL_DETAIL_FEEDBACK = "6197";
    public static final String CALL_DETAIL_COLLECTION = "6198";

    public static final String FB_ESTIMATE = "6191";
    public static final String FB_CHECK_PART_STATUS = "6192";
    public static final String WAR_ROOM = "6196";
    public static final String KPMC_REGISTRATION = "6203";

    /**
     * The value ends with an empty CALLIDFROM parameter, so a call id is concatenated directly
     * after it: appending "123" ends the text with CALLIDFROM=123. It has no leading slash, so a
     * base address without a trailing slash needs a separator added.
     */
    public static final String ACTION_LOG_URL = "callmanagement/printJobCard.do?hidCallSt=1&CALLIDFROM=";

    /**
     * One statement declares both flags, and each is still implicitly public, static and final.
     */
    public final static String RECOMMENDEDFORREPLACEMENT = "Y", NOT_RECOMMENDEDFORREPLACEMENT = "N";
    public static final String TOKEN_INVALID = "6YS2LCIMLMZHQOB26BBXE6EJVSOAP1P3";
    public static final String CALL_HISTORY = "8001";
    public static final String CALL_HISTORY_INTERNAL = "8002";
    public static final String SOLD_AMC_EXC_CALL = "3";
    public static final String SOLD_AMC_INC_CALL = "4";
    public static final String TERM_COND_URL = "https://www.vendor.example/privacy-policy.html";
    public static final String CALL_REMINDER = "CALL_REMINDER";
    public static final String BULLETIN_NEWS = "BULLETIN_NEWS";
    /**
     * Matching uses the value "WARROOM_REPLY", which has no underscore between WAR and ROOM.
     */
    public static final String WAR_ROOM_REPLY = "WARROOM_REPLY";
    public static final String GET_FOLLOW_UP_REMINDER_URL = "/getFollowUpReminder";
    public static final String GET_RECEIVED_WARROOM = "/getWarroomReply";
    public static final String SEND_LOG = "SEND_LOG";
    public static final String SAVE_DEVICE_TOKEN_STATUS = "deviceTokenStatus";

    /**
     * A compile-time constant boolean. javac may leave out code guarded by if on a false constant,
     * and classes that use it see a change only after they are recompiled.
     */
    public static final boolean isDebugable = true;
    /**
     * The lowercase l makes a long literal, which is autoboxed to Long. That means this field is
     * not a compile-time constant, so reading it initializes the interface. Compare such values
     * with equals or longValue, because == on Long only works reliably inside the small boxed
     * cache range.
     */
    public static final Long UPLOAD_FILE_SIZE_IN_MB = 5l;
    public static final Long LOG_FILE_SIZE_IN_MB = 15l;
    public static final boolean IS_SHOW_EXTRA_LOG = true;
    public static final String WAR_ROOM_STATUS_ON = "ON";
    public static final String WAR_ROOM_STATUS_CLOSED = "CL";
    public static final String PUSH_SYNC = "SYNC";
    public static final String PUSH_TYPE = "pushType";
    public static final String FORM_SIGNATURE = "s";
    public static final String CHECK_FORM_IMAGE_NAME = "Image";
    /**
     * These IDs are strings, so the leading zero in "00" is kept. Parsing it as an int would give
     * 0.
     */
    public static final String CHECK_FORM_IMAGE_ID = "00";
    public static final String CHECK_FORM_REMARK_ID = "99";
    public static final String CHECK_FORM_EVENT_TYPE = "CALL";

    /**
     * Local table names, matched by exact text. TABLE_EXPENSE_LIST_DATA holds "expenseList", the
     * same text as the EXPENSE_LIST key.
     */
    public static final String TABLE_MASTER_DATA = "masterDataTable";
    public static final String TABLE_ATTENDANCE_DATA = "attandenceLeaveTable";
    public static final String TABLE_APPOINTMENT_DATA = "appointmentListTable";
    public static final String TABLE_PUSH_DATA = "pushDataTable";
    public static final String TABLE_USER_HIERARCHY_DATA = "userHierarchyTable";
    public static final String TABLE_PART_MASTER_DATA = "partMaster";
    public static final String TABLE_PART_PRICE_MASTER_DATA = "partPriceMaster";
    public static final String TABLE_PART_MODEL_MAP_DATA = "partModelMapMaster";
    public static final String TABLE_PARTNER_MASTER_DATA = "partnerMaster";
    public static final String TABLE_SERVICE_CHARGE_MASTER_DATA = "serviceChargeMaster";
    public static final String TABLE_MENU_DATA = "menuListTable";
    public static final String TABLE_CALL_LIST_DATA = "callListTable";
    public static final String TABLE_CALL_DETAIL_DATA = "callDetailTable";
    public static final String TABLE_CUSTOMER_DETAIL_DATA = "customerDetailTable";
    public static final String TABLE_FAULT_AND_PART_DATA = "FaultPartTable";
    public static final String TABLE_PENDING_PART_DATA = "pendingPartTable";
    public static final String TABLE_FRESH_DEFECTIVE_DATA = "freshDefectiveTable";
    public static final String TABLE_DOCUMENT_UPLOAD_DATA = "DocumentTable";
    public static final String TABLE_COLLECTION_DATA = "collectionListTable";
    public static final String TABLE_USER_DATA = "userTable";
    public static final String TABLE_FEEBACK = "feedBack";
    public static final String TABLE_SOFT_CLOSURE = "softCloser";
    public static final String TABLE_EXPENSE_LIST_DATA = "expenseList";
    public static final String TABLE_DAY_EXPENSE_DATA = "dayExpanseTable";
    public static final String TABLE_PRODUCT_DETAIL_DATA = "productDetailTable";
    public static final String TABLE_MODEL_MASTER_DATA = "modelMaster";
    public static final String TABLE_INVENTORY_DATA = "inventryTable";
    public static final String TABLE_KNOWLEDGE_BANK_DATA = "knowledgeBankTable";
    public static final String TABLE_BULLETIN_NEWS = "bulletinNewsTable";
    public static final String TABLE_COMM_HISTORY_DATA = "communicationHistoryTB";
    public static final String TABLE_CONTACT_LIST_DATA = "ContactListTable";
    public static final String TABLE_GEO_TRACKING_DATA = "geoTrackingTable";
    public static final String TABLE_PAYMENT_DETAIL = "paymentDetail";
    public static final String TABLE_WAR_ROOM_DATA = "WarRoomTable";
    public static final String TABLE_WAR_ROOM_QUERY_DATA = "WarRoomQueryTable";
    public static final String SHOW_FLAG = "F";
    public static final String MARK_CALL_WORK_STATUS = "markCallWorkStatus";
    public static final String SERVICE_SUBMIT_GEOCODE = "submitGeoCode";
    public static final String DUAL_PROD_TYPE = "DUALMODL";
    public static final String SUBMIT_IMAGE = "submitImage";
    public static final String SUBMIT_COLLECTION = "submitCollection";
    public static final String KNOWLEDGE_BANK_IMPORT_FOLDER_NAME = "knowledgebank";
    public static final String WAR_ROOM_REPLY_FOLDER_NAME = "warRoomReply";
    /**
     * Computed once, when the interface is first initialized, and kept for the life of the class.
     * That happens on the first read of a field that is not a compile-time constant, such as this
     * one, MIMETYPES or the Long sizes. Reading only string literals like SUCCESS does not trigger
     * it. The trailing slash lets a file name be appended directly. If GlobalMethods throws,
     * initialization fails with ExceptionInInitializerError, and later uses get
     * NoClassDefFoundError.
     */
    public static final String PROJECT_PATH_QUARIREN_IMAGES = GlobalMethods.getServitiumDocumentStoragePath() + "/servitiumDocuments/";
    /**
     * Uses the same storage root as PROJECT_PATH_QUARIREN_IMAGES, with its own folder. It is also
     * computed once and ends in a slash.
     */
    public static final String PROJECT_PATH_WAR_ROOM_REPLY = GlobalMethods.getServitiumDocumentStoragePath() + "/warRoomReply/";

    /**
     * Location event strings, compared as whole text. They are distinct from one another, so each
     * one names a single event.
     */
    public static final String LOCATION_EVENT_DAY_START = "DAY_START";
    public static final String LOCATION_EVENT_DAY_END = "DAY_END";
    public static final String LOCATION_EVENT_WORK_START = "WORK_START";
    public static final String LOCATION_EVENT_WORK_END = "WORK_END";
    public static final String LOCATION_EVENT_PUSH = "PUSH";
    public static final String LOG_ON = "LOG_ON";
    public static final String LOG_OFF = "LOG_OFF";
    public static final String LOCATION_EVENT_SAVE_DRAFT = "SAVE_AS_DRAFT";
    /**
     * HH:mm text for the last minute of the day, kept as a string, so it must be parsed before any
     * time arithmetic.
     */
    public static final String defaultDayEndTime = "23:59";
    public static final String GEOTACKING = "SEND_GEOTRACKING";
    public static final String MASTER_UPDATE = "MASTER_DATA";
    /**
     * Values 7777 and 6666 differ from each other and from every other request code here.
     */
    public static final int REQUEST_CHECK_SETTINGS_ONDEMAND = 7777;
    public static final int REQUEST_CHECK_SETTINGS_PERIODIC = 6666;
    public static final int IMAGE_QUALITY = 70;
    public static final String LOWER = "lower";
    public static final String UPPER = "upper";
    /**
     * Single- and two-letter type codes, matched exactly: "d", "ed", "c" and "p" are distinct.
     */
    public static final String DROPDOWN = "d";
    public static final String DROP_DOWN_WD_REMARK = "ed";
    public static final String CALENDAR = "c";
    public static final String PHOTO = "p";
    /**
     * ATTENDANCE_TYPE2 holds "F", the same text as SHOW_FLAG.
     */
    public static final String ATTENDANCE_TYPE1 = "P";
    public static final String ATTENDANCE_TYPE2 = "F";
    public static final String ATTENDANCE_TYPE3 = "H";
    public static final String ATTENDANCE_TYPE4 = "L";
    public static final String JSON = "json";
    public static final String MESSAGE = "message";
    public static final String ATTENDANCE_UNLOCK = "ATTENDANCE_UNLOCK";
    public static final String ISSUE_INVENTORY = "ISSUE_INVENTORY";
    /**
     * GOOD_QTY and DEFECTIVE_QTY are the markers "REG" and "DEF". FRESH_DEFECTIVE is a separate
     * key.
     */
    public static final String GOOD_QTY = "REG";
    public static final String FRESH_DEFECTIVE = "freshDefective";
    public static final String DEFECTIVE_QTY = "DEF";
    /**
     * NOT_RESOLVED shares "N" with FALSE and NOT_RECOMMENDEDFORREPLACEMENT.
     */
    public static final String RESOLVED = "R";
    public static final String NOT_RESOLVED = "N";
    public static final String EXPIRY_DATE = "expiryDate";
    /**
     * PART holds "2", the same as ENGINEER and OUT_WARRANTY_CODE.
     */
    public static final String PART = "2";
}
