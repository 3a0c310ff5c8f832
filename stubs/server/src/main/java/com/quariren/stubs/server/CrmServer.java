package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the company's CRM server, which the app talks to and which can't be had here. It runs on the JDK's
 * built-in HTTP server and answers every endpoint the app calls, under the prefix /CRM_WS/CS: JSON POSTs at
 * &lt;prefix&gt;/&lt;endpoint&gt;, /submitData (the job chosen by serviceType, with the ?uc ?sc ?ui ?pr ?sg markers),
 * registration at /CRM_WS/CS/registration, the global config at /CRM_WS/CS/../getMasterData.jsp (also folded to
 * /CRM_WS/getMasterData.jsp), and GETs of the theme archives and of uploaded and knowledge-bank documents. Answers
 * are computed from the data files and from what the app has sent (see Store); registration hands out this
 * server's own address as the company's base URL.
 *
 * <p>The same answers are given over TLS, for the app's https URL of registration: a CONNECT tunnel (what the https
 * proxy setting points at) leads to a TLS port that shows a self-signed test certificate for crm.example
 * (crm.example.p12); {@link #clientTls()} trusts it. The base URL that registration hands out stays plain http.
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

    /** The key store of the test certificate for crm.example (a resource), and its password. */
    private static final String KEY_STORE = "crm.example.p12";
    private static final char[] KEY_STORE_PASSWORD = "stand-in".toCharArray();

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
    private final HttpsServer https;
    /** The CONNECT tunnel to {@link #https}, and the sockets it has open. */
    private final ServerSocket tunnel;
    private final Set<Socket> tunnelled = Collections.synchronizedSet(new HashSet<>());
    private final SSLContext clientTls;
    /** The endpoints answered over TLS. */
    private final Set<String> overTls = Collections.synchronizedSet(new HashSet<>());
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
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = CrmServer.class.getResourceAsStream("/" + KEY_STORE)) {
                keys.load(in, KEY_STORE_PASSWORD);
            }
            // SunJSSE by name: Robolectric may put Conscrypt first, and Conscrypt has no natives for Arm
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            SSLContext serverTls = SSLContext.getInstance("TLS", "SunJSSE");
            serverTls.init(keyManagers.getKeyManagers(), null, null);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("crm.example", keys.getCertificate("crm.example"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trustManagers.init(trusted);
            clientTls = SSLContext.getInstance("TLS", "SunJSSE");
            clientTls.init(null, trustManagers.getTrustManagers(), null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        } catch (GeneralSecurityException e) {
            throw new IOException("The test certificate " + KEY_STORE + " could not be loaded", e);
        }
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    tunnelled.add(client);
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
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

    /** The port of the CONNECT tunnel that leads to the TLS port (for the https proxy setting). */
    public int tlsProxyPort() {
        return tunnel.getLocalPort();
    }

    /** A client's TLS context (SunJSSE) that trusts this server's test certificate for crm.example. */
    public SSLContext clientTls() {
        return clientTls;
    }

    /** Whether the endpoint (the last part of its path, e.g. registration) has been answered over TLS. */
    public boolean answeredOverTls(String endpoint) {
        return overTls.contains(endpoint);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        close(tunnel);
        List<Socket> open;
        synchronized (tunnelled) {
            open = new ArrayList<>(tunnelled);
        }
        open.forEach(this::close);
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

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "crm-server-tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    /** One tunnelled connection: its CONNECT head is read up to the blank line, then it is piped to the TLS port. */
    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            int ends = 0;
            while (ends < 4) {
                int c = in.read();
                if (c < 0) {
                    throw new IOException("The tunnel's request ended early");
                }
                ends = c == '\r' || c == '\n' ? ends + 1 : 0;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            tunnelled.add(server);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies one side of a tunnel to the other; when either side ends, both are closed. */
    private void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // a side was closed
        } finally {
            close(from);
            close(to);
        }
    }

    private void close(Closeable socket) {
        tunnelled.remove(socket);
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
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
            String tls = exchange instanceof HttpsExchange ? " (TLS)" : "";
            if (!tls.isEmpty()) {
                overTls.add(path.substring(path.lastIndexOf('/') + 1));
            }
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
                        + " -> " + Json.str(answer, "wSState") + " " + Json.str(answer, "messageDescription") + tls);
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
