/*
 * Every instance opens the same private file, helperkit.preferences, so values written through one
 * instance are seen by all. Missing strings read as null and missing longs as 0.
 */
package za.co.immedia.helperkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the helper kit's values in the app's shared preferences.
 */
public class SharedPreferenceManager {
    private static final String PREFERENCES_NAME = "helperkit.preferences";
    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background; a null value removes
        // the key.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
