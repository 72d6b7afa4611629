/*
 * Holds shared string and int constants in an interface, so every field is implicitly public,
 * static and final and is reached by name or by implementing the interface. The values fall into
 * groups: intent actions and extras, activity request codes, preference keys, notification channel
 * settings, media and file type labels, MIME type strings, table names and store URLs. A sender
 * and a receiver, or code that stores a value and code that reads it back, agree only when both
 * use the same constant, so the string value itself is the contract. SUPPORT_CATEGORIES is the one
 * field that is a map, filled once when the interface is initialized.
 */
package za.co.immedia.helperkit.constant;

import java.util.HashMap;
import java.util.Map;

public interface Constants {

    /**
     * SERVICE_CMD, CMD_NAME and CMD_STOP go together as an action, the name of the extra that
     * carries the command, and that extra's value, which is "pause".
     */
    String SERVICE_CMD = "com.sec.android.app.music.musicservicecommand";
    String CMD_STOP = "pause";
    String CMD_NAME = "command";
    String INTENT_CODE_BUSINESS_NAME = "INTENT_CODE_BUSINESS_NAME";
    String INTENT_CODE_BUSINESS_EMAIL = "INTENT_CODE_BUSINESS_EMAIL";
    String INTENT_CODE_BUSINESS_PHONE_NUMBER = "INTENT_CODE_BUSINESS_PHONE_NUMBER";
    String INTENT_CODE_BUSINESS_URL = "INTENT_CODE_BUSINESS_URL";
    String INTENT_CODE_BUSINESS_ADDRESS = "INTENT_CODE_BUSINESS_ADDRESS";

    /**
     * Posting a notification again with the same id replaces the earlier one rather than adding a
     * second, so reusing this id keeps a single notification on screen.
     */
    int NOTIFICATION_ID = 233;
    /**
     * A request code comes back with the activity result, and the caller tells which request
     * returned by comparing against these values; the four here are distinct, 1 to 4.
     */
    int REQUEST_CODE_BUSINESS_EMAIL = 1;
    int REQUEST_CODE_BUSINESS_PHONE_NUMBER = 2;
    int REQUEST_CODE_BUSINESS_URL = 3;
    int REQUEST_CODE_BUSINESS_WEBSITE = 4;

    /**
     * Actions and extras carry the application id as a prefix so they do not clash with names used
     * by other apps, since intent actions and extra keys are matched as exact strings.
     */
    String ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY = "za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY";
    String ACTION_UPDATE_AD_BANNER_VISIBILITY = "za.co.immedia.alchemy.action.SHOW_AD_BANNER";
    String EXTRA_USERNAME = "za.co.immedia.alchemy.extra.USERNAME";
    String APPLICATION_ID = "za.co.immedia.alchemy";

    String EXTRA_SHOW_PLAYBACK_BAR = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";

    /**
     * On Android 8 and later the channel id is the key notifications are posted under, while the
     * name is the label users see in system settings; a new id creates a separate channel.
     */
    String ALCHEMY_NOTIFICATION_CHANNEL_ID ="DEFAULT_CHANNEL";
    String ALCHEMY_NOTIFICATION_CHANNEL_NAME ="Fabrik-Push-Notifications";

    String INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING
            = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";

    /**
     * Each preference value is the lookup key itself, so changing the string leaves anything
     * stored under the old key unread by code that uses the new one.
     */
    String PREFERENCES_APPLICATION_USER =
            "preferences.application.user";

    String PREFERENCES_PUSH_TOKEN =
            "preferences.push.token";
    String PREFERENCES_PLAY_ON_MOBILE_DATA =
            "preferences.should.play.on.mobile.data";

    String POSITION = "position";

    String PREFERENCES_HAS_MANY_GROUPS = "preferences.has.many.group";
    String PREFERENCES_CHAT_GROUPS_RESPONSE = "preferences.chat.groups.response";
    String PREFERENCES_CHAT_GROUPS_LIST_RESPONSE = "preferences.chat.groups.list.response";

    String PREFERENCES_FEATURED_ITEMS_RESPONSE = "preferences.featured.items.response";

    String PREFERENCES_PODCAST_ID =
            "preferences.podcast.selected";

    String EXTRA_IMAGE_PAGER_TITLE = "za.co.immedia.alchemy.extra.TITLE";
    String EXTRA_IMAGE_PAGER_SUBTITLE = "za.co.immedia.alchemy.extra.SUBTITLE";
    String EXTRA_IMAGE_PAGER_DESCRIPTION = "za.co.immedia.alchemy.extra.DESCRIPTION";
    String EXTRA_IMAGE_PAGER_PHOTO_URLS = "za.co.immedia.alchemy.extra.PHOTO_URLS";
    String EXTRA_IMAGE_PAGER_ENABLE_SHARE = "za.co.immedia.alchemy.extra.ENABLE_SHARE";
    String EXTRA_IMAGE_PAGER_ENABLE_SAVE = "za.co.immedia.alchemy.extra.ENABLE_SAVE";
    String EXTRA_PHOTO_URLS = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";


