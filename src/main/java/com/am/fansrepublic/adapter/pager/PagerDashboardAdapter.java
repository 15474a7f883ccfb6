/*
 * Supplies three tab pages to a ViewPager: Recent Matches, Recent Highlights and Rankings. Titles
 * and getCount both come from tabTitles, and getItem creates a new fragment for each index, so the
 * array order and the switch order must match.
 */
package com.am.fansrepublic.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.am.fansrepublic.fragment.RankingsFragment;
import com.am.fansrepublic.fragment.RecentHighlightsFragment;
import com.am.fansrepublic.fragment.RecentMatchesFragment;

public class PagerDashboardAdapter extends FragmentStatePagerAdapter {

    private String tabTitles[] = new String[]{"Recent Matches", "Recent Highlights", "Rankings"};

    public PagerDashboardAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RecentMatchesFragment();
            case 1:
                return new RecentHighlightsFragment();
            case 2:
                return new RankingsFragment();
            default:
                // Only for positions beyond 2: falls back to the first tab's fragment.
                return new RecentMatchesFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
