/*
 * Shows a competition's results in a ViewPager, loaded by two chained requests started in
 * onCreate. The competition response sets the toolbar's season label and starts the stages request
 * for the chosen season, or the competition's current one if none was given. It then passes the
 * season list to the host through OnResultsListener. When the stages answer, a PagerResultsAdapter
 * is built from competition, season, stages and chosenStage and set on the pager. The host must be
 * a MainActivity implementing OnResultsListener; the fragment wires the toolbar label to the
 * activity's season picker and forwards activity results to the current page.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.adapter.pager.PagerResultsAdapter;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.StagesEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultsFragment extends Fragment {

    private final String TAG = "ttt";
    /**
     * Season chosen by the caller; null means the competition's current season is used for the
     * label and for the stages request.
     */
    private String seasonId = null;

    private int compId;
    @BindView(R.id.results_view_pager)
    ViewPager mPager;
    private PagerResultsAdapter mPagerAdapter;

    private Activity activity;

    private OnResultsListener mListener;
    private Competition competition;
    private StagesEntity stages;
    /**
     * Stage handed on to PagerResultsAdapter; null with the shorter constructors.
     */
    private BottomSheetItem chosenStage;

    public ResultsFragment() {
    }

    /**
     * Values are kept in fields and read later by onCreate and the request callbacks.
     */
    public ResultsFragment(int competitionId) {
        this.compId = competitionId;
        Log.d(TAG, "ResultsFragment:newInstance:CompetitionId:" + competitionId);
        Log.d("zzz", "ResultsFragment00000:" + "seasonId:" + seasonId);
    }


    public ResultsFragment(int competitionId, String season) {
        this.compId = competitionId;
        seasonId = season;
        Log.d("zzz", "ResultsFragment11111111:" + "seasonId:" + seasonId);
    }

    public ResultsFragment(int competitionId, String season, BottomSheetItem chosenStage) {
        this.compId = competitionId;
        seasonId = season;
        Log.d("zzz", "ResultsFragment22222:" + "seasonId:" + seasonId);
        this.chosenStage = chosenStage;
        Log.d(TAG, "newInstance() called with: competitionId = [" + competitionId + "], season = [" + season + "]");
    }


    /**
     * mPagerAdapter is set only after both requests have answered; a result that arrives before
     * then, or after they failed, is not forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("posss", "ResultsFragment:onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        if (mPagerAdapter == null) {
            return;
        }
        // forward the result to the page currently shown
        Fragment page = mPagerAdapter.getItem(mPager.getCurrentItem());

        Log.d("updateMatch", "onActivityResult ResultsFragment");

        page.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the view exists, so the responses may arrive before or after
        // mPager is bound.
        FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);

        String competitionSignature = Signatures.getCompetitionSignature(compId);
        Log.d(TAG, "onCreate:getCompetition:Signture:" + competitionSignature);

        getCompetition(apiService, compId, competitionSignature);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_result, container, false);
        ButterKnife.bind(this, rootView);
        // Casts the host to MainActivity, so any other host fails here; the toolbar label then
        // opens the activity's season list through its showSeasons listener.
        final MainActivity mainActivity = ((MainActivity) getActivity());
        getActivity().findViewById(R.id.main_avatar).setVisibility(View.GONE);
        mainActivity.findViewById(R.id.main_toolbar_holder_txt).setOnClickListener(mainActivity.showSeasons);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        getActivity().findViewById(R.id.main_toolbar_holder_txt).setVisibility(View.VISIBLE);


    }

    private void getCompetition(final FansRepublicService apiService, final int competitionId, String signature) {
        // The id is sent as a string, e.g. 42 becomes "42".
        apiService.getCompetition("" + competitionId, signature).enqueue(new Callback<Competition>() {
            @Override
            public void onResponse(Call<Competition> call, Response<Competition> response) {

                competition = response.body();
                // An error status has no body; nothing is shown, as when the request fails.
                if (competition == null) {
                    return;
                }
                // The label is the chosen season plus a down arrow, e.g. "2018 ▼", or the current
                // season when none was chosen.
                TextView txtMenu = activity.findViewById(R.id.main_toolbar_holder_txt);
                if (txtMenu != null) {
                if (seasonId != null) {
                    txtMenu.setText(seasonId + " ▼");
                } else {
                    txtMenu.setText(competition.getCurrentSeason() + " ▼");
                }
                }
                Log.d(TAG, "CompetitionFromServer:" + competition);

                String stagesSignature = Signatures.getStagesSignature("" + competitionId);
                Log.d("zzz", "onResponse:" + "SeasonXXX:" + seasonId);

                // Stages are requested only after the competition arrives, since the pager adapter
                // needs both.
                if (seasonId == null)
                    getStages(apiService, competitionId, competition.getCurrentSeason(), stagesSignature);
                else
                    getStages(apiService, competitionId, seasonId, stagesSignature);

                // The listener receives the competition's current season even when another season
                // was chosen.
                onSeasonsReceived(competition.getSeasons(), competitionId, competition.getCurrentSeason());


            }

            @Override
            public void onFailure(Call<Competition> call, Throwable t) {
                // Failure is only logged; stages are never requested, so the pager gets no
                // adapter.
                Log.e("API_ERROR_Competition", t.toString());
            }
        });
    }

    private void getStages(FansRepublicService apiService, int competitionId, final String season, String stagesSignature) {
        apiService.getStages("" + competitionId, season, stagesSignature).enqueue(new Callback<StagesEntity>() {
            @Override
            public void onResponse(Call<StagesEntity> call, Response<StagesEntity> response) {

                stages = response.body();
                Log.d(TAG, "stages:" + stages);
                // A detached fragment skips building the adapter; a null stages body is passed to
                // it as received.
                if (getActivity() != null) {
                    mPagerAdapter = new PagerResultsAdapter(getActivity().getSupportFragmentManager(),
                            competition, season, stages, chosenStage);

                    if (mPager != null)

                        mPager.setAdapter(mPagerAdapter);
                }
            }

            @Override
            public void onFailure(Call<StagesEntity> call, Throwable t) {
                Log.e("API_ERROR_Competition", t.toString());
            }
        });

    }

    /**
     * Forwards only while attached; mListener is null after onDetach.
     */
    public void onSeasonsReceived(List<String> receivedSeasons, int competitionId, String currentSeason) {
        if (mListener != null) {
            mListener.onFragmentInteraction(receivedSeasons, competitionId, currentSeason);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement OnResultsListener.
        if (context instanceof OnResultsListener) {
            mListener = (OnResultsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnResultsListener");
        }

        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnResultsListener {
        void onFragmentInteraction(List<String> seasons, int competitionId, String currentSeason);
    }
}
