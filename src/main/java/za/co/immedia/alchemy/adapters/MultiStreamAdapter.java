/*
 * Shows stations in a RecyclerView, one TextView row each. A row shows the title and artist from
 * the first stream item's metadata, or the station id when there is no item or no metadata. The
 * row whose id matches the selected id, ignoring case, is marked selected and painted in the
 * primary colour. setSelectedStreamBackground changes that id and redraws every row. A tap passes
 * the station's full list of stream items, and its id, to the registered listener if there is one.
 */
package za.co.immedia.alchemy.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

/**
 * The station sheet: one row per station with what is on air on it; the chosen station's row is
 * highlighted, and a tap hands the station's stream items and id to the listener.
 */
public class MultiStreamAdapter extends RecyclerView.Adapter<MultiStreamAdapter.StreamViewHolder> {
    /**
     * Kept by reference, not copied, so a caller that changes the list must notify the adapter
     * itself.
     */
    private final List<MultiStreamResponse> multiStreamResponses;
    /**
     * Null until it is first set; then no row matches, because equalsIgnoreCase(null) returns
     * false.
     */
    private String selectedStreamId;
    private StreamClickedListener streamClickedListener;

    public MultiStreamAdapter(List<MultiStreamResponse> multiStreamResponses) {
        this.multiStreamResponses = multiStreamResponses;
    }

    public void setSelectedStreamBackground(String streamId) {
        selectedStreamId = streamId;
        // Redraws all rows, because the old and the new selected rows may be anywhere in the list.
        notifyDataSetChanged();
    }

    public void setStreamClickedListener(StreamClickedListener streamClickedListener) {
        this.streamClickedListener = streamClickedListener;
    }

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StreamViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StreamViewHolder holder, int position) {
        MultiStreamResponse station = multiStreamResponses.get(position);
        // Only the first stream item's metadata is used; an empty list leaves metadata null.
        LiveStreamResponse.Metadata metadata = station.getLiveStreamResponseList().isEmpty() ? null
                : station.getLiveStreamResponseList().get(0).getMetadata();
        // Example: with title "A" and artist "B", playback_station is formatted with ("A", "B");
        // without metadata the row shows the raw station id.
        holder.textView.setText(metadata == null ? station.getId() : holder.textView.getContext()
                .getString(R.string.playback_station, metadata.getTitle(), metadata.getArtist()));
        // Requires a non-null station id.
        boolean selected = station.getId().equalsIgnoreCase(selectedStreamId);
        // Selection and background are both set on every bind, so a recycled row never keeps an
        // earlier row's highlight.
        holder.textView.setSelected(selected);
        holder.textView.setBackgroundColor(selected
                ? ContextCompat.getColor(holder.textView.getContext(), R.color.colorPrimary) : Color.TRANSPARENT);
        // The listener is read at click time, so one set after binding still receives taps.
        holder.textView.setOnClickListener(view -> {
            if (streamClickedListener != null) {
                streamClickedListener.onStreamClicked(station.getLiveStreamResponseList(), station.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return multiStreamResponses.size();
    }

    public interface StreamClickedListener {
        void onStreamClicked(List<LiveStreamResponse> streamResponses, String streamId);
    }

    static class StreamViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        StreamViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
