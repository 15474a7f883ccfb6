package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends UsersTestBase to get scrollToBottom, which waits for rows before flinging the list to
 * its end.
 */
public class UserProfileTest extends UsersTestBase {

    /** The profile as a follower row opens it: the user id only. */
    private ActivityController<UserProfileActivity> profile(String userId) throws Exception {
        // Only the userId extra is set, as a follower row opens a profile; a post's author link
        // also adds IntentSource "posts".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("userId", userId);
        ActivityController<UserProfileActivity> controller =
                Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        // A non-empty username means the profile reply has been bound, so tests can read the
        // header at once. A test whose request fails builds the activity itself, since this
        // condition would not be met.
        waitFor(() -> !text(controller.get(), R.id.user_username).isEmpty());
        return controller;
    }

    /** Selects the tab and returns the list of its page. */
    private static RecyclerView tab(UserProfileActivity profile, int position, int listId) throws Exception {
        ((TabLayout) profile.findViewById(R.id.htab_tabs)).getTabAt(position).select();
        ViewPager pager = profile.findViewById(R.id.htab_viewpager);
        // The fragment comes from the pager's adapter for that position. Its view may not exist
        // until the pager has created it, hence the wait before the lookup.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(listId);
    }

    /** Each row's name and, where shown, its button label. */
    private static String followRows(RecyclerView list) throws Exception {
        // Each row ends in '|', and the bracket appears only where the follow button is visible.
        // For example, Sam's followers give "Lina [UnFollow]|Omar Hassan [Follow]|", and a row for
        // the signed-in user is just its name.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            shown.append(text(row, R.id.follower_name));
            if (row.findViewById(R.id.follower_follow).getVisibility() == View.VISIBLE) {
                shown.append(" [").append(text(row, R.id.follower_follow)).append("]");
            }
            shown.append('|');
        }
        return shown.toString();
    }

    /**
     * Adds user 100+n (so 101, 102, ...) who follows user 1. Each call raises Sam's follower count
     * by one. The avatar keeps the {SIZE} placeholder.
     */
    private void addUserFollowingSam(int n) {
        Store.User u = new Store.User();
        u.id = 100 + n;
        u.username = "fan" + n;
        u.displayName = "Fan " + n;
        u.avatar = "img/avatars/{SIZE}/1.png";
        u.following.add(1);
        server.store().users.put(u.id, u);
    }

    @Test
    public void drawerHeaderOpensTheOwnProfileWithItsHeaderAndTabs() throws Exception {
        signIn("token-sam", 1, "default");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor(() -> text(header, R.id.nav_username).equals("Sam Carter"));

        // The header click starts the own profile; openStarted gives the activity that the click
        // started.
        header.performClick();
        UserProfileActivity profile = openStarted(main, UserProfileActivity.class);
        waitFor(() -> text(profile, R.id.user_username).equals("Sam Carter"));

        assertEquals("@sam_fan", text(profile, R.id.user_username_with_a));
        // Two followers (Lina and Omar) and one followed user (Lina) come from the seeded store.
        assertEquals("2", text(profile, R.id.user_followers_txt));
        assertEquals("1", text(profile, R.id.user_following_txt));
        assertEquals("England", text(profile, R.id.user_country_txt));
        assertEquals("Engineer", text(profile, R.id.user_job_txt));
        assertEquals("Kingsport University", text(profile, R.id.user_study_txt));
        assertEquals("sam@example.com", text(profile, R.id.user_email_txt));
        // The follow button is hidden on one's own profile.
        assertEquals(View.GONE, profile.findViewById(R.id.follow_user_btn).getVisibility());
        TabLayout tabs = profile.findViewById(R.id.htab_tabs);
        assertEquals("Posts|Followers|Following", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText()
                + "|" + tabs.getTabAt(2).getText());
        assertEquals(0, ((ViewPager) profile.findViewById(R.id.htab_viewpager)).getCurrentItem());
    }

    @Test
    public void tabsListThePostsPageByPageAndTheFollowersAndFollowing() throws Exception {
        signIn("token-sam", 1, "default");
        // i is appended to the day, so "New post 3" is the newest. With Sam's three seeded posts
        // this gives six: the first page shows five and the bottom scroll loads the sixth, the
        // oldest seeded post.
        for (int i = 1; i <= 3; i++) {
            Store.Post p = new Store.Post();
            p.id = server.store().newId();
            p.userId = 1;
            p.page = "fanshall";
            p.date = "2018-11-1" + i + " 10:00:00";
            p.text = "New post " + i;
            server.store().posts.put(p.id, p);
        }
        UserProfileActivity profile = profile("1").get();

        RecyclerView posts = profile.findViewById(R.id.userPostsRecycler);
        waitFor(() -> posts.getAdapter().getItemCount() == 5);
        assertEquals("New post 3", text(row(posts, 0), R.id.post_desc));
        scrollToBottom(posts);
        waitFor(() -> posts.getAdapter().getItemCount() == 6);
        assertEquals("Away day photos from Eastgate.", text(row(posts, 5), R.id.post_desc));

        RecyclerView followers = tab(profile, 1, R.id.followersRecycler);
        waitFor(() -> followers.getAdapter().getItemCount() == 2);
        // Omar's row offers Follow because Sam does not follow him; Lina's offers UnFollow.
        assertEquals("Lina [UnFollow]|Omar Hassan [Follow]|",
                followRows(followers));
        RecyclerView following = tab(profile, 2, R.id.followersRecycler);
        waitFor(() -> following.getAdapter().getItemCount() == 1);
        assertEquals("Lina [UnFollow]|", followRows(following));
    }

    @Test
    public void followAndUnfollowFromTheProfileAndFromAFollowerRow() throws Exception {
        signIn("token-sam", 1, "default");
        ActivityController<UserProfileActivity> omar = profile("3");
        View button = omar.get().findViewById(R.id.follow_user_btn);
        // Sam does not follow Omar yet, so the button offers Follow and Omar has no followers.
        assertEquals("Follow", text(omar.get(), R.id.follow_user_btn));
        assertEquals("0", text(omar.get(), R.id.user_followers_txt));

        button.performClick();
        // The label flips at once, before the store has changed; the wait below covers the
        // request.
        assertEquals("UnFollow", text(omar.get(), R.id.follow_user_btn));
        waitFor(() -> user(1).following.contains(3));
        // Pausing and resuming makes the screen fetch the profile again, so the follower count now
        // comes from the store.
        omar.pause().resume();
        waitFor(() -> text(omar.get(), R.id.user_followers_txt).equals("1"));
        assertEquals("follow", user(3).notifications.get(0).type);

        button.performClick();
        assertEquals("Follow", text(omar.get(), R.id.follow_user_btn));
        waitFor(() -> !user(1).following.contains(3));
        omar.pause().resume();
        waitFor(() -> text(omar.get(), R.id.user_followers_txt).equals("0"));

        ActivityController<UserProfileActivity> own = profile("1");
        RecyclerView followers = tab(own.get(), 1, R.id.followersRecycler);
        waitFor(() -> followers.getAdapter().getItemCount() == 2);
        // Index 1 is Omar, since the followers list runs Lina then Omar.
        View omarRow = row(followers, 1);
        omarRow.findViewById(R.id.follower_follow).performClick();
        assertEquals("UnFollow", text(omarRow, R.id.follower_follow));
        waitFor(() -> user(1).following.contains(3));
        own.pause().resume();
        // Sam's following count goes from 1 (Lina) to 2 once Omar is added.
        waitFor(() -> text(own.get(), R.id.user_following_txt).equals("2"));

        omarRow.findViewById(R.id.follower_follow).performClick();
        assertEquals("Follow", text(omarRow, R.id.follower_follow));
        waitFor(() -> !user(1).following.contains(3));
    }

    @Test
    public void postAuthorsAndFollowerRowsOpenTheirUsersProfile() throws Exception {
        signIn("token-sam", 1, "default");
        UserProfileActivity lina = profile("2").get();
        RecyclerView posts = lina.findViewById(R.id.userPostsRecycler);
        waitFor(() -> posts.getAdapter().getItemCount() > 0);
        row(posts, 0).findViewById(R.id.post_username).performClick();
        // The started intent is only read here; the profile it names is never built.
        Intent started = shadowOf(lina).getNextStartedActivity();
        assertEquals("2", started.getStringExtra("userId"));
        assertEquals("posts", started.getStringExtra("IntentSource"));

        RecyclerView followers = tab(lina, 1, R.id.followersRecycler);
        waitFor(() -> followers.getAdapter().getItemCount() == 1);
        View samRow = row(followers, 0);
        assertEquals("Sam Carter", text(samRow, R.id.follower_name));
        // Sam's row in Lina's followers hides its button because Sam is the signed-in user.
        assertEquals(View.GONE, samRow.findViewById(R.id.follower_follow).getVisibility());
        samRow.findViewById(R.id.following_card).performClick();
        UserProfileActivity sam = openStarted(lina, UserProfileActivity.class);
        // A follower row passes no IntentSource, unlike a post's author link.
        assertNull(sam.getIntent().getStringExtra("IntentSource"));
        waitFor(() -> text(sam, R.id.user_username).equals("Sam Carter"));
        assertEquals(View.GONE, sam.findViewById(R.id.follow_user_btn).getVisibility());
    }

    @Test
    public void postOpenedFromThePostsTabIsRefreshedOrGoneOnReturn() throws Exception {
        // DELETED is static, so it keeps its value between tests in the same run; it is reset
        // before this test deletes a post.
        FullPostActivity.DELETED = 0;
        signIn("token-sam", 1, "default");
        ActivityController<UserProfileActivity> own = profile("1");
        RecyclerView posts = own.get().findViewById(R.id.userPostsRecycler);
        waitFor(() -> posts.getAdapter().getItemCount() == 3);
        // Post 7001 is Sam's newest seeded post, so it is row 0 here.
        String cheers = text(row(posts, 0), R.id.post_ic_cheer);

        row(posts, 0).findViewById(R.id.post_desc).performClick();
        Intent open = shadowOf(own.get()).getNextStartedActivity();
        own.pause();
        // While the profile is paused, user 3 adds interaction "c" to post 7001. The resumed
        // screen must fetch the post again, so a row showing 4 cheers must then show 5.
        server.store().posts.get(7001).interactions.put(3, "c");
        own.resume();
        waitFor(() -> text(row(posts, 0), R.id.post_ic_cheer).equals("" + (Integer.parseInt(cheers) + 1)));

        own.pause();
        // The post is opened from the intent the row click started, with the profile paused behind
        // it.
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, open).setup().get();
        waitFor(() -> full.findViewById(R.id.post_more_action).getVisibility() == View.VISIBLE);
        full.findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Delete");
        FanHallTestBase.confirmDialog();
        waitFor(full::isFinishing);
        own.resume();
        settle();
        // The deleted post is gone on return: three seeded posts minus one leaves two, in their
        // earlier order.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("Who is the best young striker in the league right now?", text(row(posts, 0), R.id.post_desc));
        assertEquals("Away day photos from Eastgate.", text(row(posts, 1), R.id.post_desc));
    }

    @Test
    public void barsKeepTheirLengthWhenTheProfileIsShownAgain() throws Exception {
        signIn("token-sam", 1, "default");
        ActivityController<UserProfileActivity> lina = profile("2");
        View sociality = lina.get().findViewById(R.id.user_Sociality_bar);
        assertEquals("90%", text(lina.get(), R.id.sociality_txt));
        waitFor(() -> sociality.getWidth() > 0);
        int width = sociality.getWidth();

        // Lina now also follows Omar, and her sociality bar rises from 90% to 100%.
        user(2).following.add(3);
        lina.pause().resume();
        waitFor(() -> text(lina.get(), R.id.sociality_txt).equals("100%"));
        // The width is read only after layout has applied the new bar length.
        waitFor(() -> !sociality.isLayoutRequested());
        // The width scales by the percentage ratio; multiplying before dividing avoids truncation.
        // For example, 180 px at 90% should become 180 * 100 / 90 = 200 px.
        assertEquals(width * 100 / 90, sociality.getWidth());
    }

    @Test
    public void followListsLoadTheNextPageAtTheBottomUntilTheLast() throws Exception {
        signIn("token-sam", 1, "default");
        for (int i = 1; i <= 11; i++) {
            addUserFollowingSam(i);
        }
        UserProfileActivity profile = profile("1").get();
        RecyclerView followers = tab(profile, 1, R.id.followersRecycler);
        // Two seeded followers plus eleven fans make 13, and the first page holds 10 of them.
        waitFor(() -> followers.getAdapter().getItemCount() == 10);

        scrollToBottom(followers);
        // The second page adds the remaining three, and Fan 11, the last one added, ends the list.
        waitFor(() -> followers.getAdapter().getItemCount() == 13);
        assertEquals("Fan 11", text(row(followers, 12), R.id.follower_name));
        // Leaving the bottom and reaching it again must not add rows once the last page is in, so
        // the count stays 13.
        followers.scrollBy(0, -100);
        scrollToBottom(followers);
        settle();
        assertEquals(13, followers.getAdapter().getItemCount());
    }

    @Test
    public void userWithoutPostsSeesTheNoPostsText() throws Exception {
        signIn("token-sam", 1, "default");
        addUserFollowingSam(1);
        // User 101 has no posts, so the posts list is replaced by the no-posts text.
        UserProfileActivity fan = profile("101").get();
        waitFor(() -> fan.findViewById(R.id.no_data_avilable).getVisibility() == View.VISIBLE);
        assertEquals("No posts yet", text(fan, R.id.no_data_avilable));
        assertFalse(fan.findViewById(R.id.userPostsRecycler).isShown());
    }

    @Test
    public void profileTheServerFailsToSendLeavesTheScreenOpen() throws Exception {
        signIn("token-sam", 1, "default");
        // The user/2 request fails, yet the screen stays open with an empty name and the stored
        // token is kept, so a failed load does not sign the user out.
        server.fail("user/2", 500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("userId", "2");
        UserProfileActivity lina = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        settle();
        assertEquals("", text(lina, R.id.user_username));
        assertEquals("token-sam", pref().getUserToken());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void barsAreScaledWithoutRoundingTheStep() throws Exception {
        signIn("token-sam", 1, "default");
        ActivityController<UserProfileActivity> lina = profile("2");
        assertEquals("90%", text(lina.get(), R.id.sociality_txt));
        // 200dp is 150 px at ldpi, so 90% is 135 px.
        assertEquals(135, lina.get().findViewById(R.id.user_Sociality_bar).getLayoutParams().width);
    }

    @Test
    public void recreatedProfileKeepsItsPostsAndFollowLists() throws Exception {
        signIn("token-sam", 1, "default");
        ActivityController<UserProfileActivity> own = profile("1");
        // The controller's activity is destroyed and rebuilt. The new instance must load three
        // posts and two followers again.
        own.recreate();
        RecyclerView posts = own.get().findViewById(R.id.userPostsRecycler);
        waitFor(() -> posts.getAdapter().getItemCount() == 3);
        RecyclerView followers = tab(own.get(), 1, R.id.followersRecycler);
        waitFor(() -> followers.getAdapter().getItemCount() == 2);
    }

    @Test
    public void laterPagesAreLoadedOnceAndAFailedOneKeepsTheList() throws Exception {
        signIn("token-sam", 1, "default");
        for (int i = 1; i <= 11; i++) {
            addUserFollowingSam(i);
        }
        // Eight new plus three seeded posts make eleven: five on the first page, ten after the
        // second.
        addSamsPosts(8);
        UserProfileActivity profile = profile("1").get();
        RecyclerView posts = profile.findViewById(R.id.userPostsRecycler);
        scrollToBottom(posts);
        posts.scrollBy(0, -100);
        // These bottom reaches come while the second page may still be loading. A second request
        // for it would add rows, so ten shows it was loaded once.
        posts.scrollBy(0, 1000000);
        settle();
        assertEquals(10, posts.getAdapter().getItemCount());

        // Later post requests now fail; the loaded rows stay, the list stays visible and the
        // load-more bar is hidden.
        server.fail("user/1/posts", 0);
        posts.scrollBy(0, 1000000);
        settle();
        assertEquals(10, posts.getAdapter().getItemCount());
        assertTrue(posts.isShown());
        assertEquals(View.GONE, profile.findViewById(R.id.loadMoreProgressBar).getVisibility());

        RecyclerView followers = tab(profile, 1, R.id.followersRecycler);
        scrollToBottom(followers);
        followers.scrollBy(0, -100);
        followers.scrollBy(0, 1000000);
        settle();
        // The same repeated bottom scrolls on followers leave 10 + 3 = 13 rows.
        assertEquals(13, followers.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLaterPageKeepsTheLoadedPosts() throws Exception {
        signIn("token-sam", 1, "default");
        addSamsPosts(3);
        UserProfileActivity profile = profile("1").get();
        RecyclerView posts = profile.findViewById(R.id.userPostsRecycler);
        waitFor(() -> posts.getAdapter().getItemCount() == 5);
        // Removing post 7001 leaves Sam exactly five posts, so the second page comes back empty.
        // The five loaded rows and the list must stay, with no no-posts text.
        server.store().posts.remove(7001);
        scrollToBottom(posts);
        settle();
        assertEquals(5, posts.getAdapter().getItemCount());
        assertTrue(posts.isShown());
        assertEquals(View.GONE, profile.findViewById(R.id.no_data_avilable).getVisibility());
    }

    private void addSamsPosts(int n) {
        for (int i = 1; i <= n; i++) {
            Store.Post p = new Store.Post();
            p.id = server.store().newId();
            p.userId = 1;
            p.page = "fanshall";
            p.date = "2018-11-1" + i + " 10:00:00";
            p.text = "New post " + i;
            server.store().posts.put(p.id, p);
        }
    }

    /** A reused following row shows no avatar or national logo of the user it showed before. */
    @Test
    public void aReusedFollowRowDropsTheEarlierUsersAvatarAndLogo() throws Exception {
        signIn("token-sam", 1, "default");
        // Omar gets no avatar and no national team, so binding him over Lina's row must clear what
        // Lina's row showed.
        user(3).avatar = null;
        user(3).favNatTeamId = null;
        // Sam now follows Lina and Omar, so the following tab has two rows.
        user(1).following.add(3);
        RecyclerView following = tab(profile("1").get(), 2, R.id.followersRecycler);
        waitFor(() -> following.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder holder = following.getChildViewHolder(row(following, 0));
        // Binding position 1 onto the holder that showed row 0 acts as a recycled row.
        following.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("Omar Hassan", text(holder.itemView, R.id.follower_name));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.follower_teamNat).getVisibility());
        // A null tag shows the image view keeps nothing from Lina's row.
        assertNull(holder.itemView.findViewById(R.id.follower_img).getTag());
    }
}
