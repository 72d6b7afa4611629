/*
 * Adds nothing to SharedPreferenceManager; SettingsHelper reaches the shared file through it.
 */
package za.co.immedia.helperkit.utils;

import android.content.Context;

/**
 * The helper kit's settings: the same preferences as {@link SharedPreferenceManager}.
 */
public class Settings extends SharedPreferenceManager {
    public Settings(Context context) {
        super(context);
    }
}
