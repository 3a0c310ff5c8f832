/*
 * Maps call-detail records between callDetailTable objects and rows of one SQLite table with 67
 * columns, keyed by the text column CALL_ID, on top of greenDAO's AbstractDao. Four places
 * describe the same column sequence: the Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in both bindValues methods, and the cursor offsets in both readEntity
 * methods. A column added, removed or moved must change in all of them together. Writing flows
 * from entity through bindValues into a prepared statement, reading flows from a cursor through
 * readEntity into an entity, and the key methods let the base class identify rows by callId. Null
 * fields are stored as SQL NULL and read back as null, and Date fields travel as epoch
 * milliseconds in INTEGER columns.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CALL_DETAIL_TABLE".
*/
public class callDetailTableDao extends AbstractDao<callDetailTable, String> {

    /**
     * Bare table name, without the double quotes that createTable and dropTable put around it in
     * their SQL, so any SQL built from this constant must quote it itself if quoting is wanted.
     */
    public static final String TABLENAME = "CALL_DETAIL_TABLE";

    /**
     * Properties of entity callDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (the fourth argument is true),
         * matching CALL_ID TEXT PRIMARY KEY in createTable. Each ordinal equals the cursor offset
         * used in readEntity and is one less than the statement bind index, so here offset 0 and
         * bind index 1.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        /**
         * Every property is a String except the Integer and Date ones, and each String property
         * maps to a TEXT column in createTable.
         */
        public final static Property RecommendedForReplacement = new Property(1, String.class, "recommendedForReplacement", false, "RECOMMENDED_FOR_REPLACEMENT");
        public final static Property ProductType = new Property(2, String.class, "productType", false, "PRODUCT_TYPE");
        /**
         * Integer property stored in an INTEGER column. bindValues widens it to long for bindLong,
         * and readEntity narrows it back with getInt, so ordinal 3 binds at index 4 and reads from
         * offset 3.
         */
        public final static Property CallStatus = new Property(3, Integer.class, "callStatus", false, "CALL_STATUS");
        /**
         * The Java name and the column name here are what queries and createTable use; the column
         * string must stay identical to the one in the CREATE TABLE text, or queries built from
         * this property would name a column that does not exist.
         */
        public final static Property Callstage = new Property(4, String.class, "callstage", false, "CALLSTAGE");
        public final static Property VipCall = new Property(5, String.class, "vipCall", false, "VIP_CALL");
        public final static Property CallwithReminder = new Property(6, String.class, "callwithReminder", false, "CALLWITH_REMINDER");
        public final static Property ReassignedCall = new Property(7, String.class, "reassignedCall", false, "REASSIGNED_CALL");
        public final static Property LocalOrUpcountry = new Property(8, String.class, "localOrUpcountry", false, "LOCAL_OR_UPCOUNTRY");
        public final static Property CallUrgencyFlag = new Property(9, String.class, "callUrgencyFlag", false, "CALL_URGENCY_FLAG");
        /**
         * Ordinal 10 is the last plain text column before the three Date columns at ordinals 11 to
         * 13.
         */
        public final static Property Service = new Property(10, String.class, "service", false, "SERVICE");
        /**
         * Date property kept in an INTEGER column as milliseconds from the epoch, so QueryBuilder
         * comparisons on it compare numbers, and a Date one second after the epoch is stored as
         * 1000.
         */
        public final static Property RegistrationDateTime = new Property(11, java.util.Date.class, "registrationDateTime", false, "REGISTRATION_DATE_TIME");
        public final static Property AllocationDateTime = new Property(12, java.util.Date.class, "allocationDateTime", false, "ALLOCATION_DATE_TIME");
        public final static Property AppointmentDateTime = new Property(13, java.util.Date.class, "appointmentDateTime", false, "APPOINTMENT_DATE_TIME");
        /**
         * Text column; its spelling is fixed by the CREATE TABLE statement and by any existing
         * database, so renaming it here alone would break reads and writes against existing
         * tables.
         */
        public final static Property SlaReponse = new Property(14, String.class, "slaReponse", false, "SLA_REPONSE");
        public final static Property SlaResolution = new Property(15, String.class, "slaResolution", false, "SLA_RESOLUTION");
        public final static Property IsNextCall = new Property(16, String.class, "isNextCall", false, "IS_NEXT_CALL");
        public final static Property LocationGeocode = new Property(17, String.class, "locationGeocode", false, "LOCATION_GEOCODE");
        public final static Property CallType = new Property(18, String.class, "callType", false, "CALL_TYPE");
        public final static Property CallerType = new Property(19, String.class, "callerType", false, "CALLER_TYPE");
        public final static Property ApproverInfo = new Property(20, String.class, "approverInfo", false, "APPROVER_INFO");
        public final static Property ReasonInfo = new Property(21, String.class, "reasonInfo", false, "REASON_INFO");
        /**
         * Integer property at ordinal 22, bound at index 23 with bindLong and read with getInt at
         * offset 22, the same path as CallStatus.
         */
        public final static Property Chargeable = new Property(22, Integer.class, "chargeable", false, "CHARGEABLE");
        public final static Property ServiceChargeDiscount = new Property(23, String.class, "serviceChargeDiscount", false, "SERVICE_CHARGE_DISCOUNT");
        public final static Property ServiceChargeRemark = new Property(24, String.class, "serviceChargeRemark", false, "SERVICE_CHARGE_REMARK");
        public final static Property ServiceChargeApproverId = new Property(25, String.class, "serviceChargeApproverId", false, "SERVICE_CHARGE_APPROVER_ID");
        public final static Property ServiceChargeReasonId = new Property(26, String.class, "serviceChargeReasonId", false, "SERVICE_CHARGE_REASON_ID");
        public final static Property TotalChargeDiscount = new Property(27, String.class, "totalChargeDiscount", false, "TOTAL_CHARGE_DISCOUNT");
        public final static Property TotalChargeRemark = new Property(28, String.class, "totalChargeRemark", false, "TOTAL_CHARGE_REMARK");
        public final static Property TotalChargeApproverId = new Property(29, String.class, "totalChargeApproverId", false, "TOTAL_CHARGE_APPROVER_ID");
        public final static Property TotalChargeReasonId = new Property(30, String.class, "totalChargeReasonId", false, "TOTAL_CHARGE_REASON_ID");
        /**
         * Charge amounts in this group are String properties in TEXT columns, so sorting or
         * comparing them in SQL follows text order, where "9" sorts after "10".
         */
        public final static Property TotalCharge = new Property(31, String.class, "totalCharge", false, "TOTAL_CHARGE");
        public final static Property TotalPartCharge = new Property(32, String.class, "totalPartCharge", false, "TOTAL_PART_CHARGE");
        public final static Property InstallationBaseArea = new Property(33, String.class, "installationBaseArea", false, "INSTALLATION_BASE_AREA");
        public final static Property InstallationBaseAreaLoc = new Property(34, String.class, "installationBaseAreaLoc", false, "INSTALLATION_BASE_AREA_LOC");
        public final static Property WarrantyStatus = new Property(35, String.class, "warrantyStatus", false, "WARRANTY_STATUS");
        public final static Property CustomerRemark = new Property(36, String.class, "customerRemark", false, "CUSTOMER_REMARK");
        /**
         * Date property at ordinal 37, bound at index 38 as epoch milliseconds, unlike the String
         * date-time properties at ordinals 51 to 53.
         */
        public final static Property RescheduleDateTime = new Property(37, java.util.Date.class, "rescheduleDateTime", false, "RESCHEDULE_DATE_TIME");
        /**
         * Count kept as text in a TEXT column, so any arithmetic on it has to parse the string
         * first.
         */
        public final static Property RescheduleCount = new Property(38, String.class, "rescheduleCount", false, "RESCHEDULE_COUNT");
        public final static Property AscCode = new Property(39, String.class, "ascCode", false, "ASC_CODE");
        public final static Property IsToBeDialledCustomer = new Property(40, String.class, "isToBeDialledCustomer", false, "IS_TO_BE_DIALLED_CUSTOMER");
        public final static Property IsToBeSentSmsToCustomer = new Property(41, String.class, "isToBeSentSmsToCustomer", false, "IS_TO_BE_SENT_SMS_TO_CUSTOMER");
        public final static Property CompletionCd = new Property(42, String.class, "completionCd", false, "COMPLETION_CD");
        public final static Property CompletionCd2 = new Property(43, String.class, "completionCd2", false, "COMPLETION_CD2");
        public final static Property CompletionCd3 = new Property(44, String.class, "completionCd3", false, "COMPLETION_CD3");
        public final static Property PreviousRemark = new Property(45, String.class, "previousRemark", false, "PREVIOUS_REMARK");
        /**
         * PendingReason and CancelReason are Integer properties at ordinals 46 and 47, bound at
         * indexes 47 and 48 with bindLong.
         */
        public final static Property PendingReason = new Property(46, Integer.class, "pendingReason", false, "PENDING_REASON");
        public final static Property CancelReason = new Property(47, Integer.class, "cancelReason", false, "CANCEL_REASON");
        /**
         * Last Date property, at ordinal 48; the five Date properties are at ordinals 11, 12, 13,
         * 37 and 48.
         */
        public final static Property PendingDateTime = new Property(48, java.util.Date.class, "pendingDateTime", false, "PENDING_DATE_TIME");
        public final static Property PerviousEngineerName = new Property(49, String.class, "perviousEngineerName", false, "PERVIOUS_ENGINEER_NAME");
        public final static Property PreviousEngineerNo = new Property(50, String.class, "previousEngineerNo", false, "PREVIOUS_ENGINEER_NO");
        /**
         * Date-time values at ordinals 51 to 53 are Strings in TEXT columns, not Dates, so they
         * are stored exactly as the entity holds them and are never converted to milliseconds.
         */
        public final static Property WorkStartDateTime = new Property(51, String.class, "workStartDateTime", false, "WORK_START_DATE_TIME");
        public final static Property WorkEndDateTime = new Property(52, String.class, "workEndDateTime", false, "WORK_END_DATE_TIME");
        public final static Property DraftDateTime = new Property(53, String.class, "draftDateTime", false, "DRAFT_DATE_TIME");
        public final static Property ServiceIdentificationNumber = new Property(54, String.class, "serviceIdentificationNumber", false, "SERVICE_IDENTIFICATION_NUMBER");
        public final static Property ServiousIdentificationNumberStatus = new Property(55, String.class, "serviousIdentificationNumberStatus", false, "SERVIOUS_IDENTIFICATION_NUMBER_STATUS");
        public final static Property SupervisorInfo = new Property(56, String.class, "supervisorInfo", false, "SUPERVISOR_INFO");
        public final static Property Reminder = new Property(57, String.class, "reminder", false, "REMINDER");
        public final static Property FollowUp = new Property(58, String.class, "followUp", false, "FOLLOW_UP");
        public final static Property IsCheckListMandatory = new Property(59, String.class, "isCheckListMandatory", false, "IS_CHECK_LIST_MANDATORY");
        public final static Property ResponseId = new Property(60, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property WarRoomId = new Property(61, String.class, "warRoomId", false, "WAR_ROOM_ID");
        public final static Property HappyCode = new Property(62, String.class, "happyCode", false, "HAPPY_CODE");
        public final static Property AdvancedAmount = new Property(63, String.class, "advancedAmount", false, "ADVANCED_AMOUNT");
        public final static Property AdvancedAmountReceiptNo = new Property(64, String.class, "advancedAmountReceiptNo", false, "ADVANCED_AMOUNT_RECEIPT_NO");
        public final static Property CallDetailDocId = new Property(65, String.class, "callDetailDocId", false, "CALL_DETAIL_DOC_ID");
        /**
         * Final ordinal 66, so the table has 67 columns and bindValues uses indexes 1 through 67.
         */
        public final static Property ComplaintCode = new Property(66, String.class, "complaintCode", false, "COMPLAINT_CODE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the base class.
     */
    public callDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning DaoSession, which the base class keeps alongside the config.
     */
    public callDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists yields "IF NOT EXISTS ", which makes the statement a no-op when the
        // table already exists; a false value yields an empty prefix, and SQLite then raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the physical order that the ordinals, bind indexes and cursor
        // offsets rely on. CALL_ID is TEXT PRIMARY KEY NOT NULL, so an insert whose key is left
        // unbound, and thus NULL, is rejected by SQLite. Only the key column has a constraint;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_DETAIL_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"RECOMMENDED_FOR_REPLACEMENT\" TEXT," + // 1: recommendedForReplacement
                "\"PRODUCT_TYPE\" TEXT," + // 2: productType
                "\"CALL_STATUS\" INTEGER," + // 3: callStatus
                "\"CALLSTAGE\" TEXT," + // 4: callstage
                "\"VIP_CALL\" TEXT," + // 5: vipCall
                "\"CALLWITH_REMINDER\" TEXT," + // 6: callwithReminder
                "\"REASSIGNED_CALL\" TEXT," + // 7: reassignedCall
                "\"LOCAL_OR_UPCOUNTRY\" TEXT," + // 8: localOrUpcountry
                "\"CALL_URGENCY_FLAG\" TEXT," + // 9: callUrgencyFlag
                "\"SERVICE\" TEXT," + // 10: service
                "\"REGISTRATION_DATE_TIME\" INTEGER," + // 11: registrationDateTime
                "\"ALLOCATION_DATE_TIME\" INTEGER," + // 12: allocationDateTime
                "\"APPOINTMENT_DATE_TIME\" INTEGER," + // 13: appointmentDateTime
                "\"SLA_REPONSE\" TEXT," + // 14: slaReponse
                "\"SLA_RESOLUTION\" TEXT," + // 15: slaResolution
                "\"IS_NEXT_CALL\" TEXT," + // 16: isNextCall
                "\"LOCATION_GEOCODE\" TEXT," + // 17: locationGeocode
                "\"CALL_TYPE\" TEXT," + // 18: callType
                "\"CALLER_TYPE\" TEXT," + // 19: callerType
                "\"APPROVER_INFO\" TEXT," + // 20: approverInfo
                "\"REASON_INFO\" TEXT," + // 21: reasonInfo
                "\"CHARGEABLE\" INTEGER," + // 22: chargeable
                "\"SERVICE_CHARGE_DISCOUNT\" TEXT," + // 23: serviceChargeDiscount
                "\"SERVICE_CHARGE_REMARK\" TEXT," + // 24: serviceChargeRemark
                "\"SERVICE_CHARGE_APPROVER_ID\" TEXT," + // 25: serviceChargeApproverId
                "\"SERVICE_CHARGE_REASON_ID\" TEXT," + // 26: serviceChargeReasonId
                "\"TOTAL_CHARGE_DISCOUNT\" TEXT," + // 27: totalChargeDiscount
                "\"TOTAL_CHARGE_REMARK\" TEXT," + // 28: totalChargeRemark
                "\"TOTAL_CHARGE_APPROVER_ID\" TEXT," + // 29: totalChargeApproverId
                "\"TOTAL_CHARGE_REASON_ID\" TEXT," + // 30: totalChargeReasonId
                "\"TOTAL_CHARGE\" TEXT," + // 31: totalCharge
                "\"TOTAL_PART_CHARGE\" TEXT," + // 32: totalPartCharge
                "\"INSTALLATION_BASE_AREA\" TEXT," + // 33: installationBaseArea
                "\"INSTALLATION_BASE_AREA_LOC\" TEXT," + // 34: installationBaseAreaLoc
                "\"WARRANTY_STATUS\" TEXT," + // 35: warrantyStatus
                "\"CUSTOMER_REMARK\" TEXT," + // 36: customerRemark
                "\"RESCHEDULE_DATE_TIME\" INTEGER," + // 37: rescheduleDateTime
                "\"RESCHEDULE_COUNT\" TEXT," + // 38: rescheduleCount
                "\"ASC_CODE\" TEXT," + // 39: ascCode
                "\"IS_TO_BE_DIALLED_CUSTOMER\" TEXT," + // 40: isToBeDialledCustomer
                "\"IS_TO_BE_SENT_SMS_TO_CUSTOMER\" TEXT," + // 41: isToBeSentSmsToCustomer
                "\"COMPLETION_CD\" TEXT," + // 42: completionCd
                "\"COMPLETION_CD2\" TEXT," + // 43: completionCd2
                "\"COMPLETION_CD3\" TEXT," + // 44: completionCd3
                "\"PREVIOUS_REMARK\" TEXT," + // 45: previousRemark
                "\"PENDING_REASON\" INTEGER," + // 46: pendingReason
                "\"CANCEL_REASON\" INTEGER," + // 47: cancelReason
                "\"PENDING_DATE_TIME\" INTEGER," + // 48: pendingDateTime
                "\"PERVIOUS_ENGINEER_NAME\" TEXT," + // 49: perviousEngineerName
                "\"PREVIOUS_ENGINEER_NO\" TEXT," + // 50: previousEngineerNo
                "\"WORK_START_DATE_TIME\" TEXT," + // 51: workStartDateTime
                "\"WORK_END_DATE_TIME\" TEXT," + // 52: workEndDateTime
                "\"DRAFT_DATE_TIME\" TEXT," + // 53: draftDateTime
                "\"SERVICE_IDENTIFICATION_NUMBER\" TEXT," + // 54: serviceIdentificationNumber
                "\"SERVIOUS_IDENTIFICATION_NUMBER_STATUS\" TEXT," + // 55: serviousIdentificationNumberStatus
                "\"SUPERVISOR_INFO\" TEXT," + // 56: supervisorInfo
                "\"REMINDER\" TEXT," + // 57: reminder
                "\"FOLLOW_UP\" TEXT," + // 58: followUp
                "\"IS_CHECK_LIST_MANDATORY\" TEXT," + // 59: isCheckListMandatory
                "\"RESPONSE_ID\" TEXT," + // 60: responseId
                "\"WAR_ROOM_ID\" TEXT," + // 61: warRoomId
                "\"HAPPY_CODE\" TEXT," + // 62: happyCode
                "\"ADVANCED_AMOUNT\" TEXT," + // 63: advancedAmount
                "\"ADVANCED_AMOUNT_RECEIPT_NO\" TEXT," + // 64: advancedAmountReceiptNo
                "\"CALL_DETAIL_DOC_ID\" TEXT," + // 65: callDetailDocId
                "\"COMPLAINT_CODE\" TEXT);"); // 66: complaintCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // A true ifExists adds "IF EXISTS ", so dropping a table that is not there does nothing
        // instead of raising an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_DETAIL_TABLE\"";
        // Dropping removes every stored row along with the table.
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the statement's parameters, at bind index ordinal plus
     * one, in the column order of createTable. The statement must have exactly 67 parameters in
     * that order, which is what the base class's insert and update statements for this table are
     * expected to provide.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, callDetailTable entity) {
        // Clearing first sets every parameter to NULL, so a field that is null now, but was set on
        // the previous use of the same statement, is written as NULL instead of keeping the stale
        // value.
        stmt.clearBindings();
 
        // Index 1 is CALL_ID. A null callId is skipped and stays NULL, which the NOT NULL primary
        // key rejects on insert.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        // Each block below follows the same rule: read the getter once, bind only if non-null, and
        // otherwise leave the parameter NULL from clearBindings.
        String recommendedForReplacement = entity.getRecommendedForReplacement();
        if (recommendedForReplacement != null) {
            stmt.bindString(2, recommendedForReplacement);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(3, productType);
        }
 
        // The Integer is auto-unboxed and widened for bindLong, so a callStatus of 2 binds as 2L
        // at index 4; the null check comes first, because unboxing null would throw.
        Integer callStatus = entity.getCallStatus();
        if (callStatus != null) {
            stmt.bindLong(4, callStatus);
        }
 
        String callstage = entity.getCallstage();
        if (callstage != null) {
            stmt.bindString(5, callstage);
        }
 
        String vipCall = entity.getVipCall();
        if (vipCall != null) {
            stmt.bindString(6, vipCall);
        }
 
        String callwithReminder = entity.getCallwithReminder();
        if (callwithReminder != null) {
            stmt.bindString(7, callwithReminder);
        }
 
        String reassignedCall = entity.getReassignedCall();
        if (reassignedCall != null) {
            stmt.bindString(8, reassignedCall);
        }
 
        String localOrUpcountry = entity.getLocalOrUpcountry();
        if (localOrUpcountry != null) {
            stmt.bindString(9, localOrUpcountry);
        }
 
        String callUrgencyFlag = entity.getCallUrgencyFlag();
        if (callUrgencyFlag != null) {
            stmt.bindString(10, callUrgencyFlag);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(11, service);
        }
 
        // getTime gives epoch milliseconds, so a Date of 1500 ms after the epoch binds as 1500 at
        // index 12, and readEntity later rebuilds it as new Date(1500).
        java.util.Date registrationDateTime = entity.getRegistrationDateTime();
        if (registrationDateTime != null) {
            stmt.bindLong(12, registrationDateTime.getTime());
        }
 
        java.util.Date allocationDateTime = entity.getAllocationDateTime();
        if (allocationDateTime != null) {
            stmt.bindLong(13, allocationDateTime.getTime());
        }
 
        java.util.Date appointmentDateTime = entity.getAppointmentDateTime();
        if (appointmentDateTime != null) {
            stmt.bindLong(14, appointmentDateTime.getTime());
        }
 
        // Index 15 takes the first text field after the three Date fields at indexes 12 to 14.
        String slaReponse = entity.getSlaReponse();
        if (slaReponse != null) {
            stmt.bindString(15, slaReponse);
        }
 
        String slaResolution = entity.getSlaResolution();
        if (slaResolution != null) {
            stmt.bindString(16, slaResolution);
        }
 
        String isNextCall = entity.getIsNextCall();
        if (isNextCall != null) {
            stmt.bindString(17, isNextCall);
        }
 
        String locationGeocode = entity.getLocationGeocode();
        if (locationGeocode != null) {
            stmt.bindString(18, locationGeocode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(19, callType);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(20, callerType);
        }
 
        String approverInfo = entity.getApproverInfo();
        if (approverInfo != null) {
            stmt.bindString(21, approverInfo);
        }
 
        String reasonInfo = entity.getReasonInfo();
        if (reasonInfo != null) {
            stmt.bindString(22, reasonInfo);
        }
 
        // Same unboxing as callStatus; chargeable binds at index 23, one more than its ordinal 22.
        Integer chargeable = entity.getChargeable();
        if (chargeable != null) {
            stmt.bindLong(23, chargeable);
        }
 
        String serviceChargeDiscount = entity.getServiceChargeDiscount();
        if (serviceChargeDiscount != null) {
            stmt.bindString(24, serviceChargeDiscount);
        }
 
        String serviceChargeRemark = entity.getServiceChargeRemark();
        if (serviceChargeRemark != null) {
            stmt.bindString(25, serviceChargeRemark);
        }
 
        String serviceChargeApproverId = entity.getServiceChargeApproverId();
        if (serviceChargeApproverId != null) {
            stmt.bindString(26, serviceChargeApproverId);
        }
 
        String serviceChargeReasonId = entity.getServiceChargeReasonId();
        if (serviceChargeReasonId != null) {
            stmt.bindString(27, serviceChargeReasonId);
        }
 
        String totalChargeDiscount = entity.getTotalChargeDiscount();
        if (totalChargeDiscount != null) {
            stmt.bindString(28, totalChargeDiscount);
        }
 
        String totalChargeRemark = entity.getTotalChargeRemark();
        if (totalChargeRemark != null) {
            stmt.bindString(29, totalChargeRemark);
        }
 
        String totalChargeApproverId = entity.getTotalChargeApproverId();
        if (totalChargeApproverId != null) {
            stmt.bindString(30, totalChargeApproverId);
        }
 
        String totalChargeReasonId = entity.getTotalChargeReasonId();
        if (totalChargeReasonId != null) {
            stmt.bindString(31, totalChargeReasonId);
        }
 
        // Charge totals are bound as the strings the entity holds, with no numeric parsing or
        // validation here.
        String totalCharge = entity.getTotalCharge();
        if (totalCharge != null) {
            stmt.bindString(32, totalCharge);
        }
 
        String totalPartCharge = entity.getTotalPartCharge();
        if (totalPartCharge != null) {
            stmt.bindString(33, totalPartCharge);
        }
 
        String installationBaseArea = entity.getInstallationBaseArea();
        if (installationBaseArea != null) {
            stmt.bindString(34, installationBaseArea);
        }
 
        String installationBaseAreaLoc = entity.getInstallationBaseAreaLoc();
        if (installationBaseAreaLoc != null) {
            stmt.bindString(35, installationBaseAreaLoc);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(36, warrantyStatus);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(37, customerRemark);
        }
 
        // Date at index 38, converted to milliseconds the same way as the registration time.
        java.util.Date rescheduleDateTime = entity.getRescheduleDateTime();
        if (rescheduleDateTime != null) {
            stmt.bindLong(38, rescheduleDateTime.getTime());
        }
 
        String rescheduleCount = entity.getRescheduleCount();
        if (rescheduleCount != null) {
            stmt.bindString(39, rescheduleCount);
        }
 
        String ascCode = entity.getAscCode();
        if (ascCode != null) {
            stmt.bindString(40, ascCode);
        }
 
        String isToBeDialledCustomer = entity.getIsToBeDialledCustomer();
        if (isToBeDialledCustomer != null) {
            stmt.bindString(41, isToBeDialledCustomer);
        }
 
        String isToBeSentSmsToCustomer = entity.getIsToBeSentSmsToCustomer();
        if (isToBeSentSmsToCustomer != null) {
            stmt.bindString(42, isToBeSentSmsToCustomer);
        }
 
        String completionCd = entity.getCompletionCd();
        if (completionCd != null) {
            stmt.bindString(43, completionCd);
        }
 
        String completionCd2 = entity.getCompletionCd2();
        if (completionCd2 != null) {
            stmt.bindString(44, completionCd2);
        }
 
        String completionCd3 = entity.getCompletionCd3();
        if (completionCd3 != null) {
            stmt.bindString(45, completionCd3);
        }
 
        String previousRemark = entity.getPreviousRemark();
        if (previousRemark != null) {
            stmt.bindString(46, previousRemark);
        }
 
        // pendingReason and cancelReason use bindLong at indexes 47 and 48, following the Integer
        // pattern.
        Integer pendingReason = entity.getPendingReason();
        if (pendingReason != null) {
            stmt.bindLong(47, pendingReason);
        }
 
        Integer cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindLong(48, cancelReason);
        }
 
        // Last Date field, at index 49.
        java.util.Date pendingDateTime = entity.getPendingDateTime();
        if (pendingDateTime != null) {
            stmt.bindLong(49, pendingDateTime.getTime());
        }
 
        String perviousEngineerName = entity.getPerviousEngineerName();
        if (perviousEngineerName != null) {
            stmt.bindString(50, perviousEngineerName);
        }
 
        String previousEngineerNo = entity.getPreviousEngineerNo();
        if (previousEngineerNo != null) {
            stmt.bindString(51, previousEngineerNo);
        }
 
        // Bound with bindString, unlike the Date fields: the value goes into the TEXT column
        // unchanged.
        String workStartDateTime = entity.getWorkStartDateTime();
        if (workStartDateTime != null) {
            stmt.bindString(52, workStartDateTime);
        }
 
        String workEndDateTime = entity.getWorkEndDateTime();
        if (workEndDateTime != null) {
            stmt.bindString(53, workEndDateTime);
        }
 
        String draftDateTime = entity.getDraftDateTime();
        if (draftDateTime != null) {
            stmt.bindString(54, draftDateTime);
        }
 
        String serviceIdentificationNumber = entity.getServiceIdentificationNumber();
        if (serviceIdentificationNumber != null) {
            stmt.bindString(55, serviceIdentificationNumber);
        }
 
        String serviousIdentificationNumberStatus = entity.getServiousIdentificationNumberStatus();
        if (serviousIdentificationNumberStatus != null) {
            stmt.bindString(56, serviousIdentificationNumberStatus);
        }
 
        String supervisorInfo = entity.getSupervisorInfo();
        if (supervisorInfo != null) {
            stmt.bindString(57, supervisorInfo);
        }
 
        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(58, reminder);
        }
 
