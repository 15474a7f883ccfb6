/*
 * Tests the three-step sign-up flow. Step 1 takes the user's details and a country picked from a
 * search dialog, validates them, and passes the new user as JSON to step 2, together with the
 * national teams and popular clubs it fetched. Step 2 picks a national team and a club, either
 * from the popular grid or from a server-side club search. From there, skip creates the account at
 * once, while sign-up passes everything to step 3, which shows the choices and creates the
 * account. Each step is built from the intent the step before it started, and the new account is
 * looked up in the stub store by the token saved in preferences.
 */
package com.am.fansrepublic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.RegisterActivity;
import com.am.fansrepublic.activity.RegisterActivity2;
import com.am.fansrepublic.activity.RegisterActivity3;
import com.am.fansrepublic.model.NatTeam;
import com.am.fansrepublic.model.NewUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /** Opens the search dialog of a picker, types the query and waits until the first row matches it. */
    static ListView search(View picker, String query) throws Exception {
        // Clicking the picker shows its search dialog, which ShadowDialog.getLatestDialog then
        // returns.
        picker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edt_tool_search);
        ListView list = dialog.findViewById(R.id.list_search);
        // Local lists arrive with the screen's first server call, so the query is typed again until it
        // finds them; the club search answers from the server.
        waitFor(() -> {
            field.setText(query);
            // Only the row text is lower-cased, so the query must be given in lower case to match.
            return list.getAdapter().getCount() > 0 && rowText(list, 0).toLowerCase().contains(query);
        });
        return list;
    }

    static String rowText(ListView list, int row) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, since the
        // dialog's list is never laid out in the test.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txt_country)).getText().toString();
    }

    static void clickRow(ListView list, int row) {
        // Clicks a freshly built row view, which works only if the adapter sets the click handling
        // inside getView.
        list.getAdapter().getView(row, null, list).performClick();
    }

    /** Clicks the club of the popular grid at this position. */
    static void clickPopularClub(Activity step2, int position) {
        RecyclerView grid = step2.findViewById(R.id.sign_up_teams_recycler_view);
        // The grid is measured and laid out by hand at 1080 x 1920 so that its view holders exist;
        // without layout, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RegisterActivity fillStep1(String fullName, String userName, String email, String password) {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) step1.findViewById(R.id.sign_up_name)).setText(fullName);
        ((EditText) step1.findViewById(R.id.sign_up_user_username)).setText(userName);
        ((EditText) step1.findViewById(R.id.sign_up_user_email)).setText(email);
        ((EditText) step1.findViewById(R.id.sign_up_user_password)).setText(password);
        return step1;
    }

    /** Registers Nina through step 1 with Spain as country and returns what opens step 2. */
    private static Intent throughStep1() throws Exception {
        RegisterActivity step1 = fillStep1("Nina Gol", "nina_g", "nina@example.com", "kickoff1");
        ListView countries = search(step1.findViewById(R.id.sign_up_user_country), "sp");
        // The query "sp" must match exactly one country.
        assertEquals(1, countries.getAdapter().getCount());
        assertEquals("Spain", rowText(countries, 0));
        clickRow(countries, 0);
        assertEquals("Spain", text(step1, R.id.sign_up_user_country));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        step1.findViewById(R.id.sign_up_btn).performClick();
        Intent next = nextStarted(step1);
        // All four fields pass validation, so each must show its tick before step 1 finishes.
        for (int tick : new int[]{R.id.sign_up_name_verified_img, R.id.sign_up_username_verified_img,
                R.id.sign_up_email_verified_img, R.id.sign_up_password_verified_img}) {
            assertEquals(View.VISIBLE, step1.findViewById(tick).getVisibility());
        }
        assertTrue(step1.isFinishing());
        return next;
    }

    private static RegisterActivity2 step2() throws Exception {
        return Robolectric.buildActivity(RegisterActivity2.class, throughStep1()).setup().get();
    }

    private static void pickNationalTeam(RegisterActivity2 step2, String query, String name) throws Exception {
        ListView teams = search(step2.findViewById(R.id.sign_up_choose_team_spinner), query);
        assertEquals(name, rowText(teams, 0));
        clickRow(teams, 0);
        assertEquals(name, text(step2, R.id.sign_up_choose_team_spinner));
    }

    @Test
    public void step1PicksCountryValidatesAndOpensStep2() throws Exception {
        Intent next = throughStep1();

        assertEquals(RegisterActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("default", next.getStringExtra("provider"));
        // The new user travels as a JSON string, and Gson reads it back into NewUser; the chosen
        // country arrives as id "2".
        NewUser user = new Gson().fromJson(next.getStringExtra("newUserInfo"), NewUser.class);
        assertEquals("Nina Gol", user.getFullName());
        assertEquals("nina_g", user.getUserName());
        assertEquals("nina@example.com", user.getEmail());
        assertEquals("kickoff1", user.getPassword());
        assertEquals("2", user.getCountryId());
        // The TypeToken gives Gson the generic list type; the 12 entries are the national teams
        // step 2 offers.
        List<NatTeam> natTeams = new Gson().fromJson(next.getStringExtra("natTeams"), new TypeToken<List<NatTeam>>() {
        }.getType());
        assertEquals(12, natTeams.size());
        assertTrue(next.getStringExtra("popClubs").contains("Northbridge United"));
    }

    @Test
    public void step1ShowsEachInvalidFieldWithErrorAndRedBorder() throws Exception {
        // Each field but the name breaks one rule: the username already exists in the store, the
        // email has no domain, and the password has five characters.
        RegisterActivity step1 = fillStep1("Nina Gol", "sam_fan", "nina@", "12345");
        step1.findViewById(R.id.sign_up_btn).performClick();

        waitFor(() -> step1.findViewById(R.id.sign_up_user_password_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, step1.findViewById(R.id.sign_up_name_verified_img).getVisibility());
        assertEquals(View.INVISIBLE, step1.findViewById(R.id.sign_up_name_error).getVisibility());
        assertEquals(R.drawable.bg_sign_up_edit_text, background(step1, R.id.sign_up_name));
        assertEquals("This user name is taken", text(step1, R.id.sign_up_user_username_error));
        assertEquals("Enter a valid email address", text(step1, R.id.sign_up_user_email_error));
        assertEquals("The password needs at least 6 characters", text(step1, R.id.sign_up_user_password_error));
        for (int[] field : new int[][]{{R.id.sign_up_user_username, R.id.sign_up_username_verified_img},
                {R.id.sign_up_user_email, R.id.sign_up_email_verified_img},
                {R.id.sign_up_user_password, R.id.sign_up_password_verified_img}}) {
            assertEquals(R.drawable.bg_sign_up_edit_text_red, background(step1, field[0]));
            assertEquals(View.INVISIBLE, step1.findViewById(field[1]).getVisibility());
        }
        // Null means nothing was started, so an invalid form keeps the user on step 1.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    private static int background(Activity activity, int id) {
        // Reads the drawable resource the background was created from, which tells the normal
        // border from the red one.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void step2SkipCreatesTheAccountAtOnce() throws Exception {
        RegisterActivity2 step2 = step2();
        pickNationalTeam(step2, "ger", "Germany");

        // Skip creates the account with only the national team chosen, so no club is stored.
        step2.findViewById(R.id.sign_up_skip_btn).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
        assertEquals("default", pref().getType());
        // The token the app saved must belong to the newly created user in the store.
        Store.User nina = server.store().userByToken(pref().getUserToken());
        assertEquals("nina_g", nina.username);
        assertEquals("kickoff1", nina.password);
        assertEquals(Integer.valueOf(2), nina.countryId);
        assertEquals(Integer.valueOf(903), nina.favNatTeamId);
        assertNull(nina.favTeamId);
    }

    @Test
    public void step2ClubFromServerSearchAndStartOpenStep3() throws Exception {
        RegisterActivity2 step2 = step2();
        ListView clubs = search(step2.findViewById(R.id.sign_up_football_club_spinner), "rov");
        assertEquals("Ashford Rovers (England)", rowText(clubs, 0));
        clickRow(clubs, 0);
        // The search row shows the club with its country in brackets, while the chosen-team label
        // keeps only the name.
        assertEquals("Ashford Rovers", text(step2, R.id.chosen_team_name));
        assertEquals(View.VISIBLE, step2.findViewById(R.id.sign_up_teams_chosen_team_layout).getVisibility());

        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();

        Intent next = nextStarted(step2);
        assertEquals(RegisterActivity3.class.getName(), next.getComponent().getClassName());
        NewUser user = new Gson().fromJson(next.getStringExtra("newUserInfo"), NewUser.class);
        // The club id travels in the JSON as a string.
        assertEquals("13", user.getFavTeamID());
        assertEquals("nina_g", user.getUserName());
        assertEquals("default", next.getStringExtra("provider"));
        assertTrue(next.getStringExtra("natTeams").contains("Germany"));
        // An empty token shows that no account exists yet before step 3.
        assertEquals("", pref().getUserToken());
    }

    @Test
    public void step3ShowsTheChosenTeamsAndCreatesTheAccount() throws Exception {
        RegisterActivity2 step2 = step2();
        pickNationalTeam(step2, "eng", "England");
        // Position 1 of the popular grid is the club expected with id 12.
        clickPopularClub(step2, 1);
        assertEquals("Kingsport City", text(step2, R.id.chosen_team_name));
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        RegisterActivity3 step3 = Robolectric.buildActivity(RegisterActivity3.class, nextStarted(step2)).setup().get();

        assertEquals("England", text(step3, R.id.signup_contry_name));
        assertEquals("Kingsport City", text(step3, R.id.sign_up_team_name));
        step3.findViewById(R.id.sign_up_btn).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(step3).getComponent().getClassName());
        assertEquals("default", pref().getType());
        Store.User nina = server.store().userByToken(pref().getUserToken());
        assertEquals("nina@example.com", nina.email);
        assertEquals(Integer.valueOf(901), nina.favNatTeamId);
        assertEquals(Integer.valueOf(12), nina.favTeamId);
    }

    /**
     * Every failed request in this class is expected to show this same text.
     */
    private static final String FAILED = "Something went wrong, please try again";

    @Test
    public void refusedSignUpHidesTheDialogWithAnErrorOnStep2AndStep3() throws Exception {
        RegisterActivity2 step2 = step2();
        // Every sign-up request now answers 500 until the failure is reset.
        server.fail("signup", 500);
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        settle();
        assertFalse(step2.mProgressDialog.isShowing());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // The button still works after a failure: a second attempt shows the dialog again, and
        // settle lets this attempt fail too, since the 500 is still set.
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        assertTrue(step2.mProgressDialog.isShowing());
        settle();

        // With a club chosen, the button opens step 3 instead, whose sign-up is refused in turn
        // because the failure is still set.
        clickPopularClub(step2, 1);
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        RegisterActivity3 step3 = Robolectric.buildActivity(RegisterActivity3.class, nextStarted(step2)).setup().get();
        ShadowToast.reset();
        step3.findViewById(R.id.sign_up_btn).performClick();
        settle();
        assertFalse(step3.mProgressDialog.isShowing());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpDataLostToTheNetworkIsAskedForAgainByTheCountryPicker() throws Exception {
        // Status 0 on the sign-up data request; opening step 1 must then show the generic error.
        server.fail("signup/data", 0);
        RegisterActivity step1 = fillStep1("Nina Gol", "nina_g", "nina@example.com", "kickoff1");
        settle();
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // With the server answering again, opening the country picker must fetch the data anew, or
        // the search would find no country.
        server.reset();

        clickRow(search(step1.findViewById(R.id.sign_up_user_country), "sp"), 0);
        step1.findViewById(R.id.sign_up_btn).performClick();
        assertEquals(RegisterActivity2.class.getName(), nextStarted(step1).getComponent().getClassName());
    }
}
