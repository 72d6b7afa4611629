/*
 * Keeps app-wide session state in one lazily created shared instance and offers JSON, unit and
 * preference helpers around it. Objects are turned into JSON strings by one Gson instance, stored
 * under keys through Settings or SharedPreferenceManager, and parsed back on read. JSON asset
 * files are read into strings and parsed the same way. A per-install ID is generated once,
 * persisted in its own private preferences file and cached in a static field. Most other members
 * are in-memory getters and setters whose values last only as long as this instance.
 */
package za.co.immedia.helperkit.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.model.Chip;
import za.co.immedia.helperkit.model.FormOptions;
import za.co.immedia.helperkit.utils.Settings;
import za.co.immedia.helperkit.utils.SharedPreferenceManager;
import za.co.immedia.smartbillboards.models.SmartBillboardModel;

public class AppHelper {

    private String billboardId;
    private String deviceId;
    /**
     * Read and written through getHasBillboards and setHasBillboards; the constructor starts it at
     * false.
     */
    private Boolean hasNoBillboards;
    private Boolean surveySuccess;
    /**
     * Stored as Object, so callers must cast it back to whatever type they set.
     */
    private Object billboard;
    private Object UserInstance;
    private Object SubscriptionsList;
    /**
     * The constructor does not set this, so getUserSignedIn returns null until setUserSignedIn is
     * called, and callers that unbox it must allow for that.
     */
    private Boolean UserSignInStatus;
    private Activity activityHome;

    private Boolean mHasLiveStream;
    private Boolean mHasMultiStream;
    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    private String googleApiKey;

    /**
     * The one shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static AppHelper appHelper;
    private FormOptions mFormOptions;
    private Object mUserAccount;
    private Object mCompositeSubscription;
    /**
     * Static cache for the persisted install ID, so only the first getDeviceId(Context) call reads
     * preferences.
     */
    private static String uniqueID = null;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private ArrayList<Chip> mChipsFormOptions;

    private Settings settings;

    /**
     * This is for storing the tenantId.
     */
    private String tenantId;

    private String selectedCategoryId;
    private String selectedCategoryName;

    /**
     * This is for storing the current tag that has been selected by end user.
     */
    private String selectedMetaTag;
    private String telemetryBillboardId;

