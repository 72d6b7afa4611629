/*
 * Declares the app's REST calls: devices keyed by a registration id, user sign-up, profile and
 * token refresh, the station list, and the mix feed with its reactions. Retrofit builds the
 * implementation from these annotations, and every call returns an RxJava Observable.
 * NetworkManager creates that implementation with a bearer-token header and 401/403 error mapping,
 * and wraps each call so results arrive on the main thread.
 */
package za.co.immedia.alchemy.network;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The tenant's API, relative to the string resource fabrik_app_api_url.
 */
public interface ApiService {
    /**
     * The device calls below put the registration id in the path; adding a device sends only a map
     * body.
     */
    @POST("/devices")
    Observable<DeviceIdResponse> addDevice(@Body Map<String, String> device);

    @GET("/devices/{registrationId}/valid")
    Observable<DeviceValidResponse> validateDevice(@Path("registrationId") String registrationId);

    @PUT("/devices/{registrationId}")
    Observable<DeviceIdResponse> updateDevice(@Path("registrationId") String registrationId, @Body Map<String, String> device);

    /**
     * Returns the raw Retrofit Response, because no body type is converted for this call.
     */
    @DELETE("/devices/{registrationId}")
    Observable<Response> deleteDevice(@Path("registrationId") String registrationId);

    @POST("/users")
    Observable<ApplicationUser> register(@Body Map<String, String> user);

    @GET("/users/{userId}")
    Observable<UserResponse> getUser(@Path("userId") String userId);

    /**
     * Updates the signed-in user through the me path, unlike getUser, which names a user id.
     */
    @PUT("/users/me")
    Observable<UserResponse> updateCurrentUser(@Body Map<String, String> user);

    /**
     * The refresh token is sent as a form field, not as JSON, under the name held in
     * Constants.REFRESH_TOKEN_FIELD.
     */
    @FormUrlEncoded
    @POST("/users/token")
    Observable<ApplicationUser> refreshAccessToken(@Field(Constants.REFRESH_TOKEN_FIELD) String refreshToken);

    @GET("/livestreams")
    Observable<List<MultiStreamResponse>> getLiveStreams();

    @GET("/mix/feeds/{feedId}")
    Observable<MixContentModelResult> getMixContentByFeedId(@Path("feedId") String feedId, @Query("page") int page);

    /**
     * Retrofit leaves a null query value out of the URL, which is how a null tag is dropped from
     * the request.
     */
    @GET("/mix/categories/{categoryId}")
    Observable<MixContentModelResult> getMixContentByCategoryId(@Path("categoryId") String categoryId, @Query("tag") String tag, @Query("page") int page);

    @GET("/mix/categories")
    Observable<List<CategoriesDataModel>> getMixCategories();

    /**
     * Posting and deleting a reaction share one path; the delete sends no body and returns a
     * MixContentReaction.
     */
    @POST("/mix/items/{id}/reactions")
    Observable<MixReactionResponse> reactToMixContent(@Path("id") String id, @Body MixContentReaction reaction);

    @DELETE("/mix/items/{id}/reactions")
    Observable<MixContentReaction> deleteMixContentReaction(@Path("id") String id);
}
