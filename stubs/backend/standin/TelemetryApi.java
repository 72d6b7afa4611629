package standin;

import com.google.gson.JsonParser;

/**
 * Backend stand-in (not the tenant's server): POST /api/telemetry keeps one playback event.
 */
class TelemetryApi extends Api {
    TelemetryApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        if (!request.is("POST", 0))
            throw new Failure(404, "no such endpoint");
        state.telemetry.add(JsonParser.parseString(request.body));
        return null;
    }
}
