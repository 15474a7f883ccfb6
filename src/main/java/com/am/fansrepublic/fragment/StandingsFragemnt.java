/*
 * Shows one competition's header (name, country, logo, favourite mark) above its standings table,
 * and lets the user reload the table for another stage. The constructor stores the competition,
 * season and stage list and computes the request signature from the competition id. onCreateView
 * binds the views, fills the header and labels the current stage. onActivityCreated asks for the
 * current stage's standings, and choosing an item in the bottom sheet asks again with that stage's
 * id. Every standings reply goes through one callback, which picks a grouped or a single-table
 * adapter and checks bound views for null, because unbind clears them.
 */
package com.am.fansrepublic.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.SheetItemAdapter;
import com.am.fansrepublic.adapter.recycler.GroupsStandingsAdapter;
import com.am.fansrepublic.adapter.recycler.NormalStandingsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.Group;
import com.am.fansrepublic.model.StagesEntity;
import com.am.fansrepublic.model.StandingsStage;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one competition's standings for a season and stage. The stage can be switched from a
 * bottom sheet built from the stages in allStages.
 */
public class StandingsFragemnt extends Fragment {
    /**
     * The activity's bottom_sheet view, not part of this fragment's layout; behavior drives its
     * expanded or collapsed state.
     */
    LinearLayout bottomSheet;
    BottomSheetBehavior behavior;
    Unbinder unbinder;
    /**
     * One service instance used for the standings request and for both favourite requests.
     */
    private FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Set while the stage picker is showing and cleared by its dismiss listener, so a click that
     * arrives after dismissal does nothing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private Competition competition;
    private StagesEntity allStages;
    /**
     * Season passed to the constructor; when it is null, requests fall back to the competition's
     * current season.
     */
    private String selectedSeason;
    @BindView(R.id.tables_rv)
    RecyclerView standingsRv;
    /**
     * Gives the stored favourite ids, user id and token, and the country-name lookup.
     */
    SharedPreferenceHelper pref;
    @BindView(R.id.champion_logo)
    ImageView championLogo;
    @BindView(R.id.champion_country_name)
    TextView championCountryName;
    @BindView(R.id.champion_name)
    TextView championName;
    @BindView(R.id.tables_table_header)
    RelativeLayout tableHeader;
    private BottomSheetItem chosenStage;
    @BindView(R.id.match_group_stage_layout)
    LinearLayout stagesLayout;
    @BindView(R.id.champion_group_stage)
    TextView stageTxt;
    @BindView(R.id.emptyDataLayout)
    ViewGroup emptyDataLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Context context;
    /**
     * Computed once from the competition id alone, so the same value goes with every standings
     * request whatever the season or stage.
     */
    private String signature;

    public StandingsFragemnt() {
        // Required empty public constructor
    }

    /**
     * These values are kept only in fields, not in the arguments bundle. An instance built with
     * the no-argument constructor has them all null, which is why the view code checks
     * competition and allStages for null.
     */
    @SuppressLint("ValidFragment")
    public StandingsFragemnt(Competition competition, String season
            , StagesEntity allStages, BottomSheetItem chosenStage) {
        this.competition = competition;
        this.allStages = allStages;
        // allStages is null when the stages request failed.
        Log.d("ttt", "StandingsFragemnt:stages.getStandingsStages():" + (allStages != null ? allStages.getStandingsStages() : null));
        selectedSeason = season;
        pref = SharedPreferenceHelper.getInstance(context);
        this.chosenStage = chosenStage;
        // competition must be non-null here, because its id feeds the signature.
        signature = Signatures.getStandingsSignature(competition.getId() + "");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tables, container, false);
        // The @BindView fields stay null until this call fills them and become null again after
        // unbind.
        unbinder = ButterKnife.bind(this, rootView);
        // Captured for the adapters, Glide and the picker dialog, all of which are created after
        // this point.
        context = getContext();
        // Hides the activity's floating button while this fragment's view is built.
        getActivity().findViewById(R.id.main_fab_btn).setVisibility(View.GONE);
        // Without a stage list there is nothing to pick, so the picker is hidden.
        if (allStages == null
                || allStages.getStandingsStages() == null)
            stagesLayout.setVisibility(View.GONE);