    String EXTRA_CHAT_TIMESTAMP = "za.co.immedia.alchemy.extra.CHAT_TIMESTAMP";

    String EXTRA_CHAT_DIRECTION = "za.co.immedia.alchemy.extra.CHAT_DIRECTION";
    String EXTRA_CHAT_MESSAGE = "za.co.immedia.alchemy.extra.CHAT_MESSAGE";

    /**
     * The playback actions and extras share one long prefix, and a receiver matches them only on
     * the full string.
     */
    String EXTRA_PLAYBACK_ENDED_URL =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.ended.url";
    String EXTRA_PLAYBACK_STREAM_TYPE =
            ".service.MediaPlayerService.extra.playback.podcast.streamtype";
    String EXTRA_PLAYBACK_PROGRESS_URL =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.url";
    String EXTRA_PLAYBACK_PROGRESS_POSITION =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position";
    String EXTRA_PLAYBACK_PROGRESS_DURATION =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration";

    String EXTRA_PLAYBACK_PODCAST_TITLE =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.title";

    String EXTRA_PLAYBACK_PODCAST_ID =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.id";

    String ACTION_PLAYBACK_STARTED =
            "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started";

    String ACTION_PLAYBACK_STOPPED =
            "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped";

    String ACTION_PLAYBACK_ENDED =
            "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended";

    String ACTION_PLAYBACK_PROGRESS =
            "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress";

    String EXTRA_MEDIA_TYPE =
            "za.co.immedia.alchemy.service.MediaPlayerService.extra.media.type";

    /**
     * Integer media kinds 1 to 3, kept apart from the string TYPE_ labels below, which name
     * content kinds with words.
     */
    int MEDIA_TYPE_VIDEO = 1;
    int MEDIA_TYPE_AUDIO = 2;
    int MEDIA_TYPE_IMAGE = 3;

    String TYPE_IMAGE = "Image";
    String TYPE_FILE = "File";
    String TYPE_GIF = "GIF";
    String TYPE_AUDIO = "Audio";
    String TYPE_VIDEO = "Video";
    String TYPE_WEB = "Web";

    /**
     * 16 * 1024 gives 16384; this field does not state the unit.
     */
    int MAX_CHAT_MESSAGE_SIZE = 16 * 1024;

    /**
     * Product ids are matched against the store listing as exact strings.
     */
    String BASIC_SKU = "fabrik_test_product_1";
    String SKU_HALF_YEAR = "half_year";
    String PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";
    /**
     * Two %s slots for String.format, filled in order, sku first and then package; for example,
     * format with SKU_HALF_YEAR and APPLICATION_ID gives ?sku=half_year&package= followed by the
     * application id.
     */
    String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

    //Preferences
    String PREFERENCES_IS_FIRST_LAUNCH =
            "preferences.is.first.launch";

    String PREFERENCES_HAS_SEEN_ONBOARDING =
            "preferences.has.seen.onboarding";

    String PREFERENCES_PODCAST_STATE =
            "preferences.podcast.state";

    String PREFERENCES_SHOULD_SHOW_MOBILE_WARNING =
            "preferences.should.show.mobile.warning";

    String PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES =
            "preferences.have.unread.chat.messages";

    String PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR =
            "preferences.have.unread.chat.messages.indicator";

    String PREFERENCES_LAST_TYPED_TEXT =
            "preferences.last.typed.text";

    String PREFERENCES_HAS_LIVE_STREAM =
            "preferences.has.live.stream";

    String PREFERENCES_HAS_MULTI_STREAM =
            "preferences.has.multi.stream";

    String PREFERENCES_SAVED_STREAM =
            "preferences.last.selected.stream";

    /**
     * Unlike the prefixed broadcast names above, these action strings are bare, so they are
     * distinct only among code that compares against these exact values.
     */
    String ACTION_PLAY = "action_play";
    String ACTION_PAUSE = "action_pause";
    String ACTION_STOP = "action_stop";
    String ACTION_RESUMED = "action_resume";

    String HOME_ACIVITY = "home.activity";
    String SPLASH_ACIVITY = "splash.activity";

    String FABRIK = "/fabrik/.";

    /**
     * 60000 milliseconds is one minute between polls.
     */
    int LIVE_SONG_INFORMATION_POLLING_FREQUENCY_IN_MILLISECONDS = 60000;


    /**
     * A class that implements this interface inherits TAG, but a TAG field declared in that class
     * hides it, so the log tag follows the class's own field when it has one.
     */
    String TAG = "Constants";

    String REWIND_BROAD_CAST_ACTION = "rewind_broad_cast_action";
    String REWIND_STATE_OBJECT = "Rewind_state_object";

    // PANIC Alert Prefrences
    String PANIC_PREFERENCE = "PanicAlertPrefrences";
    String PANIC_ALERT_ACTIVATED = "panicAlertActivated";

