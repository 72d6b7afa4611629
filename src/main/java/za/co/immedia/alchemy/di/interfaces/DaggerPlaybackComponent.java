/*
 * Implements PlaybackComponent by building the playback presenter, interactor, network manager and
 * settings helper on demand from the two modules, with no caching. Injecting a PlaybackFragment
 * gives it a presenter for the module's view and a Provider set up in the constructor. Through the
 * SwitchingProvider, that Provider yields a new CompositeSubscription on each get. The builder
 * needs an AlchemyModule, a PlaybackModule and an AlchemyComponent, but the objects come only from
 * the two modules.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment_MembersInjector;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPlaybackComponent implements PlaybackComponent {
  private final AlchemyModule alchemyModule;

  private final PlaybackModule playbackModule;

  private final DaggerPlaybackComponent playbackComponent = this;

  // Created once and shared by every fragment injected here; the subscriptions it yields are not
  // shared.
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private DaggerPlaybackComponent(AlchemyModule alchemyModuleParam,
      PlaybackModule playbackModuleParam) {
    this.alchemyModule = alchemyModuleParam;
    this.playbackModule = playbackModuleParam;
    // Runs in the constructor, so the provider field is set before any inject call.
    initialize(alchemyModuleParam, playbackModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private Gson gson() {
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideGson());
  }

  private SettingsHelper settingsHelper() {
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideSettingsHelper(gson()));
  }

  private NetworkManager networkManager() {
    return Preconditions.checkNotNullFromProvides(alchemyModule.provideNetworkManager(settingsHelper(), gson()));
  }

  // Each call rebuilds the whole chain: homeInteractor, then networkManager, settingsHelper and
  // gson.
  private HomeInteractor homeInteractor() {
    return Preconditions.checkNotNullFromProvides(playbackModule.provideHomeInteractor(networkManager()));
  }

  private PlaybackPresenter playbackPresenter() {
    // The view comes from PlaybackModule, so every presenter built here targets the same view.
    return Preconditions.checkNotNullFromProvides(playbackModule.providePlaybackPresenter(Preconditions.checkNotNullFromProvides(playbackModule.providePlaybackView()), homeInteractor()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AlchemyModule alchemyModuleParam,
      final PlaybackModule playbackModuleParam) {
    // id 0 selects the CompositeSubscription case in SwitchingProvider.get.
    this.provideCompositeSubscriptionProvider = new SwitchingProvider<>(playbackComponent, 0);
  }

  @Override
  public void inject(PlaybackFragment playbackFragment) {
    injectPlaybackFragment(playbackFragment);
  }

  private PlaybackFragment injectPlaybackFragment(PlaybackFragment instance) {
    // The fragment receives the provider itself, so it can ask for a fresh subscription holder
    // whenever it needs one.
    PlaybackFragment_MembersInjector.injectCompositeSubscriptionProvider(instance, provideCompositeSubscriptionProvider);
    PlaybackFragment_MembersInjector.injectPlaybackPresenter(instance, playbackPresenter());
    return instance;
  }

  public static final class Builder {
    private AlchemyModule alchemyModule;

    private PlaybackModule playbackModule;

    private AlchemyComponent alchemyComponent;

    private Builder() {
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }

    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }

    /**
     * Checked in the order shown; the first one missing throws an IllegalStateException.
     */
    public PlaybackComponent build() {
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      Preconditions.checkBuilderRequirement(playbackModule, PlaybackModule.class);
      Preconditions.checkBuilderRequirement(alchemyComponent, AlchemyComponent.class);
      // Only the two modules reach the component; the AlchemyComponent is only checked for
      // presence.
      return new DaggerPlaybackComponent(alchemyModule, playbackModule);
    }
  }

  // One provider class serves every binding; the id fixed at construction picks which object get()
  // builds.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerPlaybackComponent playbackComponent;

    private final int id;

    SwitchingProvider(DaggerPlaybackComponent playbackComponent, int id) {
      this.playbackComponent = playbackComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // rx.subscriptions.CompositeSubscription 
        // Builds a new holder on every get(), through the module's provider.
        return (T) Preconditions.checkNotNullFromProvides(playbackComponent.alchemyModule.provideCompositeSubscription());

        // An id with no case fails loudly instead of returning a wrong object.
        default: throw new AssertionError(id);
      }
    }
  }
}
