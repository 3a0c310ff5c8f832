/*
 * Sends call-lifecycle, sign-up and user-property events to Firebase Analytics through one shared
 * instance. logCallSubmitEvent picks the event from a call's status and from whether the call was
 * closed for another company. A private builder then puts the call id and company code into a
 * Bundle, plus a reason code where one applies. Every send goes through getFirebaseObj, which
 * creates the Firebase client lazily from the application context.
 */
package com.quariren.crm.utilities;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quariren.crm.application.QuarirenApplication;

public class AnalyticsUtility {
    /**
     * Created on the first getInstance call; the private constructor stops other code from making
     * a second one.
     */
    private static AnalyticsUtility instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    //Call events
    private static final String EVENT_CALL_CLOSE = "call_close";
    private static final String EVENT_CALL_CLOSE_OTHER = "call_close_for_other";
    private static final String EVENT_CALL_SOFT_CLOSE = "call_soft_close";
    private static final String EVENT_CALL_PENDING = "call_pending";
    private static final String EVENT_CALL_CANCEL = "call_cancel";
    private static final String EVENT_CALL_DRAFT = "call_draft";

    //Parameters
    private static final String PARAM_CALL_ID = "call_id";
    private static final String PARAM_COMP_CODE = "company_code";
    private static final String PARAM_CANC_REASON = "cancel_reason";
    private static final String PARAM_PEND_REAS = "pending_reason";
    private static final String PARAM_CALL_STATUS = "call_status";


    private AnalyticsUtility() {
    }

    public static AnalyticsUtility getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtility();
        }
        return instance;
    }

    /**
     * Caches the client after the first call that finds an application context. Before a context
     * exists it returns null, so logging needs the application to be set up first.
     */
    private FirebaseAnalytics getFirebaseObj() {
        if (mFirebaseAnalytics == null) {
            if (QuarirenApplication.getContext() != null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(QuarirenApplication.getContext());
            }
        }
        return mFirebaseAnalytics;
    }

    /**
     * The other-company flag wins over any status: when it is set, only call_close_for_other is
     * sent. Otherwise status 3 with reason 5 sends call_pending carrying pending_reason 5, and a
     * status other than 2, 3 or 11 sends nothing.
     */
    public void logCallSubmitEvent(String callId, String companyCode, int callStatus, int customReason, boolean isCalledForOtherCompany) {
        if (isCalledForOtherCompany) {
            logCallCloseEventForOther(callId, companyCode);
        } else {
            // 2 = closed, 3 = pending, 11 = cancelled
            switch (callStatus) {
                case 2:
                    logCallCloseEvent(callId, companyCode);
                    break;
                case 3:
                    logCallPendingEvent(callId, companyCode, customReason);
                    break;
                case 11:
                    logCallCancelEvent(callId, companyCode, customReason);
                    break;

            }
        }
    }

    private void logCallCloseEventForOther(String callId, String companyCode) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().logEvent(EVENT_CALL_CLOSE_OTHER, params);
    }


    private void logCallCloseEvent(String callId, String companyCode) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().logEvent(EVENT_CALL_CLOSE, params);

    }

    /**
     * Public and not reached from logCallSubmitEvent, so callers send soft closes directly.
     */
    public void logCallSoftCloseEvent(String callId, String companyCode) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().logEvent(EVENT_CALL_SOFT_CLOSE, params);
    }


    private void logCallPendingEvent(String callId, String companyCode, int customReason) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyCode);
        params.putInt(PARAM_PEND_REAS, customReason);
        getFirebaseObj().logEvent(EVENT_CALL_PENDING, params);
    }


    private void logCallCancelEvent(String callId, String companyCode, int customReason) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyCode);
        params.putInt(PARAM_CANC_REASON, customReason);
        getFirebaseObj().logEvent(EVENT_CALL_CANCEL, params);
    }

    /**
     * Unlike the submit path, the raw status number itself is sent here as a parameter.
     */
    public void logCallDraftEvent(String callId, int callStatus, String companyCode) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putInt(PARAM_CALL_STATUS, callStatus);
        params.putString(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().logEvent(EVENT_CALL_DRAFT, params);
    }


    /**
     * The event name is written inline here rather than taken from a constant.
     */
    public void logCompanyRegister(String companyCode, String engId, String mobNumber) {
        Bundle params = new Bundle();
        params.putString(PARAM_COMP_CODE, companyCode);
        params.putString(PARAM_ENG_ID, engId);
        params.putString(PARAM_MOB_NUM, mobNumber);
        getFirebaseObj().logEvent("sign_up", params);
    }

    /**
     * Firebase user properties are strings, so the flag becomes "true" or "false" and the count
     * becomes its decimal text; for example, 3 becomes "3".
     */
    public void setUserProperty(String companyCode, boolean isMultiuserProperty, int noOfCompany) {
        getFirebaseObj().setUserProperty(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().setUserProperty(PARAM_MULTI_USER, String.valueOf(isMultiuserProperty));
        getFirebaseObj().setUserProperty(PARAM_NUM_COMP, String.valueOf(noOfCompany));

    }

    /**
     * Declared below the methods that use them; because they are compile-time constants, this
     * order has no effect.
     */
    private static final String PARAM_ENG_ID = "engineer_id";
    private static final String PARAM_MOB_NUM = "mobile_number";
    private static final String PARAM_MULTI_USER = "multi_comp_user";
    private static final String PARAM_NUM_COMP = "number_of_comp";

}
