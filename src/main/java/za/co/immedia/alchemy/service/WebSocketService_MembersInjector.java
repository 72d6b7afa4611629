/*
 * Fills five dependency fields of a WebSocketService instance from providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then calls each provider's get once
 * and hands the result to a static setter, which writes straight into the service's field, so
 * those fields must be visible from this package. Whether a provider returns a new object or a
 * shared one is decided by the provider, not here.
 */
package za.co.immedia.alchemy.service;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * Implements Dagger's MembersInjector: it sets fields on an existing instance instead of
 * constructing one.
 */
public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<UrlHelper> mUrlHelperProvider;

  public WebSocketService_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<UrlHelper> mUrlHelperProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.mUrlHelperProvider = mUrlHelperProvider;
  }

  /**
   * Factory with the same arguments as the constructor, returning the instance typed as the
   * interface.
   */
  public static MembersInjector<WebSocketService> create(Provider<Gson> mGsonProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<UrlHelper> mUrlHelperProvider) {
    return new WebSocketService_MembersInjector(mGsonProvider, mTenantConfigurationHelperProvider, mSettingsHelperProvider, mUserAccountInteractorProvider, mUrlHelperProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // Fields are set in a fixed order, with one get per provider per call; a provider that throws
    // leaves the later fields unset.
    injectMGson(instance, mGsonProvider.get());
    injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    injectMUrlHelper(instance, mUrlHelperProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so a null passed here is stored as it is.
   */
  public static void injectMGson(WebSocketService instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMTenantConfigurationHelper(WebSocketService instance,
      TenantConfigurationHelper mTenantConfigurationHelper) {
    instance.mTenantConfigurationHelper = mTenantConfigurationHelper;
  }

  public static void injectMSettingsHelper(WebSocketService instance,
      SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMUserAccountInteractor(WebSocketService instance,
      UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }

  public static void injectMUrlHelper(WebSocketService instance, UrlHelper mUrlHelper) {
    instance.mUrlHelper = mUrlHelper;
  }
}
