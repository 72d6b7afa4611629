package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Backend stand-in (not the tenant's server): the base of one API area. An area answers the
 * requests under its path with JSON from the {@link State}, holding its lock; Backend registers it.
 */
abstract class Api implements HttpHandler {
    static final Gson GSON = new Gson();

    final State state;

    Api(State state) {
        this.state = state;
    }

    /**
     * Answers one request: the reply's body, or null for 204 No Content.
     */
    abstract Object answer(Request request) throws Failure;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Object body;
        int status;
        try {
            synchronized (state) {
                state.calls.add(request.method + " " + exchange.getRequestURI().getPath());
                body = answer(request);
            }
            status = body == null ? 204 : request.status;
        } catch (Failure failure) {
            status = failure.status;
            body = Collections.singletonMap("message", failure.getMessage());
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Tests restart the stand-in, so no client may keep a connection to an earlier one.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The user the request's access token signs in: 401 for an unknown or expired token (or for
     * none, where a user is required), 403 for a blocked user.
     */
    State.User user(Request request, boolean required) throws Failure {
        if (request.accessToken == null) {
            if (required)
                throw new Failure(401, "sign in first");
            return null;
        }
        State.User user = state.userOf(request.accessToken);
        if (user == null)
            throw new Failure(401, "unknown or expired access token");
        if (user.blocked)
            throw new Failure(403, "this account is blocked");
        return user;
    }

    static class Request {
        final String method;
        /** the path's segments below the area's path */
        final List<String> path;
        final String body;
        final String accessToken;
        final String query;
        int status = 200;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String below = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            path = Arrays.stream(below.split("/")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            query = exchange.getRequestURI().getRawQuery();
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            accessToken = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        }

        boolean is(String method, int segments) {
            return this.method.equals(method) && path.size() == segments;
        }

        /**
         * A field of the JSON body, or null.
         */
        String field(String name) {
            JsonElement value = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /**
         * A field of the URL-encoded form body, or null.
         */
        String form(String name) {
            return encodedField(body, name);
        }

        /**
         * A parameter of the URL's query, or null.
         */
        String query(String name) {
            return query == null ? null : encodedField(query, name);
        }

        private static String encodedField(String encoded, String name) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name))
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
