/*
 * Turns a list of feed items into rows of four kinds and sends each row's taps to one listener.
 * getItemViewType picks the kind from the item's content type and the adapter's MixAudioUI.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it through the
 * shared MixViewHolder calls. The list is kept as passed in, so the caller must notify the adapter
 * after changing it. A like tap changes the item itself, so a rebound row keeps the new state.
 */
package za.co.immedia.alchemy.mix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.databinding.ListItemMixAudioBinding;
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindBinding;
import za.co.immedia.alchemy.databinding.ListItemMixThumbnailBinding;
import za.co.immedia.alchemy.databinding.ListItemMixWebFileBinding;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.model.MixAudioUI;
import za.co.immedia.alchemy.mix.ui.holders.MixAudioRewindViewHolder;
import za.co.immedia.alchemy.mix.ui.holders.MixAudioViewHolder;
import za.co.immedia.alchemy.mix.ui.holders.MixThumbnailViewHolder;
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder;
import za.co.immedia.alchemy.mix.ui.holders.MixWebFileViewHolder;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;

/**
 * The feed's rows: audio (full or rewind), a thumbnail for video, image and GIF, and a web or file
 * row for the rest. A tap opens the item, the like button reacts to it and the options button
 * offers its actions.
 */
public class MixFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids. Only their being distinct matters, since onCreateViewHolder switches on them.
     */
    private static final int TYPE_AUDIO = 0;
    private static final int TYPE_AUDIO_REWIND = 1;
    private static final int TYPE_THUMBNAIL = 2;
    private static final int TYPE_WEB_FILE = 3;

    private final List<MixContentModel> items;
    private final MixAudioUI audioUI;
    private final MixContentItemActionListener listener;

    public MixFeedAdapter(List<MixContentModel> items, MixAudioUI audioUI, MixContentItemActionListener listener) {
        this.items = items;
        this.audioUI = audioUI;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive, so a null or unlisted type such as "audio" falls
        // through to the web or file row.
        String contentType = items.get(position).getContentType();
        if ("Audio".equals(contentType)) {
            // The adapter-wide MixAudioUI chooses between the two audio layouts, so every audio
            // item in one adapter gets the same one.
            return audioUI == MixAudioUI.REWIND ? TYPE_AUDIO_REWIND : TYPE_AUDIO;
        }
        if ("Video".equals(contentType) || "Image".equals(contentType) || "GIF".equals(contentType)) {
            return TYPE_THUMBNAIL;
        }
        return TYPE_WEB_FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_AUDIO:
                return new MixAudioViewHolder(ListItemMixAudioBinding.inflate(inflater, parent, false));
            case TYPE_AUDIO_REWIND:
                return new MixAudioRewindViewHolder(ListItemMixAudioRewindBinding.inflate(inflater, parent, false));
            case TYPE_THUMBNAIL:
                return new MixThumbnailViewHolder(ListItemMixThumbnailBinding.inflate(inflater, parent, false));
            // The default branch also serves TYPE_WEB_FILE, so any unknown view type becomes a web
            // or file row.
            default:
                return new MixWebFileViewHolder(ListItemMixWebFileBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixContentModel item = items.get(position);
        // Every holder made in onCreateViewHolder must implement MixViewHolder, or this cast
        // fails.
        MixViewHolder mixViewHolder = (MixViewHolder) holder;
        mixViewHolder.with(item);

        // The position is read when the tap happens, so it stays correct after rows move without a
        // rebind. The item is the one bound here.
        View.OnClickListener open = v -> listener.onClick(holder.getBindingAdapterPosition(), item);
        holder.itemView.setOnClickListener(open);
        if (holder instanceof MixAudioViewHolder) {
            ((MixAudioViewHolder) holder).setOnClickPlayPauseButton(open);
        } else if (holder instanceof MixAudioRewindViewHolder) {
            ((MixAudioRewindViewHolder) holder).setOnClickPlayPauseButton(open);
        } else if (holder instanceof MixThumbnailViewHolder) {
            ((MixThumbnailViewHolder) holder).setHeaderClickListener(open);
        }

        mixViewHolder.setOnClickOptionsListener(v -> listener.onClickOptionsButton(item));
        // The row shows the new state only once the reaction was sent.
        mixViewHolder.setOnClickLikeListener(v -> {
            // A null liked counts as not liked, so the first tap likes. For example, null or false
            // gives true, and true gives false.
            boolean liked = !Boolean.TRUE.equals(item.getLiked());
            if (listener.onReact(item, liked)) {
                // Setting the item as well as the button keeps the state when the row is rebound
                // after scrolling. If onReact returns false, neither one changes.
                item.setLiked(liked);
                mixViewHolder.setLiked(liked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
