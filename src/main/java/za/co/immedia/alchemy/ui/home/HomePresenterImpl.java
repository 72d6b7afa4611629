/*
 * Presenter for the home screen that passes work from HomeView to the device, home and
 * user-account interactors and sends each asynchronous result back to the view through anonymous
 * listeners. It handles checking and registering the device for push, finding out whether live
 * streams exist, fetching and updating the current user's profile, and sign-out. Several calls
 * react to an UnauthorizedException by refreshing the access token and then repeating the same
 * call. The shared state is the CompositeSubscription taken from the view when the presenter is
 * built and a counter that limits retries of the profile fetch.
 */
package za.co.immedia.alchemy.ui.home;

import android.text.TextUtils;

import java.util.List;

import retrofit.client.Response;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

public class HomePresenterImpl implements HomePresenter {

    private HomeView mHomeView;
    private DeviceInteractor mDeviceInteractor;
    private ChatGroupsInteractor mChatGroupsInteractor;
    private UserAccountInteractor mUserAccountInteractor;
    private HomeInteractor mHomeInteractor;
    private SettingsHelper mSettingsHelper;
    /**
     * Taken from the view once, in the constructor. It is used for token refreshes and is handed
     * to AppHelper, while the fetch calls ask the view for its subscription each time.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Counts consecutive non-auth failures of fetchCurrentUser. Only a successful fetch sets it
     * back to 0.
     */
    private int fetchUserAttempts = 0;

    public HomePresenterImpl(HomeView homeView, SettingsHelper settingsHelper, HomeInteractor homeInteractor, DeviceInteractor deviceInteractor, ChatGroupsInteractor chatGroupsInteractor, UserAccountInteractor userAccountInteractor) {
        mHomeView = homeView;
        mHomeInteractor = homeInteractor;
        mSettingsHelper = settingsHelper;
        mDeviceInteractor = deviceInteractor;
        mChatGroupsInteractor = chatGroupsInteractor;
        mUserAccountInteractor = userAccountInteractor;
        // Read during construction, so the view must already be able to supply its subscription at
        // that point.
        mCompositeSubscription = homeView.getCompositeSubscription();

    }

    @Override
    public void onResume() {
        mHomeView.hideProgress();

    }

