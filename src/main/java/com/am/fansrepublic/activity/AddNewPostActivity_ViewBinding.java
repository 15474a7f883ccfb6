/*
 * Finds the post text field and submit button by id and stores them in the activity's fields.
 * unbind nulls both fields, and calling it a second time throws.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class AddNewPostActivity_ViewBinding implements Unbinder {
  private AddNewPostActivity target;

  @UiThread
  public AddNewPostActivity_ViewBinding(AddNewPostActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewPostActivity_ViewBinding(AddNewPostActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time.
    target.postText = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'postText'", EditText.class);
    target.submitPostBtn = Utils.findRequiredViewAsType(source, R.id.submit_post_btn, "field 'submitPostBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewPostActivity target = this.target;
    // target is nulled on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postText = null;
    target.submitPostBtn = null;
  }
}
