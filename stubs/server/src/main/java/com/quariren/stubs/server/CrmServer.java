package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the company's CRM server, which the app talks to and which can't be had here. It runs on the JDK's
 * built-in HTTP server and answers every endpoint the app calls, under the prefix /CRM_WS/CS: JSON POSTs at
 * &lt;prefix&gt;/&lt;endpoint&gt;, /submitData (the job chosen by serviceType, with the ?uc ?sc ?ui ?pr ?sg markers),
 * registration at /CRM_WS/CS/registration, the global config at /CRM_WS/CS/../getMasterData.jsp (also folded to
 * /CRM_WS/getMasterData.jsp), and GETs of the theme archives and of uploaded and knowledge-bank documents. Answers
 * are computed from the data files and from what the app has sent (see Store); registration hands out this
 * server's own address as the company's base URL.
 *
 * <p>It knows two companies, each with its own Store: the first (company.json) at the base URL above, the second
 * (company2.json) at the same address with its company code before the prefix (/4522/CRM_WS/CS). Registration, at
 * the first company's address, goes to the company whose code it names.
 *
 * <p>Start it with {@code java ... com.quariren.stubs.server.CrmServer [port]} (0 or nothing takes a free port), or
 * in a test with {@code CrmServer server = CrmServer.start(0)}.
 */
public final class CrmServer {

    /** Path prefix of the company's web services; the base URL is http://127.0.0.1:&lt;port&gt; plus this. */
    public static final String PREFIX = "/CRM_WS/CS";

    /** Endpoints answered without an authToken. */
    private static final Set<String> OPEN = Set.of("registration", "verifyOTPNum", "getNextToken", "login", "getToken");

    /** One request as the endpoint groups see it: who asked (null on open endpoints), what, and where. */
    static final class Request {
        final String endpoint;
        final String marker;
        final JsonObject body;
        final String userId;
        final String baseUrl;
        final Store store;

        Request(String endpoint, String marker, JsonObject body, String userId, String baseUrl, Store store) {
            this.endpoint = endpoint;
            this.marker = marker;
            this.body = body;
            this.userId = userId;
            this.baseUrl = baseUrl;
            this.store = store;
        }

        String str(String key) {
            return Json.str(body, key);
        }
    }

    /** Computes the answer to one request. */
    @FunctionalInterface
    interface Endpoint {
        JsonObject answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Store store;
    /** Every company the server knows, by company code; the first is {@link #store}. */
    private final Map<String, Store> companies = new LinkedHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final ThemeArchives archives;

