/*
 * Supplies three tab pages for one user's profile: posts, followers and following, all keyed by
 * the userId given to the constructor. The followers and following pages use the same fragment
 * class and differ only in the mode string passed with the id. getCount comes from tabTitles, so
 * the titles and the switch cases must stay aligned.
 */
package com.am.fansrepublic.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.am.fansrepublic.fragment.MyTeamFragment;
import com.am.fansrepublic.fragment.UserFollowingFragment;
import com.am.fansrepublic.fragment.UserPostsFragment;

public class UserProiflePagerAdapter extends FragmentStatePagerAdapter {

    private String tabTitles[] = new String[]{"Posts", "Followers", "Following"};
    private String userId;

    public UserProiflePagerAdapter(FragmentManager fm, String userId) {
        super(fm);
        this.userId = userId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UserPostsFragment(userId);
            case 1:
                // Positions 1 and 2 share one fragment class. The second argument ("followers" or
                // "following") selects which list it shows.
                return new UserFollowingFragment(userId, "followers");
            case 2:
                return new UserFollowingFragment(userId, "following");
            default:
                // Only for a position outside 0 to 2. It returns an unrelated fragment that does
                // not take the userId.
                return new MyTeamFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
