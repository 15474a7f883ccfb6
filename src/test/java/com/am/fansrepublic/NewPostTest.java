/*
 * Tests the post editor in four cases: a new post with a gallery image, editing a post that
 * carries a GIF, publishing after a cancelled image pick, and failures of the posts endpoint. The
 * stub server's store is seeded before a screen opens and read afterwards to check what was saved.
 * The main screen is paused while the editor runs and resumed afterwards, so the feed can be
 * checked for the new post at the top. An image pick is simulated by answering the editor's pick
 * request with a content URI whose stream is registered on the shadow content resolver.
 */
package com.am.fansrepublic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.am.fansrepublic.activity.AddNewPostActivity;
import com.am.fansrepublic.activity.NewPostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewPostTest extends FanHallTestBase {

    /** A 4 x 4 PNG handed over by a gallery app's content provider. */
    private static Uri galleryPhoto() throws Exception {
        // Each call to the registered supplier wraps the same PNG bytes in a new stream, so the
        // app can open the URI any number of times.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        Uri uri = Uri.parse("content://com.example.gallery/photos/42");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    /** The newest post in the store. */
    private Store.Post lastPost() {
        // Takes the last value the posts map yields, which is the newest only if that map keeps
        // insertion order; an empty store gives null.
        Store.Post last = null;
        for (Store.Post p : server.store().posts.values()) {
            last = p;
        }
        return last;
    }

    @Test
    public void newPostWithAnImageShowsFirstInTheFeed() throws Exception {
        openFansHallAs("token-sam");
        main.get().findViewById(R.id.fabb).performClick();
        Intent write = nextStarted(main.get());
        // Main is paused while the editor is in front and resumed after it finishes, matching the
        // real activity lifecycle.
        main.pause();
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, write).setup().get();
        // The post button stays disabled while the text is empty and turns on once text is typed.
        assertFalse(editor.findViewById(R.id.post).isEnabled());
        ((EditText) editor.findViewById(R.id.postText)).setText("Our end before kick-off.");
        assertTrue(editor.findViewById(R.id.post).isEnabled());

        editor.findViewById(R.id.uploadImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = galleryPhoto();
        // Returns the registered URI as a successful result for the pick request, the way a
        // gallery app would answer it.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.image_to_upload).getVisibility());

        editor.findViewById(R.id.post).performClick();
        waitFor(editor::isFinishing);
        Store.Post created = lastPost();
        assertEquals("Our end before kick-off.", created.text);
        assertEquals(1, created.images.size());
        // The upload is looked up by the full-size path stored on the post. 0xFF 0xD8 is the JPEG
        // start-of-image marker, so the picked PNG must have been re-encoded as JPEG before
        // upload.
        byte[] jpeg = server.store().images.get(created.images.get(0).full);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        main.resume();
        waitFor(() -> rowText(0).equals("Our end before kick-off."));
        ViewGroup tiles = row(0).findViewById(R.id.imgframe);
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(1, tiles.getChildCount());
    }

    /** S4: editing a post whose image is a GIF shows it with its play button and spinner. */
    @Test
    public void editingAGifPostShowsTheGif() throws Exception {
        // Seeds post 7001 with a GIF before the feed opens, so the edit intent carries the GIF's
        // full-size path.
        Store.PostImage gif = new Store.PostImage();
        gif.preview = "img/posts/preview/7001-1.gif";
        gif.full = "img/posts/full/7001-1.gif";
        server.store().posts.get(7001).images.add(gif);
        openFansHallAs("token-sam");
        row(0).findViewById(R.id.post_more_action).performClick();
        clickMenuItem("Edit");
        Intent edit = nextStarted(main.get());
        assertEquals("img/posts/full/7001-1.gif", edit.getStringExtra("imageUrl"));

        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, edit).setup().get();
        FrameLayout frame = editor.findViewById(R.id.imgframe);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The GIF frame holds three children, the loading spinner among them, and the upload
        // button hides while an image is already attached.
        assertEquals(3, frame.getChildCount());
        assertEquals(frame, editor.findViewById(R.id.gifLoading).getParent());
        assertEquals(View.GONE, editor.findViewById(R.id.uploadImage).getVisibility());
    }

    /** S17: after a cancelled pick the post goes out as text. */
    @Test
    public void cancelledPickStillPublishesTheText() throws Exception {
        pref().saveUserToken("token-sam");
        Intent write = new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class).putExtra("type", "new");
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.postText)).setText("Half time, still level.");
        editor.findViewById(R.id.uploadImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled pick comes back with no data intent, and the editor must cope with the null
        // and keep its text.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        editor.findViewById(R.id.post).performClick();
        waitFor(editor::isFinishing);
        assertEquals("Half time, still level.", lastPost().text);
        assertTrue(lastPost().images.isEmpty());
    }

    @Test
    public void postTheServerRefusesOrNeverGetsKeepsTheTextAndSaysSo() throws Exception {
        pref().saveUserToken("token-sam");
        Intent write = new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class).putExtra("type", "new");
        NewPostActivity editor = Robolectric.buildActivity(NewPostActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.postText)).setText("Half time, still level.");
        // Runs once with a 500 answer and once with status 0, the case the test name calls a post
        // the server never gets. Each run must leave the editor open with its progress dialog
        // hidden and show the generic error toast.
        for (int status : new int[]{500, 0}) {
            server.fail("posts", status);
            // Cleared each round so that the toast check reads only this attempt's toast.
            ShadowToast.reset();
            editor.findViewById(R.id.post).performClick();
            settle();
            assertFalse(editor.isFinishing());
            assertFalse(editor.mProgressDialog.isShowing());
            assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        }
        // After both failed attempts the typed text is still in the field, ready to send again.
        assertEquals("Half time, still level.", text(editor, R.id.postText));

        // The second post screen, AddNewPostActivity, must also stay open and show the same error
        // when the server refuses.
        server.fail("posts", 500);
        AddNewPostActivity add = Robolectric.buildActivity(AddNewPostActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.post_text)).setText("Half time, still level.");
        add.findViewById(R.id.submit_post_btn).performClick();
        settle();
        assertFalse(add.isFinishing());
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }
}
