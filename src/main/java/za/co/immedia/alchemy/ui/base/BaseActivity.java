/*
 * Gives every subclass a custom tabs intent, built in onCreate, for opening web links.
 */
package za.co.immedia.alchemy.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * The app's activities: web links open in a custom tab.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate has run. BaseFragment.launchUrl and HomeActivity use it.
     */
    public CustomTabsIntent customTabsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTabsIntent = new CustomTabsIntent.Builder().build();
    }
}
