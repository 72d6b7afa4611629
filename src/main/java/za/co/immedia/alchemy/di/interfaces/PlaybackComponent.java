/*
 * Declares the player screen's component: it injects PlaybackFragment from AlchemyModule and
 * PlaybackModule, and needs an AlchemyComponent when built.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;

@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, PlaybackModule.class})
public interface PlaybackComponent {
    void inject(PlaybackFragment playbackFragment);
}
