/*
 * Runs a billboard's HTTP calls on one background thread and returns a fresh LiveData for each
 * call. postFormOptions serialises the answers before queuing, writes them as a JSON POST and maps
 * the status to a Resource. getPollResults parses a successful body into PollResults, or yields
 * null. Both use open and read, and because the executor has one thread, requests run one at a
 * time in the order they were made.
 */
package za.co.immedia.smartbillboards.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.smartbillboards.models.FormModel;
import za.co.immedia.smartbillboards.models.PollResults;
import za.co.immedia.smartbillboards.models.Resource;

/**
 * Talks to a billboard's API (its apiUrl): POST the answers (a poll vote or a survey's answers),
 * GET the poll's results. Requests run off the main thread and report through LiveData.
 */
public class SmartBillboardViewModel extends ViewModel {

    /**
     * A single thread keeps requests in submission order, so a vote's POST finishes before a later
     * results GET starts; it is shut down in onCleared.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LiveData<Resource<Void>> postFormOptions(String url, List<FormModel> forms) {
        // Starts in LOADING so an observer sees the pending state before the background task posts
        // its outcome.
        MutableLiveData<Resource<Void>> result = new MutableLiveData<>(Resource.loading());
        // Serialised on the calling thread before the task is queued, so the body is already fixed
        // text when the request runs.
        String body = AppHelper.getInstance().toJson(forms);
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(url, "POST");
                // Must be set before getOutputStream, which otherwise refuses to open a request
                // body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the code completes the request and waits for the reply.
                int code = connection.getResponseCode();
                // Any code below 300 counts as success, so 200 or 204 give SUCCESS while 404 or
                // 500 go to errorMessage.
                if (code < 300) {
                    result.postValue(Resource.success(null));
                } else {
                    result.postValue(Resource.error(errorMessage(connection, code)));
                }
            } catch (IOException e) {
                // valueOf turns a null exception message into the text "null" rather than passing
                // null on.
                result.postValue(Resource.error(String.valueOf(e.getMessage())));
            }
        });
        return result;
    }

    /**
     * Holds null when the results can't be fetched or read.
     */
    public LiveData<PollResults> getPollResults(String url) {
        // No initial value: observers get nothing until the task posts results or null.
        MutableLiveData<PollResults> result = new MutableLiveData<>();
        executor.execute(() -> {
            PollResults pollResults = null;
            try {
                HttpURLConnection connection = open(url, "GET");
                // A status of 300 or above skips parsing, so the results stay null.
                if (connection.getResponseCode() < 300) {
                    pollResults = AppHelper.getInstance().convertStringToObject(read(connection.getInputStream()), PollResults.class);
                }
            } catch (IOException | JsonParseException e) {
                // stays null: the card offers the vote again
            }
            // Posted after success and after the caught failures alike, so the observer is not
            // left waiting.
            result.postValue(pollResults);
        });
        return result;
    }

    @Override
    protected void onCleared() {
        // shutdown refuses new work but lets requests already queued run to completion.
        executor.shutdown();
    }

    /**
     * Shared by both calls, so the JSON content type is set even on a GET; opening does not
     * connect yet, so callers can still set doOutput.
     */
    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        return connection;
    }

    /** The "message" of the error's JSON body, else the HTTP status. */
    private static String errorMessage(HttpURLConnection connection, int code) throws IOException {
        try {
            // A failed response's content is read from the error stream, not the input stream.
            JsonObject error = AppHelper.getInstance().convertStringToObject(read(connection.getErrorStream()), JsonObject.class);
            if (error != null && error.has("message")) {
                // getAsString throws when message is not a single primitive, for example an
                // object; those exceptions are caught below and the status is used instead.
                return error.get("message").getAsString();
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            // not a JSON error body: fall back to the status
        }
        // For a 500 with no JSON message this gives "HTTP 500 " followed by the server's reason
        // phrase.
        return "HTTP " + code + " " + connection.getResponseMessage();
    }

    private static String read(InputStream in) throws IOException {
        // A null stream, meaning no body, yields null instead of failing.
        if (in == null) {
            return null;
        }
        // try-with-resources closes the stream even when a read fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }
}
