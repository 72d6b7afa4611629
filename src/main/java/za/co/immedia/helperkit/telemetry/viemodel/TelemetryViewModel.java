/*
 * Builds the endpoint once in the constructor. Each postTelemetry then turns the model into JSON
 * on the caller's thread and queues one POST on a single shared background thread, so posts from
 * every instance go out one at a time, in order.
 */
package za.co.immedia.helperkit.telemetry.viemodel;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.telemetry.models.TelemetryModel;

/**
 * Posts telemetry events as JSON to {apiUrl}/telemetry for a tenant, off the main thread. A
 * failed post is logged and dropped.
 */
public class TelemetryViewModel {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String telemetryUrl;
    private final String tenantId;

    public TelemetryViewModel(Activity activity, String apiUrl, String tenantId) {
        // Trailing slashes are stripped first, so "api", "api/" and "api//" all become
        // "api/telemetry".
        this.telemetryUrl = apiUrl.replaceAll("/+$", "") + "/telemetry";
        this.tenantId = tenantId;
    }

    public void postTelemetry(TelemetryModel telemetryModel) {
        // Serialized before queueing, so later changes to the model do not reach the body.
        String body = AppHelper.getInstance().toJson(telemetryModel);
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(telemetryUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                if (tenantId != null) {
                    connection.setRequestProperty("tenantId", tenantId);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode sends the request and waits for the reply. Any code of 300 or
                // more, redirects included, is logged as refused.
                if (connection.getResponseCode() >= 300) {
                    Log.w("Telemetry", "Telemetry refused: " + connection.getResponseCode());
                }
                connection.disconnect();
            } catch (IOException e) {
                Log.w("Telemetry", "Telemetry not sent", e);
            }
        });
    }
}
