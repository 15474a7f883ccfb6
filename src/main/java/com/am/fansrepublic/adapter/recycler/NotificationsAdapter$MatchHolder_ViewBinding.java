/*
 * Binds the seven views of a match notification row onto NotificationsAdapter.MatchHolder and
 * releases them in unbind. The views are the competition name, both team names and logos, the
 * score and the time. ButterKnife.bind in the holder constructor reaches this constructor, and
 * from then on onBindViewHolder writes into the fields directly. unbind may run only once per
 * instance.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class NotificationsAdapter$MatchHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.MatchHolder target;

    @UiThread
    public NotificationsAdapter$MatchHolder_ViewBinding(NotificationsAdapter.MatchHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or the view
        // is not of the requested class, and the quoted field text names the offender in that
        // message.
        target.notifyMatchCompatName = Utils.findRequiredViewAsType(source, R.id.notify_match_compat_name, "field 'notifyMatchCompatName'", TextView.class);
        target.notifyMatchTeamOneName = Utils.findRequiredViewAsType(source, R.id.notify_match_team_one_name, "field 'notifyMatchTeamOneName'", TextView.class);
        // The team logos are plain ImageViews, unlike the CircleImageView avatars in the other
        // notification rows.
        target.notifyMatchTeamOneLogo = Utils.findRequiredViewAsType(source, R.id.notify_match_team_one_logo, "field 'notifyMatchTeamOneLogo'", ImageView.class);
        target.notifyMatchScore = Utils.findRequiredViewAsType(source, R.id.notify_match_score, "field 'notifyMatchScore'", TextView.class);
        target.notifyMatchTeamTwoLogo = Utils.findRequiredViewAsType(source, R.id.notify_match_team_two_logo, "field 'notifyMatchTeamTwoLogo'", ImageView.class);
        target.notifyMatchTeamTwoName = Utils.findRequiredViewAsType(source, R.id.notify_match_team_two_name, "field 'notifyMatchTeamTwoName'", TextView.class);
        target.notifyMatchTime = Utils.findRequiredViewAsType(source, R.id.notify_match_time, "field 'notifyMatchTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.MatchHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyMatchCompatName = null;
        target.notifyMatchTeamOneName = null;
        target.notifyMatchTeamOneLogo = null;
        target.notifyMatchScore = null;
        target.notifyMatchTeamTwoLogo = null;
        target.notifyMatchTeamTwoName = null;
        target.notifyMatchTime = null;
    }
}
