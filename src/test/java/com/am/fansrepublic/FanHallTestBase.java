package com.am.fansrepublic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.NewPostActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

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

    /** The row at pos, scrolled into view. */
    protected View row(int pos) throws Exception {
        feed.scrollToPosition(pos);
        waitFor(() -> feed.findViewHolderForAdapterPosition(pos) != null);
        return feed.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected String rowText(int pos) throws Exception {
        return text(row(pos), R.id.post_desc);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the feed started last. */
    protected Intent nextStarted() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Taps the item with this title in the popup menu shown last. */
    @SuppressWarnings("unchecked")
    protected static void clickMenuItem(String title) throws Exception {
        waitFor(() -> true);
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        ListView list = findList(roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers "Yes" on the confirmation dialog shown last. */
    protected static void confirmDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }
}
