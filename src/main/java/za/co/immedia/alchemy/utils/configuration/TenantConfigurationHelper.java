/*
 * Reads the tenant's WebSocket, EULA, terms and privacy policy addresses from the app's string
 * resources through the given context. Nothing is cached, so each call sees that context's
 * resources.
 */
package za.co.immedia.alchemy.utils.configuration;

import android.content.Context;

import za.co.immedia.alchemy.R;

/**
 * The tenant's addresses, as set in the app's string resources.
 */
public class TenantConfigurationHelper {
    public String getWebSocketUrl(Context context) {
        return context.getString(R.string.web_socket_url);
    }

    public String getEulaUrl(Context context) {
        return context.getString(R.string.eula_url);
    }

    public String getTermsAndConditionsUrl(Context context) {
        return context.getString(R.string.terms_and_conditions_url);
    }

    public String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }
}
