// Stand-in for the app's backend server, which can't be had here: a small HTTP server (the JDK's) that keeps its
// data in memory, seeded from stubs/server/seed.json, and answers the endpoints of ApiClient and RestClient that the
// app's jobs call, each answer computed from that data and the request. Sessions are a cookie set by the login.
package com.teltetia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final Path SEED = Paths.get("stubs/server/seed.json");
    private static final String COOKIE = "session";
    private static final Gson GSON = new Gson();

    /** What a handler gets: the path parameters, the query, the JSON body and the signed-in account, if any. */
    public static final class Request {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public byte[] bytes;
        public Headers headers;
        public JsonObject account;

        public JsonObject body() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public int intPath(String name) {
            return Integer.parseInt(path.get(name));
        }
    }

    /** A status and a JSON body; a session token to set as cookie after a login. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        String session;
        byte[] raw;
        String type;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean signedIn;
        final Function<Request, Reply> handler;

        Route(String method, String path, boolean signedIn, Function<Request, Reply> handler) {
            this.method = method;
            this.signedIn = signedIn;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final JsonObject data;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pendingTwoFactor = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean maintenance;
    private volatile long lastAnswer;
    private final AtomicInteger answering = new AtomicInteger();

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // The connectivity check's page (ReactiveNetwork's walled garden), which a test reaches through this server.
        publicRoute("GET", "generate_204", r -> new Reply(204, JsonNull.INSTANCE));
        Session.register(this);
        Calendar.register(this);
        MainScreen.register(this);
        Media.register(this);
        Settings.register(this);
        SignUp.register(this);
        Polls.register(this);
        Conciergerie.register(this);
        Chat.register(this);
        Contacts.register(this);
        PostalCards.register(this);
        Documents.register(this);
        Posts.register(this);
        Feed.register(this);
        Daily.register(this);
        http.start();
    }

    /**
     * Starts on a free port of this machine with the data of stubs/server/seed.json and of the seed-*.json files
     * beside it, which each part of the stand-in keeps: their arrays join seed.json's, their other members are added.
     */
    public static BackendServer start() throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        try (DirectoryStream<Path> parts = Files.newDirectoryStream(SEED.getParent(), "seed-*.json")) {
            for (Path part : parts) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(part)).getAsJsonObject().entrySet()) {
                    if (data.has(e.getKey()) && e.getValue().isJsonArray()) data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else data.add(e.getKey(), e.getValue());
                }
            }
        }
        return new BackendServer(data);
    }

    /** The address to give the app's `url` setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        if (socket != null) socket.stop();
    }

    /**
     * When this server last answered one of the app's calls (the connectivity check aside), in milliseconds; now while
     * it is answering one.
     */
    public long lastAnswer() {
        return answering.get() > 0 ? System.currentTimeMillis() : lastAnswer;
    }

    /** While on, every call answers 503, as the server does during a maintenance. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Ends every open session: the next call of each answers 401 TOKEN_DELETED. */
    public void deleteSessions() {
        sessions.replaceAll((token, account) -> new JsonObject());
    }

    /** The last two-factor code or reset token "sent by mail" to that address (a test reads its mail here). */
    public String lastMailTo(String email) {
        return sentCodes.get(email);
    }

    void route(String method, String path, Function<Request, Reply> handler) {
        routes.add(new Route(method, "/" + path, true, handler));
    }

    void publicRoute(String method, String path, Function<Request, Reply> handler) {
        routes.add(new Route(method, "/" + path, false, handler));
    }

    static Reply ok(Object body) {
        return new Reply(200, body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
    }

    /** Bytes of a file, sent as they are. */
    static Reply file(byte[] bytes, String type) {
        Reply reply = new Reply(200, JsonNull.INSTANCE);
        reply.raw = bytes;
        reply.type = type;
        return reply;
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", status);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    Reply signIn(JsonObject account) {
        Reply reply = ok(new JsonObject());
        reply.session = UUID.randomUUID().toString();
        sessions.put(reply.session, account);
        return reply;
    }

    /** Keeps a random code for the account's address, as if mailed, and returns it. */
    String mail(JsonObject account) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sentCodes.put(account.get("email").getAsString(), code);
        return code;
    }

    Map<String, JsonObject> pendingTwoFactor() {
        return pendingTwoFactor;
    }

    Map<String, String> resetTokens() {
        return resetTokens;
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean counted = !exchange.getRequestURI().getPath().endsWith("generate_204");
        if (counted) answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            if (counted) {
                lastAnswer = System.currentTimeMillis();
                answering.decrementAndGet();
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = maintenance ? error(503, "MAINTENANCE") : dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.raw != null ? reply.raw : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply.type != null ? reply.type : "application/json; charset=utf-8");
        if (reply.session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + reply.session + "; Path=/; HttpOnly");
        }
        exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply.status != 204) out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            Request request = new Request();
            request.headers = exchange.getRequestHeaders();
            for (int i = 0; i < route.names.size(); i++) request.path.put(route.names.get(i), decode(m.group(i + 1)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    // A repeated parameter (Retrofit sends a list as "key[]=a&key[]=b") keeps all its values, joined by commas.
                    request.query.merge(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> a + "," + b);
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                request.bytes = in.readAllBytes();
            }
            try {
                JsonElement body = JsonParser.parseString(new String(request.bytes, StandardCharsets.UTF_8));
                request.body = body == null ? JsonNull.INSTANCE : body;
            } catch (JsonParseException e) {
                // Not JSON: a file's bytes (an upload), which the handler reads from request.bytes.
            }
            if (route.signedIn) {
                request.account = sessions.get(cookie(exchange));
                if (request.account == null) return error(401, "UNAUTHORIZED");
                if (request.account.size() == 0) return error(401, "TOKEN_DELETED");
            }
            return route.handler.apply(request);
        }
        return error(404, "No route for " + exchange.getRequestMethod() + " " + path);
    }

    private static String cookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
            }
        }
        return null;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The first element of the named array of the data whose field has that value. */
    JsonObject find(String array, String field, JsonElement value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The elements of the named array whose "id" is among the given ids, in the array's order. */
    JsonArray byIds(String array, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (ids.contains(e.getAsJsonObject().get("id"))) out.add(e.deepCopy());
        }
        return out;
    }

    /** A copy of the named array of the data: what the server has stored, for a test to read. */
    public JsonArray stored(String array) {
        return data.getAsJsonArray(array).deepCopy();
    }

    /** The named member of the data as stored: a test reads what the app saved there, or changes it as an admin would. */
    public JsonElement data(String name) {
        return data.get(name);
    }

    private ChatSocket socket;

    /** The chat's socket server (ChatSocket), started when first needed. */
    public synchronized ChatSocket socket() {
        if (socket == null) socket = new ChatSocket();
        return socket;
    }

    /**
     * Serves the bytes of the data's "media" files (name: {"contentType", "base64"}) at /media/NAME, the address the
     * media-attachment endpoints give.
     */
    void serveMedia() {
        http.createContext("/media/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            JsonObject file = data.getAsJsonObject("media").getAsJsonObject(name);
            byte[] bytes = file == null ? new byte[0] : java.util.Base64.getDecoder().decode(file.get("base64").getAsString());
            if (file != null) exchange.getResponseHeaders().add("Content-Type", file.get("contentType").getAsString());
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
