/*
 * Wraps the dialog_policy_update layout, a CardView with accept and deny buttons, a title, a
 * message and four policy-link texts, and exposes all eight as non-null fields. Both inflate
 * overloads end in bind. bind resolves the children in declaration order and builds the instance
 * only when all are found, otherwise it throws naming the first absent id. The layout id comes
 * from this package's R class, while every child id comes from the R class under
 * za.co.immedia.fabrik.geekpatrol. The inflated view must therefore carry those id values.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class DialogPolicyUpdateBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * No listener is attached anywhere in this class, so the caller must wire up whatever the
     * accept and deny buttons do.
     */
    @NonNull
    public final MaterialButton tcDialogButtonAccept;

    @NonNull
    public final MaterialButton tcDialogButtonDeny;

    /**
     * The four link texts are separate required views: bind fails if any single one is absent,
     * even when the other three are present.
     */
    @NonNull
    public final TextView tcDialogCommunityGuidelines;

    @NonNull
    public final TextView tcDialogEula;

    @NonNull
    public final TextView tcDialogMessage;

    @NonNull
    public final TextView tcDialogPrivacyPolicy;

    @NonNull
    public final TextView tcDialogTandc;

    @NonNull
    public final TextView tcDialogTitle;

    /**
     * Private, so instances come only from bind, which hands in views it has already checked for
     * null.
     */
    private DialogPolicyUpdateBinding(
                                      @NonNull
                                      CardView rootView,
                                      @NonNull
                                      MaterialButton tcDialogButtonAccept,
                                      @NonNull
                                      MaterialButton tcDialogButtonDeny,
                                      @NonNull
                                      TextView tcDialogCommunityGuidelines,
                                      @NonNull
                                      TextView tcDialogEula,
                                      @NonNull
                                      TextView tcDialogMessage,
                                      @NonNull
                                      TextView tcDialogPrivacyPolicy,
                                      @NonNull
                                      TextView tcDialogTandc,
                                      @NonNull
                                      TextView tcDialogTitle) {
        this.rootView = rootView;
        this.tcDialogButtonAccept = tcDialogButtonAccept;
        this.tcDialogButtonDeny = tcDialogButtonDeny;
        this.tcDialogCommunityGuidelines = tcDialogCommunityGuidelines;
        this.tcDialogEula = tcDialogEula;
        this.tcDialogMessage = tcDialogMessage;
        this.tcDialogPrivacyPolicy = tcDialogPrivacyPolicy;
        this.tcDialogTandc = tcDialogTandc;
        this.tcDialogTitle = tcDialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPolicyUpdateBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater) {
        // Inflates without a container, so the card's layout_ attributes are ignored and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPolicyUpdateBinding inflate(
                                                    @NonNull
                                                    LayoutInflater inflater,
                                                    @Nullable
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // attach is false so the call returns the card itself rather than the parent, while the
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_policy_update, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPolicyUpdateBinding bind(
                                                 @NonNull
                                                 View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it pointing at the failing view.
        // For example, if only tc_dialog_eula is absent, the first three lookups pass and the
        // message ends in id/tc_dialog_eula.
        missingId: {
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_button_accept;
            MaterialButton tcDialogButtonAccept = rootView.findViewById(id);
            if (tcDialogButtonAccept == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_button_deny;
            MaterialButton tcDialogButtonDeny = rootView.findViewById(id);
            if (tcDialogButtonDeny == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_community_guidelines;
            TextView tcDialogCommunityGuidelines = rootView.findViewById(id);
            if (tcDialogCommunityGuidelines == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_eula;
            TextView tcDialogEula = rootView.findViewById(id);
            if (tcDialogEula == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_message;
            TextView tcDialogMessage = rootView.findViewById(id);
            if (tcDialogMessage == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_privacy_policy;
            TextView tcDialogPrivacyPolicy = rootView.findViewById(id);
            if (tcDialogPrivacyPolicy == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_tandc;
            TextView tcDialogTandc = rootView.findViewById(id);
            if (tcDialogTandc == null) {
                break missingId;
            }
            id = za.co.immedia.fabrik.geekpatrol.R.id.tc_dialog_title;
            TextView tcDialogTitle = rootView.findViewById(id);
            if (tcDialogTitle == null) {
                break missingId;
            }
            // The CardView cast happens only after all eight lookups pass. A non-CardView root
            // then throws ClassCastException.
            return new DialogPolicyUpdateBinding((CardView) rootView, tcDialogButtonAccept,
                    tcDialogButtonDeny, tcDialogCommunityGuidelines, tcDialogEula, tcDialogMessage,
                    tcDialogPrivacyPolicy, tcDialogTandc, tcDialogTitle);
        }
        // If id has no resource entry, getResourceName throws Resources.NotFoundException, and
        // that exception escapes instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
