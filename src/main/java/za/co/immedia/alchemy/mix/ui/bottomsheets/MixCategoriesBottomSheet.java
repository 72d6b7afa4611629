/*
 * A bottom sheet that lists categories, fetches the backend's list when shown and reports the
 * user's pick. Builder creates the sheet, adds any preset categories and the listener, and show()
 * starts the fetch before displaying the sheet. Each change rebuilds the list from the categories
 * field, so presets show while loading. On success the fetched list replaces them; on error they
 * stay. Dismissing unsubscribes the fetch.
 */
package za.co.immedia.alchemy.mix.ui.bottomsheets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.BottomSheetMixCategoriesBinding;
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.utils.FileLog;

/**
 * The category filter: the default feed and the categories, those known at once and the backend's
 * list once it arrives (handed back through onCategoriesRetrieved). A choice is reported and
 * closes the sheet.
 */
public class MixCategoriesBottomSheet extends BottomSheetDialog {
    private final BottomSheetMixCategoriesBinding binding;
    private final List<CategoriesDataModel> categories = new ArrayList<>();
    /**
     * Set only through the Builder. The default row, every category row and a successful fetch all
     * call it without a null check, so it must be set before show().
     */
    private MixCategoryActionListener listener;
    private Subscription subscription;

    private MixCategoriesBottomSheet(Activity activity) {
        super(activity);
        binding = BottomSheetMixCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.defaultCategoryTextView.setText(R.string.relevant);
        binding.defaultCategoryTextView.setOnClickListener(v -> {
            listener.onDefaultCategorySelected();
            dismiss();
        });
        binding.skeletonLayout.setText(R.string.mix_loading_categories);
        binding.emptyView.setText(R.string.mix_no_categories);
        // Unsubscribing on dismiss keeps a late result from touching the closed sheet.
        // subscription is assigned in loadCategories, which show() runs before the sheet is
        // displayed.
        setOnDismissListener(dialog -> subscription.unsubscribe());
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    private void loadCategories() {
        // Shows the skeleton while any preset categories stay listed below it.
        showCategories(true);
        subscription = App.getInstance().getComponent().networkManager().getMixCategories().subscribe(retrieved -> {
            // Clearing first means the fetched categories replace the presets instead of being
            // added after them.
            categories.clear();
            categories.addAll(retrieved);
            listener.onCategoriesRetrieved(retrieved);
            showCategories(false);
        }, error -> {
            // On error the preset categories stay, and if there are none the empty view shows.
            FileLog.e(error);
            showCategories(false);
        });
    }

    private void showCategories(boolean loading) {
        binding.skeletonLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The empty view appears only after loading ends with no categories. While loading it
        // stays hidden even when the list is empty.
        binding.emptyView.setVisibility(!loading && categories.isEmpty() ? View.VISIBLE : View.GONE);

        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.mix_tag_padding);
        for (CategoriesDataModel category : categories) {
            TextView view = new TextView(getContext());
            view.setText(category.getName());
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(v -> {
                listener.onCategorySelected(category.getName(), category.getId());
                dismiss();
            });
            list.addView(view);
        }
        // Removing the old list first keeps each call from stacking another copy.
        binding.frameContainer.removeAllViews();
        binding.frameContainer.addView(list);
    }

    public static class Builder {
        private final MixCategoriesBottomSheet sheet;

        private Builder(Activity activity) {
            sheet = new MixCategoriesBottomSheet(activity);
        }

        public Builder setCategories(List<CategoriesDataModel> categories) {
            sheet.categories.addAll(categories);
            return this;
        }

        public Builder setCategorySelectedListener(MixCategoryActionListener listener) {
            sheet.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            sheet.setCancelable(cancelable);
            return this;
        }

        public MixCategoriesBottomSheet show() {
            sheet.loadCategories();
            sheet.show();
            return sheet;
        }
    }
}
