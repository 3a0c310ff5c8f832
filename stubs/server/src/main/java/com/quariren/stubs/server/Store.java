package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): everything the server holds for one company. At
 * start it reads the company and its users from its own file (company.json, or company2.json for the second
 * company), and master data, catalogue, calls and other content from the data files beside it (masters.json,
 * catalog.json, calls.json, content.json); while it runs it keeps what the app sends
 * (registrations, submitted data per serviceType, attendance, call changes, war rooms, uploaded documents, payments,
 * pushes waiting for a user) in memory. The endpoint groups compute their answers from it; the public methods give
 * tests read access to it. All access goes through this object's lock.
 */
public final class Store {

    /** How long an authToken is good for before the app has to refresh it through /getToken. */
    private static final Duration TOKEN_LIFETIME = Duration.ofHours(12);

    final JsonObject company;
    final JsonObject masters;
    final JsonObject catalog;
    final JsonObject content;
    /** The calls as the app reads them (CallListResponse.CallDetails), plus technicianId, charges and followUps. */
    final List<JsonObject> calls = new ArrayList<>();

    private final List<JsonObject> registrations = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Map<String, List<JsonObject>> submissions = new LinkedHashMap<>();
    final List<JsonObject> attendance = new ArrayList<>();
    final Map<String, JsonObject> warRooms = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> pushes = new LinkedHashMap<>();
    final List<JsonObject> documents = new ArrayList<>();
    final Map<String, byte[]> documentBytes = new HashMap<>();
    final List<JsonObject> payments = new ArrayList<>();
    /** Stock each engineer holds: technicianId to rows {partCode, partQty, inventoryType, isPartCostApplicable}. */
    final Map<String, List<JsonObject>> inventory = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final byte[] tokenKey;
    private long tokenCutoff;
    private long sequence;

