/*
 * Declares the single request the player bar's presenter makes.
 */
package za.co.immedia.alchemy.ui.playback.interfaces;

public interface PlaybackPresenter {
    /**
     * Fetches the tenant's stations and hands them to the view.
     */
    void fetchLiveStream();
}
