/*
 * Shows a paged list of highlights for one competition, grouped under date header rows, together
 * with the competition's name, country, logo and a favourite toggle. onCreateView binds the views,
 * builds the adapter and requests page 1 through getCompetitionHighlights. Each Retrofit reply is
 * regrouped by day, appended to the adapter, and may set totalPages. When the list is scrolled to
 * its bottom, OnVerticalScrollListener calls loadMoreHighlights, which requests the next page
 * while pages remain. The favourite button changes the local preference set at once and then sends
 * an add or remove call to the server.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.am.fansrepublic.CONST;
import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.adapter.SheetItemAdapter;
import com.am.fansrepublic.adapter.recycler.HighlightsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.CompetitionHighlight;
import com.am.fansrepublic.model.CompetitionHighlights;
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

/**
 * Needs a host activity that implements OnHighlightsFragmentListener and whose layout holds the
 * main_fab_btn and bottom_sheet views.
 */
public class HighlightsFragment extends Fragment {


    /**
     * Created in onCreateView and released in onDestroyView; the bound view fields are null
     * outside that span.
     */
    Unbinder unbinder;

    private HighlightsAdapter adapter;

    /**
     * One Retrofit service shared by this instance's highlights calls and favourite calls.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Paging state. currentPage starts at 1 and only loadMoreHighlights advances it. totalPages stays 0
     * until a response sets it, so no further page is requested before the first reply.
     */
    private int currentPage = 1;
    @BindView(R.id.matches_rv) RecyclerView matchesRv;
    private int totalPages;
    /**
     * Request signature for the competition, computed once in onCreate; it stays null when no
     * competition was given.
     */
    String signature;
    /**
     * True until the first reply arrives. Only then does an empty result switch the screen to the
     * no-data message, so an empty later page leaves the rows already shown in place.
     */
    private boolean firstTime=true;
    private Competition competition;
    private StagesEntity stagesEntity;
    private String selectedSeason;
    private BottomSheetItem chosenStage;
    /**
     * Non-null only while the stage picker is showing. The dismiss listener clears it, and the
     * item click checks it, so a click after dismissal does nothing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    @BindView(R.id.champion_logo) ImageView championLogo;
    @BindView(R.id.champion_country_name) TextView championCountryName;
    @BindView(R.id.match_group_stage_layout) LinearLayout stagesLayout;
    @BindView(R.id.champion_name) TextView championName;
    @BindView(R.id.headersLayout) LinearLayout headersLayout;
    @BindView(R.id.no_data_avilable) TextView no_data_avilable;
    @BindView(R.id.contatinaer) RelativeLayout contatinaer;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    SharedPreferenceHelper pref;

    private OnHighlightsFragmentListener mListener;

    private Activity activity;

    public HighlightsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes the competition and season directly rather than through arguments. These fields are
     * set only on this path, so an instance made with the empty constructor has no competition and
     * makes no highlights request.
     */
    public HighlightsFragment(Competition competition, String selectedSeason, StagesEntity stages, BottomSheetItem stage) {
        this.competition=competition;
        this.stagesEntity=stages;
        this.selectedSeason=selectedSeason;
        pref= SharedPreferenceHelper.getInstance(getContext());
        this.chosenStage=stage;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signature depends only on the competition id, so every page request reuses it.
        if(competition!=null){
            signature= Signatures.getCompetitionHighlights(""+competition.getId());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_highlights, container, false);
        unbinder = ButterKnife.bind(this, view);


        // The adapter lasts as long as the view; each reply appends to it, so pages pile up in the
        // order their replies arrive.
        adapter = new HighlightsAdapter(getActivity());
        matchesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        matchesRv.setAdapter(adapter);
        // Stays visible until the first reply or failure hides it.
        progressBar.setVisibility(View.VISIBLE);

        // A null stage list hides the picker row here, and an empty list leaves it visible at this
        // point.
        if(stagesEntity!=null){
            if(stagesEntity.getStages()==null){
                stagesLayout.setVisibility(View.GONE);
            }

        }

        // Uses the chosen season when one was passed, otherwise the competition's current season.
        // loadMoreHighlights makes the same choice, so every page comes from one season.
        if(selectedSeason==null){
            if(competition!=null){

                getCompetitionHighlights(apiService,""+competition.getId(),competition.getCurrentSeason(),currentPage,signature);
            }


        }
        else {

            if(competition!=null){
                getCompetitionHighlights(apiService,""+competition.getId(),selectedSeason,currentPage,signature);
            }

        }

        getActivity().findViewById(R.id.main_fab_btn).setVisibility(View.GONE);

        // Both must exist in the host activity's layout; BottomSheetBehavior.from throws if the
        // view has no such behavior inside a CoordinatorLayout.
        bottomSheet = getActivity().findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);

        stagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showBottomSheetDialog();
            }
        });

        // Hidden regardless of the stage check above. If this line is removed, the picker opens
        // showBottomSheetDialog, which needs stagesEntity and its stage list to be non-null.
        stagesLayout.setVisibility(View.GONE);




        // Reusing the same holder on a change lets an updated row redraw in place instead of
        // cross-fading between two holders.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        matchesRv.setItemAnimator(animator);
        // Only this listener drives paging, when it sees the list reach its bottom.
        matchesRv.addOnScrollListener(new OnVerticalScrollListener());

        //setting data
        if(competition!=null){
            // Starts with a filled favourite icon when the id is already stored; otherwise the
            // layout's default icon stays.
            if(pref.isCompatIdFav(competition.getId()+""))
                ((ImageView) view.findViewById(R.id.champion_fav_bnt)).setImageResource(R.drawable.ic_fav_fill);

            if(competition.getCountryId()!=null){
                // getCountryId must parse as an integer, or Integer.valueOf throws
                // NumberFormatException.
                String countryName=SharedPreferenceHelper.getInstance(getContext()).getCountryName(Integer.valueOf(competition.getCountryId()));
                championCountryName.setText(countryName);
            }else championCountryName.setVisibility(View.GONE);

            if(competition.getName()!=null&&championName!=null){
                championName.setText(competition.getName());
                // The logo path holds a {SIZE} token, replaced here with 64. getLogo must be
                // non-null, since only the name is checked above.
                String imageURL="https://www.media-host.example/"+competition.getLogo().replace("{SIZE}","64");

                // Glide caches both the source image and the resized one on disk, so reopening the
                // screen reuses them.
                GlideApp.with(getContext())
                        .load(imageURL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(championLogo);
            }

        }


        return view;
    }


    /**
     * Builds a fresh dialog that lists the stages from createItems. Picking one replaces this
     * screen in main_frame_layout with a ResultsFragment for that stage and the selected season.
     */
    private void showBottomSheetDialog() {
        // Collapses the host's own bottom sheet first, so the two sheets are not expanded
        // together.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        mBottomSheetDialog = new BottomSheetDialog(getContext());

        View sheetView = getLayoutInflater().inflate(R.layout.fragment_sheet, null);
        RecyclerView recycler = sheetView.findViewById(R.id.recyclerView);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        SheetItemAdapter adapter = new SheetItemAdapter(createItems(), new SheetItemAdapter.ItemListener() {
            @Override public void onItemClick(BottomSheetItem item) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    Toast.makeText(getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

                    // Relies on getContext being the AppCompatActivity host; the cast fails
                    // otherwise.
                    AppCompatActivity activity= (AppCompatActivity) getContext();

                    activity.getSupportFragmentManager().beginTransaction()
                            .replace( R.id.main_frame_layout, new ResultsFragment(competition.getId(),selectedSeason,item)).commit();

                }
            }
        });
        recycler.setAdapter(adapter);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Maps each stage to a sheet item that carries its name as title and its id, keeping the
     * server's order. It throws if stagesEntity or its stage list is null and returns an empty
     * list for an empty one.
     */
    public List<BottomSheetItem> createItems() {
        Log.d("ttt","seasons:"+stagesEntity.getStages());

        List<Stage> stages=stagesEntity.getStages();
        List<BottomSheetItem> items = new ArrayList<>();
        for (int i = 0; i <stages.size(); i++) {
            BottomSheetItem stage=new BottomSheetItem(stages.get(i).getName());
            stage.setId(stages.get(i).getId());
            items.add(stage);
        }
        return items;
    }




    /**
     * Forwards a value to the host listener; does nothing once onDetach has cleared it.
     */
    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the interface, so mListener is non-null
        // while the fragment is attached.
        if (context instanceof OnHighlightsFragmentListener) {
            mListener = (OnHighlightsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHighlightsFragmentListener");
        }


    // Kept so the favourite callbacks can reach BaseActivity.logout; the cast assumes the context
    // is an Activity.
    activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the reply handlers test each view for null
        // before touching it.
        unbinder.unbind();
    }

    /**
     * Requests one page and, on reply, regroups it by day and appends it. The page number is sent
     * as a string. Each call is independent, so a reply can arrive after the view is gone.
     */
    private void getCompetitionHighlights(FansRepublicService apiService , String competitionId,
                                         String season,int page,String signature) {
        Log.d("xxx", "getCompetitionHighlights() called with: apiService = [" + apiService + "], competitionId = [" + competitionId + "], season = [" + season + "], page = [" + currentPage + "], signature = [" + signature + "]");
        Call<CompetitionHighlights> call = apiService.getCompetitionHighlights(competitionId,season,""+page,signature);
        call.enqueue(new Callback<CompetitionHighlights>() {
            @Override
            public void onResponse(Call<CompetitionHighlights> call, Response<CompetitionHighlights> response) {

                CompetitionHighlights competitionHighlights= response.body();
                // A missing body and a body without highlights both take the empty branch.
                List<CompetitionHighlight> highMatches=competitionHighlights!=null?competitionHighlights.getHighlights():null;
                List<CompetitionHighlight> highlights=new ArrayList<>();
                Log.d("xxx","highlights:"+competitionHighlights);
                // Rows are kept as long as their day equals the running label. When the day
                // changes, a header row with the new label is put before that row. For rows on
                // days A, A, B, where A is the first row's day, the list becomes A, A, header B,
                // B.
                if(highMatches!=null&&!highMatches.isEmpty()){ // there is data
                    String matchLabel = highMatches.get(0).getDate();
                    CompetitionHighlight header = new CompetitionHighlight();
                    header.setDividerLabel(matchLabel);
                    header.setDate(matchLabel);

                    for (int i = 0; i < highMatches.size(); i++) {

                        CompetitionHighlight highlight=highMatches.get(i);
                        // A result of 0 from CONST.compareToDay counts as the same day. The
                        // running label starts from the first row's getDate and later takes
                        // getDateLabel values.
                        if (CONST.compareToDay(matchLabel,highlight.getDateLabel())==0){
                            highlights.add(highlight);

                        }else {
                            header =new CompetitionHighlight();
                            matchLabel = highlight.getDateLabel();
                            header.setDividerLabel(matchLabel);
                            header.setDate(highlight.getDate());
                            highlights.add(header);
                            highlights.add(highlight);
                        }


                    }
                    // The grouped list replaces the reply's own list before it is appended.
                    competitionHighlights.setHighlights(highlights);
                    adapter.addAll(highlights);
                }else { // no data may be 1st page
                    if(firstTime){

                        // Each view is tested because the reply can land after onDestroyView has
                        // nulled it.
                        if(matchesRv!=null)  matchesRv.setVisibility(View.INVISIBLE);
                        if(no_data_avilable!=null)no_data_avilable.setVisibility(View.VISIBLE);
                        if(contatinaer!=null)contatinaer.setBackgroundColor(getResources().getColor(R.color.transparent));
                       }
                }
                // Cleared on every reply, so only the first reply can show the empty state.
                firstTime=false;

                // totalPages keeps its old value when a reply omits it. While it is still 0,
                // loadMoreHighlights never requests another page.
                if(competitionHighlights!=null&&competitionHighlights.getTotalPages()!=null){
                    totalPages=competitionHighlights.getTotalPages();
                    Log.d("xxx","onResponse:TotalPages:"+totalPages+"\tcurrentPage:"+currentPage);
                }

                 if(progressBar!=null)progressBar.setVisibility(View.GONE);



            }

            @Override
            public void onFailure(Call<CompetitionHighlights> call, Throwable t) {
                Log.e("API_ERROR_highlights", t.toString());
                if(matchesRv!=null)matchesRv.setVisibility(View.INVISIBLE);
                if(no_data_avilable!=null)no_data_avilable.setVisibility(View.VISIBLE);
                if(progressBar!=null)progressBar.setVisibility(View.GONE);

            }
        });



    }




    /**
     * Pre-increments currentPage so that the request asks for the next page. With totalPages 3 and
     * currentPage 1, two calls request pages 2 and 3, and a third call does nothing. competition
     * must be non-null here.
     */
    private void loadMoreHighlights() {
        Log.d("xxx","loadMoreHighlights:TotalPages:"+totalPages+"\tcurrentPage:"+currentPage);
        if(currentPage<totalPages){
            if(selectedSeason==null){

                getCompetitionHighlights(apiService,""+competition.getId(),competition.getCurrentSeason(),++currentPage,signature);

            }
            else {
                getCompetitionHighlights(apiService,""+competition.getId(),selectedSeason,++currentPage,signature);


            }
        }
    }

    /**
     * Toggles on the stored state, not on the icon. The icon and the local set change at once,
     * then the server is told; a failed server call is only logged and not undone.
     */
    @OnClick(R.id.champion_fav_bnt)
    public void onViewClicked(ImageView button) {

        if (!pref.isCompatIdFav(competition.getId() + "")) {

            button.setImageResource(R.drawable.ic_fav_fill);
            pref.addCompatIdToFav(competition.getId() + "");

            // Uses the stored user id and token; the signature is derived from the user id.
            addToFav(apiService,pref.getUserId(),""+competition.getId(), Signatures.getAddtoFav(pref.getUserId()),pref.getUserToken());

            Toast.makeText(getContext(), "Added to Favorites", Toast.LENGTH_SHORT).show();
        } else {

            button.setImageResource(R.drawable.ic_fav);
            pref.removeCompatIdToFav(competition.getId() + "");
            removeFavComp(apiService,pref.getUserId(),""+competition.getId(), Signatures.getAddtoFav(pref.getUserId()),pref.getUserToken());
            Toast.makeText(getContext(), "Removed from favorite", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * A 401 reply logs the user out through the host BaseActivity and skips the body; any other
     * reply is only logged.
     */
    private void addToFav(FansRepublicService apiService , String userId, String competitionId, String signature, String token) {
        Log.d("bbb", "addToFav() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + competitionId + "], signature = [" + signature + "]");
        Call<ButtonResponse> call = apiService.addFavComp(userId, competitionId, signature, token);
         call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {

                if (response.code() == 401) {

                    if(activity!=null) {
                                ((BaseActivity)activity).logout();
                    }
                    return;
                }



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
     * Logs the reply body or the error; the status code is not checked.
     */
    private void removeFavComp(FansRepublicService apiService, String userId, String competitionId, String signature, String token) {
        Log.d("bbb", "removeFavComp() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + competitionId + "], signature = [" + signature + "]");
         Call<ButtonResponse> call = apiService. removeFavComp(userId, competitionId, signature, token);

        call.enqueue(new Callback<ButtonResponse>() {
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
     * Reports one of four states for each scroll event, tested in fixed order: top, bottom, up,
     * down.
     */
    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

        @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The top test runs first, so a list too short to scroll in either direction reports
            // top and never loads more.
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }

        public void onScrolledUp() {
            Log.d("xxx", "onScrolledUp: ");
        }

        public void onScrolledDown() {
            Log.d("xxx", "onScrolledDown: ");

        }

        public void onScrolledToTop() {
            Log.d("xxx", "onScrolledToTop: ");
        }

        /**
         * Each scroll event that reaches the bottom calls loadMoreHighlights; its currentPage
         * check stops requests once totalPages is reached.
         */
        public void onScrolledToBottom() {
            Log.d("xxx", "onScrolledToBottom: ");
            loadMoreHighlights();
        }
    }


    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface OnHighlightsFragmentListener {
        void onFragmentInteraction(String uri);
    }

    /**
     * The host activity's bottom sheet and its behavior, looked up in onCreateView and used to
     * collapse that sheet before the stage picker opens.
     */
    LinearLayout bottomSheet;
    BottomSheetBehavior behavior;

}
