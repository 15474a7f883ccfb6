/*
 * Connects a ParentTitleHolder to its layout by finding the menu label and assigning it to title;
 * unbind clears that field and releases the target.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class ParentTitleHolder_ViewBinding implements Unbinder {
    private ParentTitleHolder target;

    @UiThread
    public ParentTitleHolder_ViewBinding(ParentTitleHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.menu_label, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentTitleHolder target = this.target;
        // A second unbind throws, since the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
