/*
 * Squad tab fragment. It inflates its layout and binds the RecyclerView through ButterKnife. It
 * then shows a vertical list driven by a new SquadAdapter each time the view is created.
 */
package com.am.fansrepublic.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.SquadAdapter;

/**
 * Squad tab of the team screen: the player rows of SquadAdapter.
 */
public class SquadFragment extends Fragment {

    @BindView(R.id.squad_rv)
    RecyclerView squadRv;

    public SquadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_squad, container, false);
        // Must run before the next two lines, since squadRv is null until ButterKnife assigns it
        // from rootView.
        ButterKnife.bind(this, rootView);
        squadRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with no arguments, so nothing from the fragment is passed to it
        // here.
        squadRv.setAdapter(new SquadAdapter());
        return rootView;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
