/*
 * Implements AlchemyComponent by calling AlchemyModule's provider methods whenever an object is
 * needed, with no caching. Every injection or networkManager() call therefore builds fresh
 * SettingsHelper and NetworkManager instances. Private helpers chain the providers in dependency
 * order: gson feeds settingsHelper, and both feed networkManager. The inject methods pass each
 * service to its members injector one field at a time. The Builder needs a non-null module before
 * build.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.WebSocketService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService_MembersInjector;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAlchemyComponent implements AlchemyComponent {
  // The only state; every object handed out comes from this module.
  private final AlchemyModule alchemyModule;

  private final DaggerAlchemyComponent alchemyComponent = this;

  private DaggerAlchemyComponent(AlchemyModule alchemyModuleParam) {
    this.alchemyModule = alchemyModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // checkNotNullFromProvides throws a NullPointerException if a provider returns null, since none
  // is marked nullable.
  private Gson gson() {
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideGson());
  }

  // gson() runs first; since GsonFactory returns one shared instance, every settings helper sees
  // the same Gson.
  private SettingsHelper settingsHelper() {
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideSettingsHelper(gson()));
  }

  @Override
  public NetworkManager networkManager() {
    // gson() is called twice, once inside the settings helper and once directly, and both calls
    // return the shared instance.
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideNetworkManager(settingsHelper(), gson()));
  }

  @Override
  public void inject(WebSocketService webSocketService) {
    injectWebSocketService(webSocketService);
  }

  @Override
  public void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService) {
    injectAlchemyFirebaseMessagingService(alchemyFirebaseMessagingService);
  }

  @Override
  public void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService) {
    injectAlchemyUpdatePushTokenService(alchemyUpdatePushTokenService);
  }

  // Each field gets its own freshly built objects, so the service's SettingsHelper and the one
  // inside its UserAccountInteractor are separate instances.
  private WebSocketService injectWebSocketService(WebSocketService instance) {
    WebSocketService_MembersInjector.injectMGson(instance, gson());
    WebSocketService_MembersInjector.injectMTenantConfigurationHelper(instance, Preconditions.checkNotNullFromProvides(alchemyModule.provideTenantConfigurationHelper()));
    WebSocketService_MembersInjector.injectMSettingsHelper(instance, settingsHelper());
    // Example: this one line builds two SettingsHelpers (one directly and one inside
    // networkManager()), one NetworkManager and one interactor.
    WebSocketService_MembersInjector.injectMUserAccountInteractor(instance, Preconditions.checkNotNullFromProvides(alchemyModule.provideUserAccountInteractor(settingsHelper(), networkManager())));
    WebSocketService_MembersInjector.injectMUrlHelper(instance, Preconditions.checkNotNullFromProvides(alchemyModule.provideUrlHelper()));
    return instance;
  }

  private AlchemyFirebaseMessagingService injectAlchemyFirebaseMessagingService(
      AlchemyFirebaseMessagingService instance) {
    AlchemyFirebaseMessagingService_MembersInjector.injectGson(instance, gson());
    AlchemyFirebaseMessagingService_MembersInjector.injectSettingsHelper(instance, settingsHelper());
    return instance;
  }

  private AlchemyUpdatePushTokenService injectAlchemyUpdatePushTokenService(
      AlchemyUpdatePushTokenService instance) {
    // Every injection gets a new CompositeSubscription from the module.
    AlchemyUpdatePushTokenService_MembersInjector.injectMCompositeSubscription(instance, Preconditions.checkNotNullFromProvides(alchemyModule.provideCompositeSubscription()));
    AlchemyUpdatePushTokenService_MembersInjector.injectMNetworkManager(instance, networkManager());
    // The interactor gets its own NetworkManager, separate from the one injected just above.
    AlchemyUpdatePushTokenService_MembersInjector.injectMUserAccountInteractor(instance, Preconditions.checkNotNullFromProvides(alchemyModule.provideUserAccountInteractor(settingsHelper(), networkManager())));
    return instance;
  }

  public static final class Builder {
    private AlchemyModule alchemyModule;

    private Builder() {
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      // Rejects null right away with a NullPointerException.
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public AlchemyComponent build() {
      // Throws an IllegalStateException if alchemyModule was never set.
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      return new DaggerAlchemyComponent(alchemyModule);
    }
  }
}
