/*
 * Wraps the helper kit's Settings, so every value here lands in the same shared preferences file
 * the helper kit uses, and objects go in as JSON through the injected Gson. Getters return null
 * for a key never written, and a setter given null removes the key. The user, push token and saved
 * stream use the kit's Constants keys, while the registration id uses this class's own key.
 */
package za.co.immedia.alchemy.utils.settings;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.utils.Settings;

/**
 * The app's settings: the signed-in user (under the key the helper kit reads too), this device's
 * push token and registration id, the chosen station and unread chat state.
 */
public class SettingsHelper {
    private static final String PREFERENCES_DEVICE_REGISTRATION_ID = "preferences.device.registration.id";

    private final Settings mSettings;
    private final Gson mGson;

    public SettingsHelper(Context context, Gson gson) {
        mSettings = new Settings(context);
        mGson = gson;
    }

    public ApplicationUser getApplicationUser() {
        // Gson returns null for a null string, so with no stored user this returns null rather
        // than an empty user.
        return mGson.fromJson(mSettings.getString(Constants.PREFERENCES_APPLICATION_USER), ApplicationUser.class);
    }

    /**
     * A null user signs the user out.
     */
    public void setApplicationUser(ApplicationUser user) {
        mSettings.setString(Constants.PREFERENCES_APPLICATION_USER, user == null ? null : mGson.toJson(user));
    }

    public String getPushToken() {
        return mSettings.getString(Constants.PREFERENCES_PUSH_TOKEN);
    }

    public void setPushToken(String pushToken) {
        mSettings.setString(Constants.PREFERENCES_PUSH_TOKEN, pushToken);
    }

    public String getDeviceRegistrationId() {
        return mSettings.getString(PREFERENCES_DEVICE_REGISTRATION_ID);
    }

    public void setDeviceRegistrationId(String registrationId) {
        mSettings.setString(PREFERENCES_DEVICE_REGISTRATION_ID, registrationId);
    }

    public String getSavedStreamId() {
        return mSettings.getString(Constants.PREFERENCES_SAVED_STREAM);
    }

    public void setSelectedStream(String streamId) {
        mSettings.setString(Constants.PREFERENCES_SAVED_STREAM, streamId);
    }

    /**
     * Counts one more unread message in the group, or none once it is read.
     */
    public void updateUnreadCount(String groupId, boolean isRead) {
        String json = mSettings.getString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES);
        Map<String, Integer> counts = TextUtils.isEmpty(json) ? new HashMap<>()
            : mGson.fromJson(json, new TypeToken<Map<String, Integer>>() {
            }.getType());
        Integer count = counts.get(groupId);
        // A read resets the group to 0; otherwise one is added, with a new group starting from 0,
        // so {g: 2} becomes 3 and an unseen group becomes 1. The whole map is read, changed and
        // written back on every call.
        counts.put(groupId, isRead ? 0 : (count == null ? 0 : count) + 1);
        mSettings.setString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES, mGson.toJson(counts));
    }

    public void addUnreadIndicator(boolean hasUnreadMessages) {
        // Stored as the text "true" or "false".
        mSettings.setString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR, String.valueOf(hasUnreadMessages));
    }
}
