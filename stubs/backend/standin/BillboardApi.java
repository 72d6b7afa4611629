// Part of the backend stand-in (stubs/backend): the smart billboards' API, under /billboards/.
// Each billboard's apiUrl is {server}/billboards/{id}. It holds its state in memory:
//   PUT  /billboards/{id}             the billboard (its JSON as the app keeps it): its forms and their options
//   POST /billboards/{id}             answers [{"id": form id, "value": option}]: a poll vote or a survey's answers
//   GET  /billboards/{id}[?form=id]   the votes of one form (default: the first) as PollResults
//   POST /billboards/{id}/telemetry   a telemetry event for the billboard
// An unknown billboard answers 404, an answer naming no form or option of it 400, each with a
// JSON {"message": ...} that the app shows.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillboardApi implements HttpHandler {
    public static final String PREFIX = "/billboards/";

    private final Gson gson = new Gson();
    /** billboard id to form id to option to votes, in the billboard's order */
    private final Map<String, LinkedHashMap<String, LinkedHashMap<String, Integer>>> billboards = new HashMap<>();
    private final Map<String, List<JsonElement>> telemetry = new HashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        String method = exchange.getRequestMethod();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                if (path.length == 2 && path[1].equals("telemetry") && method.equals("POST")) {
                    telemetry.computeIfAbsent(path[0], k -> new ArrayList<>()).add(gson.fromJson(body, JsonElement.class));
                    send(exchange, 200, "{}");
                } else if (path.length != 1) {
                    send(exchange, 404, message("Not found"));
                } else if (method.equals("PUT")) {
                    billboards.put(path[0], forms(gson.fromJson(body, JsonObject.class)));
                    send(exchange, 200, "{}");
                } else if (!billboards.containsKey(path[0])) {
                    send(exchange, 404, message("This billboard is no longer available"));
                } else if (method.equals("POST")) {
                    answer(exchange, billboards.get(path[0]), gson.fromJson(body, JsonArray.class));
                } else if (method.equals("GET")) {
                    results(exchange, billboards.get(path[0]), exchange.getRequestURI().getRawQuery());
                } else {
                    send(exchange, 405, message("Method not allowed"));
                }
            }
        } catch (JsonParseException | NullPointerException | IllegalStateException e) {
            send(exchange, 400, message("Malformed request"));
        }
    }

    private static LinkedHashMap<String, LinkedHashMap<String, Integer>> forms(JsonObject billboard) {
        LinkedHashMap<String, LinkedHashMap<String, Integer>> forms = new LinkedHashMap<>();
        for (JsonElement form : billboard.getAsJsonArray("formOptions")) {
            LinkedHashMap<String, Integer> votes = new LinkedHashMap<>();
            for (JsonElement option : form.getAsJsonObject().getAsJsonObject("metaData").getAsJsonArray("options")) {
                votes.put(option.getAsString(), 0);
            }
            forms.put(form.getAsJsonObject().get("id").getAsString(), votes);
        }
        return forms;
    }

    /** Counts all the answers, or none when one of them names no form or option of the billboard. */
    private void answer(HttpExchange exchange, Map<String, LinkedHashMap<String, Integer>> forms, JsonArray answers) throws IOException {
        for (JsonElement answer : answers) {
            Map<String, Integer> votes = forms.get(answer.getAsJsonObject().get("id").getAsString());
            if (votes == null || !votes.containsKey(answer.getAsJsonObject().get("value").getAsString())) {
                send(exchange, 400, message("That answer is not an option of this billboard"));
                return;
            }
        }
        for (JsonElement answer : answers) {
            forms.get(answer.getAsJsonObject().get("id").getAsString()).merge(answer.getAsJsonObject().get("value").getAsString(), 1, Integer::sum);
        }
        send(exchange, 200, message("Thank you"));
    }

    private void results(HttpExchange exchange, LinkedHashMap<String, LinkedHashMap<String, Integer>> forms, String query) throws IOException {
        String formId = query != null && query.startsWith("form=")
                ? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8) : forms.keySet().stream().findFirst().orElse(null);
        Map<String, Integer> votes = forms.get(formId);
        if (votes == null) {
            send(exchange, 404, message("No such form"));
            return;
        }
        JsonArray pollResults = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Integer> vote : votes.entrySet()) {
            JsonObject result = new JsonObject();
            result.addProperty("option", vote.getKey());
            result.addProperty("results", vote.getValue());
            pollResults.add(result);
            total += vote.getValue();
        }
        JsonObject results = new JsonObject();
        results.addProperty("resultCount", total);
        results.add("pollResults", pollResults);
        send(exchange, 200, results.toString());
    }

    private static String message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
