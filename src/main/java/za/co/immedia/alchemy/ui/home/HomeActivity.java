package za.co.immedia.alchemy.ui.home;

import za.co.immedia.alchemy.ui.base.BaseActivity;

// Placeholder so the sign-up branch compiles; the home-screen branch (h-home) replaces it.
public class HomeActivity extends BaseActivity {
}
