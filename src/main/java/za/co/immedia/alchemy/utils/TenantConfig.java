/*
 * Static, non-instantiable access to tenant feature flags; each call reads the current value from
 * the AppHelper instance, so later changes show through.
 */
package za.co.immedia.alchemy.utils;

import za.co.immedia.helperkit.helper.AppHelper;

/**
 * What the tenant's app offers, as the home screen learns it from the backend.
 */
public final class TenantConfig {
    private TenantConfig() {
    }

    /**
     * Whether the tenant has a live stream, so the player bar stays up between plays.
     */
    public static boolean hasAudioStream() {
        return AppHelper.getInstance().hasLiveStream();
    }
}
