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
import rx.Observable;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The tenant's API, relative to the string resource fabrik_app_api_url.
 */
public interface ApiService {
    @POST("/devices")
    Observable<DeviceIdResponse> addDevice(@Body Map<String, String> device);

    @GET("/devices/{registrationId}/valid")
    Observable<DeviceValidResponse> validateDevice(@Path("registrationId") String registrationId);

    @PUT("/devices/{registrationId}")
    Observable<DeviceIdResponse> updateDevice(@Path("registrationId") String registrationId, @Body Map<String, String> device);

    @DELETE("/devices/{registrationId}")
    Observable<Response> deleteDevice(@Path("registrationId") String registrationId);

    @POST("/users")
    Observable<ApplicationUser> register(@Body Map<String, String> user);

    @GET("/users/{userId}")
    Observable<UserResponse> getUser(@Path("userId") String userId);

    @PUT("/users/me")
    Observable<UserResponse> updateCurrentUser(@Body Map<String, String> user);

    @FormUrlEncoded
    @POST("/users/token")
    Observable<ApplicationUser> refreshAccessToken(@Field(Constants.REFRESH_TOKEN_FIELD) String refreshToken);

    @GET("/livestreams")
    Observable<List<MultiStreamResponse>> getLiveStreams();
}
