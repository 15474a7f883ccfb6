/*
 * Covers three ways a session ends from the main screen: the drawer's logout item, the server
 * rejecting the token when the user is fetched, and a logout whose server call fails.
 * signInThrough logs user 3 in through a provider button and returns the intent that opens the
 * main screen. SIGNED_IN probes each provider, so a test can check the provider session was
 * cleared along with the saved token.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.am.fansrepublic.activity.LoginActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AppTestBase {

    /**
     * Index i here matches PROVIDERS and SIGNED_IN: 0 is checked through Profile, 1 through
     * GoogleSignIn, and 2 through FirebaseAuth's current user.
     */
    private static final int[] SOCIAL_BUTTONS = {R.id.login_facebook_btn, R.id.login_google_btn, R.id.login_twitter_btn};
    private static final String[] PROVIDERS = {"Facebook", "Google", "Twitter"};
    /** Whether each provider's stand-in has a signed-in account. */
    private static final Callable<?>[] SIGNED_IN = {
            Profile::getCurrentProfile,
            () -> GoogleSignIn.getLastSignedInAccount(null),
            () -> FirebaseAuth.getInstance().getCurrentUser()};

    /** Signs Omar in on the login screen through the provider's button; returns what opens the main screen. */
    private Intent signInThrough(int provider) throws Exception {
        // The server must know user 3 under this provider and soc-3, or the tap would lead to
        // sign-up.
        Store.User omar = server.store().users.get(3);
        omar.provider = PROVIDERS[provider];
        omar.socialId = "soc-3";
        LoginManager.signInAs("soc-3", "Omar F", "omar@example.com");
        GoogleSignIn.signInAs("soc-3", "Omar F", "omar@example.com");
        FirebaseAuth.signInAs("soc-3", "Omar F", "omar@example.com", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(SOCIAL_BUTTONS[provider]).performClick();
        Intent main = nextStarted(login);
        // The provider must hold an account before logout, so a null after logout shows logout
        // cleared it.
        assertTrue(SIGNED_IN[provider].call() != null);
        return main;
    }

    @Test
    public void drawerLogoutSignsOutEndsTheTokenAndOpensLogin() throws Exception {
        for (int i = 0; i < PROVIDERS.length; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, signInThrough(i)).setup().get();
            // The token is kept so the test can check that the server dropped it.
            String token = pref().getUserToken();

            NavigationView nav = main.findViewById(R.id.nav_view);
            // performIdentifierAction fires the logout item as a tap would, without opening the
            // drawer.
            nav.getMenu().performIdentifierAction(R.id.nav_logut, 0);

            // The saved token is cleared at once, while the server's removal is only awaited at
            // the end of each round.
            assertEquals("", pref().getUserToken());
            assertEquals(null, SIGNED_IN[i].call());
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            assertTrue(main.isFinishing());
            waitFor(() -> !server.store().tokens.containsKey(token));
        }
    }

    @Test
    public void unknownTokenOnTheServerLogsOutToLogin() throws Exception {
        // Index 2 signs in through FirebaseAuth, the provider checked below.
        Intent toMain = signInThrough(2);
        // The server ends the session, so the main screen's GET user gets a 401.
        server.store().tokens.remove(pref().getUserToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        waitFor(() -> pref().getUserToken().isEmpty());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void logoutWhoseServerCallFailsStillOpensLoginInAFreshTask() throws Exception {
        pref().saveUserToken("token-expired");
        // The server's "login" call is made to fail, yet the main screen must still hand over to
        // the login screen.
        server.fail("login", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the intent that opens the login screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
