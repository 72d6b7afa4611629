package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Backend stand-in (not the tenant's server): answers the app's API on
 * http://localhost:8089/api/ and its WebSocket on ws://localhost:8090/ from the data in
 * stubs/backend/seed.json, which its handlers change. Each API area is one handler class
 * registered here; the tenant's legal pages are plain text under http://localhost:8089/legal/.
 * Run it from the project's root (README, "Stand-ins").
 */
public class Backend {
    public static final int HTTP_PORT = 8089;
    public static final int WEB_SOCKET_PORT = 8090;
    private static final Path SEED = Path.of("stubs", "backend", "seed.json");
    private static final Map<String, String> LEGAL_PAGES = Map.of(
        "/legal/eula", "End-user licence agreement (stand-in text).",
        "/legal/terms", "Terms and conditions (stand-in text).",
        "/legal/privacy", "Privacy policy (stand-in text).");

    private final State state;
    private final HttpServer http;
    private final LiveSocket socket;

    private Backend(State state) throws IOException, InterruptedException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
        serve("/api/devices", new DeviceApi(state));
        serve("/api/users", new UserApi(state));
        serve("/api/livestreams", new LiveStreamApi(state));
        serve(BillboardApi.PREFIX, new BillboardApi());
        serve("/api/mix", new MixApi(state));
        serve("/api/telemetry", new TelemetryApi(state));
        serve("/media", new MediaFiles());
        serve("/streams", new AudioStream(state));
        serve("/legal", Backend::legalPage);
        http.start();
        socket = new LiveSocket(state, new InetSocketAddress("localhost", WEB_SOCKET_PORT));
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS) || socket.failure != null) {
            http.stop(0);
            throw new IOException("the WebSocket did not start", socket.failure);
        }
    }

    /**
     * Each answer closes its connection, so that no client reuses one to a server that has
     * stopped since (tests stop and start this one on the same port).
     */
    private void serve(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Connection", "close");
            handler.handle(exchange);
        });
    }

    /**
     * Starts both servers with the seed data.
     */
    public static Backend start() {
        try {
            return new Backend(State.load(SEED));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void legalPage(HttpExchange exchange) throws IOException {
        String page = LEGAL_PAGES.get(exchange.getRequestURI().getPath());
        byte[] bytes = (page == null ? "no such page" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Puts a title and artist on air on a station and pushes the stations as a livestream1_9
     * frame to every connection.
     */
    public void setNowPlaying(String stationId, String title, String artist) {
        JsonArray stations;
        synchronized (state) {
            for (JsonElement station : state.liveStreams) {
                if (station.getAsJsonObject().get("id").getAsString().equals(stationId)) {
                    JsonObject metadata = station.getAsJsonObject().getAsJsonArray("streams").get(0)
                        .getAsJsonObject().getAsJsonObject("metadata");
                    metadata.addProperty("title", title);
                    metadata.addProperty("artist", artist);
                }
            }
            stations = state.liveStreams.deepCopy();
        }
        socket.push("livestream1_9", stations, false);
    }

    /**
     * Adds a station whose stream this server serves, with a title and artist on air, and pushes
     * the stations as a livestream1_9 frame to every connection.
     */
    public void addStation(String stationId, String title, String artist) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("title", title);
        metadata.addProperty("artist", artist);
        JsonObject stream = new JsonObject();
        stream.addProperty("type", "LiveStream");
        stream.addProperty("url", "http://localhost:" + HTTP_PORT + "/streams/" + stationId + ".mp3");
        stream.add("metadata", metadata);
        JsonObject station = new JsonObject();
        station.addProperty("id", stationId);
        station.add("streams", new JsonArray());
        station.getAsJsonArray("streams").add(stream);
        JsonArray stations;
        synchronized (state) {
            state.liveStreams.add(station);
            stations = state.liveStreams.deepCopy();
        }
        socket.push("livestream1_9", stations, false);
    }

    /**
     * The requests the app made so far, "METHOD /path" each, in order.
     */
    public List<String> calls() {
        synchronized (state) {
            return new ArrayList<>(state.calls);
        }
    }

    /**
     * Posts a message to a chat group and pushes it as a chatmessage frame to signed-in
     * connections.
     */
    public void postChatMessage(String groupId, String message) {
        JsonObject chatMessage = new JsonObject();
        chatMessage.addProperty("id", UUID.randomUUID().toString());
        chatMessage.addProperty("groupId", groupId);
        chatMessage.addProperty("message", message);
        chatMessage.addProperty("createdAt", System.currentTimeMillis());
        synchronized (state) {
            state.chatMessages.add(chatMessage);
        }
        socket.push("chatmessage", chatMessage, true);
    }

    /**
     * The push token a registered device holds, or null for an unknown device.
     */
    public String pushTokenOf(String registrationId) {
        synchronized (state) {
            State.Device device = state.device(registrationId);
            return device == null ? null : device.pushToken;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in: http://localhost:" + HTTP_PORT + "/api/ and ws://localhost:" + WEB_SOCKET_PORT + "/");
        Thread.currentThread().join();
    }
}
