/*
 * Builds the JSONObject payloads the app sends for login and OTP, call lists, call allocation,
 * master-data downloads, attendance, appointments, call updates and soft closure, estimates,
 * expenses, geo codes, visits, sales and AMC registration. Simple builders put userId, authToken
 * and a few keys directly. Larger ones fill a model from the gsonModels package and parse the
 * output of JsonUtil.convertModelToJson back into a JSONObject. Several read the local DAO
 * session, and the call-update and expense builders also write to it: they stamp referenced
 * DocumentTable rows with the same bilateral packet id the payload carries. Most builders catch
 * their own exception and return null, so callers must check the result before sending.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.CollectionListFormModel;
import com.quariren.crm.dto.FeedbackRequestModel;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.dto.SMSModel;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dynamicForm.CheckListImageModel;
import com.quariren.crm.gsonModels.AMCRegistrationResponse;
import com.quariren.crm.gsonModels.AMCRegistrationResponse.SubmitAMCDetail;
import com.quariren.crm.gsonModels.AMCRegistrationResponse.SubmitAMCDetail.BathRoom;
import com.quariren.crm.gsonModels.AMCRegistrationResponse.SubmitAMCDetail.Collection;
import com.quariren.crm.gsonModels.AMCRegistrationResponse.SubmitAMCDetail.Collection.PaymentDetail;
import com.quariren.crm.gsonModels.CustomerVisitResponse;
import com.quariren.crm.gsonModels.DealerVisitResponse;
import com.quariren.crm.gsonModels.GetTokenRequest;
import com.quariren.crm.gsonModels.PartSalesRegistrationResponse;
import com.quariren.crm.gsonModels.PartSalesRegistrationResponse.SubmitSalesDetail;
import com.quariren.crm.gsonModels.RegisterCall;
import com.quariren.crm.gsonModels.SoftCloserModal;
import com.quariren.crm.gsonModels.SubmitCollectionRequestModel;
import com.quariren.crm.gsonModels.SubmitDocumentShareRequest;
import com.quariren.crm.gsonModels.SubmitDocumentShareRequest.documentDetails;
import com.quariren.crm.gsonModels.SubmitDocumentShareRequest.submitDocumentShare;
import com.quariren.crm.gsonModels.SubmitEstimateRequest;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate.CustomerDetails;
import com.quariren.crm.gsonModels.SubmitExpenseRequest;
import com.quariren.crm.gsonModels.SubmitExpenseRequest.SubmitExpense;
import com.quariren.crm.gsonModels.SubmitExpenseRequest.SubmitExpense.DayWiseExpenseDetail;
import com.quariren.crm.gsonModels.SubmitGeoCodeRequest;
import com.quariren.crm.gsonModels.SubmitGeoCodeRequest.GeoCode;
import com.quariren.crm.gsonModels.SubmitGeoCodeRequest.GeoLocation;
import com.quariren.crm.gsonModels.SubmitImageResponse;
import com.quariren.crm.gsonModels.UpdateCallRequest;
import com.quariren.crm.gsonModels.UpdateCallRequest.AMCType;
import com.quariren.crm.gsonModels.UpdateCallRequest.CallAssets;
import com.quariren.crm.gsonModels.UpdateCallRequest.CallDetail;
import com.quariren.crm.gsonModels.UpdateCallRequest.Chargeable;
import com.quariren.crm.gsonModels.UpdateCallRequest.CustomerDetail;
import com.quariren.crm.gsonModels.UpdateCallRequest.FaultAndPartDetail;
import com.quariren.crm.gsonModels.UpdateCallRequest.FreshDefectiveList;
import com.quariren.crm.gsonModels.UpdateCallRequest.OtherCharge;
import com.quariren.crm.gsonModels.UpdateCallRequest.PartChargeDiscount;
import com.quariren.crm.gsonModels.UpdateCallRequest.PartList;
import com.quariren.crm.gsonModels.UpdateCallRequest.Payable;
import com.quariren.crm.gsonModels.UpdateCallRequest.PendingPart;
import com.quariren.crm.gsonModels.UpdateCallRequest.ProductDetail;
import com.quariren.crm.gsonModels.UpdateCallRequest.SDRList;
import com.quariren.crm.gsonModels.UpdateCallRequest.ServiceChargeDiscount;
import com.quariren.crm.gsonModels.UpdateCallRequest.ServiceIdentification;
import com.quariren.crm.gsonModels.UpdateCallRequest.UpdateCall;
import com.quariren.crm.gsonModels.UpdateCallRequest.Warranty;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitSalesData;

import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields. Every builder is static and creates its own JSONObject on each call, so nothing
 * carries from one request to the next except what the DAO-backed builders write to the local
 * database.
 */
public class JsonRequests implements AppConts {