        // Starts in the loading state; the standings callback later shows either the table or the
        // empty layout and hides the progress bar.
        emptyDataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // BottomSheetBehavior.from needs a view whose parent is a CoordinatorLayout with this
        // behaviour attached, otherwise it throws, so the activity layout must provide one.
        bottomSheet = getActivity().findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Set even when the picker was hidden above; a hidden view cannot be clicked, so the
        // handler then never runs.
        stagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandingsFragemnt.this.showBottomSheetDialog();
            }
        });
        if (allStages != null
                && allStages.getStandingsStages() != null) {
            List<StandingsStage> stages = allStages.getStandingsStages();
            Log.d("sss", "onCreateView:CurrentStage:" + allStages.getCurrentStandingsStage());
            for (int i = 0; i < stages.size(); i++) {
                Log.d("sss", "onCreateView:StageId:" + stages.get(i).getId() +
                        "\tName:" + stages.get(i).getName());
                // The label takes the name of the stage whose id equals the current stage id. For
                // ids [5, 7] with current 7, it shows stage 7's name; if nothing matches, the text
                // from the layout stays.
                if (stages.get(i).getId().equals(allStages.getCurrentStandingsStage()))
                    stageTxt.setText(stages.get(i).getName());
            }

        }


        if (competition != null) {
            // The favourite mark comes from locally stored ids compared as strings, not from the
            // server.
            if (pref.isCompatIdFav(competition.getId() + ""))
                ((ImageView) rootView.findViewById(R.id.champion_fav_bnt)).setImageResource(R.drawable.ic_fav_fill);

            if (competition.getCountryId() != null) {
                // The country id is stored as text and parsed with Integer.valueOf, so a
                // non-numeric value would throw NumberFormatException.
                String countryName = SharedPreferenceHelper
                        .getInstance(context)
                        .getCountryName(Integer.valueOf(competition.getCountryId()));
                championCountryName.setText(countryName);
                championCountryName.setVisibility(View.VISIBLE);
            } else
                championCountryName.setVisibility(View.GONE);


            if (competition.getName() != null) {
                championName.setVisibility(View.VISIBLE);
                championName.setText(competition.getName());
            } else
                championName.setVisibility(View.GONE);

            if (competition.getLogo() != null) {
                // The logo path carries a {SIZE} placeholder that is replaced with 64 before it is
                // appended to the site's base address; for example "logos/{SIZE}/a.png" becomes
                // "logos/64/a.png".
                String logoUrl = "https://www.fansrepublic.com/" + competition.getLogo()
                        .replace("{SIZE}", "64");
                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk,
                // so reopening the screen can load the logo from cache.
                GlideApp.with(context)
                        .load(logoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(championLogo);
            } else
                championLogo.setVisibility(View.GONE);
        }
        return rootView;
    }

    private void showBottomSheetDialog() {
        // The activity's own sheet is collapsed if it is expanded; the stage picker is a separate
        // dialog.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // A new dialog and item list are built on each open, so the items always reflect the
        // current allStages.
        mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_sheet, null);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SheetItemAdapter(createItems(), new SheetItemAdapter
                .ItemListener() {
            @Override
            public void onItemClick(BottomSheetItem item) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    String currentSeason = competition.getCurrentSeason();
                    // Uses the same season fallback as the first load, so only the stage changes
                    // between requests.
                    String season = selectedSeason != null ? selectedSeason : currentSeason;
                    // Reloads the table for the picked stage id. The label on the next line
                    // changes at once, before the reply arrives.
                    getStandings(apiService,
                            competition.getId() + "",
                            season,
                            item.getId() + "",
                            signature
                    );
                    stageTxt.setText(item.getTitle());

                }
            }
        }));
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        // Registered after show; clearing the field makes the item handler ignore clicks once the
        // dialog is gone.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * One sheet item per standings stage, in list order, titled with the stage name and carrying
     * its id. allStages and its stage list must be non-null. An empty list gives an empty sheet.
     */
    public List<BottomSheetItem> createItems() {
        Log.d("ttt", "seasons:" + allStages);
        List<StandingsStage> standingsStages = allStages.getStandingsStages();
        BottomSheetItem standingItem;
        List<BottomSheetItem> standings = new ArrayList<>();

        for (int i = 0; i < standingsStages.size(); i++) {
            standingItem = new BottomSheetItem(standingsStages.get(i).getName());
            standingItem.setId(standingsStages.get(i).getId());
            standings.add(standingItem);
        }
        return standings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turns off nested scrolling for the list so it does not take part in nested scrolling
        // with its parent.
        ViewCompat.setNestedScrollingEnabled(standingsRv, false);
        if (competition != null) {
            String currentSeason = competition.getCurrentSeason();
            // A season given to the constructor wins; otherwise the competition's current season
            // is used.
            String season = selectedSeason != null ? selectedSeason : currentSeason;
            // First load uses the current stage. Concatenation with "" turns a null stage id, or
            // missing stages, into the text "null".
            getStandings(apiService,
                    competition.getId() + "",
                    season,
                    (allStages != null ? allStages.getCurrentStandingsStage() : null) + "",
                    signature
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; standings replies that arrive later rely on
        // the null checks in the callbacks.
        unbinder.unbind();
    }

    /**
     * The stored favourites pick the request and icon. The toast shows before the server replies,
     * and the reply is only logged.
     */
    @OnClick(R.id.champion_fav_bnt)
    public void onViewClicked(ImageView btn) {

        // The local list decides the direction: the icon and stored ids change at once, then the
        // matching add or remove request is sent.
        if (!pref.isCompatIdFav(competition.getId() + "")) {
            btn.setImageResource(R.drawable.ic_fav_fill);
            pref.addCompatIdToFav(competition.getId() + "");
            // The add and remove requests both take their signature from Signatures.getAddtoFav
            // with the user id.
            addToFav(apiService,
                    pref.getUserId(),
                    competition.getId() + "",
                    Signatures.getAddtoFav(pref.getUserId()),
                    pref.getUserToken()
            );
            Toast.makeText(context, "Added to Favorites", Toast.LENGTH_SHORT).show();
        } else {
            btn.setImageResource(R.drawable.ic_fav);
            pref.removeCompatIdToFav(competition.getId() + "");
            removeFavComp(apiService,
                    pref.getUserId(),
                    competition.getId() + "",
                    Signatures.getAddtoFav(pref.getUserId()),
                    pref.getUserToken()
            );
            Toast.makeText(context, "Removed from favorite", Toast.LENGTH_SHORT).show();
        }
    }

    private void getStandings(FansRepublicService api,
                              String competitionId,
                              String seasonId,
                              String stage,
                              String signature) {
        Call<List<Group>> standingsCall =
                api.getStandings(competitionId, seasonId, "" + stage, signature);

        // The log prints the request parameters, including the signature.
        Log.d("ttt", "getStandings() called with: api = [" + api
                + "], competitionId = [" + competitionId
                + "], seasonId = [" + seasonId
                + "], stage = [" + stage
                + "], signature = [" + signature + "]");
        standingsCall.enqueue(new Callback<List<Group>>() {
            @Override
            public void onResponse(Call<List<Group>> call, Response<List<Group>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, and such a reply
                // shows the empty state like a failure.
                List<Group> standings = response.body();
                Log.d("ttt", "standings:" + standings);

                GroupsStandingsAdapter groupsStandingsAdapter;
                NormalStandingsAdapter normalStandingsAdapter;


                // A missing standingsRv means the view is already unbound, so nothing is drawn and
                // only the null-checked views are touched.
                if (standingsRv != null && standings != null) {
                    standingsRv.setLayoutManager(
                            new LinearLayoutManager(
                                    getActivity()));
                    // More than one group selects the grouped adapter without the shared header: 4
                    // groups give a grouped table, while 1 group, or an empty list, gives a single
                    // table with the header shown.
                    if (standings.size() > 1) {
                        groupsStandingsAdapter = new GroupsStandingsAdapter(
                                context,
                                standings);
                        standingsRv.setAdapter(groupsStandingsAdapter);
                        // tableHeader is not null-checked here because it is bound and cleared
                        // together with standingsRv.
                        tableHeader.setVisibility(View.GONE);
                    } else {
                        normalStandingsAdapter = new NormalStandingsAdapter(
                                context,
                                standings);
                        standingsRv.setAdapter(normalStandingsAdapter);
                    }
                    if (emptyDataLayout != null)
                        emptyDataLayout.setVisibility(View.GONE);
                    // The picker may have been hidden by an earlier empty reply, so it is shown
                    // again whenever stages exist.
                    if (stagesLayout != null && allStages != null && allStages.getStandingsStages() != null)
                        stagesLayout.setVisibility(View.VISIBLE);
                    if (tableHeader != null && standings.size() <= 1)
                        tableHeader.setVisibility(View.VISIBLE);


                } else {
                    // Reached for a null body or an unbound view; the null checks let it run after
                    // unbind.
                    if (emptyDataLayout != null)
                        emptyDataLayout.setVisibility(View.VISIBLE);
                    if (stagesLayout != null)
                        stagesLayout.setVisibility(View.GONE);
                    if (tableHeader != null)
                        tableHeader.setVisibility(View.GONE);

                }

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Group>> call, Throwable t) {
                // A network or conversion failure shows the same empty state as a null body, and
                // the progress bar is hidden in both cases.
                Log.e("standings", t.toString());

                if (emptyDataLayout != null)
                    emptyDataLayout.setVisibility(View.VISIBLE);
                if (stagesLayout != null)
                    stagesLayout.setVisibility(View.GONE);
                if (tableHeader != null)
                    tableHeader.setVisibility(View.GONE);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only sends the add request and logs the reply; the icon and stored ids were already changed
     * by the caller and are not reverted on failure.
     */
    private void addToFav(FansRepublicService api,
                          String userId,
                          String compId,
                          String signature,
                          String token) {

        // The token is masked in the log, while the other parameters are printed as they are.
        Log.d("bbb", "addToFav() called with: apiService = [" + api
                + "], userId = [" + userId
                + "], compId = [" + compId
                + "], signature = [" + signature
                + "], token = [***]");
        Call<ButtonResponse> responseCall =
                api.addFavComp(userId,
                        compId,
                        signature,
                        token);
        responseCall
                .enqueue(new Callback<ButtonResponse>() {
                    @Override
                    public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                        ButtonResponse buttonResponse = response.body();
                        Log.d("bbb", "onResponse: " + buttonResponse);
                    }

                    @Override
                    public void onFailure(Call<ButtonResponse> call, Throwable t) {
                        Log.e("API_ERROR_CompMenu", t.toString());

                    }
                });
    }

    /**
     * Same as addToFav, but calls the remove endpoint; its reply is only logged.
     */
    private void removeFavComp(FansRepublicService api,
                               String userId,
                               String compId,
                               String signature,
                               String token) {

        Log.d("bbb", "removeFavComp() called with: apiService = [" + api
                + "], userId = [" + userId
                + "], compId = [" + compId
                + "], signature = [" + signature
                + "], token = [***]");
        Call<ButtonResponse> responseCall =
                api.removeFavComp(userId,
                        compId,
                        signature,
                        token);
        responseCall
                .enqueue(new Callback<ButtonResponse>() {
                    @Override
                    public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                        ButtonResponse buttonResponse = response.body();
                        Log.d("bbb", "onResponse: " + buttonResponse);
                    }

                    @Override
                    public void onFailure(Call<ButtonResponse> call, Throwable t) {
                        Log.e("API_ERROR_CompMenu", t.toString());

                    }
                });
    }


}
