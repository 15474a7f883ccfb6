package com.am.fansrepublic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.utill.BadgeDrawable;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs the seeded user 1 ("Sam Carter") in the way a login and MainActivity leave the
 * preferences, and reads what the users and notifications screens show.
 */
abstract class UsersTestBase extends AppTestBase {

    void signInAsSam() {
        pref().saveUserToken("token-sam");
        pref().saveUserId("1");
    }

    Store.User user(int id) {
        return server.store().users.get(id);
    }

    /** Builds the screen that the activity started last, with the intent it was started with. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row at the position, laid out on screen. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end, as a fling to the bottom does. */
    static void scrollToBottom(RecyclerView list) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 1000000);
    }

    /** The count drawn on the bell of the main toolbar, "" before the server's counter arrived. */
    static String badge(MainActivity main) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        if (toolbar.getMenu().findItem(R.id.action_notification) == null) {
            return "";
        }
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.action_notification).getIcon();
        Drawable badge = icon.findDrawableByLayerId(R.id.ic_badge);
        if (!(badge instanceof BadgeDrawable)) {
            return "";
        }
        Field count = BadgeDrawable.class.getDeclaredField("count");
        count.setAccessible(true);
        return (String) count.get(badge);
    }
}
