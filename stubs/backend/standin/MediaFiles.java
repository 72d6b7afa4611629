package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Backend stand-in (not the tenant's server): the media, image, page and PDF files that the feed's
 * items point at, from stubs/backend/media under /media/.
 */
class MediaFiles implements HttpHandler {
    private static final Path MEDIA = Path.of("stubs", "backend", "media");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "mp4", "video/mp4",
        "mp3", "audio/mpeg", "pdf", "application/pdf", "html", "text/html; charset=utf-8");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        Path file = MEDIA.resolve(name).normalize();
        if (!file.startsWith(MEDIA) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