        String followUp = entity.getFollowUp();
        if (followUp != null) {
            stmt.bindString(59, followUp);
        }
 
        String isCheckListMandatory = entity.getIsCheckListMandatory();
        if (isCheckListMandatory != null) {
            stmt.bindString(60, isCheckListMandatory);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(61, responseId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(62, warRoomId);
        }
 
        String happyCode = entity.getHappyCode();
        if (happyCode != null) {
            stmt.bindString(63, happyCode);
        }
 
        String advancedAmount = entity.getAdvancedAmount();
        if (advancedAmount != null) {
            stmt.bindString(64, advancedAmount);
        }
 
        String advancedAmountReceiptNo = entity.getAdvancedAmountReceiptNo();
        if (advancedAmountReceiptNo != null) {
            stmt.bindString(65, advancedAmountReceiptNo);
        }
 
        String callDetailDocId = entity.getCallDetailDocId();
        if (callDetailDocId != null) {
            stmt.bindString(66, callDetailDocId);
        }
 
        // Index 67 is the last parameter and matches ordinal 66, the final COMPLAINT_CODE column.
        String complaintCode = entity.getComplaintCode();
        if (complaintCode != null) {
            stmt.bindString(67, complaintCode);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement directly.
     * Both overloads must stay in step index for index, since the base class may call either one,
     * and a column changed in one but not the other would make the two write paths store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, callDetailTable entity) {
        // Resets every parameter to NULL for the same reason as in the other overload, so nulls
        // are not carried over from a reused statement.
        stmt.clearBindings();
 
        // Index 1, the CALL_ID primary key; a null key is left unbound and so is NULL.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String recommendedForReplacement = entity.getRecommendedForReplacement();
        if (recommendedForReplacement != null) {
            stmt.bindString(2, recommendedForReplacement);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(3, productType);
        }
 
        // Unboxed and widened to long; the null check comes first, because unboxing null throws.
        Integer callStatus = entity.getCallStatus();
        if (callStatus != null) {
            stmt.bindLong(4, callStatus);
        }
 
        String callstage = entity.getCallstage();
        if (callstage != null) {
            stmt.bindString(5, callstage);
        }
 
        String vipCall = entity.getVipCall();
        if (vipCall != null) {
            stmt.bindString(6, vipCall);
        }
 
        String callwithReminder = entity.getCallwithReminder();
        if (callwithReminder != null) {
            stmt.bindString(7, callwithReminder);
        }
 
        String reassignedCall = entity.getReassignedCall();
        if (reassignedCall != null) {
            stmt.bindString(8, reassignedCall);
        }
 
        String localOrUpcountry = entity.getLocalOrUpcountry();
        if (localOrUpcountry != null) {
            stmt.bindString(9, localOrUpcountry);
        }
 
        String callUrgencyFlag = entity.getCallUrgencyFlag();
        if (callUrgencyFlag != null) {
            stmt.bindString(10, callUrgencyFlag);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(11, service);
        }
 
        // Epoch milliseconds from getTime, bound at index 12.
        java.util.Date registrationDateTime = entity.getRegistrationDateTime();
        if (registrationDateTime != null) {
            stmt.bindLong(12, registrationDateTime.getTime());
        }
 
        java.util.Date allocationDateTime = entity.getAllocationDateTime();
        if (allocationDateTime != null) {
            stmt.bindLong(13, allocationDateTime.getTime());
        }
 
        java.util.Date appointmentDateTime = entity.getAppointmentDateTime();
        if (appointmentDateTime != null) {
            stmt.bindLong(14, appointmentDateTime.getTime());
        }
 
        String slaReponse = entity.getSlaReponse();
        if (slaReponse != null) {
            stmt.bindString(15, slaReponse);
        }
 
        String slaResolution = entity.getSlaResolution();
        if (slaResolution != null) {
            stmt.bindString(16, slaResolution);
        }
 
        String isNextCall = entity.getIsNextCall();
        if (isNextCall != null) {
            stmt.bindString(17, isNextCall);
        }
 
        String locationGeocode = entity.getLocationGeocode();
        if (locationGeocode != null) {
            stmt.bindString(18, locationGeocode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(19, callType);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(20, callerType);
        }
 
        String approverInfo = entity.getApproverInfo();
        if (approverInfo != null) {
            stmt.bindString(21, approverInfo);
        }
 
        String reasonInfo = entity.getReasonInfo();
        if (reasonInfo != null) {
            stmt.bindString(22, reasonInfo);
        }
 
        // Integer at index 23, as in the other overload.
        Integer chargeable = entity.getChargeable();
        if (chargeable != null) {
            stmt.bindLong(23, chargeable);
        }
 
        String serviceChargeDiscount = entity.getServiceChargeDiscount();
        if (serviceChargeDiscount != null) {
            stmt.bindString(24, serviceChargeDiscount);
        }
 
        String serviceChargeRemark = entity.getServiceChargeRemark();
        if (serviceChargeRemark != null) {
            stmt.bindString(25, serviceChargeRemark);
        }
 
        String serviceChargeApproverId = entity.getServiceChargeApproverId();
        if (serviceChargeApproverId != null) {
            stmt.bindString(26, serviceChargeApproverId);
        }
 
        String serviceChargeReasonId = entity.getServiceChargeReasonId();
        if (serviceChargeReasonId != null) {
            stmt.bindString(27, serviceChargeReasonId);
        }
 
        String totalChargeDiscount = entity.getTotalChargeDiscount();
        if (totalChargeDiscount != null) {
            stmt.bindString(28, totalChargeDiscount);
        }
 
        String totalChargeRemark = entity.getTotalChargeRemark();
        if (totalChargeRemark != null) {
            stmt.bindString(29, totalChargeRemark);
        }
 
        String totalChargeApproverId = entity.getTotalChargeApproverId();
        if (totalChargeApproverId != null) {
            stmt.bindString(30, totalChargeApproverId);
        }
 
        String totalChargeReasonId = entity.getTotalChargeReasonId();
        if (totalChargeReasonId != null) {
            stmt.bindString(31, totalChargeReasonId);
        }
 
        String totalCharge = entity.getTotalCharge();
        if (totalCharge != null) {
            stmt.bindString(32, totalCharge);
        }
 
        String totalPartCharge = entity.getTotalPartCharge();
        if (totalPartCharge != null) {
            stmt.bindString(33, totalPartCharge);
        }
 
        String installationBaseArea = entity.getInstallationBaseArea();
        if (installationBaseArea != null) {
            stmt.bindString(34, installationBaseArea);
        }
 
        String installationBaseAreaLoc = entity.getInstallationBaseAreaLoc();
        if (installationBaseAreaLoc != null) {
            stmt.bindString(35, installationBaseAreaLoc);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(36, warrantyStatus);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(37, customerRemark);
        }
 
        // Date at index 38, stored as milliseconds.
        java.util.Date rescheduleDateTime = entity.getRescheduleDateTime();
        if (rescheduleDateTime != null) {
            stmt.bindLong(38, rescheduleDateTime.getTime());
        }
 
        String rescheduleCount = entity.getRescheduleCount();
        if (rescheduleCount != null) {
            stmt.bindString(39, rescheduleCount);
        }
 
        String ascCode = entity.getAscCode();
        if (ascCode != null) {
            stmt.bindString(40, ascCode);
        }
 
        String isToBeDialledCustomer = entity.getIsToBeDialledCustomer();
        if (isToBeDialledCustomer != null) {
            stmt.bindString(41, isToBeDialledCustomer);
        }
 
        String isToBeSentSmsToCustomer = entity.getIsToBeSentSmsToCustomer();
        if (isToBeSentSmsToCustomer != null) {
            stmt.bindString(42, isToBeSentSmsToCustomer);
        }
 
        String completionCd = entity.getCompletionCd();
        if (completionCd != null) {
            stmt.bindString(43, completionCd);
        }
 
        String completionCd2 = entity.getCompletionCd2();
        if (completionCd2 != null) {
            stmt.bindString(44, completionCd2);
        }
 
        String completionCd3 = entity.getCompletionCd3();
        if (completionCd3 != null) {
            stmt.bindString(45, completionCd3);
        }
 
        String previousRemark = entity.getPreviousRemark();
        if (previousRemark != null) {
            stmt.bindString(46, previousRemark);
        }
 
        // Integer fields at indexes 47 and 48, as in the other overload.
        Integer pendingReason = entity.getPendingReason();
        if (pendingReason != null) {
            stmt.bindLong(47, pendingReason);
        }
 
        Integer cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindLong(48, cancelReason);
        }
 
        java.util.Date pendingDateTime = entity.getPendingDateTime();
        if (pendingDateTime != null) {
            stmt.bindLong(49, pendingDateTime.getTime());
        }
 
        String perviousEngineerName = entity.getPerviousEngineerName();
        if (perviousEngineerName != null) {
            stmt.bindString(50, perviousEngineerName);
        }
 
        String previousEngineerNo = entity.getPreviousEngineerNo();
        if (previousEngineerNo != null) {
            stmt.bindString(51, previousEngineerNo);
        }
 
        // String date-times at indexes 52 to 54 are bound as text, unchanged.
        String workStartDateTime = entity.getWorkStartDateTime();
        if (workStartDateTime != null) {
            stmt.bindString(52, workStartDateTime);
        }
 
        String workEndDateTime = entity.getWorkEndDateTime();
        if (workEndDateTime != null) {
            stmt.bindString(53, workEndDateTime);
        }
 
        String draftDateTime = entity.getDraftDateTime();
        if (draftDateTime != null) {
            stmt.bindString(54, draftDateTime);
        }
 
        String serviceIdentificationNumber = entity.getServiceIdentificationNumber();
        if (serviceIdentificationNumber != null) {
            stmt.bindString(55, serviceIdentificationNumber);
        }
 
        String serviousIdentificationNumberStatus = entity.getServiousIdentificationNumberStatus();
        if (serviousIdentificationNumberStatus != null) {
            stmt.bindString(56, serviousIdentificationNumberStatus);
        }
 
        String supervisorInfo = entity.getSupervisorInfo();
        if (supervisorInfo != null) {
            stmt.bindString(57, supervisorInfo);
        }
 
        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(58, reminder);
        }
 
        String followUp = entity.getFollowUp();
        if (followUp != null) {
            stmt.bindString(59, followUp);
        }
 
        String isCheckListMandatory = entity.getIsCheckListMandatory();
        if (isCheckListMandatory != null) {
            stmt.bindString(60, isCheckListMandatory);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(61, responseId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(62, warRoomId);
        }
 
        String happyCode = entity.getHappyCode();
        if (happyCode != null) {
            stmt.bindString(63, happyCode);
        }
 
        String advancedAmount = entity.getAdvancedAmount();
        if (advancedAmount != null) {
            stmt.bindString(64, advancedAmount);
        }
 
        String advancedAmountReceiptNo = entity.getAdvancedAmountReceiptNo();
        if (advancedAmountReceiptNo != null) {
            stmt.bindString(65, advancedAmountReceiptNo);
        }
 
        String callDetailDocId = entity.getCallDetailDocId();
        if (callDetailDocId != null) {
            stmt.bindString(66, callDetailDocId);
        }
 
        // Last parameter, index 67, as in the other overload.
        String complaintCode = entity.getComplaintCode();
        if (complaintCode != null) {
            stmt.bindString(67, complaintCode);
        }
    }

    /**
     * Reads only the primary key from the row, at column offset plus 0, without building an
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than a string, so callers must allow a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public callDetailTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column offset plus ordinal for each field. The
        // offset lets the row start part-way through a wider cursor: with offset 0, callId is
        // column 0 and complaintCode is column 66, and with offset 5, they are columns 5 and 71.
        // Every field checks isNull first, so SQL NULL becomes Java null. Integer columns go
        // through getInt, Date columns are rebuilt with new Date(getLong(...)), and text columns
        // use getString. The arguments must be in the exact parameter order of the callDetailTable
        // constructor.
        callDetailTable entity = new callDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recommendedForReplacement
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // callStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callstage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vipCall
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // callwithReminder
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reassignedCall
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localOrUpcountry
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // callUrgencyFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // service
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // registrationDateTime
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // allocationDateTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // appointmentDateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // slaReponse
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // slaResolution
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isNextCall
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // locationGeocode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // callType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // callerType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // approverInfo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reasonInfo
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // chargeable
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // serviceChargeDiscount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // serviceChargeRemark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // serviceChargeApproverId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // serviceChargeReasonId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // totalChargeDiscount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // totalChargeRemark
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // totalChargeApproverId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // totalChargeReasonId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // totalCharge
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // totalPartCharge
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // installationBaseArea
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // installationBaseAreaLoc
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // warrantyStatus
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // customerRemark
            cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)), // rescheduleDateTime
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // rescheduleCount
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // ascCode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // isToBeDialledCustomer
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // isToBeSentSmsToCustomer
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // completionCd
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // completionCd2
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // completionCd3
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // previousRemark
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // pendingReason
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // cancelReason
            cursor.isNull(offset + 48) ? null : new java.util.Date(cursor.getLong(offset + 48)), // pendingDateTime
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // perviousEngineerName
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // previousEngineerNo
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // workStartDateTime
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // workEndDateTime
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // draftDateTime
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // serviceIdentificationNumber
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // serviousIdentificationNumberStatus
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // supervisorInfo
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // reminder
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // followUp
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // isCheckListMandatory
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // responseId
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // warRoomId
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // happyCode
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // advancedAmount
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // advancedAmountReceiptNo
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // callDetailDocId
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66) // complaintCode
        );
        // The entity is returned as built; any caching or attaching is left to the base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, callDetailTable entity, int offset) {
        // Fields that are NULL in the row are set to null here, so a value held earlier by the
        // entity does not survive a refresh.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecommendedForReplacement(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt result is auto-boxed into Integer; a NULL column gives null instead of 0.
        entity.setCallStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCallstage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVipCall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCallwithReminder(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReassignedCall(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalOrUpcountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCallUrgencyFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setService(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Milliseconds are turned back into a Date, the reverse of getTime in bindValues, so the
        // stored value 1500 becomes new Date(1500).
        entity.setRegistrationDateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setAllocationDateTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setAppointmentDateTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setSlaReponse(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSlaResolution(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsNextCall(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocationGeocode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCallType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCallerType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setApproverInfo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReasonInfo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChargeable(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setServiceChargeDiscount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setServiceChargeRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setServiceChargeApproverId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setServiceChargeReasonId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTotalChargeDiscount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTotalChargeRemark(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTotalChargeApproverId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTotalChargeReasonId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTotalCharge(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTotalPartCharge(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInstallationBaseArea(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setInstallationBaseAreaLoc(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWarrantyStatus(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCustomerRemark(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRescheduleDateTime(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setRescheduleCount(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setAscCode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsToBeDialledCustomer(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIsToBeSentSmsToCustomer(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCompletionCd(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCompletionCd2(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCompletionCd3(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPreviousRemark(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPendingReason(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setCancelReason(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setPendingDateTime(cursor.isNull(offset + 48) ? null : new java.util.Date(cursor.getLong(offset + 48)));
        entity.setPerviousEngineerName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setPreviousEngineerNo(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        // Read as the stored string, with no date parsing.
        entity.setWorkStartDateTime(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setWorkEndDateTime(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setDraftDateTime(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setServiceIdentificationNumber(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setServiousIdentificationNumberStatus(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setSupervisorInfo(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setReminder(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setFollowUp(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setIsCheckListMandatory(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setResponseId(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setWarRoomId(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setHappyCode(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setAdvancedAmount(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setAdvancedAmountReceiptNo(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setCallDetailDocId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // Offset 66 is the last column; a cursor row for this entity must have at least offset
        // plus 67 columns.
        entity.setComplaintCode(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(callDetailTable entity, long rowId) {
        // The key is the text callId that the entity already carries, so the SQLite rowId passed
        // in is ignored and nothing is written back into the entity.
        return entity.getCallId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(callDetailTable entity) {
        // Null-tolerant: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(callDetailTable entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. A non-null entity reports a key whenever callId is set, even if no
        // row with that key exists yet.
        return entity.getCallId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, reporting to AbstractDao that entities of this type may be updated
        // in place; how that flag is used is decided in the base class.
        return true;
    }
    
}
