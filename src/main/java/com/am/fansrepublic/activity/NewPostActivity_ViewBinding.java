/*
 * Binds the views from NewPostActivity's layout into its nine annotated fields, looking each one
 * up by id under a root view, and clears them all again on unbind.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class NewPostActivity_ViewBinding implements Unbinder {
  private NewPostActivity target;

  @UiThread
  public NewPostActivity_ViewBinding(NewPostActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPostActivity_ViewBinding(NewPostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type. The
    // quoted field name is used in that error.
    target.postText = Utils.findRequiredViewAsType(source, R.id.postText, "field 'postText'", EditText.class);
    target.imageToUpload = Utils.findRequiredViewAsType(source, R.id.image_to_upload, "field 'imageToUpload'", ImageView.class);
    target.uploadImage = Utils.findRequiredViewAsType(source, R.id.uploadImage, "field 'uploadImage'", ImageView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.imgframe, "field 'frameLayout'", FrameLayout.class);
    target.gifPlayButton = Utils.findRequiredViewAsType(source, R.id.gifPlayButton, "field 'gifPlayButton'", ImageView.class);
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gifLoading, "field 'gifLoading'", ProgressBar.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostActivity target = this.target;
    // Unbinding a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.postText = null;
    target.imageToUpload = null;
    target.uploadImage = null;
    target.post = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.gifPlayButton = null;
    target.gifLoading = null;
    target.editLayout = null;
  }
}
