/*
 * Loads rankings from the backend and shows them in a two-column grid. onCreateView binds the
 * views, installs an adapter with null data, hides the grid and shows the spinner. The signed
 * request then goes out from onActivityCreated, and again each time setUserVisibleHint reports the
 * fragment visible. Each response replaces the whole adapter with one built from the returned
 * Rankings and reveals the grid, while a failure only hides the spinner. The host must implement
 * OnRankingsFragmentInteractionListener.
 */
package com.am.fansrepublic.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.RankingsAdapter;
import com.am.fansrepublic.model.Rankings;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingsFragment extends Fragment {
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String TAG = "ttt";
  @BindView(R.id.rankings_rv)
  RecyclerView rankingsRv;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  private OnRankingsFragmentInteractionListener mListener;
  
  public RankingsFragment() {
    // Required empty public constructor
  }
  
  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment RankingsFragment.
   */
  public static RankingsFragment newInstance() {
    RankingsFragment fragment = new RankingsFragment();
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
    View rootView = inflater.inflate(R.layout.fragment_rankings, container, false);
    unbinder = ButterKnife.bind(this, rootView);
  
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    // A placeholder adapter with null data lets the grid exist before any reply arrives;
    // getRankings replaces it rather than updating it.
    RankingsAdapter adapter = new RankingsAdapter(getContext(), null);

    rankingsRv.setLayoutManager(gridLayoutManager);
    rankingsRv.setAdapter(adapter);

    // The grid stays hidden until a response arrives; after a failure it stays hidden and only the
    // spinner goes away.
    rankingsRv.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    return rootView;
  }
  
  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnRankingsFragmentInteractionListener) {
      mListener = (OnRankingsFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnRecentMatchesFragmentInteractionListener");
    }
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    String signature = Signatures.getRankingsSignature();
    getRankings(apiService, signature);
    
    // Nested scrolling is turned off so that an enclosing scrolling parent handles the scroll.
    ViewCompat.setNestedScrollingEnabled(rankingsRv, false);
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
      String signature = Signatures.getRankingsSignature();
      getRankings(apiService, signature);
    }
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views, so requests still in flight skip their view updates through the null
    // checks in getRankings.
    unbinder.unbind();
  }
  
  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity.
   */
  public interface OnRankingsFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
  
  private void getRankings(FansRepublicService apiService, String signature) {
    Call<Rankings> call = apiService.getRankings(signature);
    call.enqueue(new Callback<Rankings>() {
      @Override
      public void onResponse(Call<Rankings> call, Response<Rankings> response) {
        // body() is null for an unsuccessful reply; the adapter is then built with null rankings,
        // like the placeholder, but the grid is still made visible.
        Rankings rankings = response.body();
        Log.d(TAG, "onResponse:rankings:" + rankings);
        
        if(rankingsRv != null) {
          // A new adapter for each response replaces the earlier data entirely rather than
          // appending to it.
          rankingsRv.setAdapter(new RankingsAdapter(getContext(), rankings));
          rankingsRv.setVisibility(View.VISIBLE);
        }
        if(progressBar != null)
          progressBar.setVisibility(View.GONE);
      }
      
      @Override
      public void onFailure(Call<Rankings> call, Throwable t) {
        Log.e("API_ERROR", t.toString());
        if(progressBar != null)
          progressBar.setVisibility(View.GONE);
      }
    });
  }
}
