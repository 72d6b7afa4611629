/*
 * Shows a row of tag labels built in code and tracks one selected position, drawn in the primary
 * colour. Tapping an unselected tag moves the selection there and reports it active. Tapping the
 * selected tag reports it inactive but leaves it highlighted, because only setSelectedTagPosition
 * clears the selection. Category tags go through a format string.
 */
package za.co.immedia.alchemy.mix.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.R;

/**
 * A row of tags. Tapping a tag selects it (active) or, when it is the selected one, reports it
 * inactive. A category row shows its tag with a mark that clears it.
 */
public class MixTagAdapter extends RecyclerView.Adapter<MixTagAdapter.TagViewHolder> {

    public interface OnTagClickListener {
        void onTagClick(String tag, boolean active);
    }

    private final List<String> tags;
    private final boolean isCategory;
    private final OnTagClickListener listener;
    /**
     * -1 means none is selected, so no tag starts highlighted.
     */
    private int selectedTagPosition = -1;

    public MixTagAdapter(List<String> tags, boolean isCategory, OnTagClickListener listener) {
        this.tags = tags;
        this.isCategory = isCategory;
        this.listener = listener;
    }

    /**
     * -1 selects none.
     */
    public void setSelectedTagPosition(int position) {
        selectedTagPosition = position;
        // Rebinds every row, because both the old and the new selected rows change colour.
        notifyDataSetChanged();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.mix_tag_padding);
        // Vertical padding is half the horizontal padding. The end margin uses the same half to
        // space the tags apart.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(padding / 2);
        view.setLayoutParams(params);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        String tag = tags.get(position);
        boolean selected = position == selectedTagPosition;

        view.setText(isCategory ? view.getContext().getString(R.string.mix_category_tag, tag) : tag);
        view.setSelected(selected);
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), selected ? R.color.colorPrimary : R.color.mix_tag_background));
        view.setTextColor(ContextCompat.getColor(view.getContext(), selected ? R.color.mix_tag_text_selected : R.color.mix_tag_text));
        view.setOnClickListener(v -> {
            int tapped = holder.getBindingAdapterPosition();
            // Compared with the selection at tap time, not at bind time, so a tag selected after
            // this row was bound still counts as selected.
            boolean active = tapped != selectedTagPosition;
            if (active) {
                setSelectedTagPosition(tapped);
            }
            listener.onTagClick(tags.get(tapped), active);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        TagViewHolder(TextView view) {
            super(view);
        }
    }
}
