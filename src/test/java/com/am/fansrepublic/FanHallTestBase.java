package com.am.fansrepublic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.NewPostActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the fans hall the way the app does (signed in as sam, token saved before MainActivity is
 * built, then the fans hall tab) and reads and taps its rows.
 */
public abstract class FanHallTestBase extends AppTestBase {

    /** The text of sam's post 7001, first in the feed. */
    protected static final String POST_7001 = "Redhill are pressing hard.\nThe equaliser right before half time changed everything.";

    protected ActivityController<MainActivity> main;
    protected RecyclerView feed;

    /** The screens hand results over in static flags, which outlive a test in the same JVM. */
    @Before
    public void clearScreenFlags() {
        FullPostActivity.DELETED = 0;
        NewPostActivity.CREATED = false;
    }

    protected void openFansHallAs(String token) throws Exception {
        pref().saveUserToken(token);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !pref().getUserId().isEmpty());
        main.get().findViewById(R.id.main_fanshall_tab).performClick();
        waitFor(() -> main.get().findViewById(R.id.fanhall_rv) != null);
        feed = main.get().findViewById(R.id.fanhall_rv);
        waitFor(() -> feed.getAdapter().getItemCount() > 0);
    }

    /** The feed's row at pos, scrolled into view. */
    protected View row(int pos) throws Exception {
        return row(feed, pos);
    }

    protected String rowText(int pos) throws Exception {
        return text(row(pos), R.id.post_desc);
    }

    /** Answers "Yes" on the confirmation dialog shown last. */
    protected static void confirmDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }
}