    /**
     * Registration request keyed by company code and mobile number, with languageId fixed to
     * English as in getLoginJson. On Android, put with a null value removes the key, so a null
     * argument here leaves that key out instead of sending a JSON null. The same holds for every
     * direct put in this class.
     */
    public static JSONObject getRegistrationJson(String mobilenumber, String companyCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobilenumber);
            jsonObject.put("languageId", "English");


            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Menu request. The argument order is authToken first and userId second, the reverse of
     * getCallListJsonForEngineer and most other builders here, so swapped arguments still compile
     * but send the token as the user id.
     */
    public static JSONObject getMenuList(String authToken, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * OTP check that repeats the companyCode and mobileNumber keys of getRegistrationJson and adds
     * the entered code under the upper-case key OTP.
     */
    public static JSONObject getOtpJson(String mobilenumber, String companyCode, String otp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobilenumber);
            jsonObject.put("OTP", otp);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Token request that identifies the user by company code, mobile number and loginId and
     * carries no authToken at all.
     */
    public static JSONObject getNextToken(String mobilenum, String companyCode, String loginId) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobilenum);
            jsonObject.put("loginId", loginId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Open-call list for one technician. technicianId is passed separately from the requesting
     * userId, and both are sent.
     */
    public static JSONObject getCallListJsonForEngineer(String userId, String authToken, String technicianId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("technicianId", technicianId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Call-history query. Dates and callingMode pass through as the caller's strings with no
     * formatting or checking here, so the caller must supply the expected format. fromDate and
     * toDate are sent under the keys dateFrom and dateTo.
     */
    public static JSONObject getCallListHistoryJsonForEngineer(String userId, String authToken, String technicianId, String fromDate, String toDate, String callId, String callingMode) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("technicianId", technicianId);
            jsonObject.put("dateFrom", fromDate);
            jsonObject.put("dateTo", toDate);
            jsonObject.put("callingMode", callingMode);
            jsonObject.put("callId", callId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Service-centre list request carrying only the user id and token.
     */
    public static JSONObject getServiceCenterList(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Request for calls that are not yet assigned, filtered by companyCode.
     */
    public static JSONObject getCallListJsonForNotAssigned(String userId, String authToken, String companyCode, int callStage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("callStage", 6);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Collection lookup for one customer. The customer_code argument is sent under the camel-case
     * key customerCode.
     */
    public static JSONObject getCallForCollection(String userId, String authToken, String customer_code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("customerCode", customer_code);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Fetches a received war-room entry. callId is upper-cased first, so a null callId throws
     * inside toUpperCase and the catch returns null. warRoomId and responseId pass through
     * unchanged.
     */
    public static JSONObject getJsonFromReceivedWarroom(String userId, String authToken, String callId, String warRoomId, String responseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("callId", callId.toUpperCase());
            jsonObject.put("warRoomId",warRoomId);
            jsonObject.put("responseId",responseId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Outgoing war-room message. serviceType sits at the top level, and the message fields are
     * nested in their own object under sendWarroomQuery.
     */
    public static JSONObject getJsonForSendWarrom(String userId, String authToken, String serviceType, String callId, String flag, String remark, String time) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);
            JSONObject sendWarrom = new JSONObject();
            sendWarrom.put("callId", callId.toUpperCase());


            sendWarrom.put("remark", remark);
            // The time argument is stored under the status key, not under a time key.
            sendWarrom.put("status", time);
            // flag becomes warRoomId only when it is non-empty. An empty or null flag sends the
            // query with no warRoomId key at all.
            if(!TextUtils.isEmpty(flag)) {
                sendWarrom.put("warRoomId", flag);
            }
            jsonObject.put("sendWarroomQuery", sendWarrom);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Carries only userId and authToken, with no serviceType key.
     */
    public static JSONObject getSMSCall(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Dealer-visit lookup by zone, date and partnerId. The date is sent as the caller's string.
     */
    public static JSONObject getDealerVisitJson(String userId, String authToken, String zone, String date,String partnerId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("zone", zone);
            jsonObject.put("date",date);
            jsonObject.put("partnerId",partnerId);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Customer search for collection where every filter is optional. customerCode and
     * customerMobile are added only when non-empty. customerCity and customerState are sent only
     * together with a non-empty customerName.
     */
    public static JSONObject getCustomerListForCollection(String userId, String authToken, String customerCode,String mobileNo,String customerName,String customerState,String customerCity) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            if(!TextUtils.isEmpty(customerCode)) {
                jsonObject.put("customerCode", customerCode);
            }
            if(!TextUtils.isEmpty(mobileNo)) {
                jsonObject.put("customerMobile", mobileNo);
            }
            // Example: with an empty code, a mobile number, an empty name and a city, the payload
            // holds userId, authToken and customerMobile only. The city is dropped because no name
            // was given.
            if(!TextUtils.isEmpty(customerName)) {
                jsonObject.put("customerName", customerName);
                jsonObject.put("customerCity",customerCity);
                jsonObject.put("customerState",customerState);
            }

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Warehouse stock search for one part. The partNo argument is sent under the key partCode.
     */
    public static JSONObject getPartSearchWarehouseList(String userId, String authToken, String partNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("partCode", partNo);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Wraps one collection form in a single-element submitCollection list and serialises the model
     * with serviceType submitCollection. Integer.parseInt(userId) runs outside the try, so a
     * non-numeric userId throws NumberFormatException to the caller. Only a JSON parse failure is
     * caught, and it leaves parent null.
     */
    public static JSONObject formSubmitCollection(String userId, String authToken, CollectionListFormModel collectionListFormModel) {

        SubmitCollectionRequestModel submitCollectionRequestModel = new SubmitCollectionRequestModel();
        submitCollectionRequestModel.setUserId(Integer.parseInt(userId));
        submitCollectionRequestModel.setAuthToken(authToken);
        submitCollectionRequestModel.setServiceType("submitCollection");
        ArrayList<CollectionListFormModel> collectionListModelList = new ArrayList<CollectionListFormModel>();
        collectionListModelList.add(collectionListFormModel);
        submitCollectionRequestModel.setSubmitCollection(collectionListModelList);
        JSONObject parent = null;
        try {
            String childdata = JsonUtil.convertModelToJson(submitCollectionRequestModel);
            parent = new JSONObject(childdata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Bulk master-data request for seven master types. Every entry uses the same fixed dataAfter
     * constant instead of a stored last-modified date, so repeated calls always ask from the same
     * starting point. getMasterJson and getGraphDataJson are the builders that send a real date.
     */
    public static JSONObject getMasterDataJson_four(String userId, String authToken)
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 =  new JSONObject();
            jsonObj1.put("masterType","MAKER");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj2 =  new JSONObject();
            jsonObj2.put("masterType","EXPTMD");
            jsonObj2.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj3 =  new JSONObject();
            jsonObj3.put("masterType","EXPTMDRT");
            jsonObj3.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj4 =  new JSONObject();
            jsonObj4.put("masterType","INVR");
            jsonObj4.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj5 =  new JSONObject();
            jsonObj5.put("masterType","AMCTYPE");
            jsonObj5.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj6 =  new JSONObject();
            jsonObj6.put("masterType","AMCCSTP");
            jsonObj6.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj7 =  new JSONObject();
            jsonObj7.put("masterType","CTYPE");
            jsonObj7.put("dataAfter", "01-Jan-1970");
            // Entries are appended in the order the variables were built, so the data array lists
            // the seven types exactly as above.
            jsonArray.put(jsonObj1);
            jsonArray.put(jsonObj2);
            jsonArray.put(jsonObj3);
            jsonArray.put(jsonObj4);
            jsonArray.put(jsonObj5);
            jsonArray.put(jsonObj6);
            jsonArray.put(jsonObj7);

            jsonObject.put("data",jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Second bulk request for seven more master types, built the same way as
     * getMasterDataJson_four with the fixed dataAfter constant.
     */
    public static JSONObject getMasterDataJson_five(String userId, String authToken)
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 =  new JSONObject();
            jsonObj1.put("masterType","AMCSCME");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj2 =  new JSONObject();
            jsonObj2.put("masterType","BANK");
            jsonObj2.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj3 =  new JSONObject();
            jsonObj3.put("masterType","RECEIPTS");
            jsonObj3.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj4 =  new JSONObject();
            jsonObj4.put("masterType","RECEIPTP");
            jsonObj4.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj5 =  new JSONObject();
            jsonObj5.put("masterType","GEOTRACK");
            jsonObj5.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj6 =  new JSONObject();
            jsonObj6.put("masterType","MSTVTYPE");
            jsonObj6.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj7 =  new JSONObject();
            jsonObj7.put("masterType","EWALLET");
            jsonObj7.put("dataAfter", "01-Jan-1970");
            jsonArray.put(jsonObj1);
            jsonArray.put(jsonObj2);
            jsonArray.put(jsonObj3);
            jsonArray.put(jsonObj4);
            jsonArray.put(jsonObj5);
            jsonArray.put(jsonObj6);
            jsonArray.put(jsonObj7);

            jsonObject.put("data",jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Incremental request for a single master type. The given date is formatted with the pattern
     * dd-MMM-yyyy, the same day-month-year shape as the fixed constant used elsewhere, so the
     * service gets one format whichever builder sent it. Any exception during formatting or
     * putting returns null.
     */
    public static JSONObject getMasterJson(String userId, String authToken,String masterType, Date lasutModifiedDate) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", masterType);
            jsonObj1.put("dataAfter",  DateFormating.getStringFromDate(lasutModifiedDate,"dd-MMM-yyyy"));
            jsonArray.put(jsonObj1);
            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Brand master request: a single BRND entry from the fixed start date.
     */
    public static JSONObject getBrandMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "BRND");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            jsonArray.put(jsonObj1);
            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Product-group master request with a single PCAT entry.
     */
    public static JSONObject getProductGroupMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "PCAT");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Registers one call by id through the RegisterCall model. The bilateral packet id is the
     * literal default, not the companyCode_userId_millis form that the submit builders generate.
     * callId is not upper-cased here.
     */
    public static JSONObject getCallRegister(String userId, String authToken, String callId) {

        try {
            String bilateral = "default";
            RegisterCall registerCall = new RegisterCall();
            registerCall.setAuthToken(authToken);
            registerCall.setServiceType("submitCallRegByCallId");
            registerCall.setUserId(userId);
            registerCall.setBilateralPacketId(bilateral);

            RegisterCall.CallRegByCallId callRegByCallId = new RegisterCall.CallRegByCallId();
            callRegByCallId.setCallId(callId);
            registerCall.CallRegByCallId(callRegByCallId);
            JSONObject parent = null;

            String childdata = JsonUtil.convertModelToJson(registerCall);
            parent = new JSONObject(childdata);
            // Logs the call id at error level on every successful build. It does not signal a
            // failure.
            Log.e("DebugTag", "Reg " + callId);
            return parent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Requests the APPCONF master type as a single data entry from the fixed start date.
     */
    public static JSONObject getAppConfig(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "APPCONF");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            jsonArray.put(jsonObj1);
            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Builds the graph data request from local data rather than from a fixed list. Every stored
     * masterDataTable row whose LookupType is DBGRPDEC adds its value as a masterType, and the
     * date comes from masterLastModifiedTable for that type. With no such rows the method returns
     * null, the same result as an error.
     */
    public static JSONObject getGraphDataJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            List<masterDataTable> masterDataTable = daoSession.getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.LookupType.eq("DBGRPDEC")).list();
            if (masterDataTable != null && masterDataTable.size() > 0) {

                // Example: two DBGRPDEC rows with values A and B, where only A has a stored
                // last-modified date, give two data entries. A carries its stored date and B
                // carries the fixed start date.
                for (masterDataTable master : masterDataTable) {
                    JSONObject jsonObj1 = new JSONObject();
                    masterLastModifiedTable mLM = daoSession.getMasterLastModifiedTableDao().queryBuilder()
                            .where(masterLastModifiedTableDao.Properties.MasterType.eq(master.getValue())).unique();


                    jsonObj1.put("masterType", master.getValue());
                    // The stored last-modified date is used when a row exists and its date is
                    // non-null, formatted by DateFormating.getCurrentDateLeave. A missing row or a
                    // null date falls back to the fixed start date.
                    if (mLM != null && mLM.getLastModifiedDate() != null)
                        jsonObj1.put("dataAfter", DateFormating.getCurrentDateLeave((mLM.getLastModifiedDate())));
                    else
                        jsonObj1.put("dataAfter", "01-Jan-1970");
                    jsonArray.put(jsonObj1);
                }
                jsonObject.put("data", jsonArray);

                return jsonObject;

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Product master request covering six types, each from the fixed start date.
     */
    public static JSONObject getProductMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "PROD");
            jsonObj1.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj2 = new JSONObject();
            jsonObj2.put("masterType", "DUALMODL");
            jsonObj2.put("dataAfter", "01-Jan-1970");
            JSONObject jsonObj3 = new JSONObject();
            jsonObj3.put("masterType", "DUALSLNO");
            jsonObj3.put("dataAfter", "01-Jan-1970");

            JSONObject jsonObj4 = new JSONObject();
            jsonObj4.put("masterType", "WARN");
            jsonObj4.put("dataAfter", "01-Jan-1970");

            JSONObject jsonObj5 = new JSONObject();
            jsonObj5.put("masterType", "DBGRPDEC");
            jsonObj5.put("dataAfter", "01-Jan-1970");

            JSONObject jsonObj6 = new JSONObject();
            jsonObj6.put("masterType", "DBGRPTYP");
            jsonObj6.put("dataAfter", "01-Jan-1970");


            // Appended out of variable order: DBGRPDEC and DBGRPTYP come first, then PROD,
            // DUALMODL, DUALSLNO and WARN.
            jsonArray.put(jsonObj5);
            jsonArray.put(jsonObj6);
            jsonArray.put(jsonObj1);
            jsonArray.put(jsonObj2);
            jsonArray.put(jsonObj3);
            jsonArray.put(jsonObj4);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Requests only the two graph master types, DBGRPDEC then DBGRPTYP, the same pair that leads
     * getProductMasterJson. getGraphDataJson separately reads stored rows with LookupType
     * DBGRPDEC.
     */
    public static JSONObject getGraphMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj5 = new JSONObject();
            jsonObj5.put("masterType", "DBGRPDEC");
            jsonObj5.put("dataAfter", "01-Jan-1970");

            JSONObject jsonObj6 = new JSONObject();
            jsonObj6.put("masterType", "DBGRPTYP");
            jsonObj6.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj5);
            jsonArray.put(jsonObj6);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Attendance-type master request with a single DSTA entry.
     */
    public static JSONObject getAttendanceTypeMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "DSTA");
            jsonObj1.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Master request for MDST alone, fetched from the fixed start date.
     */
    public static JSONObject getRespOfCallMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "MDST");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Zone master request with a single ZONE entry.
     */
    public static JSONObject getZoneMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "ZONE");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Feedback master request for CSTFDBCK: one entry from the fixed start date.
     */
    public static JSONObject getFeedbackMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CSTFDBCK");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Service-level master request for the SLEV code.
     */
    public static JSONObject getServiceLevelMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "SLEV");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * State master request for the STAT code.
     */
    public static JSONObject getStateMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "STAT");
            jsonObj1.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * City master request for the CITY code.
     */
    public static JSONObject getCityMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CITY");
            jsonObj1.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Call-type master request for CTYP. This is a different code from the CTYPE entry in
     * getMasterDataJson_four and getMasterDataJson_seven.
     */
    public static JSONObject getCallTypeMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CTYP");
            jsonObj1.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Caller-type master request. The code sent is RECV.
     */
    public static JSONObject getCallerTypeMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "RECV");
            jsonObj1.put("dataAfter", "01-Jan-1970");


            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Purpose-of-call master request for CALLPRPS.
     */
    public static JSONObject getPurposeOfCallMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CALLPRPS");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Discount-reason master request for DISRES.
     */
    public static JSONObject getDiscountReasonMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "DISRES");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Customer-priority master request for CUSTPRTY.
     */
    public static JSONObject getCustPriorityMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CUSTPRTY");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Requests two call-status masters in one array, CSTASTAG first and CSTA second, both from the
     * fixed start date.
     */
    public static JSONObject getCallStageStatusMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CSTASTAG");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            JSONObject jsonObj2 = new JSONObject();
            jsonObj2.put("masterType", "CSTA");
            jsonObj2.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);
            jsonArray.put(jsonObj2);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Installation-base location master request for IBLOC.
     */
    public static JSONObject getInstallationBaseLocationMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "IBLOC");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Installation-base area master request for IBAREA.
     */
    public static JSONObject getInstallationBaseLocationAreaMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "IBAREA");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Pending-reason master request for PRES.
     */
    public static JSONObject getPendingReasonMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "PRES");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Charge-type master request for CHARGETP.
     */
    public static JSONObject getChargeTypeMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CHARGETP");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Cancel-reason master request for CRES.
     */
    public static JSONObject getCancelReasonMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "CRES");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Document-group master request for DOCGRP.
     */
    public static JSONObject getDocGroupMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "DOCGRP");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Document-type master request for DOCTYPE.
     */
    public static JSONObject getDocTypeMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "DOCTYPE");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Requests the EXPUPCRG master. getSubmitExpenseJson looks up a stored, non-deleted row of
     * this type for every key in updChargesData, so these rows must exist locally before such an
     * expense is submitted.
     */
    public static JSONObject getExpTypeUpMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "EXPUPCRG");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Requests the EXPOTCRG master. getSubmitExpenseJson reads descriptions from these rows for
     * every key in otherChargesData, the same way it does for EXPUPCRG.
     */
    public static JSONObject getExpTypeLocalMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("masterType", "EXPOTCRG");
            jsonObj1.put("dataAfter", "01-Jan-1970");

            jsonArray.put(jsonObj1);

            jsonObject.put("data", jsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * User hierarchy request. hierarchyType is sent as given under the key userHierarchyType.
     */
    public static JSONObject getUserHierarchyJson(String userId, String authToken,String hierarchyType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userHierarchyType", hierarchyType);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Single-entry request for CTYPE, the same code as the last entry of getMasterDataJson_four.
     */
    public static JSONObject getMasterDataJson_seven(String userId, String authToken)
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            JSONArray jsonArray = new JSONArray();

            JSONObject jsonObj12 =  new JSONObject();
            jsonObj12.put("masterType","CTYPE");
            jsonObj12.put("dataAfter", "01-Jan-1970");
            jsonArray.put(jsonObj12);

            jsonObject.put("data", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * Password login request. The password is put as given, with no hashing or trimming here, and
     * languageId is fixed to English.
     */
    public static JSONObject getLoginJson(String loginid, String password, String companyCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loginId", loginid);
            jsonObject.put("password", password);
            jsonObject.put("languageId", "English");
            jsonObject.put("companyCode", companyCode);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Marks the work status of one call. The argument order is callId, time, authToken, userId,
     * which differs from most builders here.
     */
    public static JSONObject getMarkCallStatus(String callId, String time, String authToken,String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", "markCallWorkStatus");
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray =new JSONArray();
            JSONObject jsonObj1 =  new JSONObject();
            // The call goes in a one-element markCallWorkStatus array: the upper-cased id, the
            // caller's time string as timeStamp, and workType always n.
            jsonObj1.put("callId", callId.toUpperCase());
            jsonObj1.put("timeStamp", time);
            jsonObj1.put("workType", "n");
            jsonArray.put(jsonObj1);

            jsonObject.put("markCallWorkStatus", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

    /**
     * Inventory request for the user's own stock. The same userId is sent as both userId and
     * technicianId. The three-argument overload further down takes a separate technicianId.
     */
    public static JSONObject getMyInventoryJson(String authToken, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("technicianId", userId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Invoice inventory request that likewise uses userId for both userId and engineerId.
     */
    public static JSONObject getInvoiceInventoryJson(String authToken, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("engineerId", userId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Allocates calls to one technician. Each id is upper-cased into callIdList, and that list
     * plus the technician id form the single element of callAllocation. Example: ids ab1 and cd2
     * with technician 42 give callIdList [{callId AB1}, {callId CD2}] and allocatedTechnicianId
     * 42. An empty list sends an empty callIdList. A null list throws and returns null.
     */
    public static JSONObject getCallAllocationJsonForTechnician(String authToken, String userId, List<String> callId, String serviceType, String technicianId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray =new JSONArray();
            JSONObject jsonObj1 =  new JSONObject();
            JSONArray jsonArray1 =new JSONArray();
            for (int i = 0 ; i < callId.size() ; i++) {
                JSONObject jsonObject1 =  new JSONObject();
                jsonObject1.put("callId", callId.get(i).toUpperCase());
                jsonArray1.put(i, jsonObject1);
            }
            jsonObj1.put("callIdList", jsonArray1);
            jsonObj1.put("allocatedTechnicianId", technicianId);
            jsonArray.put(0,jsonObj1);

            jsonObject.put("callAllocation", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

    /**
     * SMS submission that uses only the templates marked selected. Placeholders in each selected
     * text are filled before sending: <HAPPY_CODE>, <HAPPY_CODE2> and <HAPPY_CODE3> from the
     * matching arguments, and <CALL_ID> from callId, each only when that argument is non-null.
     * Example: Code <HAPPY_CODE> for <CALL_ID> with happyCode 1234 and callId C9 becomes Code 1234
     * for C9.
     */
    public static JSONObject getSmsNumberJson(String authToken, String userId, String customer_code, List<SMSModel> smsModelList, String serviceType, String sms_no, String sendDateTime,String callId,String happyCode,String happyCode2,String happyCode3) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray =new JSONArray();
            JSONObject jsonObj1 =  new JSONObject();
            for (int j = 0; j < smsModelList.size(); j++) {
                if (smsModelList.get(j).isSelected()) {
                    SMSModel smsModel=smsModelList.get(j);
                    String smsText=smsModel.getSmsText();
                    // Substitution has its own catch, so a failure there is printed and the
                    // builder carries on with the text as it stands rather than failing the whole
                    // request.
                    try {
                    if(happyCode!=null && smsText.contains("<HAPPY_CODE>")){
                        smsText = smsText.replace("<HAPPY_CODE>", happyCode);
                    }
                    if(happyCode2!=null&&smsText.contains("<HAPPY_CODE2>"))
                        smsText= smsText.replace("<HAPPY_CODE2>", happyCode2);

                        if(happyCode3!=null&&smsText.contains("<HAPPY_CODE3>"))
                            smsText= smsText.replace("<HAPPY_CODE3>", happyCode3);

                        if(smsText.contains("<CALL_ID>")&&callId!=null)
                            smsText=  smsText.replace("<CALL_ID>", callId);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // Each selected template contributes its smsId and filled text, together with
                    // the shared customer code, send time and mobile number.
                    jsonObj1.put("smsId",smsModel.getSmsId());
                    jsonObj1.put("smsText", smsText);
                    jsonObj1.put("customerCode", customer_code);
                    jsonObj1.put("sendDateTime", sendDateTime);
                    jsonObj1.put("mobileNumber",sms_no);
                    jsonArray.put(0,jsonObj1);
                }
            }
            jsonObject.put("submitSMS", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

    /**
     * Allocates calls to a service centre. Unlike the technician version, call ids are copied as
     * given without upper-casing, and the target id goes under allocatedCompanyCd.
     */
    public static JSONObject getCallAllocationJsonForServiceCenter(String authToken, String userId, List<String> callId, String serviceType, String serviceCenterId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            JSONArray jsonArray1 = new JSONArray();
            for (int i = 0; i < callId.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("callId", callId.get(i));
                jsonArray1.put(i, jsonObject1);
            }
            jsonObj1.put("callIdList", jsonArray1);
            jsonObj1.put("allocatedCompanyCd", serviceCenterId);
            jsonArray.put(0, jsonObj1);

            jsonObject.put("callAllocation", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }


    /**
     * Attendance mark request, with all fields in the single element of the markAttendance array.
     */
    public static JSONObject getMarkAttendanceRqstJson(String authToken, String userId, AttendanceRequestModel attendanceRequestModel, String serviceType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();

            // Start and end times are added only when set, so a request can carry one without the
            // other. All other model fields are always put, and a null one is dropped from the
            // object by put.
            if (attendanceRequestModel.getDayStartDateTime() != null) {
                jsonObj1.put("dayStartDateTime", attendanceRequestModel.getDayStartDateTime());
            }
            if (attendanceRequestModel.getDayEndDateTime() != null) {
                jsonObj1.put("dayEndDateTime", attendanceRequestModel.getDayEndDateTime());
            }
            jsonObj1.put("attendanceType", attendanceRequestModel.getAttendanceType());
            jsonObj1.put("technician", attendanceRequestModel.getTechnician());
            jsonObj1.put("reason", attendanceRequestModel.getReason());
            jsonObj1.put("latitude", attendanceRequestModel.getLatitude());
            jsonObj1.put("longitude", attendanceRequestModel.getLongitude());
            jsonObj1.put("latLongDatetime", attendanceRequestModel.getLatLongDatetime());
            jsonObj1.put("remarks", attendanceRequestModel.getRemarks());
            jsonObj1.put("orgId", attendanceRequestModel.getOrgId());
            jsonObj1.put("companyCd", attendanceRequestModel.getCompanyCd());
            jsonObj1.put("createDate", attendanceRequestModel.getCreateDate());
            jsonObj1.put("dayStatus", attendanceRequestModel.getDayStatus());

            jsonArray.put(jsonObj1);
            jsonObject.put("markAttendance", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Leave request built from LeaveResponseDTO under the same markAttendance key that
     * getMarkAttendanceRqstJson uses.
     */
    public static JSONObject getMarkLeaveRqstJson(String authToken, String userId, LeaveResponseDTO attendanceRequestModel, String serviceType) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();

            if (attendanceRequestModel.getDayStartDateTime() != null) {

                // Unlike the attendance builder, start and end values pass through
                // DateFormating.getCurrentDateLeave before sending.
                jsonObj1.put("dayStartDateTime", DateFormating.getCurrentDateLeave(attendanceRequestModel.getDayStartDateTime()));
            }
            if (attendanceRequestModel.getDayEndDateTime() != null) {
                jsonObj1.put("dayEndDateTime", DateFormating.getCurrentDateLeave(attendanceRequestModel.getDayEndDateTime()));
            }
            jsonObj1.put("attendanceType", attendanceRequestModel.getAttendanceType());
            jsonObj1.put("technician", attendanceRequestModel.getTechnician());
            jsonObj1.put("reason", attendanceRequestModel.getReason());
            jsonObj1.put("latitude", attendanceRequestModel.getLatitude());
            jsonObj1.put("longitude", attendanceRequestModel.getLongitude());
            jsonObj1.put("latLongDatetime", attendanceRequestModel.getLatLongDatetime());
            // remarks is always present in the leave request, as an empty string when blank.
            if (!TextUtils.isEmpty(attendanceRequestModel.getRemarks()))
                jsonObj1.put("remarks", attendanceRequestModel.getRemarks());
            else
                jsonObj1.put("remarks", "");

            jsonObj1.put("orgId", attendanceRequestModel.getOrgId());
            jsonObj1.put("companyCd", attendanceRequestModel.getCompanyCd());
            jsonObj1.put("createDate", attendanceRequestModel.getCreateDate());
            jsonObj1.put("dayStatus", attendanceRequestModel.getDayStatus());

            jsonArray.put(jsonObj1);
            jsonObject.put("markAttendance", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Attendance query for one technician over a date range. Every argument is sent as given, with
     * no formatting.
     */
    public static JSONObject getSelectAttendanceRqstJson(String authToken, String userId, String orgId, String companyCd, String technician, String attendanceDateFrom, String attendanceDateTo) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("orgId", orgId);
            jsonObject.put("companyCd", companyCd);
            jsonObject.put("technician", technician);
            jsonObject.put("attendanceDateFrom", attendanceDateFrom);
            jsonObject.put("attendanceDateTo", attendanceDateTo);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Individual master request. dataAfter sits at the top level with the fixed start date, not
     * inside a data array as in the master-type builders.
     */
    public static JSONObject getIndividualMasterJson(String userId, String authToken) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("dataAfter","01-Jan-1970");
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Push-update request whose dataAfter is the given date formatted as dd-MMM-yyyy, matching
     * getMasterJson.
     */
    public static JSONObject getJsonForUpdatePush(String userId, String authToken, Date lastUpdatedDate) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("dataAfter", DateFormating.getStringFromDate(lastUpdatedDate,"dd-MMM-yyyy"));
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appointment request. The appointment fields sit in a single-element setAppointment array,
     * and callId is upper-cased.
     */
    public static JSONObject getAppointmentJson(String authToken, String userId, String serviceType, String callId, String date, String phoneNumber, String puposeOfCallId, String responseOfCallId, String customerName, String connectionStatus, String remark, String appointmentDate, ArrayList<String> phoneNumberList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("serviceType", serviceType);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj1 = new JSONObject();
            jsonObj1.put("callId", callId.toUpperCase());
            jsonObj1.put("date", date);
            // The key puposeOfCallId is spelled as written here. Renaming it changes the payload
            // key.
            jsonObj1.put("puposeOfCallId", puposeOfCallId);
            jsonObj1.put("customerPhoneNumber", phoneNumber);
            jsonObj1.put("responseOfCallId", responseOfCallId);
            jsonObj1.put("connectionStatus", connectionStatus);
            jsonObj1.put("customerName", customerName);
            jsonObj1.put("remark", remark);
            jsonObj1.put("appointmentDate", appointmentDate);
            JSONArray jsonArray1 = new JSONArray();
            // Each alternate number becomes its own object. Example: numbers 111 and 222 give
            // alternatePhoneNumber [{phoneNumber 111}, {phoneNumber 222}]. An empty list sends an
            // empty array, and a null list throws and returns null.
            for (String s : phoneNumberList) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("phoneNumber", s);
                jsonArray1.put(jsonObject1);
            }
            jsonObj1.put("alternatePhoneNumber", jsonArray1);

            jsonArray.put(jsonObj1);
            jsonObject.put("setAppointment", jsonArray);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Warranty check for one product. callId is upper-cased. Optional values are added only when
     * non-empty, and secondary model or serial values are joined to the primary ones with && under
     * the same keys.
     */
    public static JSONObject getverifyWarrantyJson(String authToken, String userId, String callId, String customerSequencecode, String sequenceCode, String brandCode, String prodtCatCode, String prodtCode, String modelCode, String serialNu, String dateOfPurchase, String secondaryModel, String secondarySerialNo) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("callId", callId.toUpperCase());
            jsonObject.put("customerProductSeq", sequenceCode);
            jsonObject.put("brand", brandCode);
            jsonObject.put("product", prodtCode);
            jsonObject.put("productCategory", prodtCatCode);
            jsonObject.put("model",  modelCode );
            if(!TextUtils.isEmpty(serialNu))
                jsonObject.put("serialNumber",  serialNu );
            // A non-empty secondary serial replaces the serialNumber just put. Example: serial A1
            // with secondary B2 gives serialNumber A1&&B2, and model M1 with secondary model M2
            // gives model M1&&M2.
            if(!TextUtils.isEmpty(secondarySerialNo))
                jsonObject.put("serialNumber",  serialNu+"&&"+secondarySerialNo );
            if(!TextUtils.isEmpty(secondaryModel))
                jsonObject.put("model", modelCode+"&&"+ secondaryModel);
            // dateOfPurchase is left out entirely when empty.
            if(!TextUtils.isEmpty(dateOfPurchase))
                jsonObject.put("dateOfPurchase", dateOfPurchase);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();


        }
        return null;
    }

    /**
     * Builds the soft-closure request for one stored call and prepares its documents. It reads the
     * call row, may close the call's work time, converts the checklist answers, and registers
     * photo and signature documents under packetId before serialising the SoftCloserModal.
     * Failures are printed, reported to Crashlytics and written through Logger, and the method
     * then returns null.
     */
    public static JSONObject getSoftCloserRqstJson(Context context, String callId, String authToken, int userId, String packetId, String remark, String happyCode) {
        try {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            callDetailTableDao callDatailTableDao = daoSession.getCallDetailTableDao();
            // The call must already be stored. With no matching row, callDetailTable is null, the
            // first getter throws, and the result is null.
            callDetailTable callDetailTable = callDatailTableDao.queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();


            SoftCloserModal modal = new SoftCloserModal();
            modal.setServiceType("callSoftClosure");
            modal.setUserId(userId);
            modal.setAuthToken(authToken);
            modal.setBilateralPacketId(packetId);

            ArrayList<SoftCloserModal.CallSoftClosure> callSoftClosureArrayList = new ArrayList<>();
            SoftCloserModal.CallSoftClosure softClose = new SoftCloserModal.CallSoftClosure();
            softClose.setCallId(callId);
            softClose.setHappyCode(happyCode);
            softClose.setRemarks(remark);
            softClose.setWorkStartDateTime(callDetailTable.getWorkStartDateTime());
            // When work has no end time yet, this builder closes it: it sets call status 2, stamps
            // the current time in the dd-MMM hh:mm a pattern and saves the row. Building the
            // request therefore changes the database even if the request is never sent.
            if (!TextUtils.isEmpty(callDetailTable.getWorkEndDateTime())) {
                softClose.setWorkEndDateTime(callDetailTable.getWorkEndDateTime());
            } else {
                callDetailTable.setCallStatus(2);
                String currentDate = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
                callDetailTable.setWorkEndDateTime(currentDate);
                callDatailTableDao.update(callDetailTable);

                softClose.setWorkEndDateTime(callDetailTable.getWorkEndDateTime());
            }
            ArrayList<SoftCloserModal.CheckListForm> checkListFormArrayList = new ArrayList<>();
            // A checklist is built only if at least one CheckListFormTable row belongs to the
            // call's section ids. Otherwise checkList is sent as an empty list.
            List<Integer> sectionId = GlobalMethods.getSectionIdsList(callId);
            CheckListFormTableDao dao = daoSession.getCheckListFormTableDao();
            boolean isForm = dao.queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionId)).count() > 0;
            if (isForm) {


                ArrayList<CheckListImageModel> imageModelList = new ArrayList<>();
                ArrayList<CheckListImageModel> signatureModelList = new ArrayList<>();


                // Every stored answer for the call becomes one CheckListForm entry. Remarks,
                // answer, label and section name are trimmed, and empty or null values are sent as
                // empty strings.
                List<CheckListAnswer> list = daoSession.getCheckListAnswerDao().queryBuilder()
                        .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
                for (int i = 0; i < list.size(); i++) {
                    CheckListAnswer answer = list.get(i);
                    SoftCloserModal.CheckListForm checkListForm = new SoftCloserModal.CheckListForm();
                    checkListForm.setQuestion_id(answer.getQuestion_id());
                    checkListForm.setSection_id(answer.getSection_id());


                    if (answer.getRemarks() != null && !TextUtils.isEmpty(answer.getRemarks().trim())) {
                        checkListForm.setRemarks(answer.getRemarks().trim());
                    } else {
                        checkListForm.setRemarks("");
                    }

                    if (!TextUtils.isEmpty(answer.getAnswer())) {
                        checkListForm.setAnswer(answer.getAnswer().trim());
                    } else {
                        checkListForm.setAnswer("");
                    }
                    if (!TextUtils.isEmpty(answer.getField_label())) {
                        checkListForm.setField_label(answer.getField_label().trim());
                    } else {
                        checkListForm.setField_label("");
                    }
                    if (!TextUtils.isEmpty(answer.getSection_name())) {
                        checkListForm.setSection_name(answer.getSection_name().trim());
                    } else {
                        checkListForm.setSection_name("");
                    }

                    // The form definition for the answer's section and question decides how the
                    // answer is sent. The lookup expects a definition to exist for every stored
                    // answer.
                    CheckListFormTable table = daoSession.getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.eq(answer.getSection_id()),
                                    CheckListFormTableDao.Properties.Question_id.eq(answer.getQuestion_id())).unique();

                    // Photo (p) and signature (s) answers hold file references. They are copied to
                    // the side lists and blanked in the entry, so the files are registered through
                    // the document table instead of travelling as checklist text.
                    if ("p".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel imageModel = new CheckListImageModel();
                            imageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            imageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            imageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));

                            imageModelList.add(imageModel);
                        }

                    } else if ("s".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel imageModel = new CheckListImageModel();
                            imageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            imageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            imageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));

                            signatureModelList.add(imageModel);
                        }

                    } else if ("d".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            List<QuestionValuesTable> table1 = daoSession.getQuestionValuesTableDao().queryBuilder()
                                    .where(QuestionValuesTableDao.Properties.Question_id.eq(answer.getQuestion_id()),
                                            QuestionValuesTableDao.Properties.Section_id.eq(answer.getSection_id()))
                                    .list();

                            if (table1.size() > 0) {
                                for (int j = 0; j < table1.size(); j++) {
                                    // Dropdown (d) answers store an option id, which is replaced
                                    // by the value of the matching QuestionValuesTable row.
                                    // Example: stored answer 3 and an option with id 3 and value
                                    // Good send Good. The id comparison ignores case, and with no
                                    // match the trimmed id is sent as is.
                                    if (answer.getAnswer().equalsIgnoreCase(table1.get(j).getId())) {
                                        checkListForm.setAnswer(table1.get(j).getValue());
                                        break;
                                    }

                                }
                            }
                        }

                    }

                    // Entries of every input type are added, photo and signature ones with an
                    // empty answer.
                    checkListFormArrayList.add(checkListForm);
                }


                // A photo answer can name several files separated by commas. Example: a.jpg,b.jpg
                // makes two GlobalMethods.updateDocumentTable1 calls, each with the value
                // getDocValue builds for that section, question and file name, and each with this
                // request's packetId.
                for (int i = 0; i < imageModelList.size(); i++) {
                    CheckListImageModel imageModel = imageModelList.get(i);


                    if (!TextUtils.isEmpty(imageModel.getAnswer())) {
                        String[] imageNames = imageModel.getAnswer().split(",");
                        for (int j = 0; j < imageNames.length; j++) {

                            GlobalMethods.updateDocumentTable1(GlobalMethods.getDocValue(context, imageModel.getSectionId(), imageModel.getQuestionId(), imageNames[j]), packetId);

                        }
                    }
                }

                for (int i = 0; i < signatureModelList.size(); i++) {
                    CheckListImageModel imageModel = signatureModelList.get(i);

                    // Each signature answer is treated as a file path.
                    File sign = new File(imageModel.getAnswer());

                    // Only files that exist are registered, as png signature documents built by
                    // getDocObj for the answer's section and question.
                    if (sign.exists()) {
                        GlobalMethods.updateDocumentTable1(GlobalMethods.getDocObj(context, "signature", "00", "CALL", sign, ".png", sign.getPath(), null, imageModel.getSectionId(), imageModel.getQuestionId()), packetId);
                    }
                }

            }
            // The closure always carries a checkList, possibly empty, and is wrapped as the only
            // element of callSoftClosure.
            softClose.setCheckList(checkListFormArrayList);
            callSoftClosureArrayList.add(softClose);
            modal.setCallSoftClosure(callSoftClosureArrayList);
            return new JSONObject(JsonUtil.convertModelToJson(modal));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.getInstance().LogE("JsonRequest",  " ---getSoftCloserRqstJson"+ Log.getStackTraceString(e),new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

        }
        return null;


    }

    /**
     * Feedback request whose bilateralPacketId is supplied by the caller. The feedback fields are
     * nested under submitFeedback.
     */
    public static JSONObject getFeedbackRqstJson(String authToken, String userId, FeedbackRequestModel feedbackRequestModel, String serviceType, String packetId) {


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("bilateralPacketId", packetId);
            JSONObject submitFeedBack = new JSONObject();
            // callId is upper-cased, so a null id in the model ends in a null result.
            submitFeedBack.put("callId", feedbackRequestModel.getCallId().toUpperCase());
            submitFeedBack.put("smileyID", feedbackRequestModel.getSmileyID());

            JSONArray ratingArray = new JSONArray();
            // Each rating becomes a questionID and status pair in ratingList, in the model's
            // order. A null rating list throws and returns null.
            for (FeedbackRequestModel.RatingListModel ratingListModel : feedbackRequestModel.getRatingList()) {
                JSONObject rating = new JSONObject();
                rating.put("questionID", ratingListModel.getQuestionID());
                rating.put("status", ratingListModel.getStatus());
                ratingArray.put(rating);

            }
            submitFeedBack.put("ratingList", ratingArray);
            submitFeedBack.put("overAllRating", feedbackRequestModel.getOverAllRating());
            submitFeedBack.put("specialQuestionRating", feedbackRequestModel.getSpecialQuestionRating());
            submitFeedBack.put("remarks", feedbackRequestModel.getRemarks());

            jsonObject.put("submitFeedback", submitFeedBack);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Card-payment request with amount, mode SALE and an options block of references and customer
     * data. No userId or authToken is included. Any exception is swallowed without logging and
     * gives a null result.
     */
    public static JSONObject getCardTanSactionJson(String refrenceNo, String callIds, String invoiceNo, String invoiceSource, float amount, String requestBy) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject options = new JSONObject();

            JSONObject references = new JSONObject();
            JSONObject customer = new JSONObject();
            // The customer block uses fixed name and email strings. Only mobileNo varies, taken
            // from requestBy.
            customer.put("name", "Demo Service Desk");
            customer.put("mobileNo", requestBy);
            customer.put("email", "payments@demo-desk.example");
            references.put("reference1", refrenceNo);
            // reference1 is the caller's reference number and reference2 the call ids string as
            // passed.
            references.put("reference2", callIds);

            // reference3 joins the invoice number and source with a trailing POS. Example: invoice
            // INV7 from source S2 gives INV7,S2,POS.
            references.put("reference3", invoiceNo + "," + invoiceSource + ",POS");
            // The float amount is sent as its decimal string. Example: 250.5f becomes 250.5 and
            // 300f becomes 300.0.
            jsonObject.put("amount", String.valueOf(amount)); // final amount
            JSONArray additionalArray = new JSONArray();
            additionalArray.put("addRef_xx1");
            additionalArray.put("addRef_xx2");
            references.put("additionalReferences", additionalArray);
            options.put("amountCashback", "");
            options.put("amountTip", "0");
            options.put("references", references);
            options.put("customer", customer);
            options.put("serviceFee", -1.0);
            options.put("paymentBy", null);
            options.put("payToAccount", null);

            jsonObject.put("options", options);
            jsonObject.put("mode", "SALE");
            return jsonObject;

        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Builds the full call-update request for one call from the stored call, product and customer
     * rows plus the in-memory SubmitCallData. Along the way it stamps every referenced document
     * row with a new packet id, so the documents and this request share one id. Which sections are
     * filled depends on the call status and on AppConfig flags. Any exception is printed, reported
     * to Crashlytics, logged and turned into a null return.
     */
    public static JSONObject getUpdateCallJson(String companyCode,Context context, String callId, callDetailTable callDetailedData, productDetailTable productData, customerDetailTable customerDetailData, String authToken, String userId, String serviceType, SubmitCallData submitCallData) {
       // Running totals of the charges sent in this request. They are summed into totalCharge
       // further down.
       double otherTotalAmount=0;
        double taotalPriceParts=0;
        try {

            String invoiceDocId;
            String defectivePartDocId;
            // One packet id ties this request to its documents. Example: company QC, user 17 and a
            // clock reading of 123456 ms give QC_17_123456. It is written into each stamped
            // DocumentTable row and into the request's bilateralPacketId.
            String packetId=companyCode+"_"+userId+"_" + System.currentTimeMillis();
            UpdateCallRequest callRequest = new UpdateCallRequest();
            callRequest.setServiceType(serviceType);
            callRequest.setAuthToken(authToken);
            // A non-numeric userId throws here and the whole method returns null.
            callRequest.setUserId(Integer.parseInt(userId));
            ArrayList<UpdateCall> callList = new ArrayList<>();
            UpdateCall updateCall = new UpdateCall();
            updateCall.setCallId(callId.toUpperCase());
            // The happy code is sent only when non-empty.
            if(!TextUtils.isEmpty(callDetailedData.getHappyCode()))
            updateCall.setHappyCode(callDetailedData.getHappyCode());
            //Call Details
            CallDetail callDetail = new CallDetail();
            callDetail.setAdvancedAmount(callDetailedData.getAdvancedAmount());
            callDetail.setAdvancedAmountReceiptNo(callDetailedData.getAdvancedAmountReceiptNo());
            // The work end time is sent only when stored. The start time and draft time are copied
            // as they are.
            if(!TextUtils.isEmpty(callDetailedData.getWorkEndDateTime()))
            callDetail.setWorkEndDateTime(callDetailedData.getWorkEndDateTime());
            callDetail.setWorkStartDateTime(callDetailedData.getWorkStartDateTime());
            callDetail.setSaveAsDraftDateTime(callDetailedData.getDraftDateTime());
            // submitDateTime is the moment this request is built, independent of the stored work
            // start and end times.
            String currentDate = DateFormating.getCurrentDateTime(new Date());
            callDetail.setSubmitDateTime(currentDate);
            callDetail.setCallStatus(callDetailedData.getCallStatus());
            // Status 11 adds the cancel reason and status 3 the pending reason. Other statuses
            // send neither.
            if (callDetail.getCallStatus() == 11)
                callDetail.setCancelReasonId(callDetailedData.getCancelReason());
            else if (callDetail.getCallStatus() == 3) {
                callDetail.setPendingReasonId(callDetailedData.getPendingReason());
            }
            callDetail.setRemark(callDetailedData.getPreviousRemark());
            // callType is stored as text and sent as an int. A non-numeric value throws and the
            // whole request comes back null. The same holds for every Integer.parseInt and
            // Double.valueOf below.
            if(!TextUtils.isEmpty(callDetailedData.getCallType()))
            callDetail.setTypeOfCall(Integer.parseInt(callDetailedData.getCallType()));
            Chargeable chargeable = new Chargeable();
            // The chargeable block always carries the stored status. Approver and reason ids are
            // added only when present.
            chargeable.setChargeableStatus(callDetailedData.getChargeable());

            //Approver Id and reason ID
            if(!TextUtils.isEmpty(callDetailedData.getApproverInfo()))
            chargeable.setApproverId(Integer.parseInt(callDetailedData.getApproverInfo()));
            if(!TextUtils.isEmpty(callDetailedData.getReasonInfo()))
            chargeable.setReasonId(Integer.parseInt(callDetailedData.getReasonInfo()));

            callDetail.setChargeable(chargeable);
            //Payable
            Payable payable = new Payable();
            //Other Charges

            if (submitCallData != null) {
                // Other charges come from SubmitCallData, not the database. Only entries not yet
                // saved in the database and having a charge type are sent. Example: unsaved
                // charges of 100 and 50 plus one already saved give two OtherCharge entries and an
                // otherTotalAmount of 150.
                ArrayList<SubmitCallData.OtherCharges> otherChargesList = submitCallData.getOtherCharges();
                if (otherChargesList != null && otherChargesList.size() > 0) {
                    ArrayList<OtherCharge> otherChargeList = new ArrayList<OtherCharge>();
                    for (SubmitCallData.OtherCharges otherCharges : otherChargesList) {
                        if(!otherCharges.isSavedInDb()  && !TextUtils.isEmpty(otherCharges.getChargeTypeId())) {
                            OtherCharge otherCharge = new OtherCharge();
                            otherCharge.setChargeTypeId(otherCharges.getChargeTypeId());
                            if (!TextUtils.isEmpty(String.valueOf(otherCharges.getAmount()))) {
                                otherCharge.setAmount(otherCharges.getAmount());
                                otherTotalAmount =otherTotalAmount +otherCharge.getAmount();
                            }
                            otherChargeList.add(otherCharge);
                        }
                    }
                    payable.setOtherCharge(otherChargeList);
                }
            }

            // A cancelled call carries only the payable; parts, faults and pending parts are skipped
            if (callDetail.getCallStatus() == 11)
                callDetail.setPayable(payable);
            else {
                // The service charge is parsed as a double when present. When absent, it is not
                // set here.
                if(!TextUtils.isEmpty(callDetailedData.getService()))
                payable.setServiceCharge(Double.valueOf(callDetailedData.getService()));
                //Discount on Service
                if (!TextUtils.isEmpty(callDetailedData.getServiceChargeDiscount())) {
                    // A service-charge discount block is sent only when a discount amount is
                    // stored. Its approver and reason ids are parsed to ints when present.
                    ServiceChargeDiscount serviceChargeDiscount = new ServiceChargeDiscount();
                    if(!TextUtils.isEmpty(callDetailedData.getServiceChargeDiscount()))
                    serviceChargeDiscount.setAmount(Double.valueOf(callDetailedData.getServiceChargeDiscount()));
                    if(!TextUtils.isEmpty(callDetailedData.getServiceChargeApproverId()))
                    serviceChargeDiscount.setApprover(Integer.parseInt(callDetailedData.getServiceChargeApproverId()));
                    if(!TextUtils.isEmpty(callDetailedData.getServiceChargeReasonId()))
                    serviceChargeDiscount.setReason(Integer.parseInt(callDetailedData.getServiceChargeReasonId()));
                    serviceChargeDiscount.setRemark(callDetailedData.getServiceChargeRemark());
                    payable.setServiceChargeDiscount(serviceChargeDiscount);
                }
                // Getting List of Parts
                List<FaultPartTable> faultPartTables = QuarirenApplication.getDaoSession().getFaultPartTableDao()
                        .queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId),
                                FaultPartTableDao.Properties.IsQueued.eq(false),
                                FaultPartTableDao.Properties.IsDelivered.eq(false)).list();
                ArrayList<PartList> partListArray = new ArrayList<>();
                // The query above returns only this call's fault rows that are neither queued nor
                // delivered. With none, no partList is set.
                if (faultPartTables != null && faultPartTables.size() > 0) {

                    for (FaultPartTable faultPartTable : faultPartTables) {

                        // Each fault row lists its invoice and new-part document ids as
                        // comma-separated text. Every id that matches a DocumentTable row gets
                        // this packetId, without the queued or delivered filter used later for
                        // product and call documents. Ids with no matching row are skipped.
                        invoiceDocId = faultPartTable.getFaultDocId();
                        defectivePartDocId = faultPartTable.getFaultNewPartDocId();
                        if (!TextUtils.isEmpty(invoiceDocId)) {
                            String[] docIdList = invoiceDocId.split("\\,");

                            for (int i = 0; i < docIdList.length; i++) {
                                DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                                        .queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdList[i])).unique();
                                if (table != null) {
                                    table.setBiLateralPacketId(packetId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                                }

                            }

                        }
                        if (!TextUtils.isEmpty(defectivePartDocId)) {
                            String[] defectDocIdList = defectivePartDocId.split("\\,");

                            for (int i = 0; i < defectDocIdList.length; i++) {
                                DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                                        .queryBuilder().where(DocumentTableDao.Properties.Id.eq(defectDocIdList[i])).unique();
                                if (table != null) {
                                    table.setBiLateralPacketId(packetId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                                }

                            }
                        }
                        if (!TextUtils.isEmpty(defectivePartDocId)) {
                            String[] defectiveNewPartDocIdList = defectivePartDocId.split("\\,");

                            for (int i = 0; i < defectiveNewPartDocIdList.length; i++) {
                                DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                                        .queryBuilder().where(DocumentTableDao.Properties.Id.eq(defectiveNewPartDocIdList[i])).unique();
                                if (table != null) {
                                    table.setBiLateralPacketId(packetId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                                }

                            }
                        }

                        // Only fault rows with a new part code add a PartList entry, and only
                        // those entries add to the parts total.
                        if(!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                            PartList partList = new PartList();
                            partList.setPartCode(faultPartTable.getNewPartCode());
                            double partcharge =0;
                            // For a call with status 3, the part is charged 0 unless
                            // PartChargeOnPending is TRUE. Otherwise the stored price is parsed,
                            // and a null price counts as 0. Example: price 450.50 charges 450.5 on
                            // a call of any other status, while the same part on a status-3 call
                            // with the setting FALSE charges 0.
                            if(callDetail.getCallStatus()==3 && !AppConfig.getInstance().getPartChargeOnPending().equals("TRUE")) {
                                partcharge=0;
                            }else {
                                partcharge = 0;
                                if(faultPartTable.getNewPartPrice() != null && faultPartTable.getNewPartPrice().contains("."))
                                    partcharge = Double.parseDouble(faultPartTable.getNewPartPrice());
                                else if(faultPartTable.getNewPartPrice() != null)
                                    partcharge = Double.valueOf(faultPartTable.getNewPartPrice());
                                partcharge = partcharge * 1;
                            }
                            partList.setPartCharge(partcharge);
                            // The chargeable flag becomes 1 or 0. When it is null, the entry
                            // carries no chargeable status.
                            if (faultPartTable.getNewPartChargeableStatus() != null)
                                partList.setChargeableStatus(faultPartTable.getNewPartChargeableStatus() ? 1 : 0);
                            // Each charge, including a zero charge, is added to the parts total.
                            taotalPriceParts = taotalPriceParts + partcharge;
                            partListArray.add(partList);
                        }
                    }
                    payable.setPartList(partListArray);
                }
                //Discount Part charge
                if (!TextUtils.isEmpty(callDetailedData.getTotalChargeDiscount())) {
                    // A part-charge discount block is sent only when a total discount is stored.
                    // Its amount is not subtracted from totalCharge here.
                    PartChargeDiscount partChargeDiscount = new PartChargeDiscount();
                    partChargeDiscount.setRemark(callDetailedData.getTotalChargeRemark());
                    if(!TextUtils.isEmpty(callDetailedData.getTotalChargeReasonId()))
                    partChargeDiscount.setReason(Integer.parseInt(callDetailedData.getTotalChargeReasonId()));
                    if(!TextUtils.isEmpty(callDetailedData.getTotalChargeDiscount()))
                    partChargeDiscount.setAmount(Double.valueOf(callDetailedData.getTotalChargeDiscount()));
                    if(!TextUtils.isEmpty(callDetailedData.getTotalChargeApproverId()))
                    partChargeDiscount.setApprover(Integer.parseInt(callDetailedData.getTotalChargeApproverId()));
                    payable.setPartChargeDiscount(partChargeDiscount);
                }
                // totalCharge is parts plus other charges plus the service charge, before any
                // discount. Example: parts 450.5, other charges 150 and service 200 give 800.5.
                payable.setTotalCharge(taotalPriceParts+otherTotalAmount+payable.getServiceCharge());
                // totalPartCharge is the stored figure. It is sent alongside, and separately from,
                // the parts sum above.
                if (!TextUtils.isEmpty(callDetailedData.getTotalPartCharge()))
                    payable.setTotalPartCharge(Double.parseDouble(callDetailedData.getTotalPartCharge()));
                callDetail.setPayable(payable);
                // endPayable
                //Service Identification
                ServiceIdentification serviceIdentification = new ServiceIdentification();
                // The service identification number is always present, as an empty string when
                // none is stored.
                if (!TextUtils.isEmpty(callDetailedData.getServiceIdentificationNumber()))
                    serviceIdentification.setNumber(callDetailedData.getServiceIdentificationNumber());
                else
                    serviceIdentification.setNumber("");
                serviceIdentification.setType(callDetailedData.getServiousIdentificationNumberStatus());
                callDetail.setServiceIdentification(serviceIdentification);

                //Fault and part Detail
                FaultAndPartDetail faultAndPartDetail = new FaultAndPartDetail();
                // The replacement recommendation is copied as stored. The part-or-product value is
                // parsed to an int only when present.
                faultAndPartDetail.setRecommendedForReplacement(callDetailedData.getRecommendedForReplacement());
                if(!TextUtils.isEmpty(callDetailedData.getProductType()))
                faultAndPartDetail.setPartOrProduct(Integer.parseInt(callDetailedData.getProductType()));


                // One SDRList entry is sent per fault row, including rows without a new part code.
                // The model number is included only when AssetEnable is TRUE, and numeric codes
                // are parsed to ints when present.
                if(faultPartTables.size()>0){
                    ArrayList<SDRList> sdrArrayList=new ArrayList<>();
                    for (int i=0;i<faultPartTables.size();i++){
                        SDRList sdrList=new SDRList();
                        if(AppConfig.getInstance().getAssetEnable().equals("TRUE") && !TextUtils.isEmpty(faultPartTables.get(i).getModelNumber()))
                        sdrList.setModelNumber(faultPartTables.get(i).getModelNumber());
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getSymptomCode()))
                        sdrList.setSymptomCode(Integer.parseInt(faultPartTables.get(i).getSymptomCode()));
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getDefectCode()))
                        sdrList.setDefectCode(Integer.parseInt(faultPartTables.get(i).getDefectCode()));
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getRepairCode()))
                        sdrList.setRepairCode(Integer.parseInt(faultPartTables.get(i).getRepairCode()));
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getServiceLevel()))
                        sdrList.setServiceLevel(Integer.parseInt(faultPartTables.get(i).getServiceLevel()));
                        sdrList.setDefectivePartCode(faultPartTables.get(i).getDefectivePartCode());
                        sdrList.setDefectiveSerialNumber(faultPartTables.get(i).getDefectiveSerialNumber());
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getDefectiveQty()))
                        sdrList.setDefectiveQty(Integer.parseInt(faultPartTables.get(i).getDefectiveQty()));
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getNewPartSerialNumber()))
                        sdrList.setNewPartSerialNumber(faultPartTables.get(i).getNewPartSerialNumber());
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getNewPartCode()))
                        sdrList.setNewPartCode(faultPartTables.get(i).getNewPartCode());
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getNewPartQty()))
                        sdrList.setNewPartQty(Integer.parseInt(faultPartTables.get(i).getNewPartQty()));
                        if(!TextUtils.isEmpty(faultPartTables.get(i).getPartDefectCode()))
                        sdrList.setDefectReason(faultPartTables.get(i).getPartDefectCode());
                        sdrArrayList.add(sdrList);
                    }
                    faultAndPartDetail.setSDRList(sdrArrayList);
                }


                // Fresh and defective parts are read for the call with no queued or delivered
                // filter, so every stored row is sent. With none, no freshDefectiveList is set.
                List<freshDefectiveTable> freshDefectiveTableList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao()
                        .queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();
                if (freshDefectiveTableList.size() > 0) {
                    ArrayList<FreshDefectiveList> freshDefectiveLists = new ArrayList<>();
                    for (int k = 0; k < freshDefectiveTableList.size(); k++) {
                        FreshDefectiveList freshDefectiveList = new FreshDefectiveList();
                        freshDefectiveList.setMakerCode(freshDefectiveTableList.get(k).getMakerCode());
                        freshDefectiveList.setPartCode(freshDefectiveTableList.get(k).getPartCode());
                        if(!TextUtils.isEmpty(freshDefectiveTableList.get(k).getQuantity()))
                        freshDefectiveList.setQty(Integer.parseInt(freshDefectiveTableList.get(k).getQuantity()));
                        freshDefectiveList.setSerialNumber(freshDefectiveTableList.get(k).getSerialNo());
                        freshDefectiveLists.add(freshDefectiveList);
                    }
                    faultAndPartDetail.setFreshDefectiveList(freshDefectiveLists);

                }
                callDetail.setFaultAndPartDetail(faultAndPartDetail);
                // Installation base area and location ids are copied as stored for every status
                // other than 11.
                callDetail.setInstallationBaseAreaID(callDetailedData.getInstallationBaseArea());
                callDetail.setInstallationBaseAreaLocationId(callDetailedData.getInstallationBaseAreaLoc());
                ArrayList<PendingPart> pendingPartList = new ArrayList<>();
                // Pending parts use the same queued and delivered filter as fault parts. Their
                // comma-separated image ids are stamped with packetId before each PendingPart is
                // built.
                List<pendingPartTable> pendingParts = QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder()
                        .where(pendingPartTableDao.Properties.CallId.eq(callId), pendingPartTableDao.Properties.IsQueued.eq(false),
                                pendingPartTableDao.Properties.IsDelivered.eq(false)).list();
                if (pendingParts.size() > 0) {
                    for (pendingPartTable pendingpart : pendingParts) {
                        String pendingPartDocId=pendingpart.getImageList();
                        if (!TextUtils.isEmpty(pendingPartDocId)) {

                            String[] pendingDocIDList = pendingPartDocId.split("\\,");
                            for (int i = 0; i < pendingDocIDList.length; i++) {
                                DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                                        .queryBuilder().where(DocumentTableDao.Properties.Id.eq(pendingDocIDList[i])).unique();
                                if (table != null) {
                                    table.setBiLateralPacketId(packetId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                                }

                            }
                        }
                        // Pending quantity is parsed to an int only when present. The pendingPart
                        // list is set only when at least one row exists.
                        PendingPart pendingPart = new PendingPart();
                        pendingPart.setPartCode(pendingpart.getPartCode());
                        pendingPart.setDefect(pendingpart.getDefect());
                        pendingPart.setSymptom(pendingpart.getSymptom());
                        pendingPart.setChargeableStatus(pendingpart.getChargableStatus());
                        if(!TextUtils.isEmpty(pendingpart.getPendingQty()))
                            pendingPart.setPendingQty(Integer.parseInt(pendingpart.getPendingQty()));
                        pendingPartList.add(pendingPart);
                    }
                    callDetail.setPendingPart(pendingPartList);

                }
            }

            // The call detail is attached for every status, including status 11, whose only extra
            // content is the payable.
            updateCall.setCallDetail(callDetail);

            //end Call Details
            //Customer Details
            CustomerDetail customerDetail = new CustomerDetail();
            // Customer fields come from the stored customer row, except the name, which is chosen
            // below.
            customerDetail.setAddress1(customerDetailData.getAddress());
            customerDetail.setCustomerCode(customerDetailData.getCustomerCode());
            customerDetail.setEmailId(customerDetailData.getEmailId());
            customerDetail.setAddress2(customerDetailData.getLandmark());
            // The customer name comes from submitCallData's contact person when submitCallData is
            // present, and otherwise from customerDetailData.
            customerDetail.setCustomerName(submitCallData != null ? submitCallData.getCustContactPerson() : customerDetailData.getCustomerName());
            customerDetail.setCustomerArea(customerDetailData.getArea());
            customerDetail.setCustomerPincode(customerDetailData.getPincode());
            customerDetail.setCustomerCity(customerDetailData.getCity());
            customerDetail.setCustomerState(customerDetailData.getState());
            customerDetail.setCustomerMobiloeNo(customerDetailData.getCustomerRegisteredNumber());
            customerDetail.setAlternatePhoneNumber(customerDetailData.getAlternatePhoneNumber());
            customerDetail.setCustomerType(customerDetailData.getCustomerType());

            updateCall.setCustomerDetail(customerDetail);
            //end  Customer Details
            //Product details
            ProductDetail productDetail = new ProductDetail();
            // Product verification documents are stamped only when the row is neither queued nor
            // delivered, so documents already sent keep their earlier packet id.
            String verifyCodeDocId = productData.getVerifyProductDocId();
            if (!TextUtils.isEmpty(verifyCodeDocId)) {
                String[] docIdList = verifyCodeDocId.split("\\,");

                for (int i = 0; i < docIdList.length; i++) {
                    DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                            .queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdList[i]),DocumentTableDao.Properties.IsQueued.eq(false),DocumentTableDao.Properties.IsDelivered.eq(false)).unique();
                    if (table!=null) {
                        table.setBiLateralPacketId(packetId);
                        QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                    }
                }
            }
            // The call's own detail documents follow the same queued and delivered rule.
            String callDetailDocId = callDetailedData.getCallDetailDocId();
            if (!TextUtils.isEmpty(callDetailDocId)) {
                String[] docIdList = callDetailDocId.split("\\,");

                for (int i = 0; i < docIdList.length; i++) {
                    DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                            .queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdList[i]),DocumentTableDao.Properties.IsQueued.eq(false),DocumentTableDao.Properties.IsDelivered.eq(false)).unique();
                    if (table!=null) {
                        table.setBiLateralPacketId(packetId);
                        QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                    }

                }
            }

            // Brand and product category are sent as ints. Product and model are sent as strings,
            // with an empty-string fallback.
            if (!TextUtils.isEmpty(productData.getBrand())) {
                // Debug log at error level. It does not mark a failure.
                Log.e("DebugTag ", " productDetail" + System.currentTimeMillis());
                productDetail.setBrand(Integer.parseInt(productData.getBrand()));
            }
            if (!TextUtils.isEmpty(productData.getProductCategory()))
                productDetail.setProductCategory(Integer.parseInt(productData.getProductCategory()));
            if(!TextUtils.isEmpty(productData.getProduct()))
            productDetail.setProduct(productData.getProduct());
            else {
                productDetail.setProduct("");
            }
            if(!TextUtils.isEmpty(productData.getModel()))
            productDetail.setModel(productData.getModel());
            else {
                productDetail.setModel("");
            }
            // Purchase date, dealer code, invoice number and serial number are copied as stored,
            // with no fallback.
            productDetail.setDateOfPurchase(productData.getDateOfPurchase());
            productDetail.setDealerCode(productData.getDelearCode());
            productDetail.setPurchaseInvNo(productData.getPurchaseInvoice());
            productDetail.setSerialNumber(productData.getSerialNo());
            // isProductVerified defaults to N when nothing is stored.
            if(!TextUtils.isEmpty(productData.getIsWarrantyVerified()))
            productDetail.setIsProductVerified(productData.getIsWarrantyVerified());
            else {
                productDetail.setIsProductVerified("N");
            }
            Warranty warranty = new Warranty();
            if(!TextUtils.isEmpty(productData.getWarrantyStatus()))
            warranty.setWarrantyStatus(Integer.parseInt(productData.getWarrantyStatus()));
            // AMC type, contract number and validity dates are sent only when the warranty is
            // verified as Y. Otherwise the warranty carries only its status, if one is stored.
            if(!TextUtils.isEmpty(productData.getIsWarrantyVerified()) && "Y".equals(productData.getIsWarrantyVerified())) {
                AMCType amcType = new AMCType();
                if (!TextUtils.isEmpty(productData.getAmcId()) && !TextUtils.isEmpty(productData.getAmcId()))
                    amcType.setId(Integer.parseInt(productData.getAmcId()));
                amcType.setDesc(productData.getAmcDescription());
                warranty.setAmcType(amcType);
                warranty.setContractNumber(productData.getContractNumber());
                warranty.setStartDate(productData.getStartDate());
                warranty.setEndDate(productData.getEndDate());
            }
            productDetail.setWarranty(warranty);
            updateCall.setProductDetail(productDetail);
            //CheckList
            ArrayList<UpdateCallRequest.CheckListForm> checkListFormArrayList = new ArrayList<>();
            // The checklist is built as in getSoftCloserRqstJson, from the same tables and with
            // the same handling of photo, signature and dropdown answers. Its documents get this
            // request's packetId.
            List<Integer> sectionId = GlobalMethods.getSectionIdsList(callId);
            CheckListFormTableDao dao = QuarirenApplication.getDaoSession().getCheckListFormTableDao();
            boolean isForm = dao.queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionId)).count() > 0;

            if (isForm) {
                ArrayList<CheckListImageModel> imageModelList = new ArrayList<>();
                ArrayList<CheckListImageModel> signatureModelList = new ArrayList<>();

                List<CheckListAnswer> list = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                        .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
                for (int i = 0; i < list.size(); i++) {
                    CheckListAnswer answer = list.get(i);
                    UpdateCallRequest.CheckListForm checkListForm = new UpdateCallRequest.CheckListForm();
                    checkListForm.setQuestion_id(answer.getQuestion_id());
                    checkListForm.setSection_id(answer.getSection_id());


                    if (answer.getRemarks() != null && !TextUtils.isEmpty(answer.getRemarks().trim())) {
                        checkListForm.setRemarks(answer.getRemarks().trim());
                    } else {
                        checkListForm.setRemarks("");
                    }

                    if (!TextUtils.isEmpty(answer.getAnswer())) {
                        checkListForm.setAnswer(answer.getAnswer().trim());
                    } else {
                        checkListForm.setAnswer("");
                    }
                    if (!TextUtils.isEmpty(answer.getField_label())) {
                        checkListForm.setField_label(answer.getField_label().trim());
                    } else {
                        checkListForm.setField_label("");
                    }
                    if (!TextUtils.isEmpty(answer.getSection_name())) {
                        checkListForm.setSection_name(answer.getSection_name().trim());
                    } else {
                        checkListForm.setSection_name("");
                    }

                    CheckListFormTable table = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.eq(answer.getSection_id()),
                                    CheckListFormTableDao.Properties.Question_id.eq(answer.getQuestion_id())).unique();

                    if ("p".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel imageModel = new CheckListImageModel();
                            imageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            imageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            imageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));

                            imageModelList.add(imageModel);
                        }

                    } else if ("s".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel imageModel = new CheckListImageModel();
                            imageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            imageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            imageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));

                            signatureModelList.add(imageModel);
                        }

                    } else if ("d".equalsIgnoreCase(table.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            List<QuestionValuesTable> table1 = QuarirenApplication.getDaoSession().getQuestionValuesTableDao().queryBuilder()
                                    .where(QuestionValuesTableDao.Properties.Question_id.eq(answer.getQuestion_id()),
                                            QuestionValuesTableDao.Properties.Section_id.eq(answer.getSection_id()))
                                    .list();

                            if (table1.size() > 0) {
                                for (int j = 0; j < table1.size(); j++) {
                                    // A dropdown id is swapped for its option value on the first
                                    // case-insensitive match.
                                    if (answer.getAnswer().equalsIgnoreCase(table1.get(j).getId())) {
                                        checkListForm.setAnswer(table1.get(j).getValue());
                                        break;
                                    }

                                }
                            }
                        }

                    }

                    checkListFormArrayList.add(checkListForm);
                }


                // Comma-separated photo names are registered one by one with this request's
                // packetId.
                for (int i = 0; i < imageModelList.size(); i++) {
                    CheckListImageModel imageModel = imageModelList.get(i);


                    if (!TextUtils.isEmpty(imageModel.getAnswer())) {
                        String[] imageNames = imageModel.getAnswer().split(",");
                        for (int j = 0; j < imageNames.length; j++) {

                            GlobalMethods.updateDocumentTable1(GlobalMethods.getDocValue(context, imageModel.getSectionId(), imageModel.getQuestionId(), imageNames[j]), packetId);

                        }
                    }
                }

                // Only signature files that exist on disk are registered.
                for (int i = 0; i < signatureModelList.size(); i++) {
                    CheckListImageModel imageModel = signatureModelList.get(i);

                    File sign = new File(imageModel.getAnswer());

                    if (sign.exists()) {
                        GlobalMethods.updateDocumentTable1(GlobalMethods.getDocObj(context, "signature", "00", "CALL", sign, ".png", sign.getPath(), null, imageModel.getSectionId(), imageModel.getQuestionId()), packetId);
                    }
                }

            }
            // Customer assets are copied field for field from AssetInformationTable only when
            // AssetEnable is TRUE. Otherwise no asset list is set.
            if(AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                List<AssetInformationTable> assetInformationTableList = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder().where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
                ArrayList<CallAssets> callAssetsArrayList = new ArrayList<>();
                for (int i = 0; i < assetInformationTableList.size(); i++) {
                    CallAssets callAssets = new CallAssets();
                    callAssets.setProductGroup(assetInformationTableList.get(i).getProductGroup());
                    callAssets.setProduct(assetInformationTableList.get(i).getProduct());
                    callAssets.setBaseArea(assetInformationTableList.get(i).getBaseArea());
                    callAssets.setBaseLocation(assetInformationTableList.get(i).getBaseLocation());
                    callAssets.setInstallationDate(assetInformationTableList.get(i).getInstallationDate());
                    callAssets.setDeInstallationDate(assetInformationTableList.get(i).getDeInstallationDate());
                    callAssets.setBrand(assetInformationTableList.get(i).getBrand());
                    callAssets.setModelNo(assetInformationTableList.get(i).getModelNo());
                    callAssets.setPuchaseDate(assetInformationTableList.get(i).getPuchaseDate());
                    callAssets.setProductSerialNo(assetInformationTableList.get(i).getProductSerialNo());
                    callAssetsArrayList.add(callAssets);
                }
                updateCall.setCustomerAsserts(callAssetsArrayList);

            }
            // checkList is always set, and is empty when the call has no form.
            updateCall.setCheckList(checkListFormArrayList);

            callList.add(updateCall);

            // The same packetId stamped on the documents goes into the request here.
            callRequest.setBilateralPacketId(String.valueOf(packetId));
            callRequest.setUpdateCall(callList);
            // The model is serialised to a string and parsed back, so callers receive a
            // JSONObject.
            return new JSONObject(JsonUtil.convertModelToJson(callRequest));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.getInstance().LogE("JsonRequest",  " ---getUpdateCallJson"+ Log.getStackTraceString(e),new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
        return null;
    }
    /**
     * Builds an estimate request from the caller's form values and the stored call and customer
     * rows. Empty numeric strings are sent as 0, the estimate date is today, and a
     * companyCode_userId_millis packet id is generated, though no documents are stamped here.
     */
    public static JSONObject getEstimateJson(String companyCode, String authToken, String userId, ArrayList<SubmitEstimate.PartSearch> partSearches, callDetailTable callDetailTable, productDetailTable productDetailTable, customerDetailTable customerDetailTable, String scgRs, ArrayList<SubmitEstimate.OtherCharge> otherChargeArrayList, String partIscVl, String scgTaxVl, String serviceLeveLnumLocal, String remarkLbl, String pcsTVAl, String scgVl, String brndIdLocal, String prodCatCode, String prodSubCat, String modelLocal, String cusEmail, String symCodelocal, String defectCodeLocal, String repairCodelocal, String mailToBeSent) {
        try {

            SubmitEstimateRequest estimateRequest = new SubmitEstimateRequest();
            estimateRequest.setServiceType("submitEstimate");

            estimateRequest.setUserId(Integer.parseInt(userId));
            estimateRequest.setAuthToken(authToken);
            estimateRequest.setBilateralPacketId(companyCode+"_"+userId+"_"+String.valueOf(System.currentTimeMillis()));
            ArrayList<SubmitEstimate> estimateArrayList = new ArrayList<>();
            SubmitEstimate submitEstimate = new SubmitEstimate();
            DateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            // An empty service level is sent as 0.
            if (TextUtils.isEmpty(serviceLeveLnumLocal))
                submitEstimate.setServiceLevel("0");
            else
                submitEstimate.setServiceLevel(serviceLeveLnumLocal);
            submitEstimate.setSymptomCode(symCodelocal);
            submitEstimate.setDefectCode(defectCodeLocal);
            submitEstimate.setRepairCode(repairCodelocal);
            submitEstimate.setMailToBeSent(mailToBeSent);
            try {
                // The estimation date is today in dd-MMM-yyyy.
                submitEstimate.setEstimationDate(String.valueOf(format.format(new Date())));
            } catch (Exception e) {
                submitEstimate.setEstimationDate(String.valueOf(format.format(new Date())));
            }
            // Each amount string falls back to 0 when empty and is then parsed. Example: an empty
            // scgRs gives a totalCharge of 0.0 and 1200 gives 1200.0. A non-numeric value throws
            // and the method returns null.
            submitEstimate.setTotalCharge(Double.parseDouble(TextUtils.isEmpty(scgRs) ? "0" : scgRs));
            submitEstimate.setTotalPartCost(Double.parseDouble(TextUtils.isEmpty(pcsTVAl) ? "0" : pcsTVAl));

            submitEstimate.setServiceCharge(Double.parseDouble(TextUtils.isEmpty(scgVl) ? "0" : scgVl));
            submitEstimate.setDiscountPerOnPart(Double.parseDouble(TextUtils.isEmpty(partIscVl) ? "0" : partIscVl));
            submitEstimate.setDiscountPerOnSerChg(Double.parseDouble(TextUtils.isEmpty(scgTaxVl) ? "0" : scgTaxVl));
            submitEstimate.setRemarks(remarkLbl);
            submitEstimate.setBrand(brndIdLocal);
            submitEstimate.setProductGroup(prodCatCode);
            submitEstimate.setProductType(prodSubCat);
            submitEstimate.setModel(modelLocal);
            submitEstimate.setCallType(callDetailTable.getCallType());
            submitEstimate.setCallId(callDetailTable.getCallId());
            CustomerDetails customerDetails = new CustomerDetails();
            customerDetails.setCustomerType(customerDetailTable.getCustomerType());
            // customerNo is always sent empty, and the email comes from cusEmail rather than from
            // the stored customer row.
            customerDetails.setCustomerNo("");
            customerDetails.setCustomerCode(customerDetailTable.getCustomerCode());
            customerDetails.setCustomerName(customerDetailTable.getCustomerName());
            customerDetails.setCustomerMobiloeNo(customerDetailTable.getCustomerRegisteredNumber());
            customerDetails.setCustomerAddress1(customerDetailTable.getAddress());
            customerDetails.setCustomerAddress2(customerDetailTable.getLandmark());
            customerDetails.setCustomerArea(customerDetailTable.getArea());
            customerDetails.setCustomerCity(customerDetailTable.getCity());
            customerDetails.setCustomerState(customerDetailTable.getState());
            customerDetails.setCustomerPincode(customerDetailTable.getPincode());
            customerDetails.setAlternatePhoneNumber(customerDetailTable.getAlternatePhoneNumber());
            customerDetails.setEmailId(cusEmail);

            submitEstimate.setCustomerDetail(customerDetails);
            // The caller's part and other-charge lists are attached as passed.
            submitEstimate.setPart(partSearches);
            submitEstimate.setOtherCharge(otherChargeArrayList);
            estimateArrayList.add(submitEstimate);
            estimateRequest.setSubmitEstimate(estimateArrayList);
            JSONObject parent = new JSONObject(JsonUtil.convertModelToJson(estimateRequest));
            return parent;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Shares one document with one email address. The id and address go in single-element lists
     * under submitDocumentShare, with a fresh companyCode_userId_millis packet id.
     */
    public static JSONObject getDocumentShareJson(String companyCode, String authToken, String userId, String csmail, String docId) {
        try {
            SubmitDocumentShareRequest submitDocumentShareRequest = new SubmitDocumentShareRequest();
            submitDocumentShareRequest.setAuthToken(authToken);
            submitDocumentShareRequest.setServiceType("submitDocumentShare");
            submitDocumentShareRequest.setUserId(Integer.parseInt(userId));
            submitDocumentShareRequest.setBilateralPacketId(companyCode+"_"+userId+"_"+String.valueOf(System.currentTimeMillis()));
            ArrayList<submitDocumentShare> submitDocumentShareArrayList = new ArrayList<>();

            submitDocumentShare submitDocumentShare = new submitDocumentShare();
            submitDocumentShare.setEmailId(csmail);
            ArrayList<documentDetails> documentDetailsList = new ArrayList<>();
            documentDetails details = new documentDetails();
            details.setDocumentId(docId);
            documentDetailsList.add(details);
            submitDocumentShare.setDocumentDetails(documentDetailsList);
            submitDocumentShareArrayList.add(submitDocumentShare);
            submitDocumentShareRequest.setSubmitDocumentShares(submitDocumentShareArrayList);

            JSONObject parent = new JSONObject(JsonUtil.convertModelToJson(submitDocumentShareRequest));
            return parent;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Call-closure lookup by upper-cased callId.
     */
    public static JSONObject getCallClosureJson(String userId, String authToken, String callId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("callId", callId.toUpperCase());
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Builds the expense submission for the days stored between startDate and endDate, plus
     * summary lines from the two charge maps. Each day's documents are stamped with a new
     * packetId, which also becomes the request's bilateralPacketId. A charge key with no matching
     * master row, or a non-numeric userid, ends in a null result.
     */
    public static JSONObject getSubmitExpenseJson(String companyCode, String userid, String authToken, String serviceType, HashMap<String, Integer> otherChargesData, HashMap<String, Integer> updChargesData, String remark_label, long startDate, long endDate) {
        try {
            String packetId =companyCode+"_"+userid+"_"+System.currentTimeMillis();
            SubmitExpenseRequest expenseDataRequest = new SubmitExpenseRequest();
            expenseDataRequest.setServiceType(serviceType);
            expenseDataRequest.setAuthToken(authToken);
            expenseDataRequest.setUserId(Integer.parseInt(userid));

            SubmitExpense submitExpense = new SubmitExpense();

            ArrayList<SubmitExpense.DayWiseExpenseDetail> dayWiseExpenseDetailArrayList = new ArrayList<SubmitExpense.DayWiseExpenseDetail>();
            DaoSession daoSession = QuarirenApplication.getDaoSession();

            // Days are chosen by their stored Date value between the two millisecond bounds. Days
            // outside the range are not sent.
            List<dayExpanseTable> dayExpanseTableList = daoSession.getDayExpanseTableDao().queryBuilder()
                    .where(dayExpanseTableDao.Properties.Date.between(startDate,endDate)).list();
            for (dayExpanseTable dayExpanseTable : dayExpanseTableList)
            {

                // Each day's comma-separated document ids are stamped with packetId wherever a
                // DocumentTable row exists.
                String docIdValues = dayExpanseTable.getDayExpenseDocId();
                if (!TextUtils.isEmpty(docIdValues)) {
                    String[] docIdList = docIdValues.split("\\,");
                    for (int i = 0; i < docIdList.length; i++) {
                        DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                                .queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdList[i])).unique();
                        if (table!=null) {
                            table.setBiLateralPacketId(packetId);
                            QuarirenApplication.getDaoSession().getDocumentTableDao().update(table);
                        }
                    }
                }

                DayWiseExpenseDetail dayWiseExpenseDetail = new DayWiseExpenseDetail();
                // The expense date is the day's stored date, formatted by
                // DateFormating.getExpenseDate.
                dayWiseExpenseDetail.setExpnDate( DateFormating.getExpenseDate(dayExpanseTable.getDate()));
                dayWiseExpenseDetail.setGeoDistance(dayExpanseTable.getDistanceCalculated());
                dayWiseExpenseDetail.setTravelMode(dayExpanseTable.getMode());
                // Blank distance and amount fall back to 0, and the same amount fills both
                // travelAmount and totalAmount.
                if (!TextUtils.isEmpty(dayExpanseTable.getDistanceEnter()))
                    dayWiseExpenseDetail.setActualDistance(dayExpanseTable.getDistanceEnter());
                else {
                    dayWiseExpenseDetail.setActualDistance("0");
                }
                if (!TextUtils.isEmpty(dayExpanseTable.getAmount()))
                    dayWiseExpenseDetail.setTravelAmount(dayExpanseTable.getAmount());
                else {
                    dayWiseExpenseDetail.setTravelAmount("0");
                }
                if (!TextUtils.isEmpty(dayExpanseTable.getAmount()))
                    dayWiseExpenseDetail.setTotalAmount(dayExpanseTable.getAmount());
                else {
                    dayWiseExpenseDetail.setTotalAmount("0");
                }
                // Fixed amount, service charges and training allowance are always 0, remarks is
                // empty and status is S.
                dayWiseExpenseDetail.setFixedAmount("0");
                dayWiseExpenseDetail.setServiceCharges("0");
                dayWiseExpenseDetail.setTrainingAllowance("0");
                dayWiseExpenseDetail.setRemarks("");
                dayWiseExpenseDetail.setStatus("S");
                // The summary date is the time of building, formatted the same way as the expense
                // date.
                long currentDate = Calendar.getInstance().getTime().getTime();
                dayWiseExpenseDetail.setExpnSummaryDate(DateFormating.getExpenseDate(currentDate));
                dayWiseExpenseDetail.setExpnSummaryBy(userid);

                ArrayList<SubmitExpense.DayWiseExpenseDetail.ExpnDetails> expnDetails = new ArrayList<>();
                // Each stored expense line becomes one ExpnDetails entry. A day with none sends an
                // empty list.
                if (dayExpanseTable.getExpenseList().size() > 0) {

                    List<expenseList> expenseListObj = dayExpanseTable.getExpenseList();
                    for (expenseList expenseList : expenseListObj) {

                        SubmitExpense.DayWiseExpenseDetail.ExpnDetails expns = new SubmitExpense.DayWiseExpenseDetail.ExpnDetails();
                        expns.setExpnType(expenseList.getExpListType());
                        expns.setExpnHeadId(expenseList.getExpenseType());
                        expns.setExpnAmount(expenseList.getAmount());
                        expns.setExpnHeadDesc(expenseList.getDescription());
                        expnDetails.add(expns);
                    }

                }
                dayWiseExpenseDetail.setExpnDetails(expnDetails);
                dayWiseExpenseDetailArrayList.add(dayWiseExpenseDetail);


            }
            submitExpense.setDayWiseExpenseDetail(dayWiseExpenseDetailArrayList);

            ArrayList<SubmitExpense.ExpnSummaryDetail> expnSummaryDetails = new ArrayList<>();
            // One summary line is built per otherChargesData entry: the key is the lookup code,
            // the value is the amount, and the description comes from the non-deleted EXPOTCRG
            // master row with that code. Example: {K1: 300} gives headId K1, amount 300 and type
            // EXPOTCRG. HashMap order is unspecified, so the order of summary lines can vary.
            if (otherChargesData != null && otherChargesData.size() > 0) {


                for (Map.Entry<String, Integer> entry : otherChargesData.entrySet()) {
                    String key = entry.getKey();

                    masterDataTable table = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG")
                                    , masterDataTableDao.Properties.LookupCode.eq(key)
                                    , masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();


                    SubmitExpense.ExpnSummaryDetail submitExpense2 = new SubmitExpense.ExpnSummaryDetail();

                    submitExpense2.setExpnHeadId(key);
                    submitExpense2.setExpnAmount(String.valueOf(entry.getValue()));
                    // A key without such a master row leaves table null and this line throws, so
                    // the whole request comes back null.
                    submitExpense2.setExpnHeadDesc(table.getDescription());
                    submitExpense2.setBranchRemarks("");
                    submitExpense2.setEngineerRemarks(remark_label);
                    submitExpense2.setFinancialApproverRemarks("");
                    submitExpense2.setExpnType("EXPOTCRG");
                    expnSummaryDetails.add(submitExpense2);


                }

            }

            // updChargesData entries follow the same rules with the EXPUPCRG master and are
            // appended after the other charges.
            if (updChargesData != null && updChargesData.size() > 0) {


                for (Map.Entry<String, Integer> entry : updChargesData.entrySet()) {
                    String key = entry.getKey();

                    masterDataTable table = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG")
                                    , masterDataTableDao.Properties.LookupCode.eq(key)
                                    , masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();


                    SubmitExpense.ExpnSummaryDetail submitExpense2 = new SubmitExpense.ExpnSummaryDetail();

                    submitExpense2.setExpnHeadId(key);
                    submitExpense2.setExpnAmount(String.valueOf(entry.getValue()));
                    submitExpense2.setExpnHeadDesc(table.getDescription());
                    submitExpense2.setBranchRemarks("");
                    submitExpense2.setEngineerRemarks(remark_label);
                    submitExpense2.setFinancialApproverRemarks("");
                    submitExpense2.setExpnType("EXPUPCRG");
                    expnSummaryDetails.add(submitExpense2);


                }

            }

            submitExpense.setExpnSummaryDetail(expnSummaryDetails);
            expenseDataRequest.setBilateralPacketId(packetId);
            expenseDataRequest.setSubmitExpense(submitExpense);
            String parent_node = JsonUtil.convertModelToJson(expenseDataRequest);
            JSONObject parent = new JSONObject(parent_node);
            return parent;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Verification by part or product serial number. Each is added only when non-blank after
     * trimming, but the untrimmed value is what gets sent. A null argument throws at trim and the
     * method returns null.
     */
    public static  JSONObject getJSONforVerify(String userId,String authToken,String materialSN,String productSN){

        try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("userId",userId);
            jsonObject.put("authToken",authToken);
            if (materialSN.trim().length()!=0)
            jsonObject.put("partSn",materialSN);
            if (productSN.trim().length()!=0)
            jsonObject.put("productSn",productSN);


                return jsonObject;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stock-audit request: one audit object with total, invoice, remark and technician, holding
     * one partList entry per inventory row in list order.
     */
    public static  JSONObject getJsonForAudit(String userId, String authToken, String serviceType,String technicianCd,String invoicNo, String totalAmt,String remarks, List<InventoryTable>inventoryTableList){

            try{
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("userId",userId);
                jsonObject.put("authToken",authToken);
                jsonObject.put("serviceType",serviceType);
                JSONArray auditDataArry=new JSONArray();
                JSONObject auditObj=new JSONObject();
                auditObj.put("amount",totalAmt);
                auditObj.put("invoice",invoicNo);
                auditObj.put("remark",remarks);
                auditObj.put("technicianCd",technicianCd);
                JSONArray jsArry=new JSONArray();
                for (int i=0; i<inventoryTableList.size();i++)
                {
                    JSONObject ivTab=new JSONObject();
                    ivTab.put("partCode",inventoryTableList.get(i).getPartCode());
                    ivTab.put("partCategory",inventoryTableList.get(i).getPartCategory());
                    ivTab.put("partPrice",inventoryTableList.get(i).getPartPrice());
                    ivTab.put("amount",inventoryTableList.get(i).getAmount());
                    // System, physical and short-or-excess quantities come from getPartQty,
                    // getPhyQty and getShortQty respectively.
                    ivTab.put("systemQty",inventoryTableList.get(i).getPartQty());
                    ivTab.put("physicalQty",inventoryTableList.get(i).getPhyQty());
                    ivTab.put("shortExcessQty",inventoryTableList.get(i).getShortQty());
                    ivTab.put("reasonCode",inventoryTableList.get(i).getReason());
                    ivTab.put("actionCode",inventoryTableList.get(i).getAction());
                    ivTab.put("remarks",inventoryTableList.get(i).getIndividualRemark());
                    jsArry.put(i,ivTab);

                }
                auditObj.put("partList",jsArry);
                auditDataArry.put(0,auditObj);
                jsonObject.put("sendAuditData",auditDataArry);
                return jsonObject;

            }
            catch (Exception e){

                e.printStackTrace();
            }
            return null;
    }

    /**
     * Builds a single geo-code record with the device state at build time. Location permission,
     * GPS and network status are checked now, not when the position was taken, and are sent as
     * allowed or denied and on or off strings.
     */
    public static JSONObject getJSONforSubmitGeoCode(Context lCallLogsActivity, String userId, String authToken, double latitude, double longitude, long distance , String time , String eventType, String callId) {

        try {
            SubmitGeoCodeRequest request = new SubmitGeoCodeRequest();
           // The user id is parsed once and used for both userId and latLongUserId.
           int userID =Integer.parseInt(userId);
            request.setUserId(userID);
            request.setAuthToken(authToken);
            request.setServiceType("submitGeoCode");
            GeoCode geoCode = new GeoCode();
            geoCode.setDistanceFromLastGeoCode(distance);
                // callId is upper-cased and sent only when non-empty.
                if(!TextUtils.isEmpty(callId))
                    geoCode.setCallId(callId.toUpperCase());
                if(GlobalMethods.checkPermission(lCallLogsActivity,null,true)){
                    geoCode.setLocationPermission("allowed");
                }else
                {
                    geoCode.setLocationPermission("denied");
                }
                if(GlobalMethods.checkGPSStatus(lCallLogsActivity,true)){
                    geoCode.setLocationStatus("on");
                }else
                {
                    geoCode.setLocationStatus("off");
                }
            if(Utility.getInstance().isNetworkConnected(lCallLogsActivity)){
                geoCode.setInternetStatus("on");
            }else
            {
                geoCode.setInternetStatus("off");
            }
            // The integer accuracy level from GlobalMethods is sent as a string.
            int accuracyLevel=GlobalMethods.getAccuracyLevel(lCallLogsActivity);
            geoCode.setAccuracyLevel(String.valueOf(accuracyLevel));
            geoCode.setEventType(eventType);
            geoCode.setLatLongUserId(userID);

            GeoLocation geolocation=new GeoLocation();
            // Coordinates are sent as their double strings. Example: 18.5 stays 18.5 and 73
            // becomes 73.0.
            geolocation.setLatitude(""+latitude);
            geolocation.setLongitude(""+longitude);
            geolocation.setTimestamp(time);
            geoCode.setGeoCode(geolocation);
            ArrayList<GeoCode> geoCodeArrayList=new ArrayList<>();
            geoCodeArrayList.add(geoCode);
            request.setSubmitGeoCode(geoCodeArrayList);

            return new JSONObject(JsonUtil.convertModelToJson(request));

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged through Logger with a timestamp from
            // DateFormating.getAttandenceFormat and the exception message.
            try {
                Logger.getInstance().LogE("JSONREquest exception", DateFormating.getAttandenceFormat(new Date()) + " " + e.getMessage(),new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            } catch (Exception e1) {
                Logger.getInstance().LogE("JSONREquest exception", DateFormating.getAttandenceFormat(new Date()) + " " + e.getMessage(),new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            }
        }
        return null;
    }

    /**
     * Customer-visit form: one submitCustomerVisitForm entry holding the visit detail, one
     * issueList entry per issue and one ratingList entry per rating, each in list order.
     */
    public static JSONObject getJsonForCustomerVisit(String userId, String authToken, String serviceType, CustomerVisitResponse.CustomerVisitDetail customerVisitDetail, List<CustomerVisitResponse.CustomerVisitIssueList> list, List<CustomerVisitResponse.CustomerVisitRatingList> customerVisitRatingLists) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);

            JSONArray customerVisitFormJSONArray = new JSONArray();
            JSONObject customerVisitFormObject = new JSONObject();

            JSONObject customerVisitDetailJSONObject = new JSONObject();
            // callId is upper-cased, so a null id ends in a null result.
            customerVisitDetailJSONObject.put("callId", customerVisitDetail.getCallId().toUpperCase());
            customerVisitDetailJSONObject.put("auditId", customerVisitDetail.getAuditId());
            customerVisitDetailJSONObject.put("auditNo", customerVisitDetail.getAuditNo());
            customerVisitDetailJSONObject.put("customerName", customerVisitDetail.getCustomerName());
            customerVisitDetailJSONObject.put("customerAddress1", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJSONObject.put("customerAddress2", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJSONObject.put("customerAddress3", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJSONObject.put("area", customerVisitDetail.getArea());
            customerVisitDetailJSONObject.put("city", customerVisitDetail.getCity());
            customerVisitDetailJSONObject.put("state", customerVisitDetail.getState());
            customerVisitDetailJSONObject.put("pin", customerVisitDetail.getPin());
            customerVisitDetailJSONObject.put("customerMobileNumber", customerVisitDetail.getCustomerMobileNumber());
            customerVisitDetailJSONObject.put("technicianCode", customerVisitDetail.getTechnicianCode());
            customerVisitDetailJSONObject.put("technicianName", customerVisitDetail.getTechnicianName());
            customerVisitDetailJSONObject.put("customerNumber", customerVisitDetail.getCustomerNumber());
            customerVisitDetailJSONObject.put("customerRemark", customerVisitDetail.getCustomerRemark());

            customerVisitFormObject.put("customerVisitDetail", customerVisitDetailJSONObject);

            JSONArray issueListJSONArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject issueListJSONObject = new JSONObject();
                // Product data for each issue comes from local masters. The non-deleted model row
                // gives product and brand, and the non-deleted PROD row for that product gives the
                // category as its parent lookup code. If either lookup finds nothing, the issue is
                // sent without productCategory, product, modelCode and brand.
                List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(list.get(i).getModelCode()), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                if (modelMasterList.size() > 0) {
                    String prd = modelMasterList.get(0).getProduct();
                    masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(prd)).unique();
                    if (masterDataTable != null) {
                        String pcat = masterDataTable.getParentLookupCode();

                        masterDataTable masterDataTable1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(pcat)).unique();
                        issueListJSONObject.put("productCategory", pcat);
                        issueListJSONObject.put("product", prd);
                        issueListJSONObject.put("modelCode", list.get(i).getModelCode());
                        issueListJSONObject.put("brand", modelMasterList.get(0).getBrand());

                    }
                }

                // These issue fields are sent whether or not the master lookups succeeded.
                issueListJSONObject.put("auditId", list.get(i).getAuditId());
                issueListJSONObject.put("lineSeqNo", list.get(i).getLineSeqNo());
                issueListJSONObject.put("problemReported", list.get(i).getProblemReported());
                issueListJSONObject.put("remark", list.get(i).getRemark());
                issueListJSONObject.put("targetDate", list.get(i).getTargetDate());
                issueListJSONObject.put("status", list.get(i).getStatus());

                issueListJSONArray.put(i, issueListJSONObject);
            }

            customerVisitFormObject.put("issueList", issueListJSONArray);
            JSONObject ratingListJSONObject = new JSONObject();

            JSONArray ratingListJSONArray = new JSONArray();
            // Each rating carries its audit id, sequence, feedback id and rating value.
            for (int i = 0; i < customerVisitRatingLists.size(); i++) {
                JSONObject ratingObject = new JSONObject();

                ratingObject.put("auditId", customerVisitRatingLists.get(i).getAuditId());
                ratingObject.put("auditSeq", customerVisitRatingLists.get(i).getAuditSeq());
                ratingObject.put("feedbackId", customerVisitRatingLists.get(i).getFeedbackId());
                ratingObject.put("rating", customerVisitRatingLists.get(i).getRating());

                ratingListJSONArray.put(i, ratingObject);
            }

            customerVisitFormObject.put("ratingList", ratingListJSONArray);

            customerVisitFormJSONArray.put(0, customerVisitFormObject);
            jsonObject.put("submitCustomerVisitForm", customerVisitFormJSONArray);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Dealer-visit form: one submitDealerVisitForm entry with location, partner, date and current
     * program id, plus an issueList with one entry per issue in list order.
     */
    public static JSONObject getJsonForDealerVisit(String userId, String authToken, String serviceType, String zone, String city, String state, String partnerID, String date, List<DealerVisitResponse.DealerVisitIssueList> dealerVisitIssueListy, String currentDealerProgramId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);

            JSONArray dealerVisitFormJSONArray = new JSONArray();
            JSONObject dealerVisitFormObject = new JSONObject();

            dealerVisitFormObject.put("zone", zone);
            dealerVisitFormObject.put("state", state);
            dealerVisitFormObject.put("city", city);
            dealerVisitFormObject.put("partnerId", partnerID);
            dealerVisitFormObject.put("date", date);
            dealerVisitFormObject.put("currentDealerProgramId", currentDealerProgramId);

            JSONArray dealerIssueListJSONArray = new JSONArray();
            for (int i = 0; i < dealerVisitIssueListy.size(); i++) {
                JSONObject issueListJSONObject = new JSONObject();

                issueListJSONObject.put("dealerProgramId", dealerVisitIssueListy.get(i).getDealerProgramId());
                issueListJSONObject.put("dealerProgramIdSeq", dealerVisitIssueListy.get(i).getDealerProgramIdSeq());
                issueListJSONObject.put("status", dealerVisitIssueListy.get(i).getStatus());
                issueListJSONObject.put("targetDate", dealerVisitIssueListy.get(i).getTargetDate());
                issueListJSONObject.put("issueDesc", dealerVisitIssueListy.get(i).getIssueDesc());

                dealerIssueListJSONArray.put(i, issueListJSONObject);
            }
            dealerVisitFormObject.put("issueList", dealerIssueListJSONArray);

            dealerVisitFormJSONArray.put(0, dealerVisitFormObject);
            jsonObject.put("submitDealerVisitForm", dealerVisitFormJSONArray);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Customer-visit lookup. The date is added only when non-empty, and callId is upper-cased.
     */
    public static JSONObject getCustomerVisitJson(String userId, String authToken, String callId,String date) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            if(!TextUtils.isEmpty(date))
            jsonObject.put("date", date);
            jsonObject.put("callId", callId.toUpperCase());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Knowledge-bank search. The headingQueryRqst argument becomes title, and the other filters go
     * through as given.
     */
    public static JSONObject getKnowledgeBankJson(String userId, String authToken, String headingQueryRqst, String docType, String brand, String prodtCat,String prodtCode, String modelCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("title", headingQueryRqst);
            jsonObject.put("docType", docType);
            jsonObject.put("brand", brand);
            jsonObject.put("productCategory", prodtCat);
            jsonObject.put("product", prodtCode);
            jsonObject.put("model", modelCode);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Tax breakup request for an AMC amount: type is fixed to AMC, both state codes go as ints,
     * and the amount goes as a double.
     */
    public static JSONObject getTextBreakUpJson(String authToken, String userid, int custStateCode, int engStateCode, double amount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userid);
            jsonObject.put("customerStateCode", custStateCode);
            jsonObject.put("engineerStateCode", engStateCode);
            jsonObject.put("amount", amount);
            jsonObject.put("type", "AMC");
            jsonObject.put("authToken", authToken);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
   /**
    * Tax breakup request for a sale: type SALE and one product entry per item, with its sequence,
    * part, quantity, price and purchase flag.
    */
   public static JSONObject getPartTaxBreakUpJson(String authToken, String userid, int custStateCode, int engStateCode, ArrayList<SubmitSalesData.Product> productArr ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userid);
            jsonObject.put("customerStateCode", custStateCode);
            jsonObject.put("engineerStateCode", engStateCode);
            jsonObject.put("type", "SALE");
            jsonObject.put("authToken", authToken);
            JSONArray productsJsonArray = new JSONArray();
            for (int i = 0; i < productArr.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("seqNumber", productArr.get(i).getSeqNumber());
                product.put("brand", productArr.get(i).getBrand());
                product.put("partCode", productArr.get(i).getPartCode());
                product.put("partSN", productArr.get(i).getPartSN());
                product.put("quantity", productArr.get(i).getQuantity());
                product.put("partUnitPrice", productArr.get(i).getPartUnitPrice());
                product.put("partCost", productArr.get(i).getPartCost());
                product.put("isPurchased", productArr.get(i).getIsPurchased());
                productsJsonArray.put(product);
            }
            jsonObject.put("product", productsJsonArray);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Quotation list request for one customer. On failure it returns null without printing
     * anything.
     */
    public static JSONObject getQuotationListJson(String authToken, String userId, String customerCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken",  authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("customerCode", customerCode);
            return jsonObject;
        } catch (Exception e) {
            return  null;
        }


    }

    /**
     * AMC detail request that, unlike most lookups here, carries its own serviceType of
     * getAMCDetails.
     */
    public static JSONObject getAmcDataJson(String authToken, String userId,String amcId){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceType", "getAMCDetails");
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("amcId", amcId);
            return jsonObject;

        }catch (Exception e){
            return null;
        }
    }
    /**
     * Sales detail lookup by salesId and customerCode. Failures return null silently.
     */
    public static JSONObject getSalesDataJson(String authToken, String userId,String salesId,String customerCode){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("salesId", salesId);
            jsonObject.put("customerCode",customerCode);
            return jsonObject;

        }catch (Exception e){
            return null;
        }
    }

 /**
  * Builds the AMC registration request from the in-memory SubmitAmcData: customer data, GST
  * totals, bathrooms with their products, and collections with their payment lines. Numeric text
  * fields are parsed to ints or floats only when non-empty, and any exception returns null.
  */
 public static JSONObject getAmcRegistrationJson(String authToken, String userId, SubmitAmcData submitAmcData) {
        try{
            AMCRegistrationResponse submitAmcData1=new AMCRegistrationResponse();
            submitAmcData1.setAuthToken(authToken);
            submitAmcData1.setUserId(Integer.parseInt(userId));
            submitAmcData1.setServiceType("submitAMCDetail");
            ArrayList<SubmitAMCDetail> submitAMCDetails=new ArrayList<>();
            submitAmcData1.setSubmitAMCDetail(submitAMCDetails);
            SubmitAMCDetail submitAMCDetail=new SubmitAMCDetail();
            submitAMCDetail.setCustomerCode(submitAmcData.getCustomerCode());
            submitAMCDetail.setCustomerName(submitAmcData.getCustomerName());
            submitAMCDetail.setCustomerMobile(submitAmcData.getCustomerRmn());
            submitAMCDetail.setCustomerAddress1(submitAmcData.getAddress());
            submitAMCDetail.setCustomerAddress2(submitAmcData.getCustomerAddress2());
            submitAMCDetail.setLandmark(submitAmcData.getLandmark());
            submitAMCDetail.setCustomerArea(submitAmcData.getCustomerArea());
            submitAMCDetail.setCustomerCity(submitAmcData.getCustomerCity());
            submitAMCDetail.setCustomerState(submitAmcData.getCustomerState());
            submitAMCDetail.setCustomerPincode(submitAmcData.getCustomerPincode());
            submitAMCDetail.setCustomerType(submitAmcData.getCustomerTypeCustomer());
            submitAMCDetail.setEmailId(submitAmcData.getEmailId());
            submitAMCDetail.setCallId(submitAmcData.getCallId());
            submitAMCDetail.setIsAmcPurchased(submitAmcData.getIsAmcPurchased());
                // Each GST amount and percentage is sent only when its total is above zero.
                // Example: IGST 0, SGST 45 and CGST 45 send the SGST and CGST fields but no IGST
                // fields. The discount is always sent.
                if(submitAmcData.getTotalIgst()>0){
                    submitAMCDetail.setIgstAmount(""+submitAmcData.getTotalIgst());
                    submitAMCDetail.setIgstPer(submitAmcData.getTotalIgstPer());
                }
                 if(submitAmcData.getTotalSgst()>0){
                     submitAMCDetail.setSgstAmount(""+submitAmcData.getTotalSgst());
                     submitAMCDetail.setSgstPer(submitAmcData.getTotalSgstPer());
                 }
                 if(submitAmcData.getTotalCgst()>0) {
                     submitAMCDetail.setCgstAmount("" + submitAmcData.getTotalCgst());
                     submitAMCDetail.setCgstPer(submitAmcData.getTotalCgstPer());
                 }
            submitAMCDetail.setDiscountAmt(""+submitAmcData.getDiscount());
            if(!TextUtils.isEmpty(submitAmcData.getNoOfBathroom()))
            submitAMCDetail.setNumberOfBathroom(Integer.parseInt(submitAmcData.getNoOfBathroom()));
            if(!TextUtils.isEmpty(submitAmcData.getAmcType()))
            submitAMCDetail.setAmcType(Integer.parseInt(submitAmcData.getAmcType()));
            if(!TextUtils.isEmpty(submitAmcData.getCustomerType()))
            submitAMCDetail.setAmcCustomerType(Integer.parseInt(submitAmcData.getCustomerType()));
            submitAMCDetail.setTotalAMCCost(submitAmcData.getTotalAmcCost());
            // amcStatus is always a.
            submitAMCDetail.setAmcStatus("a");
            submitAMCDetail.setAmcStartDate(submitAmcData.getAmcStartDate());
            submitAMCDetail.setAmcEndDate(submitAmcData.getAmcEndDate());
            if(!TextUtils.isEmpty(submitAmcData.getPeriodInMonth()))
            submitAMCDetail.setDuration(Integer.parseInt(submitAmcData.getPeriodInMonth()));
            ArrayList<BathRoom> bathRoomAmc=new ArrayList<>();
            // Bathrooms are numbered by position from 0, and each bathroom's products are numbered
            // from 0 again.
            for(int i=0;i<submitAmcData.getBathroomDetails().size();i++){
                BathRoom bathRoom=new BathRoom();
                bathRoom.setSeqNumber(i);
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getLocation()))
                bathRoom.setLocationId(Integer.parseInt(submitAmcData.getBathroomDetails().get(i).getLocation()));
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getArea()))
                bathRoom.setAreaId(Integer.parseInt(submitAmcData.getBathroomDetails().get(i).getArea()));
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getEdArea()))
                bathRoom.setArea(Integer.parseInt(submitAmcData.getBathroomDetails().get(i).getEdArea()));
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getScheme()))
                bathRoom.setSchemeId(Integer.parseInt(submitAmcData.getBathroomDetails().get(i).getScheme()));
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getBathroomCost()))
                bathRoom.setBathroomCost(Float.valueOf(submitAmcData.getBathroomDetails().get(i).getBathroomCost()));
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstAmount()))
                bathRoom.setCgstAmount(""+submitAmcData.getBathroomDetails().get(i).getCgstAmount());
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstPer()))
                bathRoom.setCgstPer(""+submitAmcData.getBathroomDetails().get(i).getCgstPer());
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstAmount()))
                bathRoom.setSgstAmount(""+submitAmcData.getBathroomDetails().get(i).getSgstAmount());
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstPer()))
                bathRoom.setSgstPer(""+submitAmcData.getBathroomDetails().get(i).getSgstPer());
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstAmount()))
                bathRoom.setIgstAmount(""+submitAmcData.getBathroomDetails().get(i).getIgstAmount());
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstPer()))
                bathRoom.setIgstPer(""+submitAmcData.getBathroomDetails().get(i).getIgstPer());
                // amount and contractCost are always sent, as strings built by concatenation.
                bathRoom.setAmount(""+submitAmcData.getBathroomDetails().get(i).getAmount());
                bathRoom.setContractCost(""+submitAmcData.getBathroomDetails().get(i).getContractCost());
                ArrayList<BathRoom.Product> productArrayList=new ArrayList<>();
                for(int j=0;j<submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().size();j++){
                    BathRoom.Product product=new BathRoom.Product();
                    product.setSeqNumber(j);
                    if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProductCat()))
                    product.setBrand(Integer.parseInt(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProductCat()));
                    if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelCoast()))
                    product.setModelCostl(Float.valueOf(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelCoast()));
                    if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelSN()))
                    product.setModelSN(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelSN());
                    else {
                        product.setModelSN("");
                    }
                    product.setSegment(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProdSubCat());
                    product.setProductType(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelRange());
                    product.setModel(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getSku());
                    // Product quantity defaults to 1, coveredInAMC to N, and modelSN to an empty
                    // string when not given.
                    if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getQty()))
                    product.setQuantity( submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getQty());
                    else {product.setQuantity("1");}
                    if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getCoveredInAMC()))
                    product.setCoveredInAMC( submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getCoveredInAMC());
                    else {
                        product.setCoveredInAMC("N");
                    }
                    productArrayList.add(product);
                }
                bathRoom.setProduct(productArrayList);
                bathRoomAmc.add(bathRoom);
            }
            submitAMCDetail.setBathroom(bathRoomAmc);
            ArrayList<Collection> collectionArrayList=new ArrayList<>();
            // Each invoice becomes one Collection, and each of its payment entries becomes one
            // PaymentDetail with cheque, date, bank, wallet and amount.
            for(int i=0;i<submitAmcData.getInvoiceDetails().size();i++){
                Collection collection=new Collection();
                collection.setReceiptNumber(submitAmcData.getInvoiceDetails().get(i).getReceiptNumber());
                collection.setReceiptSourceId(submitAmcData.getInvoiceDetails().get(i).getReceiptSourceId());
                collection.setPaymentType(submitAmcData.getInvoiceDetails().get(i).getPaymentType());
                collection.setTotalAmount(submitAmcData.getInvoiceDetails().get(i).getTotalAmount());
                ArrayList<collectionChequesDTO> collectionChequesDTOS=submitAmcData.getInvoiceDetails().get(i).getPaymentDetail();
                ArrayList<PaymentDetail>paymentDetailArrayList=new ArrayList<>();
                for(int j=0;j<collectionChequesDTOS.size();j++){
                    PaymentDetail paymentDetail=new PaymentDetail();
                    paymentDetail.setChequeNumber(collectionChequesDTOS.get(j).getChequeNumber());
                    paymentDetail.setDate(collectionChequesDTOS.get(j).getDate());
                    paymentDetail.setBankName(collectionChequesDTOS.get(j).getBankName());
                    paymentDetail.seteWalletId(collectionChequesDTOS.get(j).geteWalletId());
                    paymentDetail.setAmount(collectionChequesDTOS.get(j).getAmount());
                    paymentDetailArrayList.add(paymentDetail);
                }
                collection.setPaymentDetail(paymentDetailArrayList);
                collectionArrayList.add(collection);
            }
            submitAMCDetail.setCollection(collectionArrayList);
            // The filled detail is added to submitAMCDetails only at this point, after the list
            // was passed to setSubmitAMCDetail.
            submitAMCDetails.add(submitAMCDetail);

           return new JSONObject(JsonUtil.convertModelToJson(submitAmcData1));

        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds the part-sale request from SubmitSalesData. The customer GST number and SPD invoice
     * number are included only when the matching flag is true.
     */
    public static JSONObject getPartSalesRegistrationJson(String authToken, String userId, SubmitSalesData submitSalesData, boolean isGSTVisiblle, boolean isSPDVisible) {
        try{
            PartSalesRegistrationResponse submitsalesRequest=new PartSalesRegistrationResponse();
            submitsalesRequest.setAuthToken(authToken);
            submitsalesRequest.setUserId(Integer.parseInt(userId));
            submitsalesRequest.setServiceType("submitSalesDetail");
            ArrayList<SubmitSalesDetail> submitSalesDetailArrayList=new ArrayList<>();
            submitsalesRequest.setSubmitSalesDetail(submitSalesDetailArrayList);
            SubmitSalesDetail submitSalesDetail=new SubmitSalesDetail();
            submitSalesDetail.setCustomerCode(submitSalesData.getCustomerCode());
            submitSalesDetail.setCustomerName(submitSalesData.getCustomerName());
            submitSalesDetail.setCustomerMobile(submitSalesData.getCustomerMobile());
            submitSalesDetail.setCustomerAddress1(submitSalesData.getCustomerAddress1());
            submitSalesDetail.setCustomerAddress2(submitSalesData.getCustomerAddress2());
            submitSalesDetail.setLandmark(submitSalesData.getLandmark());
            submitSalesDetail.setCustomerArea(submitSalesData.getCustomerArea());
            submitSalesDetail.setCustomerCity(submitSalesData.getCustomerCity());
            submitSalesDetail.setCustomerState(submitSalesData.getCustomerState());
            submitSalesDetail.setCustomerPincode(submitSalesData.getCustomerPincode());
            submitSalesDetail.setEmailId(submitSalesData.getEmailId());
            submitSalesDetail.setCallId(submitSalesData.getCallId());
            submitSalesDetail.setIsPurchased(submitSalesData.getIsPurchased());
            // GST amounts and rates are sent only when above zero, as in getAmcRegistrationJson.
            if(submitSalesData.getIgstAmount()>0){
                submitSalesDetail.setIgstAmount(""+submitSalesData.getIgstAmount());
                submitSalesDetail.setIgstPer(String.valueOf(submitSalesData.getIgstPer()));
            }
            if(submitSalesData.getSgstAmount()>0){
                submitSalesDetail.setSgstAmount(""+submitSalesData.getSgstAmount());
                submitSalesDetail.setSgstPer(String.valueOf(submitSalesData.getSgstPer()));
            }
            if(submitSalesData.getCgstAmount()>0) {
                submitSalesDetail.setCgstAmount("" + submitSalesData.getCgstAmount());
                submitSalesDetail.setCgstPer(""+submitSalesData.getCgstPer());
            }
            // totalAmount is the gross cost and totalSalesCost is the cost after discount.
            // Example: cost 1000 with discount 100 gives a totalAmount of 1000 and a
            // totalSalesCost of 900.
            submitSalesDetail.setDiscountAmt(""+submitSalesData.getDiscountAmt());
            submitSalesDetail.setTotalAmount(submitSalesData.getTotalSalesCost());
            submitSalesDetail.setTotalSalesCost(submitSalesData.getTotalSalesCost()-submitSalesData.getDiscountAmt());
            submitSalesDetail.setInvoiceDate(submitSalesData.getInvoiceDate());
            if(isGSTVisiblle)
            submitSalesDetail.setCustomerGSTNo(submitSalesData.getCustomerGSTNo());
            if(isSPDVisible)
            submitSalesDetail.setSpdInvoiceNo(submitSalesData.getSpdInvoiceNo());
            ArrayList<SubmitSalesDetail.Product> productArrayList=new ArrayList<>();

            // Every product gets sequence number 0. Quantity defaults to 1, isPurchased to N, and
            // partSN to an empty string.
            for(SubmitSalesData.Product pr:submitSalesData.getProduct()){
                SubmitSalesDetail.Product product=new PartSalesRegistrationResponse.SubmitSalesDetail.Product();
                product.setSeqNumber(0);
                if(!TextUtils.isEmpty(pr.getBrand()))
                product.setBrand(Integer.parseInt(pr.getBrand()));
                if(!TextUtils.isEmpty(pr.getPartCost()))
                product.setPartCost(pr.getPartCost());
                if(!TextUtils.isEmpty(pr.getPartSN()))
                product.setPartSN(pr.getPartSN());
                else product.setPartSN("");
                product.setPartCode(pr.getPartCode());
                if(!TextUtils.isEmpty(pr.getQuantity()))
                product.setQuantity( Integer.parseInt(pr.getQuantity()));
                else product.setQuantity(1);
                if(!TextUtils.isEmpty(pr.getIsPurchased()))
                product.setIsPurchased( pr.getIsPurchased());
                else product.setIsPurchased("N");
                if(!TextUtils.isEmpty(pr.getPartUnitPrice()))
                product.setPartUnitPrice(pr.getPartUnitPrice());
                productArrayList.add(product);
            }
            submitSalesDetail.setProduct(productArrayList);
            ArrayList<SubmitSalesDetail.Collection> collectionArrayList=new ArrayList<>();
            // Collections and payment lines are copied the same way as in getAmcRegistrationJson.
            for(int i=0;i<submitSalesData.getCollection().size();i++){
                SubmitSalesDetail.Collection collection=new SubmitSalesDetail.Collection();
                collection.setReceiptNumber(submitSalesData.getCollection().get(i).getReceiptNumber());
                collection.setReceiptSourceId(submitSalesData.getCollection().get(i).getReceiptSourceId());
                collection.setPaymentType(submitSalesData.getCollection().get(i).getPaymentType());
                collection.setTotalAmount(submitSalesData.getCollection().get(i).getTotalAmount());
                ArrayList<collectionChequesDTO> collectionChequesDTOS=submitSalesData.getCollection().get(i).getPaymentDetail();
                ArrayList<SubmitSalesDetail.Collection.PaymentDetail>paymentDetailArrayList=new ArrayList<>();
                for(int j=0;j<collectionChequesDTOS.size();j++){
                    SubmitSalesDetail.Collection.PaymentDetail paymentDetail=new SubmitSalesDetail.Collection.PaymentDetail();
                    paymentDetail.setChequeNumber(collectionChequesDTOS.get(j).getChequeNumber());
                    paymentDetail.setDate(collectionChequesDTOS.get(j).getDate());
                    paymentDetail.setBankName(collectionChequesDTOS.get(j).getBankName());
                    paymentDetail.seteWalletId(collectionChequesDTOS.get(j).geteWalletId());
                    paymentDetail.setAmount(collectionChequesDTOS.get(j).getAmount());
                    paymentDetailArrayList.add(paymentDetail);
                }
                collection.setPaymentDetail(paymentDetailArrayList);
                collectionArrayList.add(collection);
            }
            submitSalesDetail.setCollection(collectionArrayList);
            submitSalesDetailArrayList.add(submitSalesDetail);

            return new JSONObject(JsonUtil.convertModelToJson(submitsalesRequest));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Builds the image submission on an AsyncTask background thread and returns to the caller at
     * once. One SubmitImageKeys entry is made per image, all with traingingId as responseId. The
     * finished object is handed to getImageJsonObjec in onPostExecute on the main thread.
     */
    public static void getSubmitImageJson(final String authToken, final String userId, final String traingingId, final ArrayList<SubmitCallData.DocValue>imageList){
        new AsyncTask<Void, Void, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Void... params) {
                try{
                    SubmitImageResponse submitImageObject=new SubmitImageResponse();

                    submitImageObject.setServiceType("submitImage");
                    submitImageObject.setAuthToken(authToken);
                    submitImageObject.setUserId(Integer.parseInt(userId));
                    ArrayList<SubmitImageResponse.SubmitImageKeys>submitImageKeysArrayList=new ArrayList<>();
                    for(int i=0;i<imageList.size();i++ ){
                        SubmitImageResponse.SubmitImageKeys submitImageKeys=new SubmitImageResponse.SubmitImageKeys();
                        submitImageKeys.setFileSize(imageList.get(i).getFileSize());
                        submitImageKeys.setFileType(imageList.get(i).getFileType());
                        submitImageKeys.setBase64ImageData("debugtag");
                        submitImageKeys.setEventType(imageList.get(i).getEventType());
                        submitImageKeys.setResponseId(traingingId);
                        submitImageKeys.setDocumentTypeId(imageList.get(i).getDocId());
                        submitImageKeysArrayList.add(submitImageKeys);
                    }
                    submitImageObject.setSubmitImage(submitImageKeysArrayList);
                    return  new JSONObject(JsonUtil.convertModelToJson(submitImageObject));

                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                getImageJsonObjec(jsonObject);
            }



        }.execute();
    }

    private static JSONObject getImageJsonObjec(JSONObject jsonObject) {
        return jsonObject;
    }

    /**
     * Push-token update. The device info string from GlobalMethods.getDeviceInfo is parsed into
     * the JSONObject, so a malformed string returns null.
     */
    public static JSONObject getUpdatePushToken(String authToken, String userId,String pushId,Context context,int lastVersionCode) {

        try {
            String deviceInfo = GlobalMethods.getDeviceInfo(context, userId, authToken, pushId, lastVersionCode);
            return new JSONObject(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inventory request for an explicit technician, unlike the two-argument overload, which reuses
     * userId.
     */
    public static JSONObject getMyInventoryJson(String authToken, String userId, String technicianId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("technicianId", technicianId);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

 /**
  * Token request built from the saved credentials of the company database named DBNAME. Only
  * JSONException is caught here, so any other runtime exception from the preference read reaches
  * the caller.
  */
 public static JSONObject getTokenJson(Context context, String DBNAME) {
        JSONObject tempPasswordRQ = null;
        try {
            CompanyPreference sharedPreference = new CompanyPreference(context,DBNAME);
            GetTokenRequest getTokenRequest = new GetTokenRequest();
            getTokenRequest.setAuthToken(sharedPreference.getAuthToken());
            getTokenRequest.setUserId(sharedPreference.getUserId());
            String passwordJson = JsonUtil.convertModelToJson(getTokenRequest);
            tempPasswordRQ = new JSONObject(passwordJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tempPasswordRQ;
    }


    /**
     * Theme request that reuses the GetTokenRequest model with the given token and user id. It
     * also catches only JSONException.
     */
    public static JSONObject getAppThemeJson(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            GetTokenRequest getTokenRequest = new GetTokenRequest();
            getTokenRequest.setAuthToken(authToken);
            getTokenRequest.setUserId(userId);
            String passwordJson = JsonUtil.convertModelToJson(getTokenRequest);
            jsonObject = new JSONObject(passwordJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
    /**
     * Checklist download request with the fixed start date as dataAfter at the top level.
     */
    public static JSONObject getCheckListJson(String authToken, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("dataAfter","01-Jan-1970");
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Pending-part validation. userId doubles as technicianId, callId goes as given without
     * upper-casing, and every value is sent as a string.
     */
    public  static  JSONObject getPendingPartValidationJson(String authToken,String userId,String callId,String partcode,String partQty,String symptomCode,String defCode,String warrantyStatus,String dop, String customerType, String callType,String pendingReason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId",userId);
            jsonObject.put("technicianId", userId);
            jsonObject.put("callId",callId);
            jsonObject.put("partCode",partcode);
            jsonObject.put("partQty",partQty);
            jsonObject.put("symptomCode",symptomCode);
            jsonObject.put("defectCode",defCode);
            jsonObject.put("warrantyStatus",warrantyStatus);
            jsonObject.put("dateOfPurchase",dop);
            jsonObject.put("customerType",customerType);
            jsonObject.put("callType",callType);
            jsonObject.put("pendingReason",pendingReason);

            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * AMC check. userId, brand and productCategory are sent as ints, so a non-numeric value throws
     * and the method returns null.
     */
    public static JSONObject getCheckAMC(String authToken, String userId, String brnd, String prod_cat, String prod, String modelCodeList, String serial_no, String dop) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", Integer.parseInt(userId));
            jsonObject.put("brand",Integer.parseInt( brnd));
            jsonObject.put("productCategory", Integer.parseInt(prod_cat));
            jsonObject.put("product",  prod );
            jsonObject.put("model",  modelCodeList );
            jsonObject.put("serialNumber", serial_no);
            jsonObject.put("dateOfPurchase", dop);
           return jsonObject;
        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * App version update with userId as an int and the version code under verCode.
     */
    public static JSONObject getUpdateAppVersionJson(String userId,String authToken, int appVersionCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", Integer.parseInt(userId));
            jsonObject.put("verCode", appVersionCode);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Global config request carrying only the version code, with no user id or token.
     */
    public static JSONObject getGlobalConfigJson(int versionCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("verCode", versionCode);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
