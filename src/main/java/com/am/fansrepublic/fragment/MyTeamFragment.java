/*
 * Displays team posts in a vertical RecyclerView backed by a MyTeamPostsAdapter that is built with
 * no arguments. The list contents therefore come only from that adapter, and this class makes no
 * request. One factory stores two strings under ARG_PARAM1 and ARG_PARAM2, the other sets no
 * arguments, and this class reads neither value.
 */
package com.am.fansrepublic.fragment;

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

public class MyTeamFragment extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	@BindView(R.id.my_team_rv)
	RecyclerView recyclerView;

	public static MyTeamFragment newInstance(String param1, String param2) {
		MyTeamFragment fragment = new MyTeamFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public static MyTeamFragment newInstance() {
		return new MyTeamFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my_team, container, false);
		ButterKnife.bind(this, rootView);
		MyTeamPostsAdapter adapter = new MyTeamPostsAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		// Nested scrolling is off, so the list moves with an enclosing scrolling parent instead of
		// scrolling on its own.
		ViewCompat.setNestedScrollingEnabled(recyclerView, false);
		return rootView;
	}

}
