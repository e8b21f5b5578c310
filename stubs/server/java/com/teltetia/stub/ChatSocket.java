// Part of the stand-in backend (see BackendServer): the chat's socket server, which can't be had here. A socket.io
// server (the served io.socket:socket.io-server, on an engine.io server whose WebSocket transport is Java-WebSocket),
// on a free local port. An app connects with the token that broadcast/auth gave it (socket.io's auth data); the HTTP
// stub (Chat) tells it each stored, edited, deleted or seen message, and it sends the event to the apps of the
// channel's participants.
package com.teltetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatSocket {
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final EngineIoServer engine = new EngineIoServer();
    private final SocketIoNamespace namespace = new SocketIoServer(engine).namespace("/");
    private final Server server = new Server();

    ChatSocket() {
        namespace.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            Object auth = socket.getConnectData();
            String token = auth instanceof JSONObject ? ((JSONObject) auth).optString("token", null) : null;
            Integer userId = token == null ? null : tokens.get(token);
            if (userId == null) socket.disconnect(true);
            else socket.joinRoom("user" + userId);
        });
        server.setReuseAddr(true);
        server.start();
        try {
            server.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Where the socket.io client reaches this server. */
    public URI url() {
        return URI.create("http://127.0.0.1:" + server.getPort() + "/");
    }

    /** A token for the user's app to connect with (what broadcast/auth answers). */
    String issueToken(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Sends the event with the payload to the connected apps of those users. */
    void emit(JsonArray userIds, String event, JsonObject payload) {
        JSONObject data;
        try {
            data = new JSONObject(payload.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        for (JsonElement id : userIds) namespace.broadcast("user" + id.getAsInt(), event, data);
    }

    void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        engine.shutdown();
    }

    /** The WebSocket transport: each connection is handed to the engine.io server as its EngineIoWebSocket. */
    private final class Server extends WebSocketServer {
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

        Server() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Map<String, String> query = new HashMap<>();
            String resource = handshake.getResourceDescriptor();
            int q = resource.indexOf('?');
            if (q >= 0) {
                for (String pair : resource.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Map<String, List<String>> headers = new HashMap<>();
            for (Iterator<String> it = handshake.iterateHttpFields(); it.hasNext(); ) {
                String name = it.next();
                headers.put(name, List.of(handshake.getFieldValue(name)));
            }
            Transport transport = new Transport(conn, query, headers);
            conn.setAttachment(transport);
            engine.handleWebSocket(transport);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Transport t = conn.getAttachment();
            if (t != null) t.emit("close");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Transport t = conn.getAttachment();
            if (t != null) t.emit("message", message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            Transport t = conn.getAttachment();
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            if (t != null) t.emit("message", (Object) bytes);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            Transport t = conn == null ? null : conn.getAttachment();
            if (t != null) t.emit("error", "websocket", ex.getMessage());
        }
    }

    private static final class Transport extends EngineIoWebSocket {
        private final WebSocket conn;
        private final Map<String, String> query;
        private final Map<String, List<String>> headers;

        Transport(WebSocket conn, Map<String, String> query, Map<String, List<String>> headers) {
            this.conn = conn;
            this.query = query;
            this.headers = headers;
        }

        @Override
        public Map<String, String> getQuery() {
            return query;
        }

        @Override
        public Map<String, List<String>> getConnectionHeaders() {
            return headers;
        }

        @Override
        public void write(String message) {
            if (conn.isOpen()) conn.send(message);
        }

        @Override
        public void write(byte[] message) {
            if (conn.isOpen()) conn.send(message);
        }

        @Override
        public void close() {
            conn.close();
        }
    }
}
