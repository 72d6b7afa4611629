/*
 * Keeps the signed-in user's state in SettingsHelper and changes it through NetworkManager. The
 * stored user is the one source of the access and refresh tokens. register saves the user it gets
 * back, refreshAccessToken replaces both tokens on the stored user and saves it again, and signOut
 * clears the user and the device registration id. The push token comes from
 * AlchemyFirebaseMessagingService and is kept in the same settings.
 */
package za.co.immedia.alchemy.interactors;

import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RegisterOnFinishedListener;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

public class UserAccountInteractorImpl implements UserAccountInteractor {
    private final SettingsHelper mSettingsHelper;
    private final NetworkManager mNetworkManager;

    public UserAccountInteractorImpl(SettingsHelper settingsHelper, NetworkManager networkManager) {
        mSettingsHelper = settingsHelper;
        mNetworkManager = networkManager;
    }

    @Override
    public ApplicationUser getUser() {
        return mSettingsHelper.getApplicationUser();
    }

    @Override
    public boolean isUserSignedIn() {
        // Signed in means a stored user with a non-empty access token; no user, or a user without
        // a token, counts as signed out.
        return !TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public String getAccessToken() {
        ApplicationUser user = getUser();
        // Returns null instead of throwing when no user is stored.
        return user == null ? null : user.accessToken;
    }

    @Override
    public void register(CompositeSubscription compositeSubscription, String countryCode, String cellNumber, RegisterOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.register(countryCode, cellNumber)
            .subscribe(user -> {
                // Saved before the listener runs, so onSuccess can already read the user through
                // getUser.
                mSettingsHelper.setApplicationUser(user);
                listener.onSuccess();
            }, listener::onError));
    }

    @Override
    public void refreshAccessToken(CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener listener) {
        // Read once before the call; the success handler updates this object and saves it back,
        // replacing whatever is stored at that moment.
        ApplicationUser user = getUser();
        compositeSubscription.add(mNetworkManager.refreshAccessToken(user == null ? null : user.refreshToken)
            .subscribe(tokens -> {
                // Both tokens are replaced together, so the stored pair always comes from the same
                // response.
                user.accessToken = tokens.accessToken;
                user.refreshToken = tokens.refreshToken;
                mSettingsHelper.setApplicationUser(user);
                listener.onSuccess();
            }, listener::onError));
    }

    @Override
    public void signOut() {
        // Clears both, so neither the user nor the device registration outlives sign-out.
        mSettingsHelper.setApplicationUser(null);
        mSettingsHelper.setDeviceRegistrationId(null);
    }

    @Override
    public String getPushToken() {
        return mSettingsHelper.getPushToken();
    }

    @Override
    public void setPushToken(CompositeSubscription compositeSubscription) {
        // The token arrives later through the callback, so getPushToken may still return the older
        // value right after this call.
        AlchemyFirebaseMessagingService.getToken(mSettingsHelper::setPushToken);
    }

    @Override
    public String getDeviceRegistrationId() {
        return mSettingsHelper.getDeviceRegistrationId();
    }

    @Override
    public void updateDeviceRegistrationId(String registrationId) {
        // The same setter that signOut calls with null.
        mSettingsHelper.setDeviceRegistrationId(registrationId);
    }
}
