/*
 * Sets PlaybackFragment's injected fields for Dagger. It holds two providers, and injectMembers
 * hands the fragment the CompositeSubscription provider itself while resolving the presenter once.
 * The static inject methods write the fields directly, so those fields must be visible to this
 * package.
 */
package za.co.immedia.alchemy.ui.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;

public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<PlaybackPresenter> playbackPresenterProvider;

  public PlaybackFragment_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<PlaybackPresenter> playbackPresenterProvider) {
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.playbackPresenterProvider = playbackPresenterProvider;
  }

  public static MembersInjector<PlaybackFragment> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<PlaybackPresenter> playbackPresenterProvider) {
    return new PlaybackFragment_MembersInjector(compositeSubscriptionProvider, playbackPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // The provider itself is stored, so the fragment can ask for a subscription each time; whether
    // that is a new one depends on the binding.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
    // get() runs here once per injection, so the fragment keeps one presenter instance.
    injectPlaybackPresenter(instance, playbackPresenterProvider.get());
  }

  /**
   * Static so a caller can set the field without an injector instance.
   */
  public static void injectCompositeSubscriptionProvider(PlaybackFragment instance,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  public static void injectPlaybackPresenter(PlaybackFragment instance,
      PlaybackPresenter playbackPresenter) {
    instance.playbackPresenter = playbackPresenter;
  }
}
