/*
 * Tests signing up through Twitter when the server does not know the account and the provider gave
 * no email. A fake Firebase sign-in and the login screen's Twitter button lead to the social
 * sign-up screen, where the user name and email are checked on the device and by the server. The
 * test then walks through the two registration steps to the main screen and checks the stored
 * user. Failure tests cover a taken name, an empty name, lost sign-up data and a refused final
 * sign-up.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.am.fansrepublic.activity.LoginActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.RegisterActivity2;
import com.am.fansrepublic.activity.RegisterActivity3;
import com.am.fansrepublic.activity.SocialLoginSignUp;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.am.fansrepublic.RegisterTest.clickPopularClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SocialSignUpTest extends AppTestBase {

    /** Signs in to Twitter with an account the server does not know and no email, as the login screen does. */
    private static SocialLoginSignUp socialSignUp() throws Exception {
        // The null email is what makes the screen ask for an email, as the first test checks.
        FirebaseAuth.signInAs("tw-55", "Tariq Bird", null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_twitter_btn).performClick();
        // The login screen's Twitter tap starts the social sign-up screen, which is built from
        // that intent.
        return Robolectric.buildActivity(SocialLoginSignUp.class, nextStarted(login)).setup().get();
    }

    private static void typeAndContinue(SocialLoginSignUp signUp, String userName, String email) {
        ((EditText) signUp.findViewById(R.id.userNameEditText)).setText(userName);
        ((EditText) signUp.findViewById(R.id.emailEditText)).setText(email);
        signUp.findViewById(R.id.continueButton).performClick();
    }

    private static String error(SocialLoginSignUp signUp, int inputId) {
        // Reads the error from the TextInputLayout around the field, and returns null when none is
        // set.
        CharSequence error = ((TextInputLayout) signUp.findViewById(inputId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void editedNameAndEmailAreValidatedThenSignUpGoesOnWithTheProvider() throws Exception {
        SocialLoginSignUp signUp = socialSignUp();
        // The user name is proposed from the provider's display name with the space removed: Tariq
        // Bird becomes TariqBird.
        assertEquals("TariqBird", text(signUp, R.id.userNameEditText));
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.emailLayout).getVisibility());
        // With no email from the provider, the email row is shown and already marked as required.
        assertEquals("This field is required", error(signUp, R.id.emailTextInput));

        typeAndContinue(signUp, "tariq_b", "tariq@example.com");
        Intent next = nextStarted(signUp);
        assertEquals(RegisterActivity2.class.getName(), next.getComponent().getClassName());
        // The extras carry the provider, the edited name and email, and the provider's account id
        // on to step two.
        assertEquals("Twitter", next.getStringExtra("provider"));
        assertEquals("tariq_b", next.getStringExtra("userName"));
        assertEquals("tariq@example.com", next.getStringExtra("email"));
        assertEquals("tw-55", next.getStringExtra("id"));

        RegisterActivity2 step2 = Robolectric.buildActivity(RegisterActivity2.class, next).setup().get();
        // Picks the first popular club, which the next step then shows as Northbridge United.
        clickPopularClub(step2, 0);
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        RegisterActivity3 step3 = Robolectric.buildActivity(RegisterActivity3.class, nextStarted(step2)).setup().get();
        assertEquals("Northbridge United", text(step3, R.id.sign_up_team_name));
        step3.findViewById(R.id.sign_up_btn).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(step3).getComponent().getClassName());
        // After sign-up the saved preferences record Twitter as the sign-in type, and the new
        // token finds the stored user.
        assertEquals("Twitter", pref().getType());
        Store.User tariq = server.store().userByToken(pref().getUserToken());
        assertEquals("tariq_b", tariq.username);
        assertEquals("tariq@example.com", tariq.email);
        assertEquals("tw-55", tariq.socialId);
        assertEquals(Integer.valueOf(11), tariq.favTeamId);
    }

    @Test
    public void takenUserNameStopsTheSignUpEvenWithAValidEmail() throws Exception {
        SocialLoginSignUp signUp = socialSignUp();

        typeAndContinue(signUp, "sam_fan", "tariq@example.com");

        // Whether the name is taken is checked by the server, so the test waits for a non-empty
        // error.
        waitFor(() -> error(signUp, R.id.userNameTextInput) != null && !error(signUp, R.id.userNameTextInput).isEmpty());
        assertEquals("This user name is taken", error(signUp, R.id.userNameTextInput));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameIsRequiredBeforeAnyServerCall() throws Exception {
        SocialLoginSignUp signUp = socialSignUp();

        typeAndContinue(signUp, "", "tariq@example.com");

        // The empty-name error is readable straight after the tap, with no wait.
        assertEquals("This field is required", error(signUp, R.id.userNameTextInput));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void signUpDataLostToTheNetworkIsAskedForAgainAndARefusedSignUpShowsAnError() throws Exception {
        // Loading the sign-up data fails with 0 as the screen opens, which shows the retry toast.
        server.fail("signup/data", 0);
        SocialLoginSignUp signUp = socialSignUp();
        settle();
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        server.reset();
        // The first tap after reset comes before the settle, and the test taps continue once more
        // before expecting step two.
        typeAndContinue(signUp, "tariq_b", "tariq@example.com");
        settle();
        signUp.findViewById(R.id.continueButton).performClick();
        RegisterActivity2 step2 = Robolectric.buildActivity(RegisterActivity2.class, nextStarted(signUp)).setup().get();

        clickPopularClub(step2, 0);
        step2.findViewById(R.id.sign_up_signUp_Btn).performClick();
        RegisterActivity3 step3 = Robolectric.buildActivity(RegisterActivity3.class, nextStarted(step2)).setup().get();
        // From here only the final social sign-up call answers 500.
        server.fail("socialSignup", 500);
        // Clears the earlier toast, because the expected message is the same text and would
        // otherwise match the old one.
        ShadowToast.reset();
        step3.findViewById(R.id.sign_up_btn).performClick();
        settle();
        // The failed sign-up must hide its progress dialog, so the screen is usable again.
        assertFalse(step3.mProgressDialog.isShowing());
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }
}