    Store(String companyFile) throws IOException {
        company = read(companyFile);
        masters = read("masters.json");
        catalog = read("catalog.json");
        content = read("content.json");
        Json.resolveDates(content);
        for (JsonObject call : Json.objects(read("calls.json").getAsJsonArray("calls"))) {
            calls.add(happyCodes(own(Json.resolveDates(call).getAsJsonObject())));
        }
        for (Map.Entry<String, JsonElement> entry : Json.obj(content, "inventory").entrySet()) {
            inventory.put(entry.getKey(), Json.objects(entry.getValue().getAsJsonArray().deepCopy()));
        }
        tokenKey = ("crm-stub:" + Json.str(company, "companyCode")).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A call of calls.json as this company holds it: the first company's as it is; a company with a callIdPrefix
     * (company2.json) holds the same calls under its own call ids, as calls of its own service centre.
     */
    private JsonObject own(JsonObject call) {
        String prefix = Json.str(company, "callIdPrefix");
        if (!prefix.isEmpty()) {
            call.addProperty("callId", prefix + Json.str(call, "callId").substring(2));
            call.addProperty("ascCode", Json.str(company, "companyCd"));
            call.addProperty("ascName", Json.str(company, "companyName"));
        }
        return call;
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IOException("data file " + name + " is missing from the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- company and users ----

    String companyCode() {
        return Json.str(company, "companyCode");
    }

    List<JsonObject> users() {
        return Json.objects(company.getAsJsonArray("users"));
    }

    JsonObject user(String userId) {
        return users().stream().filter(u -> Json.str(u, "userId").equals(userId)).findFirst().orElse(null);
    }

    JsonObject userByMobile(String mobile) {
        return users().stream().filter(u -> Json.str(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    JsonObject userByLogin(String loginId) {
        return users().stream().filter(u -> Json.str(u, "loginId").equalsIgnoreCase(loginId)).findFirst().orElse(null);
    }

    String userName(String userId) {
        JsonObject user = user(userId);
        return user == null ? "" : Json.str(user, "userName");
    }

    // ---- registration, OTP, password and tokens ----

    /** Records a registration and issues a new six-digit OTP; the log line stands in for the SMS. */
    String newOtp(String companyCode, String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        verifiedMobiles.remove(mobile);
        JsonObject registration = new JsonObject();
        registration.addProperty("companyCode", companyCode);
        registration.addProperty("mobileNumber", mobile);
        registration.addProperty("otp", otp);
        registration.addProperty("registeredAt", Json.now());
        registrations.add(registration);
        CrmServer.log("SMS to " + mobile + ": your Quariren CRM OTP is " + otp);
        return otp;
    }

    /**
     * Gives a call its happy codes (completionCd, completionCd2, completionCd3), three new four-digit codes that the
     * customer gets by SMS and tells the engineer at the close; the log line stands in for the SMS.
     */
    JsonObject happyCodes(JsonObject call) {
        List<String> codes = new ArrayList<>();
        for (String key : new String[]{"completionCd", "completionCd2", "completionCd3"}) {
            String code = String.format("%04d", random.nextInt(10_000));
            call.addProperty(key, code);
            codes.add(code);
        }
        CrmServer.log("SMS to " + Json.str(call, "customerRegisteredNumber") + ": the happy codes of your call "
                + Json.str(call, "callId") + " are " + String.join(", ", codes));
        return call;
    }

    boolean verifyOtp(String mobile, String otp) {
        boolean matches = !otp.isEmpty() && otp.equals(otps.get(mobile));
        if (matches) {
            verifiedMobiles.add(mobile);
        }
        return matches;
    }

    boolean isVerified(String mobile) {
        return verifiedMobiles.contains(mobile);
    }

    /** The password /getNextToken hands out; derived from the login so it stays good across server restarts. */
    String password(String loginId, String mobile) {
        return sign("password:" + loginId.toUpperCase() + ":" + mobile).substring(0, 16);
    }

    String issueToken(String userId) {
        String body = userId + "." + Math.max(System.currentTimeMillis(), tokenCutoff);
        return body + "." + sign(body).substring(0, 24);
    }

    /** The user a token belongs to while it is good; null when it is unknown, forged, expired or cut off. */
    String sessionUser(String token) {
        String userId = tokenUser(token);
        if (userId == null) {
            return null;
        }
        long issued = Long.parseLong(token.split("\\.")[1]);
        boolean fresh = issued >= tokenCutoff && System.currentTimeMillis() - issued < TOKEN_LIFETIME.toMillis();
        return fresh ? userId : null;
    }

    /** The user of a token this server issued, expired or not; /getToken trades such a token for a new one. */
    String tokenUser(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !parts[0].matches("\\d+") || !parts[1].matches("\\d+")) {
            return null;
        }
        boolean genuine = sign(parts[0] + "." + parts[1]).substring(0, 24).equals(parts[2]);
        return genuine && user(parts[0]) != null ? parts[0] : null;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes every authToken issued so far expire, so the app's next call has to refresh it through /getToken. */
    public synchronized void expireTokens() {
        tokenCutoff = System.currentTimeMillis() + 1;
    }

    // ---- submitted data ----

    long next() {
        return ++sequence;
    }

    /** Keeps one submission as received (less its authToken) and gives it a responseId. */
    JsonObject record(String serviceType, String marker, String userId, JsonObject body) {
        JsonObject request = body.deepCopy();
        request.remove("authToken");
        JsonObject record = new JsonObject();
        record.addProperty("serviceType", serviceType);
        record.addProperty("marker", marker);
        record.addProperty("userId", userId);
        record.addProperty("receivedAt", Json.now());
        record.addProperty("responseId", "RS" + next());
        record.add("request", request);
        submissions.computeIfAbsent(serviceType, k -> new ArrayList<>()).add(record);
        return record;
    }

    List<JsonObject> submitted(String serviceType) {
        return submissions.getOrDefault(serviceType, Collections.emptyList());
    }

    JsonObject call(String callId) {
        return calls.stream().filter(c -> Json.str(c, "callId").equalsIgnoreCase(callId)).findFirst().orElse(null);
    }

    void push(String userId, String pushType, String message, JsonObject data) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        JsonObject push = new JsonObject();
        push.addProperty("pushType", pushType);
        push.addProperty("message", message);
        push.addProperty("appCompanyCode", companyCode());
        push.addProperty("appCompanyName", Json.str(company, "appCompanyName"));
        push.addProperty("expiryDate", Json.day(java.time.LocalDate.now().plusDays(7)));
        JsonArray list = new JsonArray();
        list.add(data);
        push.add("data", list);
        pushes.computeIfAbsent(userId, k -> new ArrayList<>()).add(push);
    }

    // ---- read access for tests ----

    /** What the app sent under one serviceType, oldest first: {serviceType, marker, userId, receivedAt, responseId, request}. */
    public synchronized List<JsonObject> submissions(String serviceType) {
        return copies(submitted(serviceType));
    }

    /** The serviceTypes something was sent under, in the order they first arrived. */
    public synchronized List<String> serviceTypes() {
        return new ArrayList<>(submissions.keySet());
    }

    /** Every call as the server holds it now (stage, status, technician, appointments, charges...). */
    public synchronized List<JsonObject> calls() {
        return copies(calls);
    }

    public synchronized JsonObject callById(String callId) {
        JsonObject call = call(callId);
        return call == null ? null : call.deepCopy();
    }

    /** Registrations received: {companyCode, mobileNumber, otp, registeredAt}. */
    public synchronized List<JsonObject> registrations() {
        return copies(registrations);
    }

    /** The last OTP issued for a mobile number (tests have no SMS), or null. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Attendance and leave rows as /selectAttendance answers them. */
    public synchronized List<JsonObject> attendance() {
        return copies(attendance);
    }

    /**
     * Forgets every day and leave marked so far, as on a morning before anyone has started the day: a user may start
     * one day per date, so tests that start days begin from here.
     */
    public synchronized void forgetAttendance() {
        attendance.clear();
    }

    /** War rooms by id: {warRoomId, callId, userId, status, messages[{responseId, from, remark, sentAt}]}. */
    public synchronized List<JsonObject> warRooms() {
        return copies(new ArrayList<>(warRooms.values()));
    }

    /** Uploaded documents: {docId, responseId, eventType, fileType, documentTypeId, size}; bytes by docId. */
    public synchronized List<JsonObject> documents() {
        return copies(documents);
    }

    public synchronized byte[] documentBytes(String docId) {
        byte[] bytes = documentBytes.get(docId);
        return bytes == null ? null : bytes.clone();
    }

    /** Payment requests raised by collections, AMC and part sales, with their transaction status. */
    public synchronized List<JsonObject> payments() {
        return copies(payments);
    }

    /** Pushes waiting for a user until the app fetches them with /getPushNotification. */
    public synchronized List<JsonObject> pendingPushes(String userId) {
        return copies(pushes.getOrDefault(userId, Collections.emptyList()));
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        list.forEach(o -> copy.add(o.deepCopy()));
        return copy;
    }
}
