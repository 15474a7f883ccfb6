/*
 * Exercises the other settings screens end to end under Robolectric against the stub server. Most
 * tests sign in, open a screen by tapping its entry on the settings home, edit it, save, and then
 * check the toast, whether the activity finished and the user record in the stub store; several
 * reopen the screen to see stored values read back. Failure tests make endpoints answer 500 or
 * fail with 0 and check that forms stay open and pickers stay shut. Helpers build a PNG for the
 * avatar upload and read the address Glide was given for the drawer avatar.
 */
package com.am.fansrepublic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.settings.SettingsAccountActivity;
import com.am.fansrepublic.activity.settings.SettingsActivityy;
import com.am.fansrepublic.activity.settings.SettingsAvatarActivity;
import com.am.fansrepublic.activity.settings.SettingsMyFootballActivity;
import com.am.fansrepublic.activity.settings.SettingsNotificationsActivity;
import com.am.fansrepublic.activity.settings.SettingsPasswordActivity;
import com.am.fansrepublic.activity.settings.SettingsProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SettingsTestBase {

    @Test
    public void settingsHomeOpensEachEntryWithItsPartOfTheSettings() throws Exception {
        // The default sign-in type keeps the password entry visible, unlike the Facebook sign-in
        // tested further down.
        signIn("token-sam", 1, "default");
        SettingsActivityy home = settingsHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sittings_Password).getVisibility());
        // entries and screens are parallel arrays: the entry at index i must start the screen at
        // the same index.
        int[] entries = {R.id.sittings_avatar, R.id.sittings_account, R.id.sittings_Password,
                R.id.sittings_Profile, R.id.sittings_my_football, R.id.sittings_notification};
        Class<?>[] screens = {SettingsAvatarActivity.class, SettingsAccountActivity.class,
                SettingsPasswordActivity.class, SettingsProfileActivity.class,
                SettingsMyFootballActivity.class, SettingsNotificationsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void accountSavesUserNameAndPickedTimeZone() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsAccountActivity account = open(R.id.sittings_account, SettingsAccountActivity.class);
        assertEquals("sam_fan", text(account, R.id.settings_username_txt));
        assertEquals("sam@example.com", text(account, R.id.settings_email_txt));
        // The label pairs a GMT offset with a city, while the store keeps a zone id, as the later
        // Asia/Tokyo check shows.
        assertEquals("(GMT+00:00) London", text(account, R.id.settings_timezone_txt));

        Dialog zones = openSearch(account.findViewById(R.id.settings_timezone_txt));
        // The shared search dialog takes its hint from the list it was opened for.
        assertEquals("Select Time Zone", ((EditText) zones.findViewById(R.id.edt_tool_search)).getHint().toString());
        // Filtering by the offset prefix (GMT+09 leaves Tokyo first, so pickFirst taps it.
        pickFirst(zones, "(GMT+09");
        assertEquals("(GMT+09:00) Tokyo", text(account, R.id.settings_timezone_txt));
        ((EditText) account.findViewById(R.id.settings_username_txt)).setText("sam_new");
        account.findViewById(R.id.account_save_btn).performClick();
        waitFor(account::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("sam_new", user(1).username);
        // The picked label is saved as its zone id, here Asia/Tokyo rather than the displayed
        // text.
        assertEquals("Asia/Tokyo", user(1).timezone);
        // Reopening checks that the stored zone id is turned back into the same label.
        SettingsAccountActivity again = open(R.id.sittings_account, SettingsAccountActivity.class);
        assertEquals("(GMT+09:00) Tokyo", text(again, R.id.settings_timezone_txt));
    }

    @Test
    public void accountShowsTheServersErrorsUnderTheFields() throws Exception {
        signIn("token-sam", 1, "default");
        // lina_m is expected to be another user's name in the store, so the server refuses it.
        SettingsAccountActivity account = open(R.id.sittings_account, SettingsAccountActivity.class);
        ((EditText) account.findViewById(R.id.settings_username_txt)).setText("lina_m");
        ((EditText) account.findViewById(R.id.settings_email_txt)).setText("not-an-email");
        account.findViewById(R.id.account_save_btn).performClick();
        // The errors come from the server response, so the test waits for the username error to
        // show.
        waitFor(() -> account.findViewById(R.id.settings_username_error).getVisibility() == View.VISIBLE);

        assertEquals("This user name is taken", text(account, R.id.settings_username_error));
        assertEquals("Enter a valid email address", text(account, R.id.settings_email_error));
        assertFalse(account.isFinishing());
        // A refused save leaves the stored username unchanged.
        assertEquals("sam_fan", user(1).username);
    }

    @Test
    public void socialSignInHidesPasswordEntryAndEmailField() throws Exception {
        // User 3 signed in with Facebook, which has no password here to change.
        signIn("token-omar", 3, "Facebook");
        SettingsActivityy home = settingsHome();
        assertEquals(View.GONE, home.findViewById(R.id.sittings_Password).getVisibility());

        SettingsAccountActivity account = open(R.id.sittings_account, SettingsAccountActivity.class);
        // With a social sign-in the email row is hidden, so the save must keep the stored email,
        // as checked below.
        assertEquals(View.GONE, account.findViewById(R.id.emailLayout).getVisibility());
        ((EditText) account.findViewById(R.id.settings_username_txt)).setText("omar_new");
        account.findViewById(R.id.account_save_btn).performClick();
        waitFor(account::isFinishing);
        assertEquals("omar_new", user(3).username);
        assertEquals("omar@example.com", user(3).email);
    }

    @Test
    public void avatarSendsThePickedImageAndTheDrawerShowsIt() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsAvatarActivity avatar = open(R.id.sittings_avatar, SettingsAvatarActivity.class);
        avatar.findViewById(R.id.btn).performClick();
        // The pick button launches the gallery for a result; this captures that request to answer
        // it.
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picked = Uri.parse("content://com.example.gallery/picks/42");
        // Makes the content resolver return the generated PNG bytes when the app opens the picked
        // address.
        shadowOf(avatar.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // Delivers the gallery's answer to the activity as if the user had picked the image.
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        avatar.findViewById(R.id.upload).performClick();
        waitFor(avatar::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        String path = user(1).avatar;
        // The path must differ from the default avatar path, so the upload stored a new image.
        assertNotEquals("img/avatars/{SIZE}/1.png", path);
        // The stub store keeps uploaded bytes by path, so a non-empty entry proves the image
        // arrived.
        assertTrue(server.store().images.get(path).length > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView drawerAvatar = main.findViewById(R.id.nav_avatar);
        // The drawer loads the 120 size: a stored path img/avatars/{SIZE}/x.png becomes
        // .../img/avatars/120/x.png after the base address.
        String expected = "https://www.sports-club.example/" + path.replace("{SIZE}", "120");
        // Glide loads asynchronously, so the test waits until its request in the view's tag names
        // the expected address.
        waitFor(() -> expected.equals(glideModel(drawerAvatar)));
    }

    @Test
    public void myFootballSavesPickedNationalTeamAndClub() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsMyFootballActivity football = open(R.id.sittings_my_football, SettingsMyFootballActivity.class);
        assertEquals("England", text(football, R.id.sign_up_choose_team_spinner));
        assertEquals("Northbridge United", text(football, R.id.sign_up_football_club_spinner));

        // Picking a national team goes through the shared search dialog like the country field.
        pickFirst(openSearch(football.findViewById(R.id.sign_up_choose_team_spinner)), "Spa");
        assertEquals("Spain", text(football, R.id.sign_up_choose_team_spinner));
        football.findViewById(R.id.sign_up_football_club_spinner).performClick();
        // The club picker is opened by hand rather than with openSearch, since its list is empty
        // until a search is typed.
        Dialog clubs = ShadowDialog.getLatestDialog();
        ((EditText) clubs.findViewById(R.id.edt_tool_search)).setText("Real V");
        ListView list = clubs.findViewById(R.id.list_search);
        // Club results arrive after typing, so the test waits for rows before tapping the first.
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("Real Valdoria", text(football, R.id.sign_up_football_club_spinner));
        football.findViewById(R.id.football_save).performClick();
        waitFor(football::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(902), user(1).favNatTeamId);
        // The stored ids confirm that the picks were saved as ids rather than names.
        assertEquals(Integer.valueOf(21), user(1).favTeamId);
    }

    @Test
    public void notificationSwitchesAreSentAndReadBack() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsNotificationsActivity screen = open(R.id.sittings_notification, SettingsNotificationsActivity.class);
        // The switches start from the stored notification settings: email_notif on and
        // email_match_notif off.
        assertTrue(((SwitchCompat) screen.findViewById(R.id.email_notif)).isChecked());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.email_match_notif)).isChecked());
        // Tapping toggles follow_notif from on to off.
        screen.findViewById(R.id.follow_notif).performClick();
        screen.findViewById(R.id.notification_save).performClick();
        waitFor(screen::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Each switch is stored as y or n; switches left alone keep their old values, such as
        // match_notif y and email_match_notif n.
        assertEquals("n", user(1).notifSettings.get("follow_notif"));
        assertEquals("n", user(1).notifSettings.get("email_match_notif"));
        assertEquals("y", user(1).notifSettings.get("match_notif"));
        // Reopening reads the saved values back into the switches.
        SettingsNotificationsActivity again = open(R.id.sittings_notification, SettingsNotificationsActivity.class);
        assertFalse(((SwitchCompat) again.findViewById(R.id.follow_notif)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.share_notif)).isChecked());
    }

    @Test
    public void passwordChangeIsSaved() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsPasswordActivity screen = open(R.id.sittings_Password, SettingsPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.password_current_password)).setText("secret123");
        ((EditText) screen.findViewById(R.id.password_new_password)).setText("newpass99");
        ((EditText) screen.findViewById(R.id.password_confirm_new_password)).setText("newpass99");
        screen.findViewById(R.id.password_save_btn).performClick();
        waitFor(screen::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The store keeps the new password as sent, so it can be compared directly.
        assertEquals("newpass99", user(1).password);
    }

    @Test
    public void passwordShowsWrongOldPasswordAndDifferentConfirmation() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsPasswordActivity screen = open(R.id.sittings_Password, SettingsPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.password_current_password)).setText("wrong");
        ((EditText) screen.findViewById(R.id.password_new_password)).setText("newpass99");
        ((EditText) screen.findViewById(R.id.password_confirm_new_password)).setText("newpass98");
        screen.findViewById(R.id.password_save_btn).performClick();
        // The current-password error needs the server's answer, so the test waits for it to
        // appear.
        waitFor(() -> screen.findViewById(R.id.password_current_password_error).getVisibility() == View.VISIBLE);

        assertEquals("The current password is wrong", text(screen, R.id.password_current_password_error));
        assertEquals("The passwords do not match", text(screen, R.id.password_confirm_new_password_error));
        // The new password itself is acceptable, so its error stays INVISIBLE rather than shown.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.password_new_password_error).getVisibility());
        assertFalse(screen.isFinishing());
        // The stored password is still the old one after the refused change.
        assertEquals("secret123", user(1).password);
    }

    /** A small PNG such as the gallery hands back. */
    private static byte[] png() {
        // Creates an 8 by 8 bitmap filled with one solid color; its size and content only need to
        // produce a valid PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** The address Glide was asked to load into the view (its request sits in the view's tag). */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its current request in the view's tag; with no tag, no load has started yet
        // and null is returned.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        // The request exposes no public getter for what it loads, so its private model field is
        // read through reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Saves come back 500: each form stays open and no screen says "Saved". */
    @Test
    public void savesAnsweredWithAServerErrorKeepTheFormOpen() throws Exception {
        signIn("token-sam", 1, "default");
        int[] entries = {R.id.sittings_account, R.id.sittings_Password, R.id.sittings_my_football,
                R.id.sittings_notification};
        int[] saves = {R.id.account_save_btn, R.id.password_save_btn, R.id.football_save, R.id.notification_save};
        Class<?>[] screens = {SettingsAccountActivity.class, SettingsPasswordActivity.class,
                SettingsMyFootballActivity.class, SettingsNotificationsActivity.class};
        // A single rule on the settings/ prefix is expected to fail each of the four saves below.
        server.fail("settings/", 500);
        for (int i = 0; i < entries.length; i++) {
            // asSubclass lets the Class<?> array entries be passed to open, which needs an
            // Activity subclass.
            Activity screen = open(entries[i], screens[i].asSubclass(Activity.class));
            screen.findViewById(saves[i]).performClick();
            // There is no visible change to wait for, so settle lets the failing save finish
            // before checking.
            settle();
            assertFalse(screen.isFinishing());
        }
        // getTextOfLatestToast covers the whole test, so null means no screen showed a toast,
        // Saved included.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsAnsweredWithAServerErrorLeaveTheEntriesAndPickersClosed() throws Exception {
        signIn("token-sam", 1, "default");
        // With the user's settings failing to load, the home entries must not open their screens.
        server.fail("user/1/settings", 500);
        SettingsActivityy home = Robolectric.buildActivity(SettingsActivityy.class).setup().get();
        settle();
        home.findViewById(R.id.sittings_account).performClick();
        // No intent was started, so the account entry did nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // reset clears the earlier failure rule, so only the data/ lists fail from here on.
        server.reset();
        server.fail("data/", 500);
        SettingsMyFootballActivity football = open(R.id.sittings_my_football, SettingsMyFootballActivity.class);
        SettingsAccountActivity account = open(R.id.sittings_account, SettingsAccountActivity.class);
        // Both screens are built before settling, so their failing list requests run out together.
        settle();
        football.findViewById(R.id.sign_up_choose_team_spinner).performClick();
        account.findViewById(R.id.settings_timezone_txt).performClick();
        // Neither the national team picker nor the time zone picker opened a dialog, because their
        // lists never arrived.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void avatarUploadWithNoImageOrNoConnectionLeavesTheScreenUsable() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsAvatarActivity avatar = open(R.id.sittings_avatar, SettingsAvatarActivity.class);
        // Uploading before any image is picked must not start a request, which the missing
        // progress dialog shows.
        avatar.findViewById(R.id.upload).performClick();
        assertNull(avatar.mProgressDialog);

        Uri picked = Uri.parse("content://com.example.gallery/picks/42");
        shadowOf(avatar.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        avatar.findViewById(R.id.btn).performClick();
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // Here the upload fails with 0 rather than an HTTP status.
        server.fail("settings/avatar", 0);
        avatar.findViewById(R.id.upload).performClick();
        // The progress dialog is hidden once the failed upload returns, and the screen stays open
        // for a retry.
        waitFor(() -> !avatar.mProgressDialog.isShowing());
        assertFalse(avatar.isFinishing());
    }

    /** A switch turned off stays off after leaving the app, and after a failed save it is sent off. */
    @Test
    public void notificationSwitchTurnedOffStaysOffAcrossLeavingAndAFailedSave() throws Exception {
        signIn("token-sam", 1, "default");
        SettingsActivityy home = settingsHome();
        home.findViewById(R.id.sittings_notification).performClick();
        // Building the screen from the started intent keeps the controller, so the test can drive
        // its lifecycle below.
        ActivityController<SettingsNotificationsActivity> controller =
                Robolectric.buildActivity(SettingsNotificationsActivity.class, nextStarted(home)).setup();
        SettingsNotificationsActivity screen = controller.get();
        SwitchCompat match = screen.findViewById(R.id.match_notif);
        // The first save fails, to check that the failed attempt does not disturb the switch
        // handled next.
        server.fail("settings/notifications", 0);
        screen.findViewById(R.id.notification_save).performClick();
        settle();

        // Turns the match switch off, away from its stored on.
        match.performClick();
        // Stepping through pause, stop, restart, start and resume acts out leaving the app and
        // coming back.
        controller.pause().stop().restart().start().resume();
        assertFalse(match.isChecked());
        // Clears the failure so the second save succeeds and the off value is stored.
        server.reset();
        screen.findViewById(R.id.notification_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals("n", user(1).notifSettings.get("match_notif"));
    }
}
