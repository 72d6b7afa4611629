/*
 * Wraps the fragment_forward_preview layout, a LinearLayout holding a divider, a close icon, a
 * group image, a group name and a message text, and exposes them as non-null fields. Both inflate
 * overloads funnel into bind. bind finds the five children by id in order and returns a binding
 * only when all exist, else it throws naming the first absent id. Three ids come from this
 * package's R class, and the group image and group name ids come from the R class under
 * za.co.immedia.fabrik.geekpatrol.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class FragmentForwardPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, since bind only requires that a view with this id exists. No
     * widget-specific API is exposed for it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView forwardClose;

    @NonNull
    public final ImageView forwardGroupImageView;

    @NonNull
    public final TextView forwardGroupName;

    @NonNull
    public final TextView forwardedMessage;

    /**
     * Private, so every instance passes through bind's null checks.
     */
    private FragmentForwardPreviewBinding(
                                          @NonNull
                                          LinearLayout rootView,
                                          @NonNull
                                          View dividerView,
                                          @NonNull
                                          ImageView forwardClose,
                                          @NonNull
                                          ImageView forwardGroupImageView,
                                          @NonNull
                                          TextView forwardGroupName,
                                          @NonNull
                                          TextView forwardedMessage) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.forwardClose = forwardClose;
        this.forwardGroupImageView = forwardGroupImageView;
        this.forwardGroupName = forwardGroupName;
        this.forwardedMessage = forwardedMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForwardPreviewBinding inflate(
                                                        @NonNull
                                                        LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are dropped and it is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForwardPreviewBinding inflate(
                                                        @NonNull
                                                        LayoutInflater inflater,
                                                        @Nullable
                                                        ViewGroup parent,
                                                        boolean attachToParent) {
        // false keeps the return value as the inflated LinearLayout rather than the parent, while
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_forward_preview, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForwardPreviewBinding bind(
                                                     @NonNull
                                                     View rootView) {
        int id;
        // Lookups run in a fixed order and each stores its id first. If divider_view exists but
        // forward_close does not, the break leaves id at forward_close and the message ends in
        // id/forward_close.
        missingId: {
            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.forward_close;
            ImageView forwardClose = rootView.findViewById(id);
            if (forwardClose == null) {
                break missingId;
            }
            // This id and the next are read from the other package's R class, so the layout must
            // hold views whose ids equal those values.
            id = za.co.immedia.fabrik.geekpatrol.R.id.forward_group_image_view;
            ImageView forwardGroupImageView = rootView.findViewById(id);
            if (forwardGroupImageView == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.forward_group_name;
            TextView forwardGroupName = rootView.findViewById(id);
            if (forwardGroupName == null) {
                break missingId;
            }
            id = R.id.forwarded_message;
            TextView forwardedMessage = rootView.findViewById(id);
            if (forwardedMessage == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout, which is checked only
            // after all five lookups pass.
            return new FragmentForwardPreviewBinding((LinearLayout) rootView, dividerView,
                    forwardClose, forwardGroupImageView, forwardGroupName, forwardedMessage);
        }
        // getResourceName throws Resources.NotFoundException for an id with no entry, replacing
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
