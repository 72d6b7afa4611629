/*
 * onCreate wires two buttons. Next hides the form and puts an AgreementFragment, built from the
 * typed numbers and the onboarding flag, into the login container. Skip opens HomeActivity in a
 * fresh task. The activity owns the CompositeSubscription that fragments reach through
 * getCompositeSubscription, and clears it in onDestroy. Fragments call showSkipLayout to show or
 * hide the skip control.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Sign-up: asks for the country code and cell number, then shows the agreements, which go on to
 * registration. The skip control takes the user home without signing in.
 */
public class LoginActivity extends BaseActivity implements AgreementFragment.OnFragmentInteractionListener {
    /**
     * Final and made with the activity, so it is never null when a fragment asks for it.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Kept as a field because showSkipLayout changes it after onCreate.
     */
    private View skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        View loginForm = findViewById(R.id.login_form);
        EditText countryCodeEditText = findViewById(R.id.country_code_edit_text);
        EditText cellNumberEditText = findViewById(R.id.cell_number_edit_text);
        skipButton = findViewById(R.id.skip_button);
        // False when the extra is missing; passed on to AgreementFragment unchanged.
        boolean launchedFromOnboarding = getIntent().getBooleanExtra(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, false);

        // The fields are read at click time, so the last typed text is passed; empty fields go on
        // as empty strings.
        findViewById(R.id.next_button).setOnClickListener(v -> {
            loginForm.setVisibility(View.GONE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.login_container, AgreementFragment.newInstance(countryCodeEditText.getText().toString(),
                            cellNumberEditText.getText().toString(), launchedFromOnboarding))
                    .commit();
        });
        skipButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK ends this activity and any below it, so back from home does
            // not return to sign-up.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes pending requests so their callbacks stop; unlike unsubscribe, it
        // leaves the holder able to take new ones.
        compositeSubscription.clear();
        super.onDestroy();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // No fragment of the sign-up sends one.
    }

    @Override
    public void showSkipLayout(boolean needToShowSkipLayout) {
        // skipButton is set in onCreate, so this must not be called before it.
        skipButton.setVisibility(needToShowSkipLayout ? View.VISIBLE : View.GONE);
    }
}
