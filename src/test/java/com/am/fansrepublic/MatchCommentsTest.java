/*
 * Exercises the comments tab of the match-details screen for the live match: paging, posting,
 * cheering and yellow cards, editing, deleting, and what a guest may not do. openComments must run
 * first in each test, because it sets the activity and comments fields that every other helper
 * reads. Rows are read from the RecyclerView's laid-out children, and the stub server's store is
 * checked for what each action sent. The intent builder, the screen starter, the tab reader and
 * the live match id all come from MatchDetailsTest.
 */
package com.am.fansrepublic;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.fragment.CommentsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.am.fansrepublic.MatchDetailsTest.LIVE;
import static com.am.fansrepublic.MatchDetailsTest.matchIntent;
import static com.am.fansrepublic.MatchDetailsTest.open;
import static com.am.fansrepublic.MatchDetailsTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchCommentsTest extends AppTestBase {

    /**
     * Set by openComments; it stays null until that runs.
     */
    private MatchDetailsActivity activity;
    /**
     * Root view of the comments fragment; the list, input field and submit button are all looked
     * up from it.
     */
    private View comments;

    /** Opens the live match's comments as a match-comment notification does, and waits for page 1. */
    private void openComments() throws Exception {
        activity = open(matchIntent(LIVE, "comments"));
        waitFor(() -> MatchDetailsTest.fragment(activity, CommentsFragment.class) != null);
        comments = MatchDetailsTest.fragment(activity, CommentsFragment.class).getView();
        // The first page holds five of the match's six comments. Waiting on both the adapter count
        // and the child count makes sure all five rows are laid out, since shown and row read only
        // laid-out children.
        waitFor(() -> list().getAdapter().getItemCount() == 5 && list().getChildCount() == 5);
    }

    /**
     * Looked up on every call rather than kept, so it always reads the fragment's current view.
     */
    private RecyclerView list() {
        return comments.findViewById(R.id.match_details_comments_rv);
    }

    /** The texts of the rows, top to bottom. */
    private List<String> shown() {
        // Only laid-out rows are read, so this list can be shorter than the adapter's item count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            texts.add(text(list().getChildAt(i), R.id.comment_desc));
        }
        return texts;
    }

    private View row(String commentText) {
        for (int i = 0; i < list().getChildCount(); i++) {
            // Returns the first child whose comment text matches exactly. The failure message
            // lists every shown text, so a mismatch can be spotted from the test output.
            if (text(list().getChildAt(i), R.id.comment_desc).equals(commentText)) {
                return list().getChildAt(i);
            }
        }
        throw new AssertionError("no row " + commentText + " in " + shown());
    }

    private Store.Comment stored(int id) {
        // Searches the live match's comments in the stub store by id and returns null when none
        // matches. The delete test relies on that null to see that a comment is gone.
        for (Store.Comment c : server.store().matches.get(LIVE).comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private void post(String commentText) {
        ((EditText) comments.findViewById(R.id.fanhall_comment_input)).setText(commentText);
        // The text is set directly and submit is clicked. An empty string is refused by the screen
        // with a toast, as anEmptyCommentIsNotSent checks.
        comments.findViewById(R.id.submit).performClick();
    }

    /** Opens the row's menu and picks the item with this title. */
    private void pick(View row, String title) throws Exception {
        // The overflow button on a row opens its menu, and clickMenuItem picks the item by title.
        // Only the signed-in user's own rows show this button.
        row.findViewById(R.id.comment_more_action).performClick();
        clickMenuItem(title);
    }

    @Test
    public void commentsTabListsPagesAndAddsAComment() throws Exception {
        signIn("token-sam", 1, "default");
        openComments();
        // The comments tab starts selected because the intent source was "comments". Its count of
        // 6 is the match total, not the five rows loaded so far.
        assertEquals("DETAILS|*COMMENTS (6)|HIGHLIGHTS|", tabs(activity));
        assertEquals("Ten minutes of pressure and nothing to show for it.", shown().get(0));
        assertEquals("That second goal was offside.", shown().get(4));
        assertEquals("Omar Hassan", text(list().getChildAt(0), R.id.comment_username));

        NestedScrollView scroll = comments.findViewById(R.id.nestedScrollView);
        // Scrolling the outer scroll view by its content's full height reaches the bottom, which
        // loads the next page. That page holds the one remaining comment, which appears last.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        waitFor(() -> list().getChildCount() == 6);
        assertEquals("What a game so far!", shown().get(5));

        // A new comment goes to the top, at index 0, under the poster's name, and the input is
        // cleared. In the store it is appended last with user id 1.
        post("Late drama please!");
        waitFor(() -> list().getChildCount() == 7);
        assertEquals("Late drama please!", shown().get(0));
        assertEquals("Sam Carter", text(list().getChildAt(0), R.id.comment_username));
        assertEquals("", text(comments, R.id.fanhall_comment_input));
        List<Store.Comment> stored = server.store().matches.get(LIVE).comments;
        assertEquals("Late drama please!", stored.get(stored.size() - 1).text);
        assertEquals(1, stored.get(stored.size() - 1).userId);
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        signIn("token-sam", 1, "default");
        openComments();
        // The toast shows at once. After queued work runs, the store still holds six comments, so
        // nothing reached the server.
        post("");
        assertEquals("please enter your comment", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(6, server.store().matches.get(LIVE).comments.size());
    }

    @Test
    public void aGuestReadsCommentsButMustLogInToWriteOrCheer() throws Exception {
        openComments();
        // For a guest the input bar is hidden. Tapping cheer opens a login dialog instead of
        // sending anything, so comment 6002 keeps no interactions.
        assertEquals(View.GONE, comments.findViewById(R.id.comment_layout_submit).getVisibility());
        row("That second goal was offside.").findViewById(R.id.comment_cheer).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(stored(6002).interactions.isEmpty());
    }

    @Test
    public void cheerSwitchToYellowAndTakeBackAComment() throws Exception {
        signIn("token-sam", 1, "default");
        openComments();
        View row = row("That second goal was offside.");
        Store.Comment comment = stored(6002);

        // The stored interactions map user ids to "c" for a cheer or "y" for a yellow card. Cheer
        // shows a count of 1 at once and stores "c". Yellow then hides the cheer count, shows 1
        // and stores "y". Yellow again takes it back, hiding the count and removing the entry.
        row.findViewById(R.id.comment_cheer).performClick();
        assertEquals("1", text(row, R.id.post_ic_cheer));
        assertEquals(View.VISIBLE, row.findViewById(R.id.post_ic_cheer).getVisibility());
        waitFor(() -> "c".equals(comment.interactions.get(1)));

        row.findViewById(R.id.comment_not_cool).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.post_ic_cheer).getVisibility());
        assertEquals("1", text(row, R.id.post_ic_yellow));
        waitFor(() -> "y".equals(comment.interactions.get(1)));

        row.findViewById(R.id.comment_not_cool).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.post_ic_yellow).getVisibility());
        waitFor(() -> comment.interactions.isEmpty());
    }

    @Test
    public void onlyOwnCommentsHaveTheMenuAndOthersTheCheerButtons() throws Exception {
        signIn("token-sam", 1, "default");
        openComments();
        // On the first page, the signed-in user's own comment shows the overflow menu and hides
        // the cheer buttons; another user's comment shows the reverse.
        View own = row("Kingsport keep losing the ball in midfield.");
        View others = row("Big save from the keeper just now!");
        assertEquals(View.VISIBLE, own.findViewById(R.id.comment_more_action).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.cheers_buttons_layout).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.comment_more_action).getVisibility());
        assertEquals(View.VISIBLE, others.findViewById(R.id.cheers_buttons_layout).getVisibility());

        // After a new comment every row is bound again, one place further down.
        post("Come on!");
        // Ownership is judged by the displayed username rather than by position, so the check
        // still holds after the shift. The row text is passed first as the failure message.
        waitFor(() -> list().getChildCount() == 6);
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            boolean mine = text(row, R.id.comment_username).equals("Sam Carter");
            assertEquals(shown().get(i), mine ? View.VISIBLE : View.GONE, row.findViewById(R.id.comment_more_action).getVisibility());
            assertEquals(shown().get(i), mine ? View.GONE : View.VISIBLE, row.findViewById(R.id.cheers_buttons_layout).getVisibility());
        }
        // Rows that sam has not rated take a first cheer, whatever they showed before.
        for (String other : new String[]{"Ten minutes of pressure and nothing to show for it.", "That second goal was offside."}) {
            // Each row gets a single tap and must show a count of 1. The store must then record a
            // cheer by user 1 on both comments 6007 and 6002.
            View row = row(other);
            row.findViewById(R.id.comment_cheer).performClick();
            assertEquals(other, "1", text(row, R.id.post_ic_cheer));
        }
        waitFor(() -> "c".equals(stored(6007).interactions.get(1)) && "c".equals(stored(6002).interactions.get(1)));
    }

    @Test
    public void editAndDeleteOwnComment() throws Exception {
        signIn("token-sam", 1, "default");
        openComments();
        View row = row("Kingsport keep losing the ball in midfield.");

        // Edit swaps in an edit field filled with the current text. Saving updates the row at
        // once, and comment 6005 in the store once the request arrives.
        pick(row, "Edit");
        EditText edit = row.findViewById(R.id.comment_desc_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("Kingsport keep losing the ball in midfield.", edit.getText().toString());
        edit.setText("Kingsport give the ball away too often.");
        row.findViewById(R.id.comment_save).performClick();
        assertEquals("Kingsport give the ball away too often.", text(row, R.id.comment_desc));
        waitFor(() -> stored(6005).text.equals("Kingsport give the ball away too often."));

        // The edited text stays when the list is bound again.
        post("New one");
        // After the post there are six rows. row then finds the edited comment by its new text,
        // which would fail if binding again brought back the old text.
        waitFor(() -> list().getChildCount() == 6);
        View edited = row("Kingsport give the ball away too often.");

        // Delete removes comment 6005 from the store and drops the adapter from six items to five.
        // The row then leaves the laid-out list.
        pick(edited, "Delete");
        waitFor(() -> stored(6005) == null);
        assertEquals(5, list().getAdapter().getItemCount());
        waitFor(() -> list().getChildCount() == 5);
        assertTrue(!shown().contains("Kingsport give the ball away too often."));
    }

    @Test
    public void avatarOpensThePostersProfile() throws Exception {
        // There is no sign-in here, so even a guest can open a poster's profile. The avatar on a
        // comment by user 2 starts the profile with id "2" and source "posts".
        openComments();
        row("Big save from the keeper just now!").findViewById(R.id.comment_user_avatar).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("userId"));
        assertEquals("posts", profile.getStringExtra("IntentSource"));
    }

    @Test
    public void scrollingDownAgainBeforeTheNextPageArrivesLoadsItOnce() throws Exception {
        // Scrolling to the bottom, back to the top and down again before settle gives two chances
        // to ask for page 2. The count ending at 6 rather than 7 shows the single-comment second
        // page was appended once.
        openComments();
        NestedScrollView scroll = comments.findViewById(R.id.nestedScrollView);
        int bottom = scroll.getChildAt(0).getMeasuredHeight();
        scroll.scrollTo(0, bottom);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, bottom);
        settle();
        assertEquals(6, list().getAdapter().getItemCount());
    }

    /** A row reused for a commenter without pictures shows none of the earlier commenter's. */
    @Test
    public void aReusedRowDropsTheEarlierCommentersPictures() throws Exception {
        // User 3's avatar and both favourite-team ids are cleared in the store before the screen
        // loads its comments.
        user(3).avatar = null;
        user(3).favTeamId = null;
        user(3).favNatTeamId = null;
        openComments();
        View lina = row("Big save from the keeper just now!");
        int omar = list().getChildAdapterPosition(row("Ten minutes of pressure and nothing to show for it."));
        // Binding one row's holder to another comment's position imitates RecyclerView reusing a
        // row for a different item.
        list().getAdapter().onBindViewHolder(list().getChildViewHolder(lina), omar);
        for (int id : new int[]{R.id.comment_user_avatar, R.id.comment_team_flag, R.id.comment_country_flag}) {
            // Each of the three image views must be left with a null tag, so nothing from the
            // earlier binding stays on it.
            assertNull(lina.findViewById(id).getTag());
        }
    }
}
