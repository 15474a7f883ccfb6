/*
 * Shows recent highlights, read from the dashboard endpoint, in a two-column grid with
 * pull-to-refresh. The same signed getDashboard request is sent from onActivityCreated, from
 * setUserVisibleHint whenever the fragment becomes visible, and on each swipe. Each response
 * replaces the adapter with one built from the dashboard's recent highlights, or from null when
 * there is no body. Both success and failure stop a running refresh indicator. The host activity
 * is kept for building adapters and must implement OnRecentHighlightsFragmentInteractionListener.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.RecentHighlightsAdapter;
import com.am.fansrepublic.model.Dashboard;
import com.am.fansrepublic.model.RecentHighlight;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentHighlightsFragment extends Fragment {
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String mParam1;
  private String mParam2;
  
  private OnRecentHighlightsFragmentInteractionListener mListener;
  
  Unbinder unbinder;
  
  @BindView(R.id.recent_highlights_rv)
  RecyclerView recentHighlightsRv;
  @BindView(R.id.swiperefresh)
  SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Set in onAttach and passed to each RecentHighlightsAdapter that the response callback builds.
   */
  private Activity activity;
  
  
  public RecentHighlightsFragment() {
    // Required empty public constructor
  }
  
  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment RecentHighlightsFragment.
   */
  public static RecentHighlightsFragment newInstance() {
    RecentHighlightsFragment fragment = new RecentHighlightsFragment();
    // An empty Bundle is set, so getArguments() is non-null in onCreate but both params read back
    // as null.
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_recent_highlights, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    // A placeholder adapter with null data; the first response replaces it.
    RecentHighlightsAdapter adapter = new RecentHighlightsAdapter(getActivity(), null);
    recentHighlightsRv.setLayoutManager(gridLayoutManager);
    // Nested scrolling is off, so an enclosing scrolling parent handles the scroll.
    ViewCompat.setNestedScrollingEnabled(recentHighlightsRv, false);
    recentHighlightsRv.setAdapter(adapter);
    
    // A pull repeats the same request. onResponse and onFailure both clear the refresh indicator.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
        String signature = Signatures.getRecentHighlights();
        getRecentHighlights(apiService, signature);
      }
    });
    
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
    FansRepublicService apiService =
        ApiClient.getClient().create(FansRepublicService.class);
    String signature = Signatures.getRecentHighlights();
    getRecentHighlights(apiService, signature);
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnRecentHighlightsFragmentInteractionListener) {
      mListener = (OnRecentHighlightsFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnRecentMatchesFragmentInteractionListener");
    }
    // The cast follows the interface check, so a host that passes it is used both as the listener
    // and as the adapter's activity.
    this.activity = (Activity) context;
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    
    if (isVisibleToUser) {
      FansRepublicService apiService =
          ApiClient.getClient().create(FansRepublicService.class);
      String signature = Signatures.getRecentHighlights();
      getRecentHighlights(apiService, signature);
    }
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views, so a request still in flight skips its view updates through the null
    // checks below.
    unbinder.unbind();
  }
  
  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity.
   */
  public interface OnRecentHighlightsFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
  
  private void getRecentHighlights(FansRepublicService apiService, String signature) {
    // The dashboard reply carries the recent highlights; the rest of the dashboard is only logged.
    Call<Dashboard> call = apiService.getDashboard(signature);
    call.enqueue(new Callback<Dashboard>() {
      @Override
      public void onResponse(Call<Dashboard> call, Response<Dashboard> response) {
        Dashboard dashboard = response.body();
        // body is null on an unsuccessful response
        List<RecentHighlight> highlights = dashboard != null ? dashboard.getRecentHighlights() : null;

        Log.d("ttt", "onResponse:dashboard:" + dashboard);
        
        if(recentHighlightsRv != null) {
          // A new adapter for each response replaces the previous list, so a missing body leaves
          // the grid with null data.
          recentHighlightsRv.setAdapter(new RecentHighlightsAdapter(activity, highlights));
        }
      
        // Only a user swipe starts the indicator, so loads started from onActivityCreated or from
        // becoming visible leave it alone.
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
          swipeRefreshLayout.setRefreshing(false);
        
      }
      
      @Override
      public void onFailure(Call<Dashboard> call, Throwable t) {
        // Failure stops the refresh indicator, and the list keeps its previous contents.
        Log.e("API_ERROR_CompMenu", t.toString());
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
          swipeRefreshLayout.setRefreshing(false);
      }
    });
  }
}
