/*
 * Shows the highlights of one match in a vertical list, fetched from the backend by match id.
 * newInstance stores the id in the arguments, and onCreateView reads it into a static field, binds
 * the views and shows the progress bar. onActivityCreated then builds the service, signs the id
 * with Signatures and enqueues the request. The callback either appends the returned items to the
 * adapter or swaps the list for the no-data label, and it hides the progress bar on every outcome.
 * The host activity must implement OnMatchHighlightsInteractionListener, or onAttach throws.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.MatchHighlightsAdapter;
import com.am.fansrepublic.model.MatchHighlight;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchHighlightsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.match_highlights)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.no_data_avilable)
    TextView no_data_available;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards nothing while the
     * fragment is detached.
     */
    private OnMatchHighlightsInteractionListener mListener;
    private Unbinder unbinder;
    /**
     * Host activity captured in onAttach and handed to the adapter; onAttach runs before
     * onCreateView, so it is set when the adapter is built.
     */
    private Activity activity;
    /**
     * Static, so every instance shares one value: it holds whatever id the latest onCreateView
     * read from its arguments, and onActivityCreated sends the request with that value.
     */
    private static String matchId;
    MatchHighlightsAdapter adapter;


    public MatchHighlightsFragment() {
    }


    /**
     * Stores the id under the key "matchId", the same key onCreateView reads back; the arguments
     * Bundle is kept when the framework re-creates the fragment.
     */
    public static MatchHighlightsFragment newInstance(String matchId) {
        MatchHighlightsFragment fragment = new MatchHighlightsFragment();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_match_highlights, container, false);
        // Without arguments, matchId keeps its earlier value; if that is null, onActivityCreated
        // sends no request.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
        }
        // Binding must come before any bound field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchHighlightsAdapter(getContext(), activity);
        recyclerView.setAdapter(adapter);

        // The view starts in the loading state: the spinner shows and the no-data label stays
        // hidden until the callback decides.
        progressBar.setVisibility(View.VISIBLE);
        no_data_available.setVisibility(View.GONE);

        return rootView;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
        // A null id skips the request entirely, so the progress bar stays visible.
        if(matchId != null) {
            String signature = Signatures.getMatchHighlights(matchId);
            getMatchHighlights(apiService, matchId, signature);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked here so that the cast cannot fail later; a host without the
        // interface fails at attach time.
        if (context instanceof OnMatchHighlightsInteractionListener) {
            mListener = (OnMatchHighlightsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMatchHighlightsInteractionListener");
        }
        activity = (Activity)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the callbacks below check each view before touching
        // it.
        unbinder.unbind();
    }

    public interface OnMatchHighlightsInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void getMatchHighlights(FansRepublicService apiService, String matchId, String signature) {
        // The id goes out as a string, and the signature was computed from the same id in
        // onActivityCreated.
        Call<List<MatchHighlight>> call = apiService.getMatchHighlights( "" + matchId,  signature);
        call.enqueue(new Callback<List<MatchHighlight>>() {
            @Override
            public void onResponse(Call<List<MatchHighlight>> call, Response<List<MatchHighlight>> response) {
                // body() is null for an unsuccessful HTTP reply, so a server error takes the same
                // no-data path as a missing body. An empty list still goes to addAll and shows no
                // label.
                List<MatchHighlight> matchHighlightBunch = response.body();
                if(matchHighlightBunch != null)
                    Log.d("ttt", "Highlights:" + matchHighlightBunch.toString());

                if( matchHighlightBunch != null) {
                    adapter.addAll(matchHighlightBunch);
                } else {
                    // The reply can arrive after onDestroyView has cleared the bindings, hence the
                    // null checks.
                    if(no_data_available != null) {
                        no_data_available.setVisibility(View.VISIBLE);
                    }
                    if(recyclerView != null) {
                        recyclerView.setVisibility(View.INVISIBLE);
                    }
                }

                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<MatchHighlight>> call, Throwable t) {
                Log.e("ERROR_Match_highlights", t.toString());

                if(no_data_available != null) {
                    no_data_available.setVisibility(View.VISIBLE);
                }
                if(recyclerView != null) {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }
}
