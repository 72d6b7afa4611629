package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Backend stand-in (not the tenant's server): the tenant's WebSocket. A client signs in with
 * {"type":"accesstoken","accessToken":…}; an unknown or expired token closes the connection.
 * Frames are {"type":…,"data":…}.
 */
class LiveSocket extends WebSocketServer {
    private final State state;
    final CountDownLatch started = new CountDownLatch(1);
    Exception failure;

    LiveSocket(State state, InetSocketAddress address) {
        super(address);
        this.state = state;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        if (!"accesstoken".equalsIgnoreCase(request.get("type").getAsString()))
            return;
        State.User user;
        synchronized (state) {
            user = state.userOf(request.get("accessToken").getAsString());
        }
        if (user == null)
            connection.close(CloseFrame.POLICY_VALIDATION, "unknown or expired access token");
        else
            connection.setAttachment(user.id);
    }

    /**
     * Sends a frame to every open connection, or only to the signed-in ones.
     */
    void push(String type, Object data, boolean signedInOnly) {
        Map<String, Object> frame = new HashMap<>();
        frame.put("type", type);
        frame.put("data", data);
        String text = Api.GSON.toJson(frame);
        for (WebSocket connection : getConnections()) {
            if (!signedInOnly || connection.getAttachment() != null)
                connection.send(text);
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception exception) {
        if (connection == null) {
            failure = exception;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
