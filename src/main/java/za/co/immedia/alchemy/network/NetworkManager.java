/*
 * Wraps every ApiService call for the rest of the app. The constructor builds one Retrofit adapter
 * with a Gson converter, a request interceptor that adds the bearer token read from SettingsHelper
 * at request time, and an error handler that turns HTTP statuses into typed exceptions. Each
 * public method builds the request body or path, calls the matching ApiService method and passes
 * the Observable through onMainThread. Subscribers therefore always receive results on the main
 * looper.
 */
package za.co.immedia.alchemy.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * Calls the tenant's API with the stored access token. Results arrive on the main thread; HTTP 401
 * fails as {@link UnauthorizedException} and 403 as {@link ForbiddenException}.
 */
public class NetworkManager {
    /**
     * Retrofit's implementation of ApiService, built once and reused by every method.
     */
    private final ApiService mApiService;
    private final Scheduler mMainThread;

    public NetworkManager(Context context, SettingsHelper settingsHelper, Gson gson) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A Handler on the main looper backs this scheduler, so observeOn posts each emission to
        // the main thread.
        mMainThread = Schedulers.from(mainHandler::post);
        mApiService = new RestAdapter.Builder()
            .setEndpoint(context.getString(R.string.fabrik_app_api_url))
            .setConverter(new GsonConverter(gson))
            .setRequestInterceptor(request -> {
                ApplicationUser user = settingsHelper.getApplicationUser();
                if (user != null && !TextUtils.isEmpty(user.accessToken))
                    request.addHeader("Authorization", "Bearer " + user.accessToken);
            })
            .setErrorHandler(NetworkManager::toException)
            .build()
            .create(ApiService.class);
    }

    /**
     * Maps a failed call by its status. 401 gives UnauthorizedException and 403 gives
     * ForbiddenException, each wrapping the original error; any other status, such as 500, returns
     * the error unchanged.
     */
    private static Throwable toException(RetrofitError error) {
        Response response = error.getResponse();
        // A failure with no HTTP response, such as a dropped connection, has no status, so it is
        // given 0 and falls through to the original error.
        int status = response == null ? 0 : response.getStatus();
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
            return new UnauthorizedException(error);
        if (status == HttpURLConnection.HTTP_FORBIDDEN)
            return new ForbiddenException(error);
        return error;
    }

    /**
     * observeOn changes only where results are delivered, not where the request runs.
     */
    private <T> Observable<T> onMainThread(Observable<T> call) {
        return call.observeOn(mMainThread);
    }

    public Observable<DeviceIdResponse> addDevice(String pushToken) {
        // The body is a single-entry immutable map, sent as {"pushToken": token}.
        return onMainThread(mApiService.addDevice(Collections.singletonMap("pushToken", pushToken)));
    }

    /**
     * A device with no registration id (a fresh install, or after sign-out) is not valid.
     */
    public Observable<DeviceValidResponse> validateDevice(String registrationId) {
        // A null or empty id yields a DeviceValidResponse with valid false, and no request is
        // made. It still goes through onMainThread, so callers get it on the same thread as a real
        // reply.
        return onMainThread(TextUtils.isEmpty(registrationId) ? Observable.just(new DeviceValidResponse())
            : mApiService.validateDevice(registrationId));
    }

    public Observable<DeviceIdResponse> updateDevice(String registrationId, String pushToken) {
        return onMainThread(mApiService.updateDevice(registrationId, Collections.singletonMap("pushToken", pushToken)));
    }

    public Observable<Response> deleteDevice(String registrationId) {
        return onMainThread(mApiService.deleteDevice(registrationId));
    }

    public Observable<ApplicationUser> register(String countryCode, String cellNumber) {
        // A HashMap holds both fields, because singletonMap takes only one entry.
        Map<String, String> user = new HashMap<>();
        user.put("countryCode", countryCode);
        user.put("cellNumber", cellNumber);
        return onMainThread(mApiService.register(user));
    }

    public Observable<UserResponse> getUser(String userId) {
        return onMainThread(mApiService.getUser(userId));
    }

    public Observable<UserResponse> updateCurrentUser(String dateOfBirth) {
        // Only dateOfBirth is sent; no other profile field is in the body.
        return onMainThread(mApiService.updateCurrentUser(Collections.singletonMap("dateOfBirth", dateOfBirth)));
    }

    public Observable<ApplicationUser> refreshAccessToken(String refreshToken) {
        // The refresh call also carries the interceptor's bearer header while an access token is
        // still stored.
        return onMainThread(mApiService.refreshAccessToken(refreshToken));
    }

    public Observable<List<MultiStreamResponse>> getLiveStreams() {
        return onMainThread(mApiService.getLiveStreams());
    }

    public Observable<MixContentModelResult> getMixContentByFeedId(String feedId, int page) {
        return onMainThread(mApiService.getMixContentByFeedId(feedId, page));
    }

    /**
     * A null tag leaves the category unfiltered.
     */
    public Observable<MixContentModelResult> getMixContentByCategoryId(String categoryId, String tag, int page) {
        return onMainThread(mApiService.getMixContentByCategoryId(categoryId, tag, page));
    }

    public Observable<List<CategoriesDataModel>> getMixCategories() {
        return onMainThread(mApiService.getMixCategories());
    }

    public Observable<MixReactionResponse> reactToMixContent(String id, MixContentReaction reaction) {
        return onMainThread(mApiService.reactToMixContent(id, reaction));
    }

    public Observable<MixContentReaction> deleteMixContentReaction(String id) {
        return onMainThread(mApiService.deleteMixContentReaction(id));
    }
}
