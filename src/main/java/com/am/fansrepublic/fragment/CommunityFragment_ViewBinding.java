/*
 * Fills CommunityFragment's myTeamRv from the inflated view by id and sets it back to null on
 * unbind. The lookup throws, naming the field, if the id is missing or is not a RecyclerView, and
 * a second unbind throws because target is already cleared.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    @UiThread
    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        target.myTeamRv = Utils.findRequiredViewAsType(source, R.id.my_team_rv, "field 'myTeamRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTeamRv = null;
    }
}
