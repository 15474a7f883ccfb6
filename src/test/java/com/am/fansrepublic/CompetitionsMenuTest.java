/*
 * Drives the competitions menu of the results tab against the stub server and asserts on labels
 * read out of its RecyclerViews. Each test opens the main activity with a token or with none, taps
 * the results tab, and waits for the all-competitions list to fill before reading it. Region
 * buttons swap the rows of that same list, and country rows expand into their competitions. Star
 * buttons change favourites, which the tests check both in the views and in the stub store's
 * record for the signed-in account.
 */
package com.am.fansrepublic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompetitionsMenuTest extends FootballTestBase {

    @Test
    public void regionsListCountriesThatOpenToTheirCompetitionsAndStarsKeepFavourites() throws Exception {
        // The account behind this token is the one stored at key 2, as the later checks on
        // users.get(2) show.
        open("token-lina");
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        RecyclerView all = list(R.id.champions_all_rv);
        // Before any region is picked, the list shows three section labels. Its competition names
        // repeat World Cup and Champions Cup, so comparing whole lists checks both order and
        // duplicates.
        assertEquals(Arrays.asList("Popular", "International", "Club Competitions"), texts(all, R.id.menu_label));
        assertEquals(Arrays.asList("Premier League", "La Liga", "Bundesliga", "Egyptian Premier League", "J1 League",
                "Brazilian Serie A", "Champions Cup", "World Cup", "World Cup", "Champions Cup"),
                texts(all, R.id.child_champion_name));

        // Each region button rebuilds the same list with that region's countries. A country
        // repeats when it sits under more than one section, as Egypt and Brazil do here.
        tap(R.id.results_initial_africa_layout);
        assertEquals(Arrays.asList("Egypt", "Egypt", "Nigeria"), texts(all, R.id.parent_title));
        tap(R.id.results_initial_asia_layout);
        assertEquals(Arrays.asList("Japan", "Japan"), texts(all, R.id.parent_title));
        tap(R.id.results_initial_americas_layout);
        assertEquals(Arrays.asList("Brazil", "Brazil", "USA"), texts(all, R.id.parent_title));
        tap(R.id.results_initial_europe_layout);
        // Europe has a different layout: two sections and no competition rows until a country is
        // expanded. That is why Germany, England and Spain appear in both sections.
        assertEquals(Arrays.asList("Popular", "All Competitions"), texts(all, R.id.menu_label));
        assertEquals(Arrays.asList("England", "Spain", "Germany", "England", "Spain", "Germany", "Italy", "France"),
                texts(all, R.id.parent_title));

        // Expanding a country adds its competitions under that row only, and the other countries
        // stay collapsed, so Bundesliga is the sole competition shown.
        row(all, R.id.parent_title, "Germany").performClick();
        waitFor(() -> true);
        assertEquals(Arrays.asList("Bundesliga"), texts(all, R.id.child_champion_name));
        View bundesliga = row(all, R.id.child_champion_name, "Bundesliga");
        // A competition that is not yet a favourite shows ic_fav; after the click it must show
        // ic_fav_fill.
        assertEquals(R.drawable.ic_fav, drawableRes(bundesliga, R.id.child_champion_fav));
        bundesliga.findViewById(R.id.child_champion_fav).performClick();
        // Waits until the stub store lists competition 3 for user 2, so the click has reached the
        // server before the icon is checked.
        waitFor(() -> server.store().users.get(2).favComps.contains(3));
        assertEquals(R.drawable.ic_fav_fill, drawableRes(bundesliga, R.id.child_champion_fav));

        // Tapping the tab again reloads the menu, so the favourites list is rebuilt from the
        // server: the account already had La Liga, and Bundesliga was just added.
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_fav_rv).getChildCount() == 2);
        assertEquals(Arrays.asList("La Liga", "Bundesliga"), texts(list(R.id.champions_fav_rv), R.id.child_champion_name));
        row(list(R.id.champions_fav_rv), R.id.child_champion_name, "La Liga").findViewById(R.id.child_champion_fav).performClick();
        waitFor(() -> !server.store().users.get(2).favComps.contains(2));
        // After La Liga (id 2) is unstarred, the server's favourite list must hold exactly one
        // entry, id 3.
        assertEquals(Arrays.asList(3), server.store().users.get(2).favComps);
    }

    @Test
    public void theServersFavouritesFillTheStarsAndTheFavouritesList() throws Exception {
        // No clicks happen in this test, so the filled stars and the favourites list can only come
        // from the favourites already stored for this account.
        open("token-sam");
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        assertEquals(Arrays.asList("Premier League", "World Cup"), texts(list(R.id.champions_fav_rv), R.id.child_champion_name));
        RecyclerView all = list(R.id.champions_all_rv);
        // Stars in the full list must agree with the favourites list: filled for Premier League
        // and World Cup, empty for La Liga.
        assertEquals(R.drawable.ic_fav_fill, drawableRes(row(all, R.id.child_champion_name, "Premier League"), R.id.child_champion_fav));
        assertEquals(R.drawable.ic_fav, drawableRes(row(all, R.id.child_champion_name, "La Liga"), R.id.child_champion_fav));
        assertEquals(R.drawable.ic_fav_fill, drawableRes(row(all, R.id.child_champion_name, "World Cup"), R.id.child_champion_fav));
    }

    @Test
    public void aCompetitionUnstarredInTheListLeavesTheFavourites() throws Exception {
        open("token-sam");
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        // Unstars from the full list rather than the favourites list. This token's account is
        // stored at key 1, and competition 1 is the id the test pairs with Premier League.
        row(list(R.id.champions_all_rv), R.id.child_champion_name, "Premier League").findViewById(R.id.child_champion_fav).performClick();
        waitFor(() -> !server.store().users.get(1).favComps.contains(1));

        // The second tap reloads the menu, so the favourites list reflects the server's change and
        // only World Cup is left.
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        assertEquals(Arrays.asList("World Cup"), texts(list(R.id.champions_fav_rv), R.id.child_champion_name));
    }

    @Test
    public void expandingCountriesKeepsTheRowsBelowThemCountries() throws Exception {
        // Opens without a token, since expanding countries needs no account.
        open(null);
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        tap(R.id.results_initial_europe_layout);
        RecyclerView all = list(R.id.champions_all_rv);
        // Expands three countries in turn. Each expansion inserts rows, so each later click must
        // still find the country rows it looks for.
        row(all, R.id.parent_title, "England").performClick();
        waitFor(() -> true);
        row(all, R.id.parent_title, "Germany").performClick();
        waitFor(() -> true);
        row(all, R.id.parent_title, "France").performClick();
        waitFor(() -> true);

        // Labels and country titles are unchanged after three expansions, and there is exactly one
        // competition per expanded country, in list order: England, Germany, France.
        assertEquals(Arrays.asList("Popular", "All Competitions"), texts(all, R.id.menu_label));
        assertEquals(Arrays.asList("England", "Spain", "Germany", "England", "Spain", "Germany", "Italy", "France"),
                texts(all, R.id.parent_title));
        assertEquals(Arrays.asList("Premier League", "Bundesliga", "Ligue 1"), texts(all, R.id.child_champion_name));
    }
}
