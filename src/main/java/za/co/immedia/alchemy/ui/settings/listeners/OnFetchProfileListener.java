/*
 * Receives a profile fetch's outcome: the user's data, or the failure.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.UserResponse;

public interface OnFetchProfileListener {
    void onSuccess(UserResponse userResponse);

    void onError(Throwable throwable);
}
