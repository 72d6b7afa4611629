/*
 * Tells Dagger how to build the app's shared objects: the context, Gson, settings helper, network
 * manager, tenant configuration and URL helpers, a subscription holder and the user account
 * interactor. No provider is scoped, so each request builds a new instance. The exceptions are the
 * context, which is the one passed in, and Gson, which always comes from GsonFactory's single
 * instance. SettingsHelper and NetworkManager both get that same Gson.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.interactors.UserAccountInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * Provides the app's settings, network and account parts, built on the given context.
 */
@Module
public class AlchemyModule {
    /**
     * App passes the application itself, so this context lives as long as the process.
     */
    private final Context mContext;

    public AlchemyModule(Context context) {
        mContext = context;
    }

    @Provides
    public Context provideContext() {
        return mContext;
    }

    @Provides
    public Gson provideGson() {
        return GsonFactory.getInstance();
    }

    @Provides
    public SettingsHelper provideSettingsHelper(Gson gson) {
        return new SettingsHelper(mContext, gson);
    }

    @Provides
    public TenantConfigurationHelper provideTenantConfigurationHelper() {
        return new TenantConfigurationHelper();
    }

    @Provides
    public UrlHelper provideUrlHelper() {
        return new UrlHelper();
    }

    @Provides
    public NetworkManager provideNetworkManager(SettingsHelper settingsHelper, Gson gson) {
        return new NetworkManager(mContext, settingsHelper, gson);
    }

    /**
     * A new holder for each request, so every injected class gets its own, separate from the
     * others'.
     */
    @Provides
    public CompositeSubscription provideCompositeSubscription() {
        return new CompositeSubscription();
    }

    /**
     * Builds the interactor on the SettingsHelper and NetworkManager that this module supplies for
     * the same request.
     */
    @Provides
    public UserAccountInteractor provideUserAccountInteractor(SettingsHelper settingsHelper, NetworkManager networkManager) {
        return new UserAccountInteractorImpl(settingsHelper, networkManager);
    }
}
