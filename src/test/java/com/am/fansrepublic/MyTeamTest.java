/*
 * Drives the My Team screen end to end under Robolectric. A click on the main screen's team tab
 * must start MyTeamActivity, and the test builds that screen from the very intent captured, so any
 * extras the tab adds reach it. It checks the toolbar menu and action bar flags and the four tab
 * titles in order. It then selects each page through the tab strip, asserting that the pager
 * follows and checking what each page shows. Lists and page views appear asynchronously, so each
 * check runs only after its waitFor condition holds.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MyTeamActivity;
import com.am.fansrepublic.fragment.InfoFragment;
import com.am.fansrepublic.fragment.StatsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTeamTest extends AppTestBase {

    @Test
    public void bottomTabOpensMyTeamWithItsFourPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_myteam_tab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTeamActivity.class.getName(), intent.getComponent().getClassName());
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, intent).setup().get();

        Toolbar toolbar = team.findViewById(R.id.my_team_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_notification) != null);
        // The mask keeps only the title and up-arrow flags, so the result is 0 only when both are
        // off, whatever other display options are set.
        assertEquals(0, team.getSupportActionBar().getDisplayOptions()
                & (ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP));
        TabLayout tabs = team.findViewById(R.id.my_team_tab_layout);
        ViewPager pager = team.findViewById(R.id.my_team_pager);
        String[] titles = {"Community", "SQUAD", "INFO", "STATS"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        waitFor(() -> rows(team.findViewById(R.id.my_team_rv)) > 0);
        assertEquals(20, ((RecyclerView) team.findViewById(R.id.my_team_rv)).getAdapter().getItemCount());

        // TabLayout's first child is its tab strip, and the strip's children are the clickable tab
        // views, so child i selects page i.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> rows(team.findViewById(R.id.squad_rv)) > 0);
        assertEquals(16, ((RecyclerView) team.findViewById(R.id.squad_rv)).getAdapter().getItemCount());

        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(team.getString(R.string.my_team_info_empty), pageText(team, InfoFragment.class));
        strip.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        waitFor(() -> pageText(team, StatsFragment.class) != null);
        assertEquals(team.getString(R.string.my_team_stats_empty), pageText(team, StatsFragment.class));
    }

    /**
     * Counts laid-out child views, not adapter items; a null list, such as a page not yet created,
     * counts as 0, so the wait goes on.
     */
    private static int rows(RecyclerView list) {
        return list == null ? 0 : list.getChildCount();
    }

    /**
     * Returns null until a fragment of the given type exists with its view created, which the
     * stats wait relies on. The page's root view is cast to TextView, so a different layout fails
     * with ClassCastException.
     */
    private static String pageText(MyTeamActivity team, Class<? extends Fragment> page) {
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return ((TextView) f.getView()).getText().toString();
            }
        }
        return null;
    }
}
