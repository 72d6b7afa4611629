/*
 * SettingsHelper stores it as Gson JSON; unset tokens stay null.
 */
package za.co.immedia.helperkit.model;

/**
 * The signed-in user as the app keeps it: its tokens for the backend.
 */
public class ApplicationUser {
    public String accessToken;
    public String refreshToken;
}
