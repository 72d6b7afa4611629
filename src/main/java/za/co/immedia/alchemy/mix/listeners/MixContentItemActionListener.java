/*
 * Takes a feed row's taps: opening the item with the row's position, options, and likes, whose
 * return value decides whether the row changes.
 */
package za.co.immedia.alchemy.mix.listeners;

import za.co.immedia.alchemy.remote.model.mix.MixContentModel;

public interface MixContentItemActionListener {
    void onClick(int position, MixContentModel item);

    void onClickOptionsButton(MixContentModel item);

    /**
     * @return whether the reaction was sent, so the row may show it
     */
    boolean onReact(MixContentModel item, boolean isLiked);
}
