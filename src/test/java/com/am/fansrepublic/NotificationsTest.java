/*
 * Tests the notifications list: opening it from the main screen's bell, what each kind of row
 * shows and where a tap on it leads, merging several users into one row, paging on scroll, and
 * signing out on a token the server rejects. Notifications for user 1 are seeded in the stub store
 * through notifyUser and addNotification before the screen opens. The store's isNew flags are read
 * back to check that the list marks them seen. Taps are judged by the intent the screen starts,
 * read from the shadow activity, rather than by opening the target screen.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.activity.NotificationsActivityy;
import com.am.fansrepublic.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends UsersTestBase {

    /** The list as the bell of MainActivity opens it. */
    private NotificationsActivityy open() throws Exception {
        // Builds the same intent the bell does, with source "main", so the list behaves as if
        // opened from the main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsActivityy.class)
                .putExtra("source", "main");
        NotificationsActivityy screen = Robolectric.buildActivity(NotificationsActivityy.class, intent).setup().get();
        // Returns only after the first page has arrived, so callers can read rows straight away.
        waitFor(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(NotificationsActivityy screen) {
        return screen.findViewById(R.id.notifications_rv);
    }

    private static Intent tap(NotificationsActivityy screen, int position) throws Exception {
        // Clicks the row at that adapter position and returns the intent its click started, or
        // null if none was started.
        row(list(screen), position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** What user "from" does to Sam's post 7001 in the shape the server stores it. */
    private void shareOfSamsPost(int from) {
        // Fills the fields a share needs: the post it points to, the page, and the message text
        // shown after the sharers' names.
        Store.Notification n = new Store.Notification();
        n.type = "share";
        n.postId = 7001;
        n.page = "fanshall";
        n.message = "shared your post";
        // User "from" is the sender and user 1 the receiver; the "share_notif" kind string is
        // passed as it stands.
        server.store().notifyUser(user(from), user(1), "share_notif", n);
    }

    private int unseen() {
        // Counts user 1's notifications that the store still flags as new; it reaches zero once
        // the list has marked them seen.
        int n = 0;
        for (Store.Notification notification : user(1).notifications) {
            n += notification.isNew ? 1 : 0;
        }
        return n;
    }

    @Test
    public void bellOpensTheListWithARowPerKindMarksItSeenAndTheBadgeGoesToZero() throws Exception {
        signIn("token-sam", 1, "default");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The seeded store gives user 1 two unseen notifications, so the badge must first reach
        // "2".
        waitFor(() -> badgeCount(main.get()).equals("2"));

        shadowOf(main.get()).clickMenuItem(R.id.action_notification);
        // The badge clears as soon as the bell is tapped, before the list screen is even built.
        assertEquals("0", badgeCount(main.get()));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("main", intent.getStringExtra("source"));
        NotificationsActivityy screen = Robolectric.buildActivity(NotificationsActivityy.class, intent).setup().get();
        RecyclerView list = list(screen);
        // The seeded data yields five rows, one per kind, in the order the asserts below read
        // them.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // The " . " marks where the icon sits as an image span, as the icon test checks.
        assertEquals("Lina Cheered . your post  Redhill are pressing hard.",
                text(row(list, 0), R.id.notify_interaction_txt));
        assertEquals("Redhill Athletic 1 - 1 Kingsport City", text(row(list, 1), R.id.notify_match_team_one_name)
                + " " + text(row(list, 1), R.id.notify_match_score) + " " + text(row(list, 1), R.id.notify_match_team_two_name));
        assertEquals("Lina commented on your post Who is the best young striker in the league right now?",
                text(row(list, 2), R.id.notify_post_comment_txt));
        assertEquals("Lina", text(row(list, 3), R.id.notify_follow_one_follower_name));
        assertEquals("1 Oct 2018, 09:00", text(row(list, 4), R.id.notify_time));
        // Opening the list must clear every isNew flag in the store.
        waitFor(() -> unseen() == 0);

        // Pausing and resuming main gives it a chance to read the count again; with no unseen
        // items left, the badge must stay at "0".
        main.pause().resume();
        waitFor(() -> badgeCount(main.get()).equals("0"));
        Intent match = tap(screen, 1);
        assertEquals(MatchDetailsActivity.class.getName(), match.getComponent().getClassName());
        // The match id travels as an int extra, while the post and user ids below travel as
        // strings.
        assertEquals(3017, match.getExtras().getInt("matchId"));
        assertEquals("details", match.getStringExtra("IntentSource"));
    }

    @Test
    public void rowsOpenTheirPostProfileOrHome() throws Exception {
        signIn("token-sam", 1, "default");
        NotificationsActivityy screen = open();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 5);

        Intent interaction = tap(screen, 0);
        assertEquals(FullPostActivity.class.getName(), interaction.getComponent().getClassName());
        // "source" carries the page stored on the notification, here "fanshall".
        assertEquals("7001", interaction.getStringExtra("postId"));
        assertEquals("fanshall", interaction.getStringExtra("source"));
        Intent comment = tap(screen, 2);
        assertEquals(FullPostActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("7004", comment.getStringExtra("postId"));
        assertEquals("fanshall", comment.getStringExtra("source"));
        Intent follow = tap(screen, 3);
        assertEquals(UserProfileActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("1", follow.getStringExtra("userId"));
        assertEquals("followers", follow.getStringExtra("IntentSource"));
        assertEquals(MainActivity.class.getName(), tap(screen, 4).getComponent().getClassName());
    }

    @Test
    public void severalUsersAreNamedTogetherInOneRow() throws Exception {
        signIn("token-sam", 1, "default");
        // With this second follow added, the follow row switches to the several-followers layout,
        // counting two and showing two images.
        Store.Notification follow = new Store.Notification();
        follow.type = "follow";
        server.store().notifyUser(user(3), user(1), "follow_notif", follow);
        shareOfSamsPost(2);
        shareOfSamsPost(3);
        NotificationsActivityy screen = open();
        RecyclerView list = list(screen);

        // Both shares of post 7001 merge into one row that names both sharers, the later sharer
        // first.
        View share = row(list, 0);
        assertEquals("Omar Hassan and Lina shared your post", text(share, R.id.notify_share_txt));
        share.performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals("7001", post.getStringExtra("postId"));
        // Unlike an interaction row, a tap on the merged share row starts the post without a
        // "source" extra.
        assertFalse(post.hasExtra("source"));
        View followers = row(list, 1);
        assertEquals("You have 2 new Followers", text(followers, R.id.notify_follow_multiple_title));
        assertEquals(2, ((LinearLayout) followers.findViewById(R.id.notify_follow_multiple_imgs_layout)).getChildCount());
    }

    @Test
    public void interactionRowsShowTheCheerOrYellowCardIcon() throws Exception {
        signIn("token-sam", 1, "default");
        Store.Notification card = new Store.Notification();
        card.type = "interaction";
        // The "y" interaction selects the yellow card icon, while the seeded interaction in the
        // next row shows the cheer icon.
        card.interaction = "y";
        card.postId = 7004;
        card.page = "fanshall";
        card.message = "your post";
        server.store().notifyUser(user(3), user(1), "interactions_notif", card);
        NotificationsActivityy screen = open();

        Spanned yellow = (Spanned) ((TextView) row(list(screen), 0)
                .findViewById(R.id.notify_interaction_txt)).getText();
        assertEquals("Omar Hassan gave . your post", yellow.toString());
        // The text holds exactly one ImageSpan, and its drawable's resource id shows which icon
        // was drawn.
        ImageSpan[] icons = yellow.getSpans(0, yellow.length(), ImageSpan.class);
        assertEquals(1, icons.length);
        assertEquals(R.drawable.ic_fanhall_yellow_card, shadowOf(icons[0].getDrawable()).getCreatedFromResId());
        Spanned cheer = (Spanned) ((TextView) row(list(screen), 1)
                .findViewById(R.id.notify_interaction_txt)).getText();
        ImageSpan[] cheerIcons = cheer.getSpans(0, cheer.length(), ImageSpan.class);
        assertEquals(R.drawable.ic_fanhall_cheer_active, shadowOf(cheerIcons[0].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextPageLoadsAtTheBottomAndNothingPastTheLast() throws Exception {
        signIn("token-sam", 1, "default");
        // Eight welcome notifications plus the five seeded ones make 13, while the first page
        // holds 10.
        for (int i = 0; i < 8; i++) {
            Store.Notification welcome = new Store.Notification();
            welcome.type = "welcome";
            server.store().addNotification(user(1), welcome);
        }
        NotificationsActivityy screen = open();
        RecyclerView list = list(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Reaching the bottom loads the next page with the remaining 3, and the oldest item lands
        // last.
        scrollToBottom(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("1 Oct 2018, 09:00", text(row(list, 12), R.id.notify_time));
        // Scrolling up and down to the bottom again after the last page must request nothing more,
        // so the count stays 13.
        list.scrollBy(0, -100);
        scrollToBottom(list);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void tokenTheServerNoLongerKnowsSignsOut() throws Exception {
        // The stub server doesn't know this token, so the screen must clear the stored token and
        // leave the list empty.
        pref().saveUserToken("token-expired");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsActivityy.class)
                .putExtra("source", "main");
        NotificationsActivityy screen = Robolectric.buildActivity(NotificationsActivityy.class, intent).setup().get();
        waitFor(() -> pref().getUserToken().isEmpty());
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void bottomReachedAgainBeforeThePageArrivesLoadsItOnce() throws Exception {
        signIn("token-sam", 1, "default");
        for (int i = 0; i < 8; i++) {
            Store.Notification welcome = new Store.Notification();
            welcome.type = "welcome";
            server.store().addNotification(user(1), welcome);
        }
        // The bottom is hit a second time before the first page request has answered; settle lets
        // everything finish. A count of 13 means the next page was added once, not twice.
        RecyclerView list = list(open());
        scrollToBottom(list);
        list.scrollBy(0, -100);
        list.scrollBy(0, 1000000);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** A notification without a type takes a plain row, and the others still show. */
    @Test
    public void aNotificationWithoutATypeLeavesTheOthersShown() throws Exception {
        signIn("token-sam", 1, "default");
        // Clears the type of the second stored notification; the list must still show five rows,
        // with the follow row in its place.
        user(1).notifications.get(1).type = null;
        NotificationsActivityy screen = open();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 5);
        assertEquals("Lina", text(row(list(screen), 3), R.id.notify_follow_one_follower_name));
    }
}
