package standin;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Backend stand-in (not the tenant's streaming server): serves each station's stream URL,
 * /streams/{station id}.mp3, as ten seconds of silent MP3 (MPEG-1 Layer III, 128 kbit/s,
 * 44.1 kHz, mono), made here frame by frame.
 */
class AudioStream implements HttpHandler {
    private static final int FRAME_BYTES = 144 * 128000 / 44100;
    private static final int FRAMES = 44100 * 10 / 1152;

    private final State state;

    AudioStream(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean known = false;
        synchronized (state) {
            state.calls.add(exchange.getRequestMethod() + " " + path);
            for (JsonElement station : state.liveStreams) {
                known |= name.equals(station.getAsJsonObject().get("id").getAsString() + ".mp3");
            }
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // A frame: its header, then side information and main data that are all zero, which
        // decode as silence.
        byte[] body = new byte[FRAME_BYTES * FRAMES];
        for (int frame = 0; frame < FRAMES; frame++) {
            int at = frame * FRAME_BYTES;
            body[at] = (byte) 0xFF;
            body[at + 1] = (byte) 0xFB;
            body[at + 2] = (byte) 0x90;
            body[at + 3] = (byte) 0xC0;
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } catch (IOException e) {
            // the player stopped reading
        }
    }
}
