/*
 * Checks the dashboard the main activity shows first: live and recent matches grouped by
 * competition, the highlights list, and the rankings page of its view pager, all filled from the
 * stub server. Clicks on match rows and highlights are checked through the intents they start,
 * which carry a match id and a source label. Other tests change match status in the store or make
 * the dashboard request fail. They then pause and resume the activity, or fire a pull-to-refresh,
 * and check how the views react to the reload.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.fragment.ResultsFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DashboardTest extends FootballTestBase {

    @Test
    public void dashboardShowsMatchesByCompetitionHighlightsAndRankings() throws Exception {
        MainActivity activity = open(null);
        // The title counts three live matches before anything is expanded.
        assertEquals("(3)", text(activity.getWindow().getDecorView(), R.id.playing_now_title));
        // Expanding fills the lists. The wait needs both the two live competition groups and four
        // highlight cards before either list is read.
        tap(R.id.expand);
        waitFor(() -> texts(list(R.id.recent_playing_now_rv), R.id.comp_title).size() == 2
                && texts(list(R.id.recent_highlights_rv), R.id.recent_highlights_champ_name).size() == 4);
        RecyclerView live = list(R.id.recent_playing_now_rv);
        assertEquals(Arrays.asList("Premier League", "La Liga"), texts(live, R.id.comp_title));
        // Team names are read across all groups in order, so three names span both competitions,
        // and the minute and HT labels follow in the same order.
        assertEquals(Arrays.asList("Redhill Athletic", "Eastgate Wanderers", "Real Valdoria"),
                texts(live, R.id.match_team_one_name));
        assertEquals(Arrays.asList("67'", "HT", "23'"), texts(live, R.id.recent_matches_green_txt));
        RecyclerView recent = list(R.id.recent_recent_rv);
        assertEquals(Arrays.asList("Premier League", "La Liga"), texts(recent, R.id.comp_title));
        // Reads the first match inside the second child of the recent list; a goalless result
        // shows as 0 - 0 between the two team names.
        assertEquals("Ashford Rovers|0 - 0|Northbridge United", String.join("|",
                texts(recent.getChildAt(1), R.id.match_team_one_name).get(0), text(recent.getChildAt(1), R.id.match_result),
                text(recent.getChildAt(1), R.id.match_team_two_name)));
        assertEquals(Arrays.asList("Premier League", "La Liga", "La Liga", "Premier League"),
                texts(list(R.id.recent_highlights_rv), R.id.recent_highlights_champ_name));

        row(live, R.id.match_team_one_name, "Redhill Athletic").findViewById(R.id.recent_match_layout).performClick();
        // nextStarted yields the intent the click asked the activity to start, so the target
        // screen is checked without launching it.
        Intent details = nextStarted(main.get());
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3017, details.getExtras().getInt("matchId"));
        assertEquals("details", details.getStringExtra("IntentSource"));

        // The first highlight card opens the same match screen for match 3016, with the source
        // label highlights instead of details.
        list(R.id.recent_highlights_rv).getChildAt(0).performClick();
        Intent video = nextStarted(main.get());
        assertEquals(3016, video.getExtras().getInt("matchId"));
        assertEquals("highlights", video.getStringExtra("IntentSource"));

        ((ViewPager) activity.findViewById(R.id.dashboard_view_pager)).setCurrentItem(2);
        // The rankings list can be null until page 2 of the pager has been created, so the wait
        // checks that before counting children.
        waitFor(() -> list(R.id.rankings_rv) != null && list(R.id.rankings_rv).getChildCount() > 0);
        View leagues = list(R.id.rankings_rv).getChildAt(0);
        assertEquals("Top Leagues", text(leagues, R.id.rankings_header_txt));
        // Each card pairs a rank number with a name; the leagues card is checked at its first and
        // fifth entries.
        assertEquals("1 Premier League|5 Ligue 1", text(leagues, R.id.rankings_1nd_txt) + " " + text(leagues, R.id.rankings_1nd_name)
                + "|" + text(leagues, R.id.rankings_5nd_txt) + " " + text(leagues, R.id.rankings_5nd_name));
        // The page loads its rankings again when it becomes visible, which resets the list.
        waitFor(() -> {
            // The scroll runs inside the wait, so it is repeated after any reload that resets the
            // list, until the players card is laid out.
            list(R.id.rankings_rv).scrollToPosition(3);
            return texts(list(R.id.rankings_rv), R.id.rankings_header_txt).contains("Top Players");
        });
        View players = row(list(R.id.rankings_rv), R.id.rankings_header_txt, "Top Players");
        assertEquals("1 Marco Pereira", text(players, R.id.rankings_1nd_txt) + " " + text(players, R.id.rankings_1nd_name));
        waitFor(() -> {
            list(R.id.rankings_rv).scrollToPosition(0);
            return texts(list(R.id.rankings_rv), R.id.rankings_header_txt).contains("Top Leagues");
        });
        // The leagues card found earlier may have been replaced by the reload, so it is looked up
        // again before it is clicked.
        leagues = row(list(R.id.rankings_rv), R.id.rankings_header_txt, "Top Leagues");

        // Tapping the top league switches the main activity to the results fragment, whose toolbar
        // then shows the season text with its arrow.
        leagues.findViewById(R.id.rankings_1nd_layout).performClick();
        waitFor(() -> shown() instanceof ResultsFragment && pager().getAdapter() != null);
        assertEquals("2018-2019 ▼", text(activity.getWindow().getDecorView(), R.id.main_toolbar_holder_txt));
    }

    @Test
    public void playingNowComesBackWhenAMatchKicksOffWhileTheDashboardWasOpen() throws Exception {
        // All three live matches are marked finished before opening, so the dashboard starts with
        // an empty playing-now section, and that section is hidden.
        for (int id : new int[]{3017, 3018, 3026}) {
            server.store().matches.get(id).status = "finished";
        }
        MainActivity activity = open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.recent_playing_now_rv).getVisibility());

        // One match goes live while the activity is open; pausing and resuming it is what makes
        // the dashboard load again.
        server.store().matches.get(3026).status = "live";
        main.pause().resume();
        waitFor(() -> list(R.id.recent_playing_now_rv).getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recent_playing_now_rv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playing_now_title).getVisibility());
        // The counter and the list both show one match, under La Liga.
        assertEquals("(1)", text(activity.getWindow().getDecorView(), R.id.playing_now_title));
        assertEquals(Arrays.asList("La Liga"), texts(list(R.id.recent_playing_now_rv), R.id.comp_title));
    }

    @Test
    public void pullToRefreshStopsWhenTheDashboardCannotBeLoaded() throws Exception {
        open(null);
        // From here on the stub server fails the dashboard request.
        server.fail("dashboard", 0);
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads it in
        // order to fire a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int id : new int[]{R.id.recent_recent_rv, R.id.recent_highlights_rv}) {
            View page = list(id);
            // Walks up from each list to its enclosing SwipeRefreshLayout; the loop relies on one
            // being an ancestor of the list.
            while (!(page instanceof SwipeRefreshLayout)) {
                page = (View) page.getParent();
            }
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) page;
            // Turns the spinner on the way a pull would, so the check below shows that the failed
            // load turns it off again.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Lets the failing request complete before the spinner state is read.
            settle();
            assertFalse(swipe.isRefreshing());
        }
    }
}
