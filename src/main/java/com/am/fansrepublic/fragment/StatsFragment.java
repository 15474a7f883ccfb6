package com.am.fansrepublic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.am.fansrepublic.R;

/**
 * Stats tab of the team screen. No endpoint serves team statistics, so it shows a fixed text.
 */
public class StatsFragment extends Fragment {

    public StatsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    public interface OnStatsFragmentListener {
        void onFragmentInteraction(String data);
    }
}
