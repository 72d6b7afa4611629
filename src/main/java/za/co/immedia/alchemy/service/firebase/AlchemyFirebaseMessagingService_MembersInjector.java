/*
 * Fills the two injected fields of AlchemyFirebaseMessagingService from Dagger providers.
 * injectMembers pulls one instance from each provider per call and hands it to the static inject
 * methods, which write the fields directly; this is why those fields are package-private or
 * protected and this class sits in the same package. The static methods also let callers inject a
 * single field with a value of their choosing.
 */
package za.co.immedia.alchemy.service.firebase;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyFirebaseMessagingService_MembersInjector
    implements MembersInjector<AlchemyFirebaseMessagingService> {
  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<Gson> gsonProvider;

  public AlchemyFirebaseMessagingService_MembersInjector(Provider<SettingsHelper> settingsHelperProvider,
      Provider<Gson> gsonProvider) {
    this.settingsHelperProvider = settingsHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AlchemyFirebaseMessagingService> create(
      Provider<SettingsHelper> settingsHelperProvider, Provider<Gson> gsonProvider) {
    return new AlchemyFirebaseMessagingService_MembersInjector(settingsHelperProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AlchemyFirebaseMessagingService instance) {
    injectSettingsHelper(instance, settingsHelperProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectSettingsHelper(AlchemyFirebaseMessagingService instance,
      SettingsHelper settingsHelper) {
    instance.settingsHelper = settingsHelper;
  }

  public static void injectGson(AlchemyFirebaseMessagingService instance, Gson gson) {
    instance.gson = gson;
  }
}
