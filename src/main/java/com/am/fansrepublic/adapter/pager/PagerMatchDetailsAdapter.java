/*
 * Supplies three tab pages for one match: a details page built from the event list, and comment
 * and highlight pages built from the match id. The constructor stores these values and rewrites
 * the comment tab's title to include the count. getItem then passes them to each fragment's
 * newInstance when the pager creates a page.
 */
package com.am.fansrepublic.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.am.fansrepublic.fragment.CommentsFragment;
import com.am.fansrepublic.fragment.MatchDetailsFragment;
import com.am.fansrepublic.fragment.MatchHighlightsFragment;
import com.am.fansrepublic.fragment.StandingsFragemnt;
import com.am.fansrepublic.model.Event;

import java.util.List;

public class PagerMatchDetailsAdapter extends FragmentStatePagerAdapter {

    /**
     * An instance field, so overwriting index 1 in the constructor affects only this adapter. The
     * "(5)" text is always replaced.
     */
    private String tabTitles[] = new String[]{"DETAILS", "COMMENTS (5)", "HIGHLIGHTS"};
    List<Event> events;
    private String matchId;

    public PagerMatchDetailsAdapter(FragmentManager fm, List<Event> events, String matchId, int commentNum) {
        super(fm);
        this.events = events;
        this.matchId = matchId;
        // For example, commentNum 12 gives the title "COMMENTS (12)".
        tabTitles[1] = "COMMENTS (" + commentNum + ")";
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MatchDetailsFragment.newInstance(events);
            case 1:
                return CommentsFragment.newInstance(matchId);
            case 2:
                return MatchHighlightsFragment.newInstance(matchId);
            default:
                // Only for a position outside 0 to 2. It returns a different fragment type than
                // any listed tab.
                return new StandingsFragemnt();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
