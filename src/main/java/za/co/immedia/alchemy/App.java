/*
 * Sets up app-wide services when the process starts. It records the application as the static
 * instance, starts Firebase and App Center Analytics, builds the root Dagger component on an
 * AlchemyModule that wraps this application, and hands the Google API key to AppHelper. Other code
 * reaches the component through getInstance().getComponent(), and both return null if read before
 * onCreate has run.
 */
package za.co.immedia.alchemy;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.helperkit.helper.AppHelper;

/**
 * The application: keeps itself and the app-wide {@link AlchemyComponent} for screens that build
 * their own components on it.
 */
public class App extends Application {
    /**
     * Set in onCreate, so it stays null until the framework has created the application.
     */
    private static App sInstance;

    private AlchemyComponent mComponent;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Firebase's options come from the string resources (values/push.xml)
        FirebaseApp.initializeApp(this);
        // App Center Analytics takes the listening events (AnalyticsTracker); its secret: values/analytics.xml
        AppCenter.start(this, getString(R.string.appcenter_app_secret), Analytics.class);
        // Only one component exists per process, but its providers are unscoped, so each thing it
        // provides is built anew.
        mComponent = DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(this)).build();
        AppHelper.getInstance().setGoogleApiKey(getString(R.string.google_api_key));
    }

    public AlchemyComponent getComponent() {
        return mComponent;
    }
}