    private CrmServer(int port) throws IOException {
        store = new Store("company.json");
        companies.put(store.companyCode(), store);
        Store second = new Store("company2.json");
        companies.put(second.companyCode(), second);
        archives = new ThemeArchives(store.content);
        AccountEndpoints.register(endpoints);
        MasterEndpoints.register(endpoints);
        CallEndpoints.register(endpoints);
        SalesEndpoints.register(endpoints);
        endpoints.put("submitData", SubmitEndpoints::submit);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with the shipped data; it serves until {@link #stop()}. */
    public static CrmServer start(int port) throws IOException {
        return new CrmServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The first company's base URL as registration hands it out: http://127.0.0.1:&lt;port&gt;/CRM_WS/CS. */
    public String baseUrl() {
        return baseUrl(store);
    }

    public void stop() {
        http.stop(0);
    }

    /** What the server holds and what the app has sent, for assertions (the first company). */
    public Store store() {
        return store;
    }

    /** What the server holds for the company of that code, and what the app sent it; null for an unknown code. */
    public Store store(String companyCode) {
        return companies.get(companyCode);
    }

    /** A company's base URL: a company other than the first has its code before the prefix. */
    private String baseUrl(Store company) {
        return "http://127.0.0.1:" + port() + (company == store ? "" : "/" + company.companyCode()) + PREFIX;
    }

    /** The company a path is for: another company's paths start with its code (see baseUrl(Store)). */
    private Store companyOf(String path) {
        return companies.values().stream().filter(c -> c != store && path.startsWith("/" + c.companyCode() + "/"))
                .findFirst().orElse(store);
    }

    /** The last OTP issued for a mobile number (the log line stands in for the SMS); null if none. */
    public String lastOtp(String mobile) {
        return store.lastOtp(mobile);
    }

    /**
     * Stands in for the back-office user answering a war-room query: adds a reply to the war room and queues a
     * WARROOM_REPLY push for the engineer who opened it. Returns the reply's responseId.
     */
    public String replyToWarRoom(String warRoomId, String remark) {
        synchronized (store) {
            return CallEndpoints.reply(store, warRoomId, remark);
        }
    }

    /**
     * Stands in for the back office publishing a bulletin: queues a BULLETIN_NEWS push, good for a week, for every
     * user of the company; the app shows it on the dashboard once it fetches its pushes.
     */
    public void publishBulletin(String message) {
        synchronized (store) {
            for (JsonObject user : store.users()) {
                store.push(Json.str(user, "userId"), "BULLETIN_NEWS", message, new JsonObject());
            }
        }
    }

    /**
     * Stands in for the back office allocating a call to an engineer, as /submitData callAllocation does: the call
     * moves to him and a NEW_CALL push is queued for him (UNASSIGN_CALL for the engineer who had it). Returns the
     * answer's messageDescription.
     */
    public String allocateCall(String callId, String technicianId) {
        JsonObject id = new JsonObject();
        id.addProperty("callId", callId);
        JsonObject entry = new JsonObject();
        entry.add("callIdList", new JsonArray());
        entry.getAsJsonArray("callIdList").add(id);
        entry.addProperty("allocatedTechnicianId", technicianId);
        JsonObject body = new JsonObject();
        body.add("callAllocation", new JsonArray());
        body.getAsJsonArray("callAllocation").add(entry);
        synchronized (store) {
            return Json.str(SubmitEndpoints.allocation(new Request("submitData", "", body, null, baseUrl(), store)), "messageDescription");
        }
    }

    public static void main(String[] args) throws IOException {
        CrmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("CRM stand-in listening on port " + server.port() + ", base URL " + server.baseUrl());
    }

    static void log(String line) {
        System.out.println("[crm-server] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = URI.create(uri.getRawPath()).normalize().getPath();
            Store company = companyOf(path);
            if (company != store) {
                path = path.substring(company.companyCode().length() + 1);
            }
            String marker = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                serveFile(exchange, path, company);
                return;
            }
            JsonObject answer;
            try {
                JsonObject body = readBody(exchange.getRequestBody());
                answer = answer(path, marker, body, company);
                if (!Json.str(body, "bilateralPacketId").isEmpty() && Json.str(answer, "bilateralPacketId").isEmpty()
                        && answer.has("bilateralPacketId")) {
                    answer.addProperty("bilateralPacketId", Json.str(body, "bilateralPacketId"));
                }
                log("POST " + path + (marker.isEmpty() ? "" : "?" + marker) + " " + Json.str(body, "serviceType")
                        + " -> " + Json.str(answer, "wSState") + " " + Json.str(answer, "messageDescription"));
            } catch (Exception e) {
                log("POST " + path + " failed: " + e);
                answer = Json.error("WAE000029", "The server could not process the request: " + e.getMessage());
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", bytes);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, String marker, JsonObject body, Store company) throws Exception {
        if (path.equals("/CRM_WS/getMasterData.jsp")) {
            return AccountEndpoints.globalConfig(body, company);
        }
        Endpoint endpoint = path.startsWith(PREFIX + "/") ? endpoints.get(path.substring(PREFIX.length() + 1)) : null;
        if (endpoint == null) {
            return Json.error("WAE000404", "No such service: " + path);
        }
        String name = path.substring(PREFIX.length() + 1);
        if (name.equals("registration")) {
            company = companies.getOrDefault(Json.str(body, "companyCode"), company);
        }
        synchronized (company) {
            String userId = null;
            if (!OPEN.contains(name)) {
                userId = company.sessionUser(Json.str(body, "authToken"));
                if (userId == null || !userId.equals(Json.str(body, "userId"))) {
                    return Json.error("WAE000099", "Your session has expired");
                }
            }
            return endpoint.answer(new Request(name, marker, body, userId, baseUrl(company), company));
        }
    }

    /** GETs: the theme archives, documents the app uploaded and the knowledge-bank files. */
    private void serveFile(HttpExchange exchange, String path, Store store) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        JsonObject theme = Json.obj(store.content, "theme");
        if (path.equals(PREFIX + "/" + Json.str(Json.obj(theme, "locations"), "fonts"))) {
            bytes = archives.fonts();
            type = "application/zip";
        } else if (path.equals(PREFIX + "/" + Json.str(Json.obj(theme, "locations"), "images"))) {
            bytes = archives.images();
            type = "application/zip";
        } else if (path.startsWith(PREFIX + "/documents/")) {
            bytes = store.documentBytes(path.substring((PREFIX + "/documents/").length()));
        } else if (path.matches(java.util.regex.Pattern.quote(PREFIX) + "/accessories/\\d+\\.png")) {
            int id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length()));
            bytes = ThemeArchives.png(64, 0x2E7D32 + id * 0x1F0B05);
            type = "image/png";
        } else if (path.startsWith(PREFIX + "/knowledge/")) {
            bytes = CallEndpoints.knowledgeFile(store, path.substring((PREFIX + "/knowledge/").length()));
            type = "text/plain; charset=utf-8";
        }
        log("GET " + path + " -> " + (bytes == null ? "404" : bytes.length + " bytes"));
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
