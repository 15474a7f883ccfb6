/*
 * Fills CommentsFragment's six @BindView fields from the inflated view by id, and sets them back
 * to null on unbind. ButterKnife.bind creates it and returns it as the Unbinder the fragment keeps
 * until onDestroyView. Each lookup throws, naming the field, if the id is missing from the layout
 * or has the wrong view type.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class CommentsFragment_ViewBinding implements Unbinder {
    private CommentsFragment target;

    @UiThread
    public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
        this.target = target;

        target.fanhallCommentInput = Utils.findRequiredViewAsType(source, R.id.fanhall_comment_input, "field 'fanhallCommentInput'", EditText.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.submitLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout_submit, "field 'submitLayout'", LinearLayout.class);
        target.matchDetailsCommentsRv = Utils.findRequiredViewAsType(source, R.id.match_details_comments_rv, "field 'matchDetailsCommentsRv'", RecyclerView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitBtn'", Button.class);
        target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressBar, "field 'loadMoreProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the fragment holding views of a destroyed layout; calls
        // after this see null views.
        target.fanhallCommentInput = null;
        target.nestedScrollView = null;
        target.submitLayout = null;
        target.matchDetailsCommentsRv = null;
        target.submitBtn = null;
        target.loadMoreProgressBar = null;
    }
}
