/*
 * Drives LoginActivity through email and password and through each social button, checking the
 * saved token, the login type, any toast or field error, and which activity starts next. Provider
 * accounts are set up with signInAs on LoginManager, GoogleSignIn and FirebaseAuth, so a button
 * tap yields a chosen account. The server's store decides which user a token or social id belongs
 * to.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.am.fansrepublic.activity.LoginActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.SocialLoginSignUp;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * SOCIAL_BUTTONS and PROVIDERS are parallel: index i pairs a button with the provider name
     * expected as the saved type, so both must keep the same length and order.
     */
    private static final int[] SOCIAL_BUTTONS = {R.id.login_facebook_btn, R.id.login_google_btn, R.id.login_twitter_btn};
    private static final String[] PROVIDERS = {"Facebook", "Google", "Twitter"};

    /** Makes each provider's stand-in sign in the account with this id, name and email. */
    private static void signInEverywhereAs(String id, String name, String email) {
        // All three providers get the same account, so whichever button a test taps returns the
        // same id, name and email.
        LoginManager.signInAs(id, name, email);
        GoogleSignIn.signInAs(id, name, email);
        FirebaseAuth.signInAs(id, name, email, null);
    }

    /**
     * Returns straight after the tap without waiting; each caller waits for the outcome it
     * expects.
     */
    private static LoginActivity typeAndLogIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void emailLoginSavesTokenAndOpensMainSignedIn() throws Exception {
        LoginActivity login = typeAndLogIn("sam@example.com", "secret123");

        waitFor(() -> !pref().getUserToken().isEmpty());
        // "default" is the type saved for an email login, while social logins save the provider
        // name.
        assertEquals("default", pref().getType());
        assertEquals(1, server.store().userByToken(pref().getUserToken()).id);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login finishes itself once it has started the main screen.
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // A visible logout item in the drawer shows the main screen opened in its signed-in state.
        assertTrue(nav.getMenu().findItem(R.id.nav_logut).isVisible());
        waitFor(() -> "1".equals(pref().getUserId()));
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() throws Exception {
        LoginActivity login = typeAndLogIn("sam@example.com", "secret124");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // The token stays the empty string and no next activity is started.
        assertEquals("", pref().getUserToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsRequiredAndSendsNothing() throws Exception {
        LoginActivity login = typeAndLogIn("sam@example.com", "");

        // Only the empty field gets the error; no progress dialog is created and no token is
        // saved.
        assertNull(((EditText) login.findViewById(R.id.login_email)).getError());
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.login_password)).getError().toString());
        assertNull(login.mProgressDialog);
        assertEquals("", pref().getUserToken());
    }

    @Test
    public void knownSocialAccountSignsInWithTheProviderAsType() throws Exception {
        Store.User omar = server.store().users.get(3);
        signInEverywhereAs("soc-3", "Omar F", "omar@example.com");
        for (int i = 0; i < PROVIDERS.length; i++) {
            // User 3 is rewritten each round so the server matches socialId soc-3 under that
            // round's provider.
            omar.provider = PROVIDERS[i];
            omar.socialId = "soc-3";
            // The token is reset each round, so the wait below sees this round's login and not the
            // one before.
            pref().saveUserToken("");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(SOCIAL_BUTTONS[i]).performClick();

            waitFor(() -> !pref().getUserToken().isEmpty());
            assertEquals(PROVIDERS[i], pref().getType());
            assertEquals(3, server.store().userByToken(pref().getUserToken()).id);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unknownSocialAccountOpensSocialSignUpWithTheProviderProfile() throws Exception {
        // No stored user has social id new-77, so every provider leads to sign-up instead of a
        // login.
        signInEverywhereAs("new-77", "New Fan", "new.fan@example.com");
        for (int i = 0; i < PROVIDERS.length; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(SOCIAL_BUTTONS[i]).performClick();

            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(SocialLoginSignUp.class.getName(), next.getComponent().getClassName());
            // The userName extra is the full name with its space removed, "New Fan" giving
            // "NewFan".
            assertEquals("NewFan", next.getStringExtra("userName"));
            assertEquals("new.fan@example.com", next.getStringExtra("email"));
            assertEquals("new-77", next.getStringExtra("id"));
            assertEquals("New Fan", next.getStringExtra("fullName"));
            assertEquals(PROVIDERS[i], next.getStringExtra("provider"));
            assertEquals("", pref().getUserToken());
            // No token is saved, and the login screen finishes after handing over to sign-up.
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void passwordWithAnAccentedLetterLogsIn() throws Exception {
        // The stored password holds a non-ASCII letter, so a match proves it reaches the server
        // unchanged.
        server.store().users.get(1).password = "s\u00e9cret123";
        typeAndLogIn("sam@example.com", "s\u00e9cret123");

        // Waiting for either a token or a toast turns a refusal into a failed assertion rather
        // than a timeout.
        waitFor(() -> !pref().getUserToken().isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().userByToken(pref().getUserToken()).id);
    }
}
