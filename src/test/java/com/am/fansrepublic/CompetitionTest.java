/*
 * Drives the competition screens of MainActivity against the server's seeded data: the season and
 * stage pickers, the paged matches list, the standings, scorers and highlights pages, cheering and
 * the favourite star. Each test opens the main screen as a guest or with a user's token, then a
 * competition by name. It acts through views and the bottom-sheet dialog, waits on the main looper
 * until the server's answers are delivered, and checks both the shown text and the server's store.
 * Failures are set per endpoint with server.fail, using 0 or an HTTP status such as 500.
 */
package com.am.fansrepublic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.fragment.DashboardFragment;
import com.am.fansrepublic.fragment.HighlightsFragment;
import com.am.fansrepublic.fragment.MatchesFragment;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.fragment.ScorersFragment;
import com.am.fansrepublic.fragment.StandingsFragemnt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompetitionTest extends FootballTestBase {

    @Test
    public void aCompetitionShowsItsHeaderAndStageAndThePickedSeasonReloadsIt() throws Exception {
        // A null token opens the main screen as a guest; the returned ResultsFragment is kept so a
        // later wait can tell when a new one has replaced it.
        MainActivity activity = open(null);
        ResultsFragment current = openCompetition("Premier League");
        View decor = activity.getWindow().getDecorView();
        // With a competition open, the toolbar title becomes the season picker, showing the
        // current season with a down arrow, and the avatar is hidden.
        assertEquals("2018-2019 ▼", text(decor, R.id.main_toolbar_holder_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.main_avatar).getVisibility());
        View matches = page(MatchesFragment.class);
        // The three header fields are joined with | so one assertion checks name, country and
        // stage together.
        assertEquals("Premier League|England|Regular Season", text(matches, R.id.champion_name) + "|"
                + text(matches, R.id.champion_country_name) + "|" + text(matches, R.id.champion_group_stage));

        // Tapping the title opens a bottom sheet listing the seasons, newest first.
        tap(R.id.main_toolbar_holder_txt);
        assertEquals(Arrays.asList("2018-2019", "2017-2018"), texts(sheet(), R.id.textView));
        row(sheet().findViewById(R.id.recyclerView), R.id.textView, "2017-2018").performClick();
        // Picking a season builds a new ResultsFragment; the wait covers both the swap and the
        // pager getting its adapter, since reading earlier would see the old fragment.
        waitFor(() -> shown() != current && pager().getAdapter() != null);
        // Waits for the new season's list to hold more than one row before reading it.
        waitFor(() -> matchesList().getChildCount() > 1);
        assertEquals("2017-2018 ▼", text(decor, R.id.main_toolbar_holder_txt));
        // The older season shows a single match day.
        assertEquals(Arrays.asList("Saturday, 17 March 2018"), texts(matchesList(), R.id.match_divider_date_label));
        // The standings page loads on its own request, so it is awaited separately before its
        // first row is read.
        waitFor(() -> !texts(page(StandingsFragemnt.class), R.id.table_header_team_name).isEmpty());
        assertEquals("Milbrook Town", texts(page(StandingsFragemnt.class), R.id.table_header_team_name).get(0));
    }

    @Test
    public void matchesOpenAtTheDefaultMatchAndPageOlderAndNewerDaysOnScroll() throws Exception {
        open(null);
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        // The first page (3 and 10 November) and the older one (20 and 27 October) above it.
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        // Advances the looper's clock 200 ms so work posted with a delay runs; the waitFor after
        // it delivers whatever that work asked the server for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> true);
        // texts reads only the rows currently laid out, so these lists describe the view around
        // the default match, not the whole adapter; one of the two matches is live at 67'.
        assertEquals(Arrays.asList("Ashford Rovers", "Redhill Athletic"), texts(rv, R.id.match_team_one_name));
        assertEquals(Arrays.asList("0 - 0", "1 - 1"), texts(rv, R.id.match_result));
        assertEquals(Arrays.asList("67'"), texts(rv, R.id.match_time_out));

        // Scrolling to the last row asks for the next, newer page, which adds 4 items: 16 to 20.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollToPosition(19);
        waitFor(() -> true);
        // Matches in the newer page have no result yet and show "Vs".
        assertEquals(Arrays.asList("Vs", "Vs"), texts(rv, R.id.match_result));

        // At the top again there is nothing older than 20 October, whatever pages came below.
        rv.scrollToPosition(0);
        // Reaching the top asks for a page before 20 October; the count staying at 20 shows that
        // request added nothing.
        settle();
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Saturday, 20 October 2018"), texts(rv, R.id.match_divider_date_label));
        assertEquals(Arrays.asList("Northbridge United"), texts(rv, R.id.match_team_one_name));

        // Tapping a card opens match details with the match id and the source "details".
        row(rv, R.id.match_team_one_name, "Northbridge United").findViewById(R.id.match_relative_layout).performClick();
        // getNextStartedActivityForResult finds it, so the card is started for a result, which a
        // later test answers.
        Intent card = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(MatchDetailsActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(3007, card.getExtras().getInt("matchId"));
        assertEquals("details", card.getStringExtra("IntentSource"));
    }

    @Test
    public void cheeringATeamOnACardIsKeptByTheServer() throws Exception {
        // The token belongs to the store's user 1, whose cheers and favourites the later checks
        // read.
        open("token-sam");
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> true);
        View live = row(rv, R.id.match_team_one_name, "Redhill Athletic");
        assertEquals("+ 124|137 +", text(live, R.id.team_one_cheers_count) + "|" + text(live, R.id.team_two_cheers_count));
        // The filled icon on team one shows this user's seeded cheer for that side.
        assertEquals(R.drawable.ic_match_cheer_clicked, drawableRes(live, R.id.match_cheer_team_one_icon));

        // Cheering the other team moves the user's cheer: team one drops from 124 to 123, team two
        // rises from 137 to 138, and the store records side 2 for user 1.
        live.findViewById(R.id.match_cheer_team_two_icon).performClick();
        // The wait is on the server's store, not the view, so the request has reached the server
        // before the counts are checked.
        waitFor(() -> Integer.valueOf(2).equals(server.store().matches.get(3017).cheerBy.get(1)));
        assertEquals("+ 123|138 +", text(live, R.id.team_one_cheers_count) + "|" + text(live, R.id.team_two_cheers_count));
        // A second tap on the same side takes the cheer back: team two returns to 137 and user 1
        // leaves cheerBy.
        live.findViewById(R.id.match_cheer_team_two_icon).performClick();
        waitFor(() -> !server.store().matches.get(3017).cheerBy.containsKey(1));
        assertEquals("+ 123|137 +", text(live, R.id.team_one_cheers_count) + "|" + text(live, R.id.team_two_cheers_count));
    }

    @Test
    public void standingsShowOneTableForALeagueAndATablePerGroup() throws Exception {
        open(null);
        openCompetition("Premier League");
        // Page 1 of the pager is standings.
        pager().setCurrentItem(1);
        waitFor(() -> !texts(page(StandingsFragemnt.class), R.id.table_header_team_name).isEmpty());
        View league = page(StandingsFragemnt.class);
        // Columns read position, team, played, won, drawn, lost, goals for, goals against,
        // difference and points: 7 - 2 = 5, and 2 wins and 2 draws make 2 × 3 + 2 = 8 points.
        assertEquals("1 Ashford Rovers 4 2 2 0 7 2 5 8", line(league, 0));
        assertEquals("2 Northbridge United 4 2 2 0 5 2 3 8", line(league, 1));

        // A cup's standings hold one table per group in tables_rv.
        openCompetition("Champions Cup");
        pager().setCurrentItem(1);
        waitFor(() -> ((RecyclerView) page(StandingsFragemnt.class).findViewById(R.id.tables_rv)).getChildCount() > 0);
        RecyclerView groups = page(StandingsFragemnt.class).findViewById(R.id.tables_rv);
        assertEquals(Arrays.asList("Group A"), texts(groups.getChildAt(0), R.id.group_name));
        // Group rows use the views with the 1 suffix; 2 wins give 6 points, and 4 - 2 gives a
        // difference of 2.
        assertEquals("1 Northbridge United 2 2 0 0 4 2 2 6", String.join(" ",
                text(groups.getChildAt(0), R.id.table_header_team_number1), text(groups.getChildAt(0), R.id.table_header_team_name1),
                text(groups.getChildAt(0), R.id.table_header_p1), text(groups.getChildAt(0), R.id.table_header_w1),
                text(groups.getChildAt(0), R.id.table_header_d1), text(groups.getChildAt(0), R.id.table_headerl),
                text(groups.getChildAt(0), R.id.table_header_gf1), text(groups.getChildAt(0), R.id.table_header_ga1),
                text(groups.getChildAt(0), R.id.table_header_gd1), text(groups.getChildAt(0), R.id.table_header_pts1)));
        assertEquals(View.VISIBLE, groups.getChildAt(0).findViewById(R.id.item4).getVisibility());
        // Scrolling brings the second group's table into view.
        groups.scrollToPosition(1);
        waitFor(() -> texts(groups, R.id.group_name).contains("Group B"));
    }

    @Test
    public void scorersAndHighlightsOfACompetitionWithTheirPages() throws Exception {
        open(null);
        openCompetition("Premier League");
        // Page 3 is scorers and page 2 is highlights.
        pager().setCurrentItem(3);
        waitFor(() -> ((RecyclerView) page(ScorersFragment.class).findViewById(R.id.scorers_rv)).getChildCount() > 0);
        RecyclerView scorers = page(ScorersFragment.class).findViewById(R.id.scorers_rv);
        // The first three scorers; the two with 5 goals come before the one with 3.
        assertEquals(Arrays.asList("Marco Pereira", "Rafa Tanaka", "Adam Ulloa"),
                texts(scorers, R.id.scorers_header_player_name).subList(0, 3));
        assertEquals(Arrays.asList("5", "5", "3"), texts(scorers, R.id.scorers_header_player_goals).subList(0, 3));
        assertEquals("Redhill Athletic", texts(scorers, R.id.scorers_header_player_team).get(0));

        openCompetition("World Cup");
        pager().setCurrentItem(2);
        RecyclerView highlights = page(HighlightsFragment.class).findViewById(R.id.matches_rv);
        // The first highlights page gives 8 items, and each scroll to the last item adds 6 more:
        // 8, 14, 20.
        waitFor(() -> highlights.getAdapter().getItemCount() == 8);
        assertEquals("2018-07-10", texts(highlights, R.id.dateDivider).get(0));
        assertEquals("Brazil 1 - 1 England", texts(highlights, R.id.highlight_title).get(0));
        highlights.scrollToPosition(7);
        waitFor(() -> highlights.getAdapter().getItemCount() == 14);
        highlights.scrollToPosition(13);
        waitFor(() -> highlights.getAdapter().getItemCount() == 20);
        highlights.scrollToPosition(19);
        waitFor(() -> true);
        // Tapping the last highlight opens match details for its match, with the source
        // "highlights".
        highlights.getLayoutManager().findViewByPosition(19).performClick();
        Intent video = nextStarted(main.get());
        assertEquals(MatchDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(3040, video.getExtras().getInt("matchId"));
        assertEquals("highlights", video.getStringExtra("IntentSource"));
        // Row 17 carries an earlier date than the first row, as the list runs from newest to
        // oldest.
        highlights.scrollToPosition(17);
        waitFor(() -> true);
        assertEquals("2018-06-14", text(highlights.getLayoutManager().findViewByPosition(17), R.id.dateDivider));
    }

    @Test
    public void aStagePickedOverTheMatchesShowsThatStagesMatches() throws Exception {
        open(null);
        openCompetition("World Cup");
        // The stage header starts on Semi-finals, the second of the two stages the picker lists.
        assertEquals("Semi-finals", text(page(MatchesFragment.class), R.id.champion_group_stage));
        page(MatchesFragment.class).findViewById(R.id.match_group_stage_layout).performClick();
        waitFor(() -> true);
        assertEquals(Arrays.asList("Group Stage", "Semi-finals"), texts(sheet(), R.id.textView));
        // Kept so the wait below can tell when picking a stage has replaced the fragment.
        ResultsFragment current = (ResultsFragment) shown();
        row(sheet().findViewById(R.id.recyclerView), R.id.textView, "Group Stage").performClick();
        waitFor(() -> shown() != current && pager().getAdapter() != null);
        waitFor(() -> matchesList().getChildCount() > 1);
        assertEquals("Group Stage", text(page(MatchesFragment.class), R.id.champion_group_stage));
        assertEquals(Arrays.asList("Sunday, 24 June 2018"), texts(matchesList(), R.id.match_divider_date_label));
    }

    @Test
    public void aGuestCheeringIsAskedToLogIn() throws Exception {
        open(null);
        openCompetition("Premier League");
        waitFor(() -> matchesList().getAdapter().getItemCount() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> true);
        // A guest tap shows the login dialog instead of sending a cheer.
        row(matchesList(), R.id.match_team_one_name, "Redhill Athletic").findViewById(R.id.match_cheer_team_two_icon).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The match still holds its two seeded cheers, so no cheer reached the server.
        assertEquals(2, server.store().matches.get(3017).cheerBy.size());
    }

    @Test
    public void theStarsOverTablesScorersAndHighlightsStartFromTheFavouritesAndToggleThem() throws Exception {
        open("token-sam");
        openCompetition("Premier League");
        pager().setCurrentItem(1);
        waitFor(() -> true);
        View standings = page(StandingsFragemnt.class);
        // The filled star shows that the competition starts among user 1's favourites.
        assertEquals(R.drawable.ic_fav_fill, drawableRes(standings, R.id.champion_fav_bnt));
        standings.findViewById(R.id.champion_fav_bnt).performClick();
        // Each tap toggles the favourite on the server, so the wait reads the store before the
        // icon is checked.
        waitFor(() -> !server.store().users.get(1).favComps.contains(1));
        assertEquals(R.drawable.ic_fav, drawableRes(standings, R.id.champion_fav_bnt));

        pager().setCurrentItem(3);
        waitFor(() -> true);
        View scorers = page(ScorersFragment.class);
        // The scorers page already shows the change made from standings, with an empty star.
        assertEquals(R.drawable.ic_fav, drawableRes(scorers, R.id.champion_fav_bnt));
        scorers.findViewById(R.id.champion_fav_bnt).performClick();
        waitFor(() -> server.store().users.get(1).favComps.contains(1));
        assertEquals(R.drawable.ic_fav_fill, drawableRes(scorers, R.id.champion_fav_bnt));

        View highlights = page(HighlightsFragment.class);
        // A third tap from the highlights page takes the favourite away again.
        highlights.findViewById(R.id.champion_fav_bnt).performClick();
        waitFor(() -> !server.store().users.get(1).favComps.contains(1));
        assertEquals(R.drawable.ic_fav, drawableRes(highlights, R.id.champion_fav_bnt));
    }

    private RecyclerView matchesList() {
        return page(MatchesFragment.class).findViewById(R.id.matches_rv);
    }

    /** The bottom sheet dialog shown last. */
    private static View sheet() {
        // Reads the dialog Robolectric recorded last, so it must be called after the sheet is
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** One row of a normal standings table, as its columns read. */
    private static String line(View standings, int row) {
        // getChildAt counts laid-out children, so row is a position among visible rows, not an
        // adapter position.
        View r = ((RecyclerView) standings.findViewById(R.id.tables_rv)).getChildAt(row);
        return String.join(" ", text(r, R.id.table_header_team_number), text(r, R.id.table_header_team_name),
                text(r, R.id.table_header_p), text(r, R.id.table_header_w), text(r, R.id.table_header_d),
                text(r, R.id.table_header_l), text(r, R.id.table_header_gf), text(r, R.id.table_header_ga),
                text(r, R.id.table_header_gd), text(r, R.id.table_header_pts));
    }

    @Test
    public void aCupHidesTheTableHeaderOverGroupsAndHighlightsThatAreNoneOrFailShowNoData() throws Exception {
        open(null);
        openCompetition("Champions Cup");
        pager().setCurrentItem(2);
        settle();
        // A cup has a table per group, so the single table header above them is hidden.
        assertEquals(View.GONE, page(StandingsFragemnt.class).findViewById(R.id.tables_table_header).getVisibility());
        // This competition has no highlights, so the no-data view shows.
        assertEquals(View.VISIBLE, page(HighlightsFragment.class).findViewById(R.id.no_data_avilable).getVisibility());

        // A failure that arrives after the page was swiped away, then an error status.
        server.fail("competitions/12/highlights", 0);
        openCompetition("World Cup");
        // Opens highlights and leaves it before the looper runs, so the failing answer arrives
        // while the page is off screen.
        pager().setCurrentItem(2, false);
        pager().setCurrentItem(0, false);
        settle();
        // Back on highlights, the reload gets a 500 and the page falls back to the no-data view.
        server.fail("competitions/12/highlights", 500);
        pager().setCurrentItem(2);
        settle();
        assertEquals(View.VISIBLE, page(HighlightsFragment.class).findViewById(R.id.no_data_avilable).getVisibility());
    }

    @Test
    public void withoutStagesTheMatchesAndTablesShowWithoutAStagePicker() throws Exception {
        // Failing the stages request before the screen opens leaves the competition with no
        // stages.
        server.fail("competitions/1/stages", 500);
        open(null);
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        // Without stages the picker row is hidden, yet matches still page from 16 to 20 and
        // standings still load.
        assertEquals(View.GONE, page(MatchesFragment.class).findViewById(R.id.match_group_stage_layout).getVisibility());
        rv.scrollToPosition(15);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        View standings = page(StandingsFragemnt.class);
        assertEquals("1 Ashford Rovers 4 2 2 0 7 2 5 8", line(standings, 0));
        assertEquals(View.GONE, standings.findViewById(R.id.match_group_stage_layout).getVisibility());
    }

    @Test
    public void aCompetitionThatFailsToLoadShowsNoPagesAndTakesAMatchResult() throws Exception {
        open(null);
        openCompetition("Premier League");
        waitFor(() -> matchesList().getAdapter().getItemCount() == 16);
        // row scrolls position 1 into view and waits for it before the tap.
        row(matchesList(), 1).findViewById(R.id.match_relative_layout).performClick();
        // Held so a result can be delivered for this card after the screen beneath it has changed.
        Intent card = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // The next load of the competition fails, so picking another season leaves the pager with
        // no adapter.
        server.fail("competitions/1", 500);
        tap(R.id.main_toolbar_holder_txt);
        row(sheet().findViewById(R.id.recyclerView), R.id.textView, "2017-2018").performClick();
        settle();
        assertNull(pager().getAdapter());
        // Delivers the cancelled result for the card opened earlier; the test passes if this and
        // settle finish without an exception.
        shadowOf(main.get()).receiveResult(card, Activity.RESULT_CANCELED, null);
        settle();
    }

    @Test
    public void pagesOfMatchesThatFailedLoadOnTheNextScrollToTheBottomOrTop() throws Exception {
        open(null);
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        // The next page fails, then the earlier page answers with an error status.
        server.fail("competitions/1/matches", 0);
        // Scrolling down asks for the next page, which fails; scrolling up then asks for the
        // earlier page, which gets a 500.
        rv.scrollToPosition(15);
        settle();
        server.fail("competitions/1/matches", 500);
        rv.scrollToPosition(0);
        settle();
        // With the failures cleared, the same scrolls load again: down adds 4 (16 to 20), and up
        // adds 2 (20 to 22) with the 13 October divider on top.
        server.reset();
        // The list's first match moves a week earlier, so a page before the list has it again.
        server.store().matches.get(3007).date = "2018-10-13 13:30:00";
        rv.scrollToPosition(15);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollToPosition(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals("Saturday, 13 October 2018", text(row(rv, 0), R.id.match_divider_date_label));
    }

    @Test
    public void turningTheScreenWhileMatchesLoadAfterAnotherCompetitionsScorersKeepsTheAppRunning() throws Exception {
        open(null);
        openCompetition("World Cup");
        // Visits another competition's scorers page first, so that fragment already exists before
        // this competition opens.
        pager().setCurrentItem(3, false);
        settle();
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        // The server holds its answers until the screen has been rebuilt.
        synchronized (server) {
            // While the server's monitor is held, the scroll asks for the next page and recreate
            // rebuilds the activity, so that page's answer lands after the rebuild.
            rv.scrollToPosition(15);
            shadowOf(Looper.getMainLooper()).idle();
            main.recreate();
        }
        settle();
        // After the rebuild the main screen shows the dashboard, not the competition.
        assertTrue(shown() instanceof DashboardFragment);
    }

    /** A card shown before an earlier day came in above it still opens its own match. */
    @Test
    public void aCardShownBeforeAnEarlierDayCameAboveOpensItsOwnMatch() throws Exception {
        open(null);
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Milbrook Town - Kingsport City moves to the week before 20 October.
        Store.Match earlier = server.store().matches.get(3002);
        // Season and stage are copied from match 3007, the list's first match, so the moved match
        // falls into this list one page earlier.
        earlier.season = "2018-2019";
        earlier.stageId = server.store().matches.get(3007).stageId;
        earlier.date = "2018-10-13 13:30:00";
        rv.scrollToPosition(0);
        settle();
        // The card still opens 3007, so rows bound before the earlier day was inserted keep their
        // own match rather than a shifted position.
        row(rv, R.id.match_team_one_name, "Northbridge United").findViewById(R.id.match_relative_layout).performClick();
        assertEquals(3007, shadowOf(main.get()).getNextStartedActivityForResult().intent.getExtras().getInt("matchId"));
    }

    /** A card bound again keeps the user's new cheer and shows the video button of its match. */
    @Test
    public void aCardBoundAgainKeepsTheNewCheerAndItsOwnVideoButton() throws Exception {
        open("token-sam");
        openCompetition("Premier League");
        RecyclerView rv = matchesList();
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> true);
        View ashford = row(rv, R.id.match_team_one_name, "Ashford Rovers");
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(ashford);
        // The first tap adds the user's cheer to team one: 205 becomes 206.
        ashford.findViewById(R.id.match_cheer_team_one_icon).performClick();
        // Binding the same holder again must keep the new 206 rather than the count first loaded.
        rv.getAdapter().onBindViewHolder(holder, holder.getAdapterPosition());
        assertEquals("+ 206", text(ashford, R.id.team_one_cheers_count));
        // A second tap takes the cheer back: 206 becomes 205.
        ashford.findViewById(R.id.match_cheer_team_one_icon).performClick();
        assertEquals("+ 205", text(ashford, R.id.team_one_cheers_count));

        View redhill = row(rv, R.id.match_team_one_name, "Redhill Athletic");
        // This match has no video, so its button is hidden.
        assertEquals(View.GONE, redhill.findViewById(R.id.match_action_video).getVisibility());
        // Binding this holder with the first card's position shows that match's video button, so
        // visibility is set on every bind.
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(redhill), holder.getAdapterPosition());
        assertEquals(View.VISIBLE, redhill.findViewById(R.id.match_action_video).getVisibility());
    }
}
