/*
 * Holds one default-configured Gson, created when the class loads and returned on every call.
 */
package za.co.immedia.alchemy.factory;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public final class GsonFactory {
    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
