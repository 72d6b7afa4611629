/*
 * Supplies what the player screen's presenter needs. The view and the analytics tracker come in at
 * construction, and a HomeInteractor is built on the NetworkManager that AlchemyModule provides.
 * The presenter is built from the view and that interactor only.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.analytics.AnalyticsTracker;
import za.co.immedia.alchemy.interactors.HomeInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.PlaybackPresenterImpl;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;

/**
 * Provides the player bar's presenter, built on the bar itself and its analytics tracker.
 */
@Module
public class PlaybackModule {
    /**
     * Held so that every presenter this module builds talks to the same view instance.
     */
    private final PlaybackView mPlaybackView;
    private final AnalyticsTracker mAnalyticsTracker;

    public PlaybackModule(PlaybackView playbackView, AnalyticsTracker analyticsTracker) {
        mPlaybackView = playbackView;
        mAnalyticsTracker = analyticsTracker;
    }

    @Provides
    public PlaybackView providePlaybackView() {
        return mPlaybackView;
    }

    @Provides
    public AnalyticsTracker provideAnalyticsTracker() {
        return mAnalyticsTracker;
    }

    /**
     * NetworkManager is not provided here, so any component using this module must also get it
     * from AlchemyModule.
     */
    @Provides
    public HomeInteractor provideHomeInteractor(NetworkManager networkManager) {
        return new HomeInteractorImpl(networkManager);
    }

    @Provides
    public PlaybackPresenter providePlaybackPresenter(PlaybackView playbackView, HomeInteractor homeInteractor) {
        return new PlaybackPresenterImpl(playbackView, homeInteractor);
    }
}