    @Override
    public void checkDeviceRegistered() {

        // Sends the registration id stored by registerDeviceForPush and forwards only the valid
        // flag. On error the view is left unchanged.
        mDeviceInteractor.validateDevice(mUserAccountInteractor.getDeviceRegistrationId(), new ValidateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceValidResponse deviceValidResponse) {
                mHomeView.setValidDevice(deviceValidResponse.valid);


            }

            @Override
            public void onError(Throwable throwable) {


            }
        });

    }

    @Override
    public void registerDeviceForPush() {

        String pushToken = mUserAccountInteractor.getPushToken();
        // A null or empty push token means there is nothing to register, so no request is sent.
        if (TextUtils.isEmpty(pushToken))
            return;

        mDeviceInteractor.addDevice(pushToken, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                // Keeps the server-issued id so checkDeviceRegistered and signOut can refer to
                // this device later.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
            }

            @Override
            public void onError(Throwable throwable) {

                // Only an unauthorized error leads to a token refresh and a full retry, which
                // reads the push token again. Other errors and a failed refresh are not reported
                // to the view.
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            registerDeviceForPush();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });

                }

            }
        });
    }

    @Override
    public void fetchLiveStream() {
        mHomeInteractor.fetchLiveStream(mHomeView.getCompositeSubscription(), new GetLiveStreamOnFinishedListener() {
            @Override
            public void onError(Throwable throwable) {

                // Any failure is shown as no live stream and no multi-stream.
                mHomeView.setLiveStreamTenant(false, false);
            }

            @Override
            public void onSuccess(List<MultiStreamResponse> multiLiveStreamResponse) {
                // Any success marks the tenant as live. The second flag needs more than one
                // stream: a list of one stream gives (true, false), two give (true, true), and an
                // empty list still gives (true, false).
                mHomeView.setLiveStreamTenant(true, multiLiveStreamResponse.size() > 1);

            }
        });

    }

    @Override
    public void fetchCurrentUser() {

        mHomeInteractor.fetchCurrentUser(mHomeView.getCompositeSubscription(), null, new OnFetchProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {


                // Stores the fetched user globally and ends any retry run by resetting the
                // counter.
                AppHelper.getInstance().setUserInstance(userResponse);
                fetchUserAttempts = 0;

                // A user who is not compliant is asked by the view to accept the terms and
                // conditions again.
                if (!userResponse.isCompliant)
                    mHomeView.updateTermsAndConditions();


                // The account interactor and the subscription are placed on the AppHelper
                // singleton after each successful fetch.
                AppHelper.getInstance().setUserAccount(mUserAccountInteractor);
                AppHelper.getInstance().setCompositeSubscription(mCompositeSubscription);

            }

            @Override
            public void onError(Throwable throwable) {

                // The unauthorized path refreshes the token and fetches again without touching
                // fetchUserAttempts.
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            fetchCurrentUser();
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Reports the original fetch error, not the refresh error
                            mHomeView.showError(throwable);

                        }
                    });


                } else {


                    // Values 0 to 3 pass, so after the first failure up to four retries run and
                    // the counter ends at 4. The next failure then stops without showing an error,
                    // and the counter stays at 4 until a later fetch succeeds.
                    if ( fetchUserAttempts <= 3) {

                        fetchUserAttempts++;

                        fetchCurrentUser();


                    }

                }


            }
        });
    }

    @Override
    public void updateCurrentUser(final String dateOfBirth) {

        // dateOfBirth is final so the refresh listener can send the same value again.
        mHomeInteractor.updateCurrentUser(mHomeView.getCompositeSubscription(), dateOfBirth, new OnUpdateProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {

                mHomeView.showToast();

            }

            @Override
            public void onError(Throwable throwable) {

                boolean isUnauthorized = (throwable instanceof UnauthorizedException);
                boolean isForbidden = (throwable instanceof ForbiddenException);

                if (isUnauthorized) {
                    // After a refresh, the same update is resent. If the refresh fails the user is
                    // signed out, and AppHelper's signed-in flag is then read back from the
                    // interactor.
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {

                            updateCurrentUser(dateOfBirth);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                            signOut();
                            AppHelper.getInstance().setUserSignedIn(isUserSignedIn());

                        }
                    });


                } else if (isForbidden) {
                    // Forbidden skips the refresh and signs the user out at once.
                    signOut();
                    AppHelper.getInstance().setUserSignedIn(isUserSignedIn());

                } else {
                    mHomeView.showError(throwable);
                }

            }
        });
    }

    /**
     * isSearchable is unboxed by the if, so it must not be null.
     */
    @Override
    public void validateSearchFunction(Boolean isSearchable) {

        if(isSearchable){

            mHomeView.showSearchMenuItem();

        }else{

            mHomeView.hideSearchMenuItem();

        }

    }

    @Override
    public void signOut() {

        // Captured before the interactor signs out, so the server-side delete uses the id held
        // beforehand, whatever signOut does to stored state.
        String registrationId = mUserAccountInteractor.getDeviceRegistrationId();
        mUserAccountInteractor.signOut();

        // The view refreshes its profile right after the local sign-out, before any network call.
        mHomeView.refreshProfile();

        // Without a stored registration the sign-out stays local only.
        if (TextUtils.isEmpty(registrationId))
            return;

        // The outcome of the device deletion is ignored on both success and error.
        mDeviceInteractor.deleteDevice(registrationId, new DeleteDeviceOnFinishedListener() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    @Override
    public boolean isUserSignedIn() {

        return mUserAccountInteractor.isUserSignedIn();

    }

    @Override
    public ApplicationUser getUser() {
        return mUserAccountInteractor.getUser();
    }

    @Override
    public void setPushToken() {

        // Registration of the token is left to the interactor, under the view's subscription.
        mUserAccountInteractor.setPushToken(mHomeView.getCompositeSubscription());

    }
}
