/*
 * Drives the main screen through Robolectric, once as a guest and once as a signed-in user. It
 * checks which fragment or activity each bottom tab, drawer row, header and toolbar action leads
 * to. Each test starts the screen with open, passing null for a guest or a token string for a
 * signed-in user. It then reads the outcome from the fragment on show, the intents started by
 * main, and the state of the views. Two private helpers find a drawer row by its title and check
 * that exactly one bottom tab carries the highlight colour.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.am.fansrepublic.activity.LoginActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MyTeamActivity;
import com.am.fansrepublic.activity.NotificationsActivityy;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.fragment.DashboardFragment;
import com.am.fansrepublic.fragment.FanHallFragment;
import com.am.fansrepublic.fragment.ResultsStartFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends FootballTestBase {

    /**
     * As a guest, the toolbar name is hidden and three tabs swap the fragment in place, while My
     * Team starts its own activity yet still takes the highlight. The drawer offers only Log in
     * and Sign up, and its profile header is hidden.
     */
    @Test
    public void guestSwitchesTabsAndGetsLoginAndSignUpInTheDrawer() throws Exception {
        MainActivity activity = open(null);
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_toolbar_holder_txt).getVisibility());

        tap(R.id.main_results_tab);
        assertTrue(shown() instanceof ResultsStartFragment);
        assertTabHighlighted(R.id.main_results_tab);
        tap(R.id.main_fanshall_tab);
        assertTrue(shown() instanceof FanHallFragment);
        assertTabHighlighted(R.id.main_fanshall_tab);
        tap(R.id.main_myteam_tab);
        assertEquals(MyTeamActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        assertTabHighlighted(R.id.main_myteam_tab);
        tap(R.id.main_dashboard_tab);
        assertTrue(shown() instanceof DashboardFragment);
        assertTabHighlighted(R.id.main_dashboard_tab);

        tap(R.id.main_avatar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Twenty steps of 50 ms idle the main looper for one second in total. Calling
        // computeScroll after each step moves the drawer's slide forward, which would otherwise
        // not reach fully open, so isDrawerOpen would stay false.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertTrue(menu.findItem(R.id.nav_signup).isVisible());
        assertFalse(menu.findItem(R.id.nav_sittings).isVisible());
        assertFalse(menu.findItem(R.id.nav_logut).isVisible());
        assertEquals(View.GONE, nav.getHeaderView(0).getVisibility());

        // The drawer rows have no view ids of their own, so the Log in row is found by its visible
        // title and clicked like a user tap.
        menuRow(nav, "Log in").performClick();
        // The condition is true at once; the call is there only for the queued work it lets run
        // before the started intent is read.
        waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        // Choosing Log in both starts the login screen and finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * User 1's profile fills the drawer header (two followers, one following) and the toolbar
     * name. The drawer swaps Log in for the settings row.
     */
    @Test
    public void signedInUserSeesTheirProfileInTheDrawerAndTheUnseenCountOnTheBadge() throws Exception {
        MainActivity activity = open("token-sam");
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Sam Carter", text(header, R.id.nav_username));
        assertEquals("@sam_fan", text(header, R.id.nav_hashname));
        assertEquals("2", text(header, R.id.followerNumber));
        assertEquals("1", text(header, R.id.followingNumber));
        assertEquals("Sam Carter", text(activity.getWindow().getDecorView(), R.id.main_toolbar_holder_txt));
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_sittings).isVisible());
        assertFalse(menu.findItem(R.id.nav_login).isVisible());

        // The unseen count arrives asynchronously, so the test waits until the badge reads 2.
        // Tapping the bell then opens notifications with source "main", and the badge is already 0
        // when checked right after the tap, with no wait.
        waitFor(() -> "2".equals(badgeCount(activity)));
        tap(R.id.action_notification);
        Intent notifications = nextStarted(main.get());
        assertEquals(NotificationsActivityy.class.getName(), notifications.getComponent().getClassName());
        assertEquals("main", notifications.getStringExtra("source"));
        assertEquals("0", badgeCount(activity));

        // Clicking the drawer header opens the signed-in user's own profile, id "1", with the same
        // IntentSource "posts" that the comment avatars send.
        header.performClick();
        Intent profile = nextStarted(main.get());
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("userId"));
        assertEquals("posts", profile.getStringExtra("IntentSource"));
    }

    /** The drawer row showing this title. */
    private static View menuRow(View nav, String title) {
        // Walks the navigation view's touchable views and returns the first menu row whose item
        // title equals the text exactly. If no row matches, the test fails with an AssertionError
        // naming the title.
        for (View v : nav.getTouchables()) {
            if (v instanceof NavigationMenuItemView && title.equals(((NavigationMenuItemView) v).getItemData().getTitle().toString())) {
                return v;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * For each of the four tabs, the background colour must equal the selected colour exactly when
     * it is the given tab. So a second highlighted tab fails just as an unhighlighted target does.
     * The cast requires every tab background to be a plain ColorDrawable.
     */
    private void assertTabHighlighted(int tab) {
        int selected = main.get().getResources().getColor(R.color.mainTabsLayout);
        for (int id : new int[]{R.id.main_dashboard_tab, R.id.main_results_tab, R.id.main_fanshall_tab, R.id.main_myteam_tab}) {
            int color = ((ColorDrawable) main.get().findViewById(id).getBackground()).getColor();
            assertEquals(id == tab, color == selected);
        }
    }

    /**
     * Clearing user 1's avatar in the store before the screen opens checks that the toolbar name
     * is still filled in when there is no picture to load.
     */
    @Test
    public void userWithoutAnAvatarStillGetsTheirNameInTheToolbar() throws Exception {
        user(1).avatar = null;
        MainActivity activity = open("token-sam");
        assertEquals("Sam Carter", text(activity, R.id.main_toolbar_holder_txt));
    }
}
