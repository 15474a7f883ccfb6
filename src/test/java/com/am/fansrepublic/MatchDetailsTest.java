/*
 * Opens the match-details screen the ways the app does, by an in-app intent and by a push
 * notification. It checks the header, tabs, cheer bar, event list, highlights and back navigation
 * against the stub server's store. The static helpers build the in-app intent, start the screen
 * and wait for its header, find a fragment that has a view, render the tab strip as text and
 * compute the cheer bar's share; MatchCommentsTest reuses them. Tests that change a cheer check
 * the screen right after the click and the store once the request has arrived.
 */
package com.am.fansrepublic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.am.fansrepublic.activity.LoginActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.fragment.MatchDetailsFragment;
import com.am.fansrepublic.fragment.MatchHighlightsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchDetailsTest extends AppTestBase {

    /** The live match 3017, Redhill Athletic - Kingsport City; sam cheers Redhill, lina Kingsport. */
    static final int LIVE = 3017;

    /** The intent the app's in-app starters build: an Integer matchId and the tab to open. */
    static Intent matchIntent(int matchId, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class);
        // Stored as a boxed Integer. The push path below carries the id as a String under
        // object_id instead, so the screen is exercised with both forms.
        intent.putExtra("matchId", Integer.valueOf(matchId));
        // In these tests the source "details", "comments" or "highlights" decides which tab starts
        // selected.
        intent.putExtra("IntentSource", source);
        return intent;
    }

    /** Starts the screen and waits for the match to show in the header. */
    static MatchDetailsActivity open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. The header becomes visible
        // only once the match has loaded, so waiting on it means the data is in place.
        MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.match_details_header).getVisibility() == View.VISIBLE);
        return activity;
    }

    static <T extends Fragment> T fragment(MatchDetailsActivity activity, Class<T> type) {
        // Fragments that have no view yet are skipped, so callers that need the view poll until
        // this stops returning null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String tabs(MatchDetailsActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.htab_tabs);
        StringBuilder shown = new StringBuilder();
        // Each title is followed by a bar, and the selected one gets a leading star. With the
        // second of three tabs selected this reads "DETAILS|*COMMENTS (6)|HIGHLIGHTS|".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(tabs.getTabAt(i).isSelected() ? "*" : "").append(tabs.getTabAt(i).getText()).append('|');
        }
        return shown.toString();
    }

    /** The team-one share of the cheer bar. */
    static float barShare(MatchDetailsActivity activity) {
        // The two bars split one row by layout weight, so team one's share is its weight over the
        // sum. With 123 and 138 that is 123 / 261, about 0.471; two zero weights give NaN.
        float one = ((LinearLayout.LayoutParams) activity.findViewById(R.id.match_cheer_team_one_bar).getLayoutParams()).weight;
        float two = ((LinearLayout.LayoutParams) activity.findViewById(R.id.match_cheer_team_two_bar).getLayoutParams()).weight;
        return one / (one + two);
    }

    @Test
    public void cardDashboardAndNotificationOpenTheMatch() throws Exception {
        // User 1 cheers team one in the store, which is why team one's icon is expected in the
        // clicked state.
        signIn("token-sam", 1, "default");
        // A card of MatchesAdapter2.
        Intent card = matchIntent(LIVE, "details");
        // A card in the match list adds these extras and the clear-top flag; the screen must still
        // load the match from the Integer id.
        card.putExtra("fromRecycler", true);
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MatchDetailsActivity live = open(card);
        // Live header: both team names, the minute 67' in the date field, a score of 1 - 1, and
        // cheer counts of 124 and 137.
        assertEquals("Redhill Athletic|Kingsport City|67'|1 - 1|+ 124|137 +",
                text(live, R.id.match_details_team_one_name) + "|" + text(live, R.id.match_details_team_two_name) + "|"
                        + text(live, R.id.match_details_match_date_txt) + "|" + text(live, R.id.match_details_match_result_txt) + "|"
                        + text(live, R.id.team_one_cheers_count) + "|" + text(live, R.id.team_two_cheers_count));
        assertEquals("Premier League", live.getSupportActionBar().getTitle().toString());
        assertEquals(R.drawable.ic_match_cheer_clicked, drawableRes(live, R.id.match_cheer_team_one_icon));
        assertEquals("*DETAILS|COMMENTS (6)|HIGHLIGHTS|", tabs(live));

        // A finished match from the dashboard's recent list.
        MatchDetailsActivity recent = open(matchIntent(3007, "details"));
        // For a finished match, the date field shows the kick-off day and time where the live
        // match showed the minute.
        assertEquals("Northbridge United|2 - 0|Saturday, 20 October 2018 13:30",
                text(recent, R.id.match_details_team_one_name) + "|" + text(recent, R.id.match_details_match_result_txt)
                        + "|" + text(recent, R.id.match_details_match_date_txt));

        // A push notification carries the id as the string object_id and no IntentSource.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class);
        // With no IntentSource the details tab is selected; this match has no comments, so the tab
        // reads 0.
        push.putExtra("object_id", "3008");
        MatchDetailsActivity pushed = open(push);
        assertEquals("Milbrook Town|Kingsport City|3 - 1", text(pushed, R.id.match_details_team_one_name) + "|"
                + text(pushed, R.id.match_details_team_two_name) + "|" + text(pushed, R.id.match_details_match_result_txt));
        assertEquals("*DETAILS|COMMENTS (0)|HIGHLIGHTS|", tabs(pushed));
    }

    @Test
    public void backFromAPushNotificationOpensTheMainScreen() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class);
        push.putExtra("object_id", "3008");
        MatchDetailsActivity pushed = open(push);
        // Back from a screen opened by push starts the main screen. Back from an in-app intent
        // starts nothing.
        pushed.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());

        MatchDetailsActivity inApp = open(matchIntent(3008, "details"));
        inApp.onBackPressed();
        assertNull(shadowOf(inApp).getNextStartedActivity());
    }

    @Test
    public void switchingAndTakingBackACheerMovesCountsBarAndServer() throws Exception {
        signIn("token-sam", 1, "default");
        MatchDetailsActivity activity = open(matchIntent(LIVE, "details"));
        Store.Match match = server.store().matches.get(LIVE);

        // Team one starts cheered. Tapping team two moves the cheer from 124|137 to 123|138, swaps
        // the icons and makes the bar 123/261. Tapping team two again takes it back to 137, with
        // both icons inactive. Tapping team one then gives 124 against 137. Each change shows at
        // once, and the store's cheeredSide moves to 2, then 0 for no cheer, then 1.
        activity.findViewById(R.id.match_cheer_team_two_icon).performClick();
        assertEquals("+ 123|138 +", text(activity, R.id.team_one_cheers_count) + "|" + text(activity, R.id.team_two_cheers_count));
        assertEquals(R.drawable.ic_match_cheer_inactive, drawableRes(activity, R.id.match_cheer_team_one_icon));
        assertEquals(R.drawable.ic_match_cheer_clicked, drawableRes(activity, R.id.match_cheer_team_two_icon));
        assertEquals(123f / (123 + 138), barShare(activity), 1e-4);
        waitFor(() -> match.cheeredSide(server.store().users.get(1)) == 2);
        // Once the store records side 2, its counts match the screen's 123 and 138.
        assertEquals(123, match.cheers(1));
        assertEquals(138, match.cheers(2));

        activity.findViewById(R.id.match_cheer_team_two_icon).performClick();
        assertEquals("137 +", text(activity, R.id.team_two_cheers_count));
        assertEquals(R.drawable.ic_match_cheer_inactive, drawableRes(activity, R.id.match_cheer_team_two_icon));
        assertEquals(123f / (123 + 137), barShare(activity), 1e-4);
        waitFor(() -> match.cheeredSide(server.store().users.get(1)) == 0);
        assertEquals(137, match.cheers(2));

        activity.findViewById(R.id.match_cheer_team_one_icon).performClick();
        assertEquals("+ 124", text(activity, R.id.team_one_cheers_count));
        assertEquals(124f / (124 + 137), barShare(activity), 1e-4);
        waitFor(() -> match.cheeredSide(server.store().users.get(1)) == 1);
    }

    @Test
    public void aGuestCheeringIsAskedToLogIn() throws Exception {
        MatchDetailsActivity activity = open(matchIntent(LIVE, "details"));
        // A guest's tap opens the login dialog and leaves the count at 137.
        activity.findViewById(R.id.match_cheer_team_two_icon).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in to do this.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("137 +", text(activity, R.id.team_two_cheers_count));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test polls with peek, which leaves the intent queued, so the get that follows can
        // still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // cheerBy holds the two existing cheers, so the guest's tap sent nothing to the server.
        assertEquals(2, server.store().matches.get(LIVE).cheerBy.size());
    }

    @Test
    public void detailsTabShowsEachEventOnItsTeamsSide() throws Exception {
        MatchDetailsActivity activity = open(matchIntent(3007, "details"));
        RecyclerView list = fragment(activity, MatchDetailsFragment.class).getView().findViewById(R.id.matchdetails_rv);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Each row must show exactly one side's player name; this assertion fails when both or
            // neither are visible.
            boolean home = row.findViewById(R.id.matchdetails_team_one_player_name).getVisibility() == View.VISIBLE;
            assertFalse(home == (row.findViewById(R.id.matchdetails_team_two_player_name).getVisibility() == View.VISIBLE));
            // The icon's resource is mapped to goal, yellow or red. Any other icon comes out as
            // "?", so an unexpected icon breaks the comparison.
            int icon = drawableRes(row, home ? R.id.matchdetails_team_one_icon : R.id.matchdetails_team_two_icon);
            shown.append(text(row, R.id.matchdetails_time)).append(home ? " home " : " away ")
                    .append(icon == R.drawable.ic_ball ? "goal" : icon == R.drawable.ic_fanhall_yellow_card ? "yellow"
                            : icon == R.drawable.ic_fanhall_red_card ? "red" : "?")
                    .append(' ').append(text(row, home ? R.id.matchdetails_team_one_player_name
                            : R.id.matchdetails_team_two_player_name)).append('|');
        }
        // Match 3007's six events, in the adapter's order and each on its own team's side.
        assertEquals("40' home goal Adam Ulloa|50' away yellow Jonas Farah|68' away yellow Tomas Ulloa|"
                + "75' home goal Victor Nakamura|87' home yellow Emil Farah|90' away red Jonas Farah|", shown.toString());
    }

    @Test
    public void matchWithoutEventsSaysSo() throws Exception {
        Store.Match upcoming = null;
        // Takes the first upcoming match in the store's iteration order. Its details tab must show
        // the no-data text in place of events.
        for (Store.Match m : server.store().matches.values()) {
            if (m.upcoming()) {
                upcoming = m;
                break;
            }
        }
        MatchDetailsActivity activity = open(matchIntent(upcoming.id, "details"));
        View details = fragment(activity, MatchDetailsFragment.class).getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_data_avilable).getVisibility());
        assertEquals("Data not available", text(details, R.id.no_data_avilable));
    }

    @Test
    public void highlightsTabListsTheVideosAndARowOpensItsVideo() throws Exception {
        // The source "highlights" starts that tab selected. Its list loads separately, so the test
        // waits for both items.
        MatchDetailsActivity activity = open(matchIntent(3013, "highlights"));
        assertEquals("DETAILS|COMMENTS (0)|*HIGHLIGHTS|", tabs(activity));
        waitFor(() -> fragment(activity, MatchHighlightsFragment.class) != null);
        RecyclerView list = fragment(activity, MatchHighlightsFragment.class).getView().findViewById(R.id.match_highlights);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertNotNull(video);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("https://video.example/highlights/4008.mp4"), video.getData());
        assertEquals("video/*", video.getType());
    }

    @Test
    public void detailsKeepTheirOwnMatchsEventsWhenRecreatedOffline() throws Exception {
        // The first screen is kept through its controller so that it can be recreated later in the
        // test.
        ActivityController<MatchDetailsActivity> first =
                Robolectric.buildActivity(MatchDetailsActivity.class, matchIntent(3007, "details")).setup();
        waitFor(() -> first.get().findViewById(R.id.match_details_header).getVisibility() == View.VISIBLE);
        // Opening the live match in between loads another match's details. After the stub server
        // is told to fail match 3007's path, the recreated first screen must still show its own
        // six events, starting at 40'.
        open(matchIntent(LIVE, "details"));
        server.fail("matches/3007", 0);
        first.recreate();
        waitFor(() -> fragment(first.get(), MatchDetailsFragment.class) != null);
        RecyclerView list = fragment(first.get(), MatchDetailsFragment.class).getView().findViewById(R.id.matchdetails_rv);
        // The adapter can be attached after the fragment's view exists, so the test waits until it
        // is set.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("40'", text(row(list, 0), R.id.matchdetails_time));
    }

    /** A row reused for a highlight without a video opens nothing. */
    @Test
    public void aReusedRowOfAHighlightWithoutVideoOpensNothing() throws Exception {
        // The highlight ending in 4008.mp4, which the previous test opened from the second row,
        // loses its video address.
        for (Store.Highlight h : server.store().matches.get(3013).highlights) {
            if (h.videoUrl.endsWith("4008.mp4")) h.videoUrl = null;
        }
        MatchDetailsActivity activity = open(matchIntent(3013, "highlights"));
        waitFor(() -> fragment(activity, MatchHighlightsFragment.class) != null);
        RecyclerView list = fragment(activity, MatchHighlightsFragment.class).getView().findViewById(R.id.match_highlights);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, 0));
        // Binding the first row's holder to position 1 imitates reuse. The click must then start
        // nothing, so the handler for position 0's video must not survive the new binding.
        list.getAdapter().onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
