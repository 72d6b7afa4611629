/*
 * Wraps the dialog_categories_mc layout, a CardView holding a title text, a close icon and a list,
 * and exposes those three children as non-null fields. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds an instance only when every lookup
 * succeeds. If a lookup fails, it throws and names the first absent id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class DialogCategoriesMcBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, so the ViewBinding contract hands back the
     * narrower CardView type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView categoryTextView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ListView expandableCardsList;

    /**
     * Private, so an instance exists only after bind has proven every argument non-null.
     */
    private DialogCategoriesMcBinding(
                                      @NonNull
                                      CardView rootView,
                                      @NonNull
                                      TextView categoryTextView,
                                      @NonNull
                                      ImageView closeButton,
                                      @NonNull
                                      ListView expandableCardsList) {
        this.rootView = rootView;
        this.categoryTextView = categoryTextView;
        this.closeButton = closeButton;
        this.expandableCardsList = expandableCardsList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCategoriesMcBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater) {
        // With no parent the inflater drops the root's layout_ attributes, and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCategoriesMcBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater,
                                                    @Nullable
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here, because LayoutInflater would otherwise return the
        // parent instead of the layout root. The parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_categories_mc, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCategoriesMcBinding bind(
                                                 @NonNull
                                                 View rootView) {
        int id;
        // Each step writes its id before searching, so after a break id still names the view that
        // was not found. For example, a layout lacking close_button ends the message with
        // id/close_button.
        missingId: {
            id = R.id.category_text_view;
            TextView categoryTextView = rootView.findViewById(id);
            if (categoryTextView == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.expandable_cards_list;
            ListView expandableCardsList = rootView.findViewById(id);
            if (expandableCardsList == null) {
                break missingId;
            }
            // Throws ClassCastException if the given root is not a CardView, which is checked only
            // after all three lookups pass.
            return new DialogCategoriesMcBinding((CardView) rootView, categoryTextView, closeButton,
                    expandableCardsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
