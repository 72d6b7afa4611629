/*
 * Declares the calls the home presenter makes back on its screen: progress, device validity,
 * live-stream flags, terms, errors, the search item and profile refresh.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import rx.subscriptions.CompositeSubscription;

/**
 * The home screen, as its presenter sees it.
 */
public interface HomeView {
    /**
     * Holder for the Rx subscriptions of this screen's requests.
     */
    CompositeSubscription getCompositeSubscription();

    void hideProgress();

    void setValidDevice(boolean isValid);

    void setLiveStreamTenant(boolean isLiveStreamTenant, boolean hasMultiStream);

    void updateTermsAndConditions();

    void showError(Throwable throwable);

    /**
     * Tells the user that the profile was updated.
     */
    void showToast();

    void showSearchMenuItem();

    void hideSearchMenuItem();

    /**
     * Shows the user's signed-in state again, after it changed.
     */
    void refreshProfile();
}
