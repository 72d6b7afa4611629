/*
 * Agreement step of the login and registration flow: it links to the EULA, terms and privacy pages
 * and only moves on to RegisterFragment once the required switches are on. The country code, cell
 * number and onboarding flag arrive as fragment arguments and are forwarded unchanged to
 * RegisterFragment. The host context must implement OnFragmentInteractionListener, which is told
 * to show its skip layout once the view exists. When the has_eula_and_age_restriction resource is
 * false, the EULA link and the age switch are hidden and the age check is skipped.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentAgreementsBinding;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.helperkit.constant.Constants;

public class AgreementFragment extends BaseFragment {

    public static final String ARG_EXTRA_COUNTRY_CODE = "za.co.immedia.alchemy.ui.login.AgreementFragment.extra.COUNTRY_CODE";
    public static final String ARG_EXTRA_CELL_NUMBER = "za.co.immedia.alchemy.ui.login.AgreementFragment.extra.CELL_NUMBER";
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private FragmentAgreementsBinding binding;
    private String countryCode;
    private String cellNumber;
    private boolean launchedFromOnboarding;

    /**
     * Values go into the arguments Bundle, so they survive the fragment being recreated by the
     * system.
     */
    public static Fragment newInstance(String countryCode, String cellphoneNumber, boolean launchedFromOnboarding) {
        AgreementFragment fragment = new AgreementFragment();
        Bundle args = new Bundle();
        args.putBoolean(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        args.putString(ARG_EXTRA_COUNTRY_CODE, countryCode);
        args.putString(ARG_EXTRA_CELL_NUMBER, cellphoneNumber);
        fragment.setArguments(args);

        return fragment;
    }

    private void getFragmentArguments() {

        // With no arguments the fields keep their defaults (null strings, false), and those
        // defaults are what RegisterFragment receives.
        if (getArguments() != null) {

            launchedFromOnboarding = getArguments().getBoolean(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, false);
            countryCode = getArguments().getString(ARG_EXTRA_COUNTRY_CODE);
            cellNumber = getArguments().getString(ARG_EXTRA_CELL_NUMBER);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener,
        // because onViewCreated calls it without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its host.
        onFragmentInteractionListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAgreementsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, so the fields are only set once the view exists;
        // onClickContinue depends on this.
        getFragmentArguments();
        binding.continueButton.setOnClickListener(v -> onClickContinue());

        onFragmentInteractionListener.showSkipLayout(true);

        if(!getResources().getBoolean(R.bool.has_eula_and_age_restriction)) {
            binding.eulaTextView.setVisibility(View.GONE);
            binding.agePermissionLayout.setVisibility(View.GONE);
        }

        // Set up clicks
        binding.eulaTextView.setOnClickListener(v -> launchUrl(tenantConfigurationHelper.getEulaUrl(getApplicationContext())));
        // Unlike the EULA link, the terms and privacy links stay visible whatever the resource
        // flag is.
        binding.termsTextView.setOnClickListener(v -> launchUrl(tenantConfigurationHelper.getTermsAndConditionsUrl(getApplicationContext())));
        binding.privacyTextView.setOnClickListener(v -> launchUrl(tenantConfigurationHelper.getPrivacyPolicyUrl(getApplicationContext())));
    }

    public interface OnFragmentInteractionListener {

        CompositeSubscription getCompositeSubscription();

        void onFragmentInteraction(Uri uri);

        void showSkipLayout(boolean needToShowSkipLayout);
    }

    public void onClickContinue() {

        // The age switch counts only when the resource flag is on; when the flag is off it is
        // hidden and ignored.
        if(getResources().getBoolean(R.bool.has_eula_and_age_restriction)) {

            if (!binding.agePermissionSwitch.isChecked()) {
                showDialog(getString(R.string.age_restriction), getString(R.string.alert_age_restriction));
                return;
            }
        }

        // The EULA switch is always required; each failed check shows its own dialog and stops
        // before navigating.
        if (!binding.eulaSwitch.isChecked()) {
            showDialog(getString(R.string.terms_and_conditions), getString(R.string.alert_terms_and_conditions));
            return;
        }

        // A child fragment manager is used, so base_settings_container must be inside this
        // fragment's own view hierarchy.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.base_settings_container, RegisterFragment.newInstance(countryCode, cellNumber, launchedFromOnboarding))
                .commit();
    }

    public void navigateToHomeView() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so back navigation cannot
        // return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