    /**
     * Menu item ids are plain ints, and a selection handler tells the chosen item apart only by
     * comparing with these values.
     */
    int CHAT_MENU_ITEM_SHARE_IMAGE = 1;
    int CHAT_MENU_ITEM_SHARE_AUDIO = 3;
    int CHAT_MENU_ITEM_SHARE_VIDEO = 2;
    int CHAT_MENU_ITEM_SHARE_FILE = 5;
    int CHAT_MENU_ITEM_REPLY = 6;
    int CHAT_MENU_ITEM_SHARE_GIF = 7;
    int CHAT_MENU_ITEM_SHARE_URL = 8;
    int CHAT_MENU_ITEM_COPY = 4;
    int CHAT_MENU_ITEM_SHARE_VIDEO_YOUTUBE = 2;
    int CHAT_MENU_ITEM_SHARE_VIDEO_LINK = 2;
    int CHAT_MENU_ITEM_SHARE_TEXT = 9;

    String DESCRIPTION = "description";
    String IMAGE_URL = "ImageUrl";
    String BILL_BOARD_OBJ = "bill_board_obj";
    String START_TIME = "start_time";
    String END_TIME = "end_time";

    String PUBLIC = "public";
    String PRIVATE = "private";

    String VIDEO_ID = "video_id";
    String VIDEO_FROM_MIX = "video_id";
    String VIDEO_URL = "video_url";
    String SCREEN_TITLE = "screen_title";
    String TAB_SCREEN_TITLE = "tab_screen_title";
    String HASH_TAG_KEY = "hash_tag";
    String HAS_PANIC_BUTTON = "has_panic_button";
    String MIX_CONTENT_TAB_ID = "0000-0000-0000-0000";
    String PREFS_ECHOCAST_CATEGORIES = "echocast_categories";

    /**
     * Double-brace initialization builds an anonymous HashMap subclass once and fills it, mapping
     * each category key to its display label; the map stays open to put and remove from any
     * caller, and changes are seen everywhere since the field is shared, and HashMap iteration
     * does not follow the insertion order written here.
     */
    Map<String, String> SUPPORT_CATEGORIES = new HashMap<String, String>() {{
        put("Howto", "How to");
        put("IncidentPlatform", "Report an issue");
        put("ProblemUserOrDevice", "Account Issue");
        put("FeatureRequest", "App Feature Request");
        put("LoginOrRegistratiom", "Trouble signing in");
        put("Blank", "Other");
    }};


    //db tables

    String TABLE_TRENDING_ITEM = "table_trending_item";
    /**
     * Table and field names are plain strings, so queries reach the same table or field only when
     * they use these exact values.
     */
    String TABLE_MIX_CONTENT = "table_mix_content";
    String REFRESH_TOKEN_FIELD = "refresh_token";


    /**
     * Short file category labels: one for each MIME group below, plus one for an unknown type.
     */
    String TYPE_FILE_PDF = "pdf";
    String TYPE_FILE_WORD = "word";
    String TYPE_FILE_PPT = "ppt";
    String TYPE_FILE_EXCEL = "excel";
    String TYPE_FILE_UNKOWN = "unknown";

    String AES = "AES";

    /**
     * MIME strings are compared whole, so a category check has to test each string in its group,
     * not just the first.
     */
    String MIME_TYPE_PDF = "application/pdf";

    /**
     * The first is the legacy binary type; the numbered ones are the OpenXML document and template
     * types and their macro-enabled variants.
     */
    String MIME_TYPE_WORD = "application/msword";
    String MIME_TYPE_WORD1 = "application/vnd.ms-word.document.macroEnabled.12";
    String MIME_TYPE_WORD2 = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    String MIME_TYPE_WORD3 = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    String MIME_TYPE_WORD4 = "application/vnd.ms-word.template.macroEnabled.12";

    /**
     * Legacy binary type first, then the OpenXML and macro-enabled template, add-in, slideshow and
     * presentation types.
     */
    String MIME_TYPE_PPT = "application/vnd.ms-powerpoint";
    String MIME_TYPE_PPT1 = "application/vnd.ms-powerpoint.template.macroEnabled.12";
    String MIME_TYPE_PPT2 = "application/vnd.openxmlformats-officedocument.presentationml.template";
    String MIME_TYPE_PPT3 = "application/vnd.ms-powerpoint.addin.macroEnabled.12";
    String MIME_TYPE_PPT4 = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
    String MIME_TYPE_PPT5 = "application/vnd.ms-powerpoint.slideshow.macroEnabled.12";
    String MIME_TYPE_PPT6 = "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
    String MIME_TYPE_PPT7 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    /**
     * Legacy binary type first, then the OpenXML sheet, the binary macro-enabled sheet and the
     * macro-enabled sheet types.
     */
    String MIME_TYPE_EXCEL = "application/vnd.ms-excel";
    String MIME_TYPE_EXCEL1 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    String MIME_TYPE_EXCEL2 = "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
    String MIME_TYPE_EXCEL3 = "application/vnd.ms-excel.sheet.macroEnabled.12";


}
