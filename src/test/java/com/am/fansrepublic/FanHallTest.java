/*
 * Exercises the fans hall feed against the stub server's store: paging, sort tabs, the friends
 * section, refresh, cheer and yellow-card reactions, editing and deleting posts, image tiles, and
 * embedded video. Opening the hall for a token leaves the feed list available, and row(n) both
 * reads a row and brings it into view, which is what loads the next page. Activities the feed
 * starts, such as the editor, full post and YouTube player, are built by hand with Robolectric
 * from the captured intent while the main activity is paused. The main activity is then resumed so
 * the feed reacts to what changed in the store. Several tests cover coming back to a feed that got
 * shorter or switched section in the meantime.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.NewPostActivity;
import com.am.fansrepublic.youtube.FullScreenYoutubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FanHallTest extends FanHallTestBase {

    @Test
    public void feedPagesSortsSwitchesSectionAndRefreshes() throws Exception {
        openFansHallAs("token-sam");
        // One page is five posts, and the first row holds post 7001's text.
        assertEquals(5, feed.getAdapter().getItemCount());
        assertEquals(POST_7001, rowText(0));

        // Bringing the fifth row into view loads the next page, which adds three more posts.
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        assertEquals("Still the best goal I have seen this year.", rowText(7));

        TabLayout sorts = main.get().findViewById(R.id.fanhall_tab_layout);
        // The third sort tab reloads the feed from page one, so the count drops back to five.
        sorts.getTabAt(2).select();
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Three wrong calls tonight. This league needs video review now.", rowText(0));

        // sam follows lina: her posts and his own, omar's 7003 and 7006 left out
        sorts.getTabAt(0).select();
        // Returning to the first sort resets the count to five before the friends section is
        // opened, so the following wait is not satisfied by the previous list.
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        main.get().findViewById(R.id.fanhall_tab_friends).performClick();
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        // In the friends section the second page adds a single post, giving six rows.
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);
        assertEquals("Who is the best young striker in the league right now?", rowText(2));

        // The post is written straight into the store as user 2's, so only a refresh can bring it
        // into the feed.
        Store.Post byLina = new Store.Post();
        byLina.id = server.store().newId();
        byLina.userId = 2;
        byLina.page = "fanshall";
        byLina.date = "2018-11-11 09:00:00";
        byLina.text = "Kick-off in an hour.";
        server.store().posts.put(byLina.id, byLina);
        SwipeRefreshLayout swipe = main.get().findViewById(R.id.swiperefresh);
        // Fires the private refresh listener through reflection, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh restarts from one page of five, with the new post in the first row.
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Kick-off in an hour.", rowText(0));
    }

    @Test
    public void cheerYellowCardAndTakeBackInTheFeed() throws Exception {
        openFansHallAs("token-sam");
        // The cheer button is hidden on the user's own post in row 0.
        assertEquals(View.GONE, row(0).findViewById(R.id.post_cheer_btn).getVisibility());

        // 7002 by lina, cheered by sam and omar
        View r = row(1);
        assertEquals("2", text(r, R.id.post_ic_cheer));
        // A not-cool tap on a post this user cheered moves the reaction from cheer to yellow. The
        // counts change at once, and the store then records y for user 1.
        r.findViewById(R.id.post_not_cool_btn).performClick();
        assertEquals("1", text(r, R.id.post_ic_cheer));
        assertEquals("1", text(r, R.id.post_ic_yellow));
        waitFor(() -> "y".equals(server.store().posts.get(7002).interactions.get(1)));

        // A second not-cool tap takes the yellow back: the yellow count is hidden and user 1's
        // entry is removed from the post's interactions.
        r.findViewById(R.id.post_not_cool_btn).performClick();
        assertEquals(View.INVISIBLE, r.findViewById(R.id.post_ic_yellow).getVisibility());
        waitFor(() -> !server.store().posts.get(7002).interactions.containsKey(1));

        // Cheering again brings the count back to two and stores c for user 1.
        r.findViewById(R.id.post_cheer_btn).performClick();
        assertEquals("2", text(r, R.id.post_ic_cheer));
        waitFor(() -> "c".equals(server.store().posts.get(7002).interactions.get(1)));
    }

    @Test
    public void editAndDeleteOwnPostFromTheFeed() throws Exception {
        openFansHallAs("token-sam");
        // Edit in the row's overflow menu starts the editor filled with the post's text.
        row(0).findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Edit");
        Intent edit = nextStarted(main.get());
        // The main activity is paused before the editor is built, as a real switch of activities
        // would do, and resumed after the editor finishes so the feed reloads.
        main.pause();
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, edit).setup().get();
        EditText postText = editor.findViewById(R.id.postText);
        assertEquals(POST_7001, postText.getText().toString());
        postText.setText("Redhill were pressing hard.");
        editor.findViewById(R.id.post).performClick();
        waitFor(editor::isFinishing);
        main.resume();
        // The edited text appears in the feed only after the resume, so the check waits for it.
        waitFor(() -> rowText(0).equals("Redhill were pressing hard."));
        assertEquals("Redhill were pressing hard.", server.store().posts.get(7001).text);

        row(0).findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Delete");
        confirmDialog();
        // After confirming, the row leaves the adapter at once, leaving four, while removal from
        // the server is awaited afterwards.
        assertEquals(4, feed.getAdapter().getItemCount());
        assertEquals("Matchday at the Valdoria stadium! What a view.", rowText(0));
        waitFor(() -> !server.store().posts.containsKey(7001));
    }

    @Test
    public void imageTileOpensSlideshowAndYoutubeCardOpensPlayer() throws Exception {
        openFansHallAs("token-sam");
        // 7002 has two images; the second tile opens the slideshow at the second one
        ViewGroup tiles = row(1).findViewById(R.id.imgframe);
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(1).performClick();
        // The slideshow is a dialog fragment, found by its tag once the tile click has shown it.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        DialogFragment slideshow = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("2 of 2", text(slideshow.getView(), R.id.slideshow_count));
        // Dismissed so that it no longer covers the feed for the next click.
        slideshow.dismiss();

        // Row 2 carries a YouTube card, and its thumbnail starts the full-screen player.
        row(2).findViewById(R.id.youtubeThumbnail).performClick();
        Intent play = nextStarted(main.get());
        assertEquals(FullScreenYoutubePlayer.class.getName(), play.getComponent().getClassName());
        // The player activity is built from that intent to confirm the card's video id reaches the
        // player view.
        FullScreenYoutubePlayer player = Robolectric.buildActivity(FullScreenYoutubePlayer.class, play).setup().get();
        assertEquals("dv7003goal1", ((YouTubePlayerView) player.findViewById(R.id.youtube_player)).getLoadedVideoId());
    }

    /** In a feed where YouTube and link cards alternate, link-card rows show no video. */
    @Test
    public void linkCardRowsShowNoVideoWhileScrolling() throws Exception {
        // Copies a link card onto 7004 and a video card onto 7005, so rows 2 to 5 alternate
        // between video and link cards.
        server.store().posts.get(7004).linkCard = server.store().posts.get(7006).linkCard;
        server.store().posts.get(7005).videoCard = server.store().posts.get(7003).videoCard;
        openFansHallAs("token-sam");
        int linkRows = 0;
        for (int pos = 2; pos < 6; pos++) {
            View r = row(pos);
            // A visible card view marks a link-card row; in such a row the YouTube layout must
            // stay gone as the rows are brought into view one after another.
            if (r.findViewById(R.id.card).getVisibility() == View.VISIBLE) {
                linkRows++;
                assertEquals(View.GONE, r.findViewById(R.id.youtubeLayout).getVisibility());
            }
        }
        // Two of the four rows hold link cards, so a count of two shows the loop checked both of
        // them.
        assertEquals(2, linkRows);
    }

    /** S5: a post deleted in the full post leaves the feed when the user comes back. */
    @Test
    public void postDeletedInFullPostLeavesTheFeed() throws Exception {
        openFansHallAs("token-sam");
        // Tapping the description opens the full post for row 0.
        row(0).findViewById(R.id.post_desc).performClick();
        Intent open = nextStarted(main.get());
        main.pause();
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, open).setup().get();
        // Waits until the full post has shown its content before its menu is used.
        waitFor(() -> full.findViewById(R.id.conteinar).getVisibility() == View.VISIBLE);
        full.findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Delete");
        confirmDialog();
        waitFor(full::isFinishing);
        main.resume();
        waitFor(() -> true);
        // On resume the deleted post is gone: the next post moves to the top and four rows remain.
        assertEquals(4, feed.getAdapter().getItemCount());
        assertEquals("Matchday at the Valdoria stadium! What a view.", rowText(0));
        assertFalse(server.store().posts.containsKey(7001));
    }

    /** S9: after a new post the feed restarts at page 1 and pages on from there. */
    @Test
    public void feedStillPagesAfterANewPost() throws Exception {
        openFansHallAs("token-sam");
        // Loads the second page first, so the feed holds eight rows before the new post is
        // written.
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);

        // The floating button opens the editor for a new post.
        main.get().findViewById(R.id.fabb).performClick();
        Intent write = nextStarted(main.get());
        main.pause();
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.postText)).setText("Full time!");
        editor.findViewById(R.id.post).performClick();
        waitFor(editor::isFinishing);
        main.resume();
        // After the post, the feed restarts at one page of five with the new post on top.
        waitFor(() -> feed.getAdapter().getItemCount() == 5 && rowText(0).equals("Full time!"));

        row(4);
        // Paging on from there must reach nine: the eight earlier posts plus the new one.
        waitFor(() -> feed.getAdapter().getItemCount() == 9);
    }

    /** S6: coming back to the feed after it got shorter than the last opened row's index. */
    @Test
    public void returningAfterTheFeedGotShorterKeepsTheFeed() throws Exception {
        openFansHallAs("token-sam");
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        // Opens the last of eight rows, index 7, which is past the end of the five-row friends
        // feed that the test switches to next.
        row(7).findViewById(R.id.post_desc).performClick();
        Intent open = nextStarted(main.get());
        main.pause();
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, open).setup().get();
        waitFor(() -> full.findViewById(R.id.conteinar).getVisibility() == View.VISIBLE);
        // Closes the full post without changing anything.
        full.finish();
        main.resume();
        settle();

        main.get().findViewById(R.id.fanhall_tab_friends).performClick();
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        // Another pause and resume after the switch must keep the five friends rows, with the
        // first still starting with Redhill.
        main.pause();
        main.resume();
        waitFor(() -> true);
        assertEquals(5, feed.getAdapter().getItemCount());
        assertTrue(rowText(0).startsWith("Redhill"));
    }

    @Test
    public void aPageArrivingAfterTheSectionChangedStaysOutOfTheNewSection() throws Exception {
        openFansHallAs("token-sam");
        // Scrolling far down asks for the next page, and the section then switches before that
        // page arrives.
        feed.scrollBy(0, 1000000);
        main.get().findViewById(R.id.fanhall_tab_friends).performClick();
        settle();
        // Once pending work has settled, the late page has not been added to the friends feed,
        // which still has five rows.
        assertEquals(5, feed.getAdapter().getItemCount());
        // Paging in the friends section still works afterwards and adds its single second-page
        // post.
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);
        assertEquals("Who is the best young striker in the league right now?", rowText(2));
    }

    @Test
    public void backFromTheEditorAfterTheFeedGotShorterKeepsTheFeed() throws Exception {
        openFansHallAs("token-sam");
        row(4);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        // Opens row 7, but the started activity is never built; the pause and resume alone stand
        // in for coming back.
        row(7).findViewById(R.id.post_desc).performClick();
        main.pause().resume();
        settle();
        main.get().findViewById(R.id.fanhall_tab_friends).performClick();
        waitFor(() -> feed.getAdapter().getItemCount() == 5);

        main.get().findViewById(R.id.fabb).performClick();
        // The new-post intent is taken and never built, so resuming must leave the five friends
        // rows as they were.
        nextStarted(main.get());
        main.pause().resume();
        settle();
        assertEquals(5, feed.getAdapter().getItemCount());
    }

    /** A video id with a quote and angle brackets reaches the embedded player still escaped. */
    @Test
    public void videoIdWithAQuoteAndBracketsStaysEscapedInThePlayer() throws Exception {
        // A vimeo card is shown in the row's WebView, which is where the check below reads the
        // loaded HTML.
        Store.VideoCard vimeo = new Store.VideoCard();
        vimeo.provider = "vimeo";
        vimeo.videoId = "7\"<8>";
        vimeo.image = "https://media.example/img/cards/vimeo.jpg";
        server.store().posts.get(7001).videoCard = vimeo;
        openFansHallAs("token-sam");
        WebView web = row(0).findViewById(R.id.webView);
        // The HTML passed to loadDataWithBaseURL must hold the id percent-encoded, with the quote
        // as %22 and the brackets as %3C and %3E, followed by the start of the query.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("video/7%22%3C8%3E?"));
    }
}
