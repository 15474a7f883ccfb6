/*
 * Connects a ChildViewHolder to its row layout: the constructor looks up the favourite button and
 * the name label and stores them on the holder, and unbind later clears both fields.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class ChildViewHolder_ViewBinding implements Unbinder {
    private ChildViewHolder target;

    @UiThread
    public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
        this.target = target;

        // A required lookup, so a layout missing either id fails here at bind time rather than
        // later on use.
        target.favBtn = Utils.findRequiredViewAsType(source, R.id.child_champion_fav, "field 'favBtn'", ImageButton.class);
        target.competitionName = Utils.findRequiredViewAsType(source, R.id.child_champion_name, "field 'competitionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildViewHolder target = this.target;
        // Target is nulled first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favBtn = null;
        target.competitionName = null;
    }
}
