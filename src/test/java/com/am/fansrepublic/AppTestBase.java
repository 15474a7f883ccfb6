package com.am.fansrepublic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.utill.BadgeDrawable;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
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

    /**
     * Runs the main looper, where Retrofit delivers the server's answers, until no request is
     * running, every answer has been delivered and the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            boolean answered = client.dispatcher().runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && client.dispatcher().runningCallsCount() == 0 && condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Waits until no request to the server is running and every answer has been delivered. */
    protected static void settle() throws Exception {
        waitFor(() -> true);
    }

    /** The sign-in stand-ins keep the signed-in account in static fields, so each test ends signed out. */
    @After
    public void signOutOfStandIns() {
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(null, new GoogleSignInOptions.Builder().build()).signOut();
        FirebaseAuth.getInstance().signOut();
    }

    /** Saves a seeded user's token, id and login type as a login and MainActivity leave them. */
    protected void signIn(String token, int userId, String type) {
        pref().saveUserToken(token);
        pref().saveUserId("" + userId);
        pref().saveType(type);
    }

    /** The server's record of the user with this id. */
    protected Store.User user(int id) {
        return server.store().users.get(id);
    }

    /** The text the text view with this id shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The drawable resource an image view shows. */
    protected static int drawableRes(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static int drawableRes(Activity activity, int id) {
        return drawableRes(activity.getWindow().getDecorView(), id);
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the activity has started another screen and returns the intent it used. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen that the activity started last, with the intent it was started with. */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> screen) throws Exception {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The count drawn on the bell of the main toolbar, "" before the server's counter arrived. */
    protected static String badgeCount(MainActivity main) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        if (toolbar.getMenu().findItem(R.id.action_notification) == null) {
            return "";
        }
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.action_notification).getIcon();
        Drawable badge = icon.findDrawableByLayerId(R.id.ic_badge);
        if (!(badge instanceof BadgeDrawable)) {
            return "";
        }
        Field count = BadgeDrawable.class.getDeclaredField("count");
        count.setAccessible(true);
        return (String) count.get(badge);
    }

    /** Taps the item with this title in the popup menu shown last. */
    @SuppressWarnings("unchecked")
    protected static void clickMenuItem(String title) throws Exception {
        waitFor(() -> true);
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        ListView list = findList(roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
