/*
 * Told which trending card was tapped, with no position.
 */
package za.co.immedia.alchemy.mix.listeners;

import za.co.immedia.alchemy.remote.model.mix.MixContentModel;

public interface MixContentTrendItemActionListener {
    void onClickTrendingItem(MixContentModel item);
}
