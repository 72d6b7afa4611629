/*
 * The getters read stored state at once. register, refreshAccessToken and setPushToken run
 * asynchronously under the caller's CompositeSubscription. refreshAccessToken needs a stored
 * refresh token, so it comes after register. setPushToken reports no result, so getPushToken may
 * still return the earlier value until it finishes. getDeviceRegistrationId returns whatever
 * updateDeviceRegistrationId last stored, such as the id in a DeviceIdResponse.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RegisterOnFinishedListener;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The signed-in user's tokens and this device's push token and registration id, as the app keeps
 * them in its settings.
 */
public interface UserAccountInteractor {
    ApplicationUser getUser();

    boolean isUserSignedIn();

    String getAccessToken();

    /**
     * Registers a cell number with the backend and stores the new user's tokens.
     */
    void register(CompositeSubscription compositeSubscription, String countryCode, String cellNumber, RegisterOnFinishedListener listener);

    /**
     * Swaps the stored refresh token for new tokens and stores them.
     */
    void refreshAccessToken(CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener listener);

    /**
     * Forgets the user and the device registration; the push token stays with the device.
     */
    void signOut();

    String getPushToken();

    /**
     * Fetches this device's push token and stores it.
     */
    void setPushToken(CompositeSubscription compositeSubscription);

    String getDeviceRegistrationId();

    void updateDeviceRegistrationId(String registrationId);
}
