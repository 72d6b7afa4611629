/*
 * Declares the home screen's presenter: device and push registration, the live stream, the current
 * user's fetch and update, the search item and sign-out, with the signed-in user readable through
 * getUser.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import za.co.immedia.helperkit.model.ApplicationUser;

public interface HomePresenter {
    void onResume();

    void checkDeviceRegistered();

    void registerDeviceForPush();

    void fetchLiveStream();

    void fetchCurrentUser();

    void updateCurrentUser(String dateOfBirth);

    void validateSearchFunction(Boolean isSearchable);

    void signOut();

    boolean isUserSignedIn();

    ApplicationUser getUser();

    void setPushToken();
}
