/*
 * Holds typed references to the views of the agreements layout, so the screen needs no lookups of
 * its own. inflate builds the layout and then calls bind. bind finds each required child by id and
 * fails with a NullPointerException naming the first missing one; a root that is not a FrameLayout
 * fails with a ClassCastException. Every field is final and set once in the private constructor,
 * so an instance always holds every view.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * A view binding class for the fragment_agreements.xml layout.
 */
public final class FragmentAgreementsBinding implements ViewBinding {
  /**
   * The root the binding was made from, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field matches one id looked up in bind, in the same order as the lookups.
   */
  @NonNull
  public final LinearLayout agePermissionLayout;

  @NonNull
  public final SwitchCompat agePermissionSwitch;

  /**
   * The child fragment container that AgreementFragment replaces RegisterFragment into.
   */
  @NonNull
  public final FrameLayout baseSettingsContainer;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final SwitchCompat eulaSwitch;

  @NonNull
  public final TextView eulaTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView termsTextView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAgreementsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout agePermissionLayout, @NonNull SwitchCompat agePermissionSwitch,
      @NonNull FrameLayout baseSettingsContainer, @NonNull Button continueButton,
      @NonNull SwitchCompat eulaSwitch, @NonNull TextView eulaTextView,
      @NonNull TextView privacyTextView, @NonNull TextView termsTextView) {
    this.rootView = rootView;
    this.agePermissionLayout = agePermissionLayout;
    this.agePermissionSwitch = agePermissionSwitch;
    this.baseSettingsContainer = baseSettingsContainer;
    this.continueButton = continueButton;
    this.eulaSwitch = eulaSwitch;
    this.eulaTextView = eulaTextView;
    this.privacyTextView = privacyTextView;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the root are not turned into layout params, and
   * the root is not attached.
   */
  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens below and only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    // Adding the root here, instead of passing true to inflate, keeps the returned view as the
    // layout's own root in both cases, since inflate with attach returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one made by inflate.
   */
  @NonNull
  public static FragmentAgreementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first missing view exits to the throw.
    missingId: {
      // id is updated before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.age_permission_layout;
      LinearLayout agePermissionLayout = rootView.findViewById(id);
      if (agePermissionLayout == null) {
        break missingId;
      }

      id = R.id.age_permission_switch;
      SwitchCompat agePermissionSwitch = rootView.findViewById(id);
      if (agePermissionSwitch == null) {
        break missingId;
      }

      id = R.id.base_settings_container;
      FrameLayout baseSettingsContainer = rootView.findViewById(id);
      if (baseSettingsContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.eula_switch;
      SwitchCompat eulaSwitch = rootView.findViewById(id);
      if (eulaSwitch == null) {
        break missingId;
      }

      id = R.id.eula_text_view;
      TextView eulaTextView = rootView.findViewById(id);
      if (eulaTextView == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      TextView termsTextView = rootView.findViewById(id);
      if (termsTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentAgreementsBinding((FrameLayout) rootView, agePermissionLayout,
          agePermissionSwitch, baseSettingsContainer, continueButton, eulaSwitch, eulaTextView,
          privacyTextView, termsTextView);
    }
    // Example: if eula_switch is absent, id holds R.id.eula_switch, and the name comes back in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that full resource name, so the missing view can be found in the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
