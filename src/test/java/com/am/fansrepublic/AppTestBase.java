package com.am.fansrepublic;

import android.os.Looper;

import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.network.ApiClient;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started once on a free port of this
 * machine; each test starts from the server's seed data and from empty preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** App creates the preferences singleton with each test's application, so the old one goes. */
    @After
    public void forgetPreferences() throws Exception {
        Field instance = SharedPreferenceHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected SharedPreferenceHelper pref() {
        return SharedPreferenceHelper.getInstance(null);
    }

    /** Runs the main looper, where Retrofit delivers the server's answers, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Waits until no request to the server is running, then delivers the answers. */
    protected static void settle() throws Exception {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-in stand-ins keep the signed-in account in static fields, so each test ends signed out. */
    @After
    public void signOutOfStandIns() {
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(null, new GoogleSignInOptions.Builder().build()).signOut();
        FirebaseAuth.getInstance().signOut();
    }
}
