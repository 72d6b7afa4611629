/*
 * newInstance packs the country code, cell number and onboarding flag into the arguments.
 * onViewCreated reads the numbers back, shows them, and builds its own SettingsHelper,
 * NetworkManager and UserAccountInteractor. Pressing register disables the button and calls the
 * interactor with the host activity's subscription holder; success asks the parent
 * AgreementFragment to go home, and failure re-enables the button and shows a dialog with the
 * error message. The host activity must implement AgreementFragment.OnFragmentInteractionListener
 * and the parent must be an AgreementFragment, or the casts throw ClassCastException.
 */
package za.co.immedia.alchemy.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.interactors.UserAccountInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RegisterOnFinishedListener;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.login.AgreementFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Last step of sign-up, shown inside AgreementFragment: registers the cell number, stores the
 * signed-in user and goes home.
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Argument keys, prefixed with the class name so they cannot clash with other keys in the
     * Bundle.
     */
    private static final String ARG_COUNTRY_CODE = "za.co.immedia.alchemy.ui.register.RegisterFragment.extra.COUNTRY_CODE";
    private static final String ARG_CELL_NUMBER = "za.co.immedia.alchemy.ui.register.RegisterFragment.extra.CELL_NUMBER";

    /**
     * Values go in the arguments rather than fields because arguments survive the fragment being
     * re-created.
     */
    public static Fragment newInstance(String countryCode, String cellNumber, boolean launchedFromOnboarding) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        args.putString(ARG_COUNTRY_CODE, countryCode);
        args.putString(ARG_CELL_NUMBER, cellNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must come from newInstance.
        String countryCode = requireArguments().getString(ARG_COUNTRY_CODE);
        String cellNumber = requireArguments().getString(ARG_CELL_NUMBER);
        // A fresh settings helper and network manager per view, sharing the base fragment's gson.
        SettingsHelper settingsHelper = new SettingsHelper(getApplicationContext(), gson);
        UserAccountInteractor userAccountInteractor = new UserAccountInteractorImpl(settingsHelper,
                new NetworkManager(getApplicationContext(), settingsHelper, gson));

        ((TextView) view.findViewById(R.id.register_number_text_view)).setText(countryCode + " " + cellNumber);
        Button registerButton = view.findViewById(R.id.register_button);
        registerButton.setOnClickListener(v -> {
            // Disabled first so a second tap cannot send a second registration while one is
            // pending; only onError turns it back on.
            registerButton.setEnabled(false);
            // The request joins the activity's subscription holder, which LoginActivity clears in
            // onDestroy, cancelling a pending registration.
            userAccountInteractor.register(((AgreementFragment.OnFragmentInteractionListener) requireActivity()).getCompositeSubscription(),
                    countryCode, cellNumber, new RegisterOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            ((AgreementFragment) requireParentFragment()).navigateToHomeView();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Re-enabled so the user can try again.
                            registerButton.setEnabled(true);
                            showDialog(getString(R.string.registration_failed), throwable.getMessage());
                        }
                    });
        });
    }
}
