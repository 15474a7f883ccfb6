/*
 * Drives the profile settings screen under Robolectric against the stub server. Each test signs in
 * as user 1, opens the screen from the settings home, changes fields through the views, popups and
 * dialogs, taps save, then checks the screen, the latest toast and the user record in the stub
 * store. Saves run asynchronously, so tests wait for the activity to finish or for an error label
 * to appear before asserting. server.fail makes chosen endpoints answer with an error status so
 * failure paths can be driven.
 */
package com.am.fansrepublic;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.am.fansrepublic.activity.settings.SettingsProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingsProfileTest extends SettingsTestBase {

    /**
     * Signs in first, since the values asserted below, such as Sam Carter, England and 1990-05-14,
     * are this user's stored profile.
     */
    private SettingsProfileActivity openProfile() throws Exception {
        signIn("token-sam", 1, "default");
        return open(R.id.sittings_Profile, SettingsProfileActivity.class);
    }

    /**
     * setText runs any text watchers on the field just as typing would, but without key events.
     */
    private static void type(SettingsProfileActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void profileSavesEveryField() throws Exception {
        SettingsProfileActivity profile = openProfile();
        // The form is filled from the stored profile on opening, which is why these hold before
        // any edit.
        assertEquals("Sam Carter", text(profile, R.id.profile_name));
        assertEquals("England", text(profile, R.id.profile_country));
        assertEquals("1990-05-14", text(profile, R.id.profile_dob));

        type(profile, R.id.profile_name, "Samuel Carter");
        // The display name is chosen from a popup menu of candidates rather than typed.
        profile.findViewById(R.id.profile_display_name).performClick();
        clickMenuItem("sam_fan");
        // Typing Spa filters the country list and the first row is tapped; the check below expects
        // that row to be Spain.
        pickFirst(openSearch(profile.findViewById(R.id.profile_country)), "Spa");
        type(profile, R.id.profile_work, "Coach");
        type(profile, R.id.profile_education, "Northbridge College");
        type(profile, R.id.profile_website, "https://samuel.example.com");
        type(profile, R.id.profile_email, "samuel@example.com");
        profile.findViewById(R.id.profile_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field later reads
        // 1995-03-07.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread tasks queued by the dialog button, so the date callback has filled
        // the field before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.radio1).performClick();
        assertEquals("sam_fan", text(profile, R.id.profile_display_name));
        assertEquals("Spain", text(profile, R.id.profile_country));
        assertEquals("1995-03-07", text(profile, R.id.profile_dob));
        profile.findViewById(R.id.profile_save).performClick();
        // The activity finishes only after the save completes, so this wait marks the end of the
        // request.
        waitFor(profile::isFinishing);

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Reads what the stub server stored, which proves each field was sent and not only shown
        // on screen.
        Store.User sam = server.store().users.get(1);
        assertEquals("Samuel Carter", sam.fullname);
        assertEquals("sam_fan", sam.displayName);
        assertEquals(Integer.valueOf(2), sam.countryId);
        assertEquals("Coach", sam.work);
        assertEquals("Northbridge College", sam.education);
        assertEquals("https://samuel.example.com", sam.website);
        assertEquals("samuel@example.com", sam.contactEmail);
        assertEquals("1995-03-07", sam.dob);
        assertEquals("f", sam.gender);
    }

    @Test
    public void datePickerOpensOnFirstOfJanuary2000() throws Exception {
        SettingsProfileActivity profile = openProfile();
        profile.findViewById(R.id.profile_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming without changing the date shows where the picker starts: 2000-01-01, not the
        // stored 1990-05-14.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-01-01", text(profile, R.id.profile_dob));
    }

    @Test
    public void invalidContactEmailIsNotSentAndEmptyNameShowsTheServersError() throws Exception {
        SettingsProfileActivity profile = openProfile();
        type(profile, R.id.profile_email, "sam at example");
        profile.findViewById(R.id.profile_save).performClick();
        // No wait is needed here, because the email error is readable straight after the tap.
        assertEquals("email address is not valid ", text(profile, R.id.profile_email_error));

        type(profile, R.id.profile_email, "sam@example.com");
        // An empty name is let through to the server, and the server's refusal text is shown under
        // the name field.
        type(profile, R.id.profile_name, "");
        profile.findViewById(R.id.profile_save).performClick();
        waitFor(() -> profile.findViewById(R.id.profile_name_error).getVisibility() == View.VISIBLE);
        assertEquals("Enter your name", text(profile, R.id.profile_name_error));
        assertFalse(profile.isFinishing());
        // The refused save leaves the stored name unchanged and the form open.
        assertEquals("Sam Carter", server.store().users.get(1).fullname);
        assertEquals("sam@example.com", server.store().users.get(1).contactEmail);
    }

    @Test
    public void profileAnsweredWithServerErrorsKeepsTheFormOpen() throws Exception {
        // Both the country list and the profile save answer 500, yet the country label must still
        // read England and saving must not close the form.
        server.fail("data/usersCountries", 500);
        server.fail("settings/profile", 500);
        SettingsProfileActivity profile = openProfile();
        // There is no visible change to wait for, so settle lets the failing calls finish before
        // checking.
        settle();
        assertEquals("England", text(profile, R.id.profile_country));
        profile.findViewById(R.id.profile_save).performClick();
        settle();
        assertFalse(profile.isFinishing());
    }
}
