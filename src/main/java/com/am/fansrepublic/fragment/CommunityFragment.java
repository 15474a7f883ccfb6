/*
 * Shows the team posts list: onCreateView inflates fragment_my_team, binds my_team_rv and gives it
 * a vertical LinearLayoutManager and a new MyTeamPostsAdapter.
 */
package com.am.fansrepublic.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.MyTeamPostsAdapter;

/**
 * Community tab of the team screen: the team posts list. No network request is made here.
 */
public class CommunityFragment extends Fragment {

    @BindView(R.id.my_team_rv)
    RecyclerView myTeamRv;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process death.
     */
    public CommunityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);
        myTeamRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myTeamRv.setAdapter(new MyTeamPostsAdapter());
        // Turns off nested scrolling for the list, so it does not coordinate its scrolling with a
        // nested-scrolling parent such as a NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(myTeamRv, false);
        return rootView;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
