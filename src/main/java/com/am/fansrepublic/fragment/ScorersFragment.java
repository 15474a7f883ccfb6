/*
 * Shows one competition's header (logo, name, country, favourite state) and its top scorers list.
 * onCreateView binds the views and fills the header, then onActivityCreated sends the scorers
 * request, whose Retrofit callback fills the list or shows a no-data message. The favourite button
 * updates the stored favourites and sends an add or remove request. The stage layout opens a
 * bottom sheet of stages from stagesEntity, and picking one replaces the main frame with a
 * ResultsFragment. The callbacks can run after onDestroyView has cleared the bound views, so they
 * check those fields for null first.
 */
package com.am.fansrepublic.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.SheetItemAdapter;
import com.am.fansrepublic.adapter.recycler.ScorersAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.Scorer;
import com.am.fansrepublic.model.Stage;
import com.am.fansrepublic.model.StagesEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScorersFragment extends Fragment {
    public ScorersFragment() {}

    @BindView(R.id.scorers_rv)
    RecyclerView scorersRV;
    @BindView(R.id.champion_logo)
    ImageView championLogo;
    @BindView(R.id.champion_country_name)
    TextView championCountryName;
    @BindView(R.id.champion_name)
    TextView championName;
    @BindView(R.id.no_data_avilable)
    TextView no_data_avilable;
    @BindView(R.id.match_group_stage_layout)
    LinearLayout stagesLayout;
    @BindView(R.id.headersLayout)
    LinearLayout headersLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Both come from the activity's layout, not this fragment's, and are set in onCreateView
     * before any stage click can read behavior.
     */
    LinearLayout bottomSheet;
    BottomSheetBehavior behavior;
    Unbinder unbinder;
    /**
     * Each fragment instance builds its own service from the shared client, and every request in
     * this class goes through it.
     */
    private FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    private Competition competition;
    private StagesEntity stagesEntity;
    SharedPreferenceHelper pref;
    private String season;
    private BottomSheetItem chosenStage;
    private BottomSheetDialog mBottomSheetDialog;


    /**
     * These values drive the header, the scorers request and the stage sheet; the no-argument
     * constructor leaves all of them null.
     */
    public ScorersFragment(Competition competition, String season, StagesEntity stagesEntity , BottomSheetItem chosenStage) {
        this.competition = competition;
        this.stagesEntity = stagesEntity;
        pref = SharedPreferenceHelper.getInstance(getContext());
        this.season = season;
        this.chosenStage = chosenStage;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_scorers, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        scorersRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hides the activity's floating button while this screen is shown.
        getActivity().findViewById(R.id.main_fab_btn).setVisibility(View.GONE);

        // A stages entity whose stage list is null hides the stage picker; a null entity skips the
        // check.
        if (stagesEntity != null) {
            if (stagesEntity.getStages() == null) {
                stagesLayout.setVisibility(View.GONE);
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        bottomSheet = getActivity().findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        stagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();

            }
        });

        // This runs whatever the check above decided, so the stage layout ends up hidden every
        // time the view is built.
        stagesLayout.setVisibility(View.GONE);
        // A fragment recreated through the empty constructor has no competition and loads nothing.
        if (competition == null) {
            return rootView;
        }
        // Favourites are stored as id strings, so the numeric id is turned into text before the
        // lookup.
        if (pref.isCompatIdFav(competition.getId() + ""))
            ((ImageView) rootView.findViewById(R.id.champion_fav_bnt)).setImageResource(R.drawable.ic_fav_fill);


        if (competition.getCountryId() != null) {
            // The country id is a string parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here.
            String countryName = SharedPreferenceHelper.getInstance(
                    getContext()).getCountryName(Integer.valueOf(competition.getCountryId()));
            championCountryName.setText(countryName);
        } else {
            championCountryName.setVisibility(View.GONE);
        }

        if (competition.getName() != null) {
            if(championName!=null) {
                championName.setText(competition.getName());
            }
            // The logo path carries a size placeholder, for example a logo "a/{SIZE}.png" becomes
            // "a/64.png" after the base address.
            String logoPath = "https://www.sportsapp.example/" +
                    competition.getLogo().replace("{SIZE}", "64");
            GlideApp.with(getContext())
                    .load(logoPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(championLogo);

        }


        return rootView;

    }

    private void showBottomSheetDialog() {
        // An expanded activity bottom sheet is collapsed first so it does not sit over the dialog.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);}
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_sheet, null);

        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SheetItemAdapter adapter = new SheetItemAdapter(createItems(), new SheetItemAdapter.ItemListener() {
            @Override
            public void onItemClick(BottomSheetItem item) {
                // The dismiss listener sets the field to null, so a click that arrives after the
                // dialog has closed does nothing.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    Toast.makeText(getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                    ((AppCompatActivity) getContext()).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame_layout,
                                    new ResultsFragment(competition.getId(), season, item))
                            .commit();
                }

            }
        });
        recyclerView.setAdapter(adapter);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        // Clearing the field on dismiss lets the null check in the item listener tell an open
        // dialog from a closed one.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Maps each Stage to a sheet item with the stage name as title and its id, keeping the
     * server's order; an empty stage list gives an empty sheet.
     */
    public List<BottomSheetItem> createItems() {
        Log.d("ttt", "seasons:"+stagesEntity.getStages());
        List<Stage> stages = stagesEntity.getStages();

        ArrayList<BottomSheetItem> list = new ArrayList<BottomSheetItem>();

        for (int i = 0; i< stages.size(); i++){
            BottomSheetItem item  = new BottomSheetItem(stages.get(i).getName());
            item.setId(stages.get(i).getId());

            list.add(item);

        }
        return list;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, which is why the network callbacks test them before
        // use.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a competition there is nothing to request, which matches the early return in
        // onCreateView.
        if (competition == null) {
            return;
        }
        // The signature is built from the competition id alone and sent along with the request.
        String signature =
                Signatures.getScorersSignature("" + competition.getId());
        // With no season given, the competition's current season is requested instead.
        if (season == null) {
            getScorers(apiService, "" + competition.getId(), competition.getCurrentSeason(),
                    signature);
        } else {
            getScorers(apiService, "" + competition.getId(), season,
                    signature);
        }
        // The list then takes no part in nested scrolling and leaves scrolling to whatever
        // contains it.
        ViewCompat.setNestedScrollingEnabled(scorersRV, false);

    }


    private void getScorers(FansRepublicService apiService, String competitionId, String season,
                             String signature) {
        apiService.getScorers(competitionId, season,
                signature)
                .enqueue(new Callback<List<Scorer>>() {

                    @Override
                    public void onResponse(Call<List<Scorer>> call,
                                           Response<List<Scorer>> response) {
                        List<Scorer> scorers = response.body();
                        Log.d("stageList","stageList:"+scorers);

                        // unbind clears all bound views together, so a non-null scorersRV means
                        // the other views are still bound too.
                        if (scorersRV != null) {
                            if (scorers != null) {
                                // An empty list and a list whose first entry is null both count as
                                // no data.
                                if (!scorers.isEmpty() && scorers.get(0) != null) {
                                    scorersRV.setAdapter(
                                            new ScorersAdapter(getContext(), scorers));

                                } else {
                                    no_data_avilable.setVisibility(View.VISIBLE);
                                    scorersRV.setVisibility(View.INVISIBLE);
                                    headersLayout.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // A null body, for example from a non-success HTTP reply, gets the
                                // same no-data display as an empty list.
                                no_data_avilable.setVisibility(View.VISIBLE);
                                scorersRV.setVisibility(View.INVISIBLE);
                                headersLayout.setVisibility(View.INVISIBLE);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Scorer>> call, Throwable t) {
                        Log.e("API_ERROR_scorers", t.toString());
                        if (scorersRV != null) {
                            scorersRV.setVisibility(View.INVISIBLE);
                        }
                        if (headersLayout != null) {
                            headersLayout.setVisibility(View.INVISIBLE);
                        }
                        if (no_data_avilable != null) {
                            no_data_avilable.setVisibility(View.VISIBLE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @OnClick(R.id.champion_fav_bnt)
    public void onViewClicked(ImageView view) {
        // The stored favourites pick the request, and each click sends one. The icon and toast
        // change at once and do not depend on the reply.
        if (!pref.isCompatIdFav(competition.getId() + "")) {
            view.setImageResource(R.drawable.ic_fav_fill);
            pref.addCompatIdToFav(competition.getId() + "");
            // The signature is derived from the user id only, and removal below uses the same
            // signature helper.
            addToFav(apiService, pref.getUserId(), "" + competition.getId(),
                    Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
            Toast.makeText(getContext(), "Added to Favorites", Toast.LENGTH_SHORT).show();
        } else {
            view.setImageResource(R.drawable.ic_fav);
            pref.removeCompatIdToFav(competition.getId() + "");
            removeFavComp(apiService, pref.getUserId(), "" + competition.getId(),
                    Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
            Toast.makeText(getContext(), "Removed from favorite", Toast.LENGTH_SHORT).show();
        }
    }


    private void addToFav(FansRepublicService apiService, String userId, String compId,
                          String signature, String token) {
        // The token is masked in the log line while the other arguments are printed as they are.
        Log.d("bbb",
                "addToFav() called with: apiService = [" + apiService + "], userId = [" + userId +
                        "], compId = [" + compId + "], signature = [" + signature + "], token = [" +
                        "***" + "]");
        apiService.addFavComp(userId, compId, signature, token)
                .enqueue(new Callback<ButtonResponse>() {

                    @Override
                    public void onResponse(Call<ButtonResponse> call,
                                           Response<ButtonResponse> response) {
                        // The reply is only logged; the stored favourites are not updated from it.
                        ButtonResponse data = response.body();
                        Log.d("bbb", "onResponse: " + data);

                    }

                    @Override
                    public void onFailure(Call<ButtonResponse> call, Throwable t) {
                        // A failed request is only logged, so the local favourite change made in
                        // onViewClicked stays in place.
                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });


    }

    private void removeFavComp(FansRepublicService apiService, String userId, String compId,
                               String signature, String token) {
        Log.d("bbb",
                "removeFavComp() called with: apiService = [" + apiService + "], userId = [" +
                        userId + "], compId = [" + compId + "], signature = [" + signature +
                        "], token = [" + "***" + "]");
        // Same parameters and call shape as addToFav, calling the removal endpoint instead.
        apiService.removeFavComp(userId, compId, signature, token)
                .enqueue(new Callback<ButtonResponse>() {
                    @Override
                    public void onResponse(Call<ButtonResponse> call,
                                           Response<ButtonResponse> response) {
                        // As with adding, the reply is only logged and does not change the stored
                        // favourites.
                        ButtonResponse data = response.body();
                        Log.d("bbb", "onResponse: " + data);

                    }

                    @Override
                    public void onFailure(Call<ButtonResponse> call, Throwable t) {
                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });

    }

}
