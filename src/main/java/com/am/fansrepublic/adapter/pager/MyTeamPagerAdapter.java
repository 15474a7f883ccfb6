/*
 * Supplies four tab pages to a ViewPager. tabTitles gives each position's label and, through
 * getCount, the number of pages. getItem builds a new fragment for the same index, so the titles
 * and the switch cases must stay in the same order. FragmentStatePagerAdapter calls getItem only
 * when it needs a page, so each call creates a fresh instance.
 */
package com.am.fansrepublic.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.am.fansrepublic.fragment.CommunityFragment;
import com.am.fansrepublic.fragment.InfoFragment;
import com.am.fansrepublic.fragment.SquadFragment;
import com.am.fansrepublic.fragment.StatsFragment;

public class MyTeamPagerAdapter extends FragmentStatePagerAdapter {

    private String tabTitles[] = new String[]{"Community", "SQUAD", "INFO", "STATS"};

    public MyTeamPagerAdapter(FragmentManager fm) {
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
                return new CommunityFragment();
            case 1:
                return new SquadFragment();
            case 2:
                return new InfoFragment();
            case 3:
                return new StatsFragment();
            default:
                // Reached only for a position outside 0 to 3, and falls back to the first tab's
                // fragment.
                return new CommunityFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