    /**
     * Private, so getInstance is the only way to obtain an instance. Four Boolean flags start at
     * false; every other field starts at null.
     */
    private AppHelper() {
        hasNoBillboards = false;
        surveySuccess = false;
        mHasLiveStream = false;
        mHasMultiStream = false;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a separate instance.
     */
    public static synchronized AppHelper getInstance() {
        if (appHelper == null) {
            appHelper = new AppHelper();
        }
        return appHelper;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenentId) {
        this.tenantId = tenentId;
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    /**
     * Use to get the currently application user from the sharedPreferences
     * @param mContext The currently context that is used to instantiate the sharedPreferences.
     * @return {@link ApplicationUser}
     */
    public ApplicationUser getApplicationUser(Context mContext)
    {
        // Returns null when Gson throws JsonParseException, and Gson also yields null for a null
        // input string.
        ApplicationUser applicationUser = null;
        Settings settings = new Settings(mContext);
        String sJson = settings.getString(Constants.PREFERENCES_APPLICATION_USER);
        try {
            applicationUser = gson.fromJson(sJson,ApplicationUser.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return applicationUser;
    }

    /**
     * Initialized while the instance is constructed, so it is ready before any method that uses it
     * can run, even though it is declared below them. One Gson serves every read and write here.
     */
    private final Gson gson = new Gson();

    public String toJson(Object mObject) {
        return gson.toJson(mObject);
    }

    @SuppressWarnings("unchecked")
    public <T> T convertStringToObject(String strObjectString, Class<?> classType) {
        // Null or empty input returns null without calling Gson.
        if (TextUtils.isEmpty(strObjectString))
            return null;
        return (T) gson.fromJson(strObjectString, classType);
    }

    public int  convertDpToPx(float dp) {
        // Uses the system display metrics, so no Context is needed. At density 2.0, 10dp gives
        // 20px; at 1.5, 3dp gives 4.5, which the int cast truncates to 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public float convertPxToDp(final Context context, final float px) {
        // Divides by the density of the given context. For example, 30px at density 2.0 gives
        // 15dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getJsonStringFromFile(Context mContext, String fileName) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(fileName);
            // The buffer size comes from available(), and the bytes are decoded with the platform
            // default charset. Any IOException makes the method return null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, Charset.defaultCharset());
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public <T> T convertJsonToObj(Context mContext, String fileName, Class<?> classType) {
        String json = getJsonStringFromFile(mContext, fileName);
        if (json == null)
            return null;
        // Removes only CRLF pairs before parsing; a lone newline stays in the text.
        String replacedString = json.replace("\r\n", "");
        return convertStringToObject(replacedString, classType);
    }

    public void saveIntoDB(Context mContext, Object mObject, String Key) {
        try {
            // The value is stored under a key the caller chooses, so reading it back needs the
            // same key and a matching class, for example through convertStringToObject.
            String mClassJSONString = toJson(mObject);
            SharedPreferenceManager prefs = new SharedPreferenceManager(mContext);
            prefs.setString(Key, mClassJSONString);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    public void setBillboard(Object billboard){
        this.billboard = billboard;

    }
    public Object getBillboard(){
        return this.billboard;
    }

    public void setSurveySuccessPosted(Boolean surveySubmitted) {
        this.surveySuccess = surveySubmitted;
    }

    public Boolean getSurveySuccessPosted() {
        return this.surveySuccess;
    }

    public void setBillboardId(String billboardId) { this.billboardId = billboardId; }

    public String getBillboardId() {
        return this.billboardId;
    }

    public void setHasBillboards(Boolean _hasNoBillboards) { this.hasNoBillboards = _hasNoBillboards; }

    public Boolean getHasBillboards() { return this.hasNoBillboards; }

    public void setTelemetryBillboardId(String billboardId) { this.telemetryBillboardId = billboardId; }

    public String getTelemetryBillboardId() {
        return this.telemetryBillboardId;
    }

    /**
     * This should be used to return the featured smart billboard shared preferences
     * @param mContext Used to instantiate the shared prefs.
     * @return {@link List<SmartBillboardModel>}
     */
    public List<SmartBillboardModel> getSmartBillboards(Context mContext){
        List<SmartBillboardModel> smartBillboards = null;
        try {
            /**
             * Instantiate the shared prefs
             */
            SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(mContext);
            /**
             * get the currently saved shared preferenced value for the
             * featured items response
             *
             */
            String mSavedPrefValue = sharedPreferenceManager.
                    getString(Constants.PREFERENCES_FEATURED_ITEMS_RESPONSE);

            /**
             * new Type token used to convert the json string to an object
             * in this case it would be a list of billboards.
             */
            Type listType = new TypeToken<List<SmartBillboardModel>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds a list of
            // SmartBillboardModel objects rather than raw maps. This reads the same key that
            // setFeaturedItemsResponse writes.
            smartBillboards = gson.fromJson(mSavedPrefValue, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

      // Null when the stored text fails with JsonSyntaxException.
      return smartBillboards;
    }

    public void setSelectedCategoryName(String selectedCategoryName) {
        this.selectedCategoryName = selectedCategoryName;
    }

    public String getSelectedMetaTag() {
        return selectedMetaTag;
    }

    public void setSelectedMetaTag(String selectedMetaTag) {
        this.selectedMetaTag = selectedMetaTag;
    }

    /**
     * This is separate from the instance getDeviceId(), which returns whatever setDeviceId stored.
     * On the first call, a missing stored value causes a random UUID to be created and written
     * with apply(), which does not block. Later calls return the cached static value without
     * reading preferences.
     */
    public synchronized static String getDeviceId(Context mContext) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = mContext.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.apply();
            }
        }
        return uniqueID;
    }

    public String getDeviceName() {
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        // Brand and model are joined with no separator; brand "Acme" and model "X1" give "AcmeX1".
        return manufacturer + model;
    }

    public void setFeaturedItemsResponse(List<SmartBillboardModel> mBillBoards, Context mContext) {
        /**
         * Instantiate the shared prefs
         */
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(mContext);
        // This overwrites the whole stored list under the featured-items key that
        // getSmartBillboards parses.
        String billboardsJson = gson.toJson(mBillBoards);
        sharedPreferenceManager.setString(Constants.PREFERENCES_FEATURED_ITEMS_RESPONSE, billboardsJson);
    }


    public void setHasLiveStream(Boolean hasLiveStream) {
        this.mHasLiveStream = hasLiveStream;
    }


    /**
     * This getter, unlike the others, drops the get prefix; it starts as false from the
     * constructor.
     */
    public Boolean hasLiveStream() { return this.mHasLiveStream; }

    public Boolean getUserSignedIn() {
        return UserSignInStatus;
    }

    public void setUserSignedIn(Boolean userSignInStatus) {
        this.UserSignInStatus = userSignInStatus;
    }

    public Object getUserInstance() {
        return UserInstance;
    }

    public void setUserInstance(Object userInstance) {
        this.UserInstance = userInstance;
    }

    public Object getSubscriptionsList() {
        return SubscriptionsList;
    }

    public void setSubscriptionsList(Object subscriptionsList) {
        this.SubscriptionsList = subscriptionsList;
    }

    public Object getActivityHome() {
        return activityHome;
    }

    public void setActivityHome(Activity activity) {
        this.activityHome = activity;
    }

    public void setHasMultiStream(Boolean bHasMultiStream) {
        this.mHasMultiStream = bHasMultiStream;
    }

    public Boolean getHasMultiStream() { return this.mHasMultiStream; }

    public void setApplicationUser(ApplicationUser applicationUser,Context mContext)
    {
        // Replaces the settings field on every call. The JSON is stored under the same key that
        // getApplicationUser reads back.
        settings = new Settings(mContext);
        // getInstance() returns the shared instance, so this uses the same Gson as every other
        // method here.
        settings.setString(Constants.PREFERENCES_APPLICATION_USER,getInstance().toJson(applicationUser));
    }

    public void setFormOptions(FormOptions formOptions) {
        mFormOptions = formOptions;
    }

    public FormOptions getFormOptions() {
        return mFormOptions;
    }

    public void setMultiselectionSurvey(ArrayList<Chip> multiselect_chips) {
        // Keeps the list reference it is given, so later changes the caller makes to that list
        // show up through getMultiselectionSurvey.
        mChipsFormOptions = multiselect_chips;
    }

    public  ArrayList<Chip> getMultiselectionSurvey() {
        return mChipsFormOptions;
    }

    public void setUserAccount(Object userAccount){
        this.mUserAccount = userAccount;
    }

    public Object getUserAccount(){
        return mUserAccount;
    }

    public void setCompositeSubscription(Object mCompositeSubscription) {
        // Like the other Object fields, this is kept only in memory and is lost when the process
        // ends.
        this.mCompositeSubscription = mCompositeSubscription;
    }

    public Object getCompositeSubscription() {
        return mCompositeSubscription;
    }
}
