package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): the account endpoints. Registration (company
 * code and a known mobile: an OTP, printed to the log in place of the SMS, and this server's base URL), /verifyOTPNum
 * (the OTP gives the loginId), /getNextToken (the password), /login (password checked: an authToken and the user
 * profile), /getToken (an expired token traded for a new one), /verifyAppVersion, the global config, and what depends
 * on who is asking: the menu, the user hierarchy, associated service centres, push notifications and the device's
 * push token.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Map<String, CrmServer.Endpoint> endpoints) {
        endpoints.put("registration", AccountEndpoints::registration);
        endpoints.put("verifyOTPNum", AccountEndpoints::verifyOtp);
        endpoints.put("getNextToken", AccountEndpoints::nextToken);
        endpoints.put("login", AccountEndpoints::login);
        endpoints.put("getToken", AccountEndpoints::token);
        endpoints.put("verifyAppVersion", AccountEndpoints::appVersion);
        endpoints.put("getMenuList", AccountEndpoints::menuList);
        endpoints.put("getUserHierarchy", AccountEndpoints::userHierarchy);
        endpoints.put("getMyAssociate", AccountEndpoints::associates);
        endpoints.put("updatePushToken", AccountEndpoints::pushToken);
        endpoints.put("getPushNotification", AccountEndpoints::pushNotifications);
        endpoints.put("forwardRequest", AccountEndpoints::forward);
    }

    /** Body {companyCode, mobileNumber, languageId}. */
    private static JsonObject registration(CrmServer.Request r) {
        Store store = r.store;
        String companyCode = r.str("companyCode");
        String mobile = r.str("mobileNumber");
        if (!companyCode.equalsIgnoreCase(store.companyCode())) {
            return Json.error("WAE000001", "Company code " + companyCode + " is not registered");
        }
        if (store.userByMobile(mobile) == null) {
            return Json.error("WAE000002", "Mobile number " + mobile + " is not registered with "
                    + Json.str(store.company, "companyName"));
        }
        store.newOtp(companyCode, mobile);
        JsonObject answer = Json.ok("An OTP has been sent to " + mask(mobile));
        answer.addProperty("baseURL", r.baseUrl);
        return answer;
    }

    /** Body {companyCode, mobileNumber, OTP}. */
    private static JsonObject verifyOtp(CrmServer.Request r) {
        JsonObject user = r.store.userByMobile(r.str("mobileNumber"));
        if (user == null || !r.store.verifyOtp(r.str("mobileNumber"), r.str("OTP"))) {
            return Json.error("WAE000003", "The OTP is not correct");
        }
        JsonObject answer = Json.ok("OTP verified");
        answer.addProperty("loginId", Json.str(user, "loginId"));
        return answer;
    }

    /** Body {companyCode, mobileNumber, loginId}; only after the OTP of that mobile was verified. */
    private static JsonObject nextToken(CrmServer.Request r) {
        String mobile = r.str("mobileNumber");
        JsonObject user = r.store.userByLogin(r.str("loginId"));
        if (user == null || !Json.str(user, "mobile").equals(mobile) || !r.store.isVerified(mobile)) {
            return Json.error("WAE000004", "This device is not verified for " + r.str("loginId"));
        }
        JsonObject answer = Json.ok("Password issued");
        answer.addProperty("id", r.store.password(Json.str(user, "loginId"), mobile));
        return answer;
    }

    /** Body {loginId, password, languageId, companyCode}. */
    private static JsonObject login(CrmServer.Request r) {
        JsonObject user = r.store.userByLogin(r.str("loginId"));
        if (user == null || !r.str("companyCode").equalsIgnoreCase(r.store.companyCode())
                || !r.store.password(Json.str(user, "loginId"), Json.str(user, "mobile")).equals(r.str("password"))) {
            return Json.error("WAE000005", "Login id or password is not correct");
        }
        JsonObject answer = Json.ok("Welcome " + Json.str(user, "userName"));
        answer.addProperty("authToken", r.store.issueToken(Json.str(user, "userId")));
        JsonArray profiles = new JsonArray();
        profiles.add(profile(r.store, user));
        answer.add("userProfile", profiles);
        return answer;
    }

    private static JsonObject profile(Store store, JsonObject user) {
        JsonObject company = store.company;
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", Json.str(user, "userId"));
        profile.addProperty("userName", Json.str(user, "userName"));
        profile.addProperty("userType", Json.str(user, "userType"));
        profile.addProperty("userTypeDescription", Json.str(user, "userTypeDescription"));
        profile.addProperty("userRole", Json.str(user, "userRole"));
        profile.addProperty("orgId", Json.str(company, "orgId"));
        profile.addProperty("mobile", Json.str(user, "mobile"));
        profile.addProperty("userCityName", Json.str(user, "cityName"));
        profile.addProperty("userState", Json.str(user, "stateCode"));
        profile.addProperty("userStateName", Json.str(user, "stateName"));
        for (String key : new String[]{"companyCd", "companyName", "companyId", "companyTypeDescription", "companyCity",
                "companyCityName", "companyState", "companyStateName", "appCompanyName"}) {
            profile.addProperty(key, Json.str(company, key));
        }
        profile.addProperty("isValidateSimNumber", "N");
        return profile;
    }

    /** Body {authToken (the old one), userId}: a token this server issued to that user, even expired, is renewed. */
    private static JsonObject token(CrmServer.Request r) {
        String userId = r.store.tokenUser(r.str("authToken"));
        if (userId == null || !userId.equals(r.str("userId"))) {
            return Json.error("WAE000006", "The session can't be renewed; please log in again");
        }
        JsonObject answer = Json.ok("Session renewed");
        answer.addProperty("authToken", r.store.issueToken(userId));
        return answer;
    }

    /** Body {authToken, userId, verCode}. */
    private static JsonObject appVersion(CrmServer.Request r) {
        JsonObject app = Json.obj(r.store.company, "app");
        double version = Json.num(r.body, "verCode", 0);
        boolean available = version < Json.num(app, "latestVersionCode", 0);
        boolean mandatory = version < Json.num(app, "minimumVersionCode", 0);
        JsonObject answer = Json.ok(available ? Json.str(app, "updateMessage") : "The app is up to date");
        answer.addProperty("isUpdateAvailable", available ? "TRUE" : "FALSE");
        answer.addProperty("isUpdateMandatory", mandatory ? "TRUE" : "FALSE");
        answer.addProperty("verifyAppVersionMsg", available ? Json.str(app, "updateMessage") : "");
        answer.addProperty("updateURL", available ? Json.str(app, "updateURL") : "");
        return answer;
    }

    /** The global config the splash screen asks for with {verCode}: DAY_END_TIME and GEOTRACK rows. */
    static JsonObject globalConfig(JsonObject body, Store store) {
        JsonArray rows = new JsonArray();
        int code = 1;
        for (Map.Entry<String, JsonElement> entry : Json.obj(store.company, "globalConfig").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("lookupType", "GLOBALCONF");
            row.addProperty("lookupCode", String.valueOf(code++));
            row.addProperty("value", entry.getKey());
            row.addProperty("description", entry.getValue().getAsString());
            row.addProperty("deleteFlag", "F");
            rows.add(row);
        }
        JsonObject master = new JsonObject();
        master.addProperty("masterType", "GLOBALCONF");
        master.add("dataList", rows);
        JsonArray data = new JsonArray();
        data.add(master);
        JsonObject answer = Json.ok("Global configuration for version " + Json.str(body, "verCode"));
        answer.add("data", data);
        return answer;
    }

    /** The menu rows the user's role may see; menuLocation 1 side menu, 2 call bar, 3 floating button. */
    private static JsonObject menuList(CrmServer.Request r) {
        String role = Json.str(r.store.user(r.userId), "userRole");
        JsonArray menus = new JsonArray();
        for (JsonObject menu : Json.objects(Json.arr(r.store.content, "menus"))) {
            if (Json.arr(menu, "roles").contains(new JsonPrimitive(role))) {
                JsonObject row = menu.deepCopy();
                row.remove("roles");
                menus.add(row);
            }
        }
        JsonObject answer = Json.ok(menus.size() + " menu entries");
        answer.add("menuList", menus);
        return answer;
    }

    /** Body {userHierarchyType: "upper"|"lower"}: the supervisors above the user, or everyone below. */
    private static JsonObject userHierarchy(CrmServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        if ("upper".equalsIgnoreCase(r.str("userHierarchyType"))) {
            JsonObject user = r.store.user(r.userId);
            while (user != null && !Json.str(user, "supervisorId").isEmpty() && found.size() < 20) {
                user = r.store.user(Json.str(user, "supervisorId"));
                if (user != null) {
                    found.add(user);
                }
            }
        } else {
            below(r.store, r.userId, found);
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : found) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Json.str(user, "userId"));
            row.addProperty("companyCd", Json.str(r.store.company, "companyCd"));
            row.addProperty("loginId", Json.str(user, "loginId"));
            row.addProperty("firstName", Json.str(user, "userName"));
            row.addProperty("mobileNumber", Json.str(user, "mobile"));
            row.addProperty("userType", Json.str(user, "userType"));
            row.addProperty("orgId", Json.str(r.store.company, "orgId"));
            row.addProperty("userRole", Json.str(user, "userRole"));
            list.add(row);
        }
        JsonObject answer = Json.ok(list.size() + " users");
        answer.add("userHierarchyList", list);
        return answer;
    }

    /** Everyone reporting to the user, directly or further down. */
    static void below(Store store, String userId, List<JsonObject> found) {
        for (JsonObject user : store.users()) {
            if (Json.str(user, "supervisorId").equals(userId) && !found.contains(user)) {
                found.add(user);
                below(store, Json.str(user, "userId"), found);
            }
        }
    }

    private static JsonObject associates(CrmServer.Request r) {
        JsonArray centres = Json.arr(r.store.company, "serviceCenters").deepCopy();
        JsonObject answer = Json.ok(centres.size() + " service centres");
        answer.add("serviceCenterList", centres);
        return answer;
    }

    /** The device details and push token the app sends; kept per user. */
    private static JsonObject pushToken(CrmServer.Request r) {
        r.store.record("updatePushToken", r.marker, r.userId, r.body);
        return Json.ok("Device registered for notifications");
    }

    /** The pushes queued for the user (new and taken-away calls, war-room replies); each is handed out once. */
    private static JsonObject pushNotifications(CrmServer.Request r) {
        List<JsonObject> waiting = r.store.pushes.remove(r.userId);
        JsonArray list = waiting == null ? new JsonArray() : Json.array(waiting);
        JsonObject answer = Json.ok(list.size() + " notifications");
        answer.add("pushNotification", list);
        return answer;
    }

    /** The web-view forwarder; its screen is not in the app, so the request is only kept. */
    private static JsonObject forward(CrmServer.Request r) {
        r.store.record("forwardRequest", r.marker, r.userId, r.body);
        return Json.ok("Request forwarded");
    }

    private static String mask(String mobile) {
        return mobile.length() > 4 ? "******" + mobile.substring(mobile.length() - 4) : mobile;
    }
}
