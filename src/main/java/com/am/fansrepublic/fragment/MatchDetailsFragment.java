/*
 * Shows a match's events in a RecyclerView, or a no-data message when there are none. newInstance
 * stores the events as JSON in the fragment arguments, onCreate parses them back, and onCreateView
 * binds the views and fills them through init.
 */
package com.am.fansrepublic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.MatchDetailsAdapter;
import com.am.fansrepublic.model.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsFragment extends Fragment {


    @BindView(R.id.matchdetails_rv) RecyclerView recyclerView;
    @BindView(R.id.no_data_avilable) TextView no_data_avilable;
    /**
     * This instance's events, read back in onCreate from the JSON that newInstance keeps in the
     * arguments, so each match keeps its own list across recreation.
     */
    private List<Event> events=new ArrayList<>();

    /**
     * Turning the list into a JSON string lets a plain list of events be stored in the Bundle.
     */
    public static   MatchDetailsFragment newInstance(List<Event> events) {
        MatchDetailsFragment fragment = new MatchDetailsFragment();
        Bundle args = new Bundle();
        args.putString("events", new Gson().toJson(events));
        fragment.setArguments(args);
        return fragment;
    }


    public MatchDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The TypeToken keeps the List<Event> element type, which a plain Class argument would
            // lose to erasure. A missing key gives a null string, for which Gson returns null, and
            // init treats that like an empty list.
            events = new Gson().fromJson(getArguments().getString("events"), new TypeToken<List<Event>>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_match_details, container, false);
        ButterKnife.bind(this,view);
        init();
        return view;

    }

    private void init() {

        // A null or empty list shows the message and hides the list; otherwise the adapter is set
        // and the message is hidden.
        if(events!=null&&events.size()!=0){
            MatchDetailsAdapter matchDetailsAdapter=new MatchDetailsAdapter(events);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(matchDetailsAdapter);
            no_data_avilable.setVisibility(View.INVISIBLE);
        }else {
            no_data_avilable.setVisibility(View.VISIBLE);
            no_data_avilable.setText("Data not available");
            recyclerView.setVisibility(View.INVISIBLE);
        }

    }

}
