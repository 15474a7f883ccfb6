/*
 * Tests the push message service. Each message is delivered by calling onMessageReceived on a
 * freshly built service. The single system notification it posts is picked out by comparing the
 * notification manager's list before and after delivery. A match message must show its
 * notification title and text, open the match screen for the id in its data, and refresh the main
 * screen's badge. Any other type takes its title and body from the data and opens the
 * notifications list, whose back press leads to the main screen.
 */
package com.am.fansrepublic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.activity.NotificationsActivityy;
import com.am.fansrepublic.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends UsersTestBase {

    /** Delivers the message to the service as the messaging library does. */
    private Notification push(Map<String, String> data, RemoteMessage.Notification shown) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Snapshot taken before delivery, so the new notification can be told apart from any
        // posted earlier in the test.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, shown));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Each message must add exactly one notification; after removeAll, only that one is left.
        assertEquals(before.size() + 1, all.size());
        all.removeAll(before);
        return all.get(0);
    }

    private Notification pushMatch(String matchId) {
        Map<String, String> data = new HashMap<>();
        data.put("notif_type", "match");
        data.put("object_id", matchId);
        // A match message carries both data and a visible notification part, whose title and body
        // must appear on the posted notification.
        return push(data, new RemoteMessage.Notification("Goal!", "A match you follow has a new goal"));
    }

    private static Intent tapIntent(Notification notification) {
        // Reads the intent wrapped in the notification's content PendingIntent, which is what a
        // tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void matchMessageShowsANotificationOpeningTheMatchAndRefreshesTheBadge() throws Exception {
        signIn("token-sam", 1, "default");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> badgeCount(main).equals("2"));
        Store.Notification goal = new Store.Notification();
        goal.type = "match";
        goal.matchId = 3007;
        // The stored match notification raises user 1's unseen count from 2 to 3, which the badge
        // must show after the push.
        server.store().addNotification(user(1), goal);

        Notification shown = pushMatch("3007");

        assertEquals("Goal!", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A match you follow has a new goal", shown.extras.getString(Notification.EXTRA_TEXT));
        waitFor(() -> badgeCount(main).equals("3"));
        Intent tap = tapIntent(shown);
        assertEquals(MatchDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("3007", tap.getStringExtra("object_id"));
        // Unlike a tap in the notifications list, the push intent carries the id as an "object_id"
        // string and no IntentSource.
        assertFalse(tap.hasExtra("IntentSource"));
        MatchDetailsActivity match = Robolectric.buildActivity(MatchDetailsActivity.class, tap).setup().get();
        Store.Match m = server.store().matches.get(3007);
        String team1 = server.store().teams.get(m.team1).name;
        waitFor(() -> text(match, R.id.match_details_team_one_name).equals(team1));
    }

    @Test
    public void eachMatchNotificationKeepsItsOwnMatch() {
        Notification first = pushMatch("3026");
        // Two match notifications posted one after the other must each keep their own match id in
        // their tap intent.
        Notification second = pushMatch("3041");
        assertEquals("3026", tapIntent(first).getStringExtra("object_id"));
        assertEquals("3041", tapIntent(second).getStringExtra("object_id"));
    }

    @Test
    public void otherMessagesOpenTheNotificationsListWhoseBackLeadsHome() throws Exception {
        signIn("token-sam", 1, "default");
        Map<String, String> data = new HashMap<>();
        data.put("notif_type", "follow");
        data.put("title", "New follower");
        data.put("body", "Omar Hassan started following you");
        // With no visible notification part, the title and body must come from the data map.
        Notification shown = push(data, null);

        assertEquals("New follower", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Omar Hassan started following you", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(shown);
        assertEquals(NotificationsActivityy.class.getName(), tap.getComponent().getClassName());
        assertFalse(tap.hasExtra("source"));
        NotificationsActivityy list = Robolectric.buildActivity(NotificationsActivityy.class, tap).setup().get();
        waitFor(() -> list.<RecyclerView>findViewById(R.id.notifications_rv)
                .getAdapter().getItemCount() == 5);

        // The list was opened from a push without a "source" extra, so back finishes it and starts
        // MainActivity.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
