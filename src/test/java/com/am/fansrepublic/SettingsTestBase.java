package com.am.fansrepublic;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.am.fansrepublic.activity.settings.SettingsActivityy;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the settings screens through the entries of the settings home.
 */
abstract class SettingsTestBase extends AppTestBase {

    SettingsActivityy settingsHome() throws Exception {
        SettingsActivityy home = Robolectric.buildActivity(SettingsActivityy.class).setup().get();
        View account = home.findViewById(R.id.sittings_account);
        waitFor(account::hasOnClickListeners);
        return home;
    }

    /** Taps the entry on the settings home and builds the screen it starts, with its extras. */
    <T extends Activity> T open(int entryId, Class<T> screen) throws Exception {
        SettingsActivityy home = settingsHome();
        home.findViewById(entryId).performClick();
        return openStarted(home, screen);
    }

    /** Taps the label until its search dialog opens with the list the server sent. */
    Dialog openSearch(View label) throws Exception {
        waitFor(() -> {
            label.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null) {
                return false;
            }
            ListView list = dialog.findViewById(R.id.list_search);
            if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Types the query into the search dialog and taps its first row. */
    static void pickFirst(Dialog dialog, String query) {
        ((EditText) dialog.findViewById(R.id.edt_tool_search)).setText(query);
        ListView list = dialog.findViewById(R.id.list_search);
        list.getAdapter().getView(0, null, list).performClick();
    }
}
