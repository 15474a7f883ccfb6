/*
 * Checks that on start the app saves country and competition names from the server into the
 * preferences, and that a later start whose requests fail leaves the saved names in place.
 */
package com.am.fansrepublic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class AppTest extends AppTestBase {

    @Test
    public void startStoresCountryAndCompetitionNamesFromTheServer() throws Exception {
        // The names arrive asynchronously, so both must be non-empty before anything is asserted.
        waitFor(() -> !pref().getCompetitionName(1).isEmpty() && !pref().getCountryName(1).isEmpty());
        assertEquals("England", pref().getCountryName(1));
        assertEquals("Premier League", pref().getCompetitionName(1));
        assertEquals("img/comps/{SIZE}/1.png", pref().getCompetitionLogo(1));
    }

    @Test
    public void startKeepsTheNamesWhenTheServerAnswersWithAnError() throws Exception {
        waitFor(() -> !pref().getCompetitionName(1).isEmpty() && !pref().getCountryName(1).isEmpty());
        server.fail("countries", 500);
        server.fail("competitions", 500);
        // Runs the application's start again by hand, now with both endpoints answering 500.
        RuntimeEnvironment.getApplication().onCreate();
        settle();
        assertEquals("England", pref().getCountryName(1));
        assertEquals("Premier League", pref().getCompetitionName(1));
        // The next test's App starts before its reset.
        server.reset();
    }
}
