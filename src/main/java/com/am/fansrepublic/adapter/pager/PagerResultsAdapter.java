/*
 * Supplies four tab pages (matches, tables, highlights and scorers) for one competition, season
 * and stage selection. The constructor stores the competition, season, stages and chosen stage.
 * getItem passes all four unchanged to whichever fragment the position selects, so every tab
 * reflects the same selection. Changing the selection means building a new adapter, because the
 * stored values are never updated after construction.
 */
package com.am.fansrepublic.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.am.fansrepublic.fragment.HighlightsFragment;
import com.am.fansrepublic.fragment.MatchesFragment;
import com.am.fansrepublic.fragment.ScorersFragment;
import com.am.fansrepublic.fragment.StandingsFragemnt;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.StagesEntity;

public class PagerResultsAdapter extends FragmentStatePagerAdapter {

    private String tabTitles[] = new String[]{"MATCHES", "TABLES", "HIGHLIGHTS", "SCORERS"};

    private Competition competition;
    private StagesEntity stages;
    private String season;
    /**
     * The stage picked by the user, passed unchanged as the fourth argument to every tab fragment.
     */
    private BottomSheetItem chosenStage;

    public PagerResultsAdapter(FragmentManager fm, Competition competition, String season, StagesEntity stages, BottomSheetItem stage) {
        super(fm);
        // Logs every constructor argument under tag "aaa", which helps trace which selection a
        // pager was built with.
        Log.d("aaa", "PagerResultsAdapter() called with: fm = [" + fm + "], competition = [" + competition + "], season = [" + season + "], stages = [" + stages + "], stage = [" + stage + "]");
        this.competition = competition;
        this.stages = stages;
        this.season = season;
        this.chosenStage = stage;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Log.d("aaa", "getItem:chosenStage:" + chosenStage);
                return new MatchesFragment(competition, season, stages, chosenStage);
            case 1:
                return new StandingsFragemnt(competition, season, stages, chosenStage);
            case 2:
                return new HighlightsFragment(competition, season, stages, chosenStage);
            case 3:
                return new ScorersFragment(competition, season, stages, chosenStage);
            default:
                // Only for a position outside 0 to 3. It uses the no-argument constructor, so that
                // page receives none of the stored selection.
                return new MatchesFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
