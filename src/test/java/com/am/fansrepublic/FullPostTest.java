/*
 * Exercises FullPostActivity against the test server: opening it from a feed row's intent or from
 * a hand-built intent, posting a comment, adding and removing a yellow card, opening the image
 * slideshow and an embedded video, and editing the post through NewPostActivity. Each test checks
 * both what the screen shows and what server.store() holds afterwards. The edit test drives
 * lifecycles by hand (pause, resume, finish) so each screen can be checked after another screen
 * has changed the post.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.NewPostActivity;
import com.am.fansrepublic.vid.VideoEnabledWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FullPostTest extends FanHallTestBase {

    /** Opens a full post the way a feed row does, with only the postId extra. */
    private FullPostActivity openPost(String token, String postId) throws Exception {
        // The token is saved before the activity is built, so its setup already loads the post as
        // that user.
        pref().saveUserToken(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPostActivity.class).putExtra("postId", postId);
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, intent).setup().get();
        // The container turning VISIBLE marks the post as loaded; reading views before that would
        // see empty text.
        waitFor(() -> full.findViewById(R.id.conteinar).getVisibility() == View.VISIBLE);
        return full;
    }

    @Test
    public void fullPostShowsItsCommentsAndTakesANewOne() throws Exception {
        openFansHallAs("token-sam");
        // row(3) is the fourth feed row; its comment button starts FullPostActivity, and
        // nextStarted returns that intent so it can be built here by hand.
        row(3).findViewById(R.id.post_comment_btn).performClick();
        Intent open = nextStarted(main.get());
        assertEquals("7004", open.getStringExtra("postId"));
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, open).setup().get();
        waitFor(() -> full.findViewById(R.id.conteinar).getVisibility() == View.VISIBLE);
        assertEquals("Who is the best young striker in the league right now?", text(full, R.id.post_desc));
        RecyclerView comments = full.findViewById(R.id.commentsRv);
        // Post 7004 starts with 5 comments in the store, so a successful submit brings the adapter
        // to 6.
        assertEquals(5, comments.getAdapter().getItemCount());

        ((EditText) full.findViewById(R.id.fanhall_comment_input)).setText("Give him a season.");
        full.findViewById(R.id.submit).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 6);
        // The adapter count can reach 6 before the row is laid out, so this waits for a view
        // holder at position 0 before reading it.
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        // The new comment shows at adapter position 0 but is appended at index 5 in the store,
        // with userId 1 for the token-sam user.
        assertEquals("Give him a season.", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.comment_desc));
        Store.Comment added = server.store().posts.get(7004).comments.get(5);
        assertEquals("Give him a season.", added.text);
        assertEquals(1, added.userId);
    }

    /** S11: a yellow card given and taken back in the full post leaves no yellow card. */
    @Test
    public void yellowCardTakenBackInFullPostIsRemoved() throws Exception {
        // 7008 by lina has no cheers and no yellow cards
        FullPostActivity full = openPost("token-sam", "7008");
        // The counter reads "1" straight after the tap, while the server only records "y" under
        // user id 1 later, hence the wait.
        full.findViewById(R.id.post_not_cool_btn).performClick();
        assertEquals("1", text(full, R.id.post_ic_yellow));
        waitFor(() -> "y".equals(server.store().posts.get(7008).interactions.get(1)));

        // A second tap takes the card back: the counter is hidden (INVISIBLE) rather than showing
        // 0, and the interactions map ends empty.
        full.findViewById(R.id.post_not_cool_btn).performClick();
        assertEquals(View.INVISIBLE, full.findViewById(R.id.post_ic_yellow).getVisibility());
        waitFor(() -> server.store().posts.get(7008).interactions.isEmpty());
    }

    @Test
    public void imageTileOpensSlideshowAndEmbeddedVideoPlaysInWebView() throws Exception {
        // 7007 has four images: three tiles and a "+ 1"
        FullPostActivity full = openPost("token-lina", "7007");
        ViewGroup tiles = full.findViewById(R.id.imgframe);
        // Four images give three tiles plus a fourth child, labelled "+ 1", that counts the images
        // not shown.
        assertEquals("+ 1", ((TextView) tiles.getChildAt(3)).getText().toString());
        // Tapping child 2, the third tile, opens the slideshow at "3 of 4": the tile index plus
        // one over the image total.
        tiles.getChildAt(2).performClick();
        waitFor(() -> full.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        DialogFragment slideshow = (DialogFragment) full.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("3 of 4", text(slideshow.getView(), R.id.slideshow_count));

        Store.VideoCard vimeo = new Store.VideoCard();
        vimeo.provider = "vimeo";
        vimeo.videoId = "76979871";
        vimeo.image = "https://media.example/img/cards/vimeo.jpg";
        // The video card is put on post 7008 in the store before opening it, so the loaded post
        // carries provider and videoId.
        server.store().posts.get(7008).videoCard = vimeo;
        FullPostActivity withVideo = openPost("token-lina", "7008");
        assertEquals(View.VISIBLE, withVideo.findViewById(R.id.webViewLayout).getVisibility());
        VideoEnabledWebView web = withVideo.findViewById(R.id.webView);
        // The web view's loaded HTML must contain the player URL built from videoId.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("https://player.vimeo.com/video/76979871"));
    }

    /** S13: editing from the full post starts from the text as written; both screens follow. */
    @Test
    public void editFromFullPostKeepsTheTextAsWrittenAndTheFeedFollows() throws Exception {
        openFansHallAs("token-sam");
        row(0).findViewById(R.id.post_desc).performClick();
        Intent open = nextStarted(main.get());
        // The main screen is paused while the full post is in front, so its later resume is what
        // the feed check depends on.
        main.pause();
        ActivityController<FullPostActivity> fullPost = Robolectric.buildActivity(FullPostActivity.class, open).setup();
        FullPostActivity full = fullPost.get();
        waitFor(() -> full.findViewById(R.id.conteinar).getVisibility() == View.VISIBLE);
        full.findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Edit");
        Intent edit = shadowOf(full).getNextStartedActivity();
        // The full post is paused while the editor is in front, matching the order in which the
        // screens are covered.
        fullPost.pause();
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, edit).setup().get();
        EditText postText = editor.findViewById(R.id.postText);
        // The editor must start from the stored text exactly, newline included.
        assertEquals(POST_7001, postText.getText().toString());
        postText.setText(POST_7001 + "\nWhat a game.");
        editor.findViewById(R.id.post).performClick();
        // Posting finishes the editor, so by then the server store must already hold the new text.
        waitFor(editor::isFinishing);
        assertEquals(POST_7001 + "\nWhat a game.", server.store().posts.get(7001).text);

        // Each screen is resumed in turn, and the test expects it to show the edited text
        // afterwards: first the full post, then the feed's first row.
        fullPost.resume();
        waitFor(() -> text(full, R.id.post_desc).endsWith("What a game."));
        full.finish();
        main.resume();
        waitFor(() -> rowText(0).equals(POST_7001 + "\nWhat a game."));
    }
}
