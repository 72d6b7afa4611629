/*
 * Binds trending items into thumbnail cards and reports taps on a card or its header to the
 * listener, passing only the item. Every item gets the same thumbnail layout whatever its content
 * type, and this adapter sets no like or options listener. The list is kept as passed in, so the
 * caller must notify after changing it.
 */
package za.co.immedia.alchemy.mix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.databinding.ListItemMixThumbnailBinding;
import za.co.immedia.alchemy.mix.listeners.MixContentTrendItemActionListener;
import za.co.immedia.alchemy.mix.ui.holders.MixThumbnailViewHolder;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;

/**
 * The trending strip: one thumbnail card per item; a tap opens it.
 */
public class MixTrendAdapter extends RecyclerView.Adapter<MixThumbnailViewHolder> {
    private final List<MixContentModel> items;
    private final MixContentTrendItemActionListener listener;

    public MixTrendAdapter(List<MixContentModel> items, MixContentTrendItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MixThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixThumbnailViewHolder(ListItemMixThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MixThumbnailViewHolder holder, int position) {
        MixContentModel item = items.get(position);
        holder.with(item);

        // The item is captured at bind time, so a tap reports the item this card shows. The card
        // and its header share one listener.
        View.OnClickListener open = v -> listener.onClickTrendingItem(item);
        holder.itemView.setOnClickListener(open);
        holder.setHeaderClickListener(open);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
