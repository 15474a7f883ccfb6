/*
 * Shows the starting results screen: five region tabs (global, Europe, Africa, Asia, Americas), a
 * list of favourite competitions read from shared preferences, and a list of competitions for the
 * chosen tab. onActivityCreated requests the competition menu from the API. Its callback stores
 * the menu in competitionMenu, fills championsAllRv with the global list and hides the progress
 * bar on success or failure. Tab clicks do nothing until that menu has arrived; after that, each
 * click recolours the tabs and swaps championsAllRv's adapter, using a flat id list for the global
 * tab and getList's parent/child tree for a region. The host activity must implement the nested
 * listener interface and must contain the toolbar text, search text and floating button views that
 * this fragment reaches into.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.am.fansrepublic.CONST;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.FavCompetitionAdapter;
import com.am.fansrepublic.adapter.recycler.GlobalAdapter;
import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.Child;
import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.Parent;
import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.ParentAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.CompetitionMenu;
import com.am.fansrepublic.model.Country;
import com.am.fansrepublic.model.Global;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultsStartFragment extends Fragment {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created in onActivityCreated and passed straight to getCompetitionsMenu; nothing else in
     * this class reads it.
     */
    private FansRepublicService apiService;
    /**
     * Stays null until the first response arrives, and is set back to null when a response has no
     * body; onViewClicked ignores every tab click while it is null.
     */
    private CompetitionMenu competitionMenu;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards events only while the
     * fragment is attached.
     */
    private OnResultsInitFragmentFragmentInteractionListener mListener;
    @BindView(R.id.results_initial_globe_image)
    ImageView globalImg;
    @BindView(R.id.results_initial_globe_title)
    TextView globalTitle;
    @BindView(R.id.results_initial_globe_layout)
    LinearLayout globalBtn;
    @BindView(R.id.results_initial_europe_image)
    ImageView europeImg;
    @BindView(R.id.results_initial_europe_title)
    TextView europeTitle;
    @BindView(R.id.results_initial_europe_layout)
    LinearLayout europeBtn;
    @BindView(R.id.results_initial_africa_image)
    ImageView africaImg;
    @BindView(R.id.results_initial_africa_title)
    TextView africaTitle;
    @BindView(R.id.results_initial_africa_layout)
    LinearLayout africaBtn;
    @BindView(R.id.results_initial_asia_image)
    ImageView asiaImg;
    @BindView(R.id.results_initial_asia_title)
    TextView asiaTitle;
    @BindView(R.id.results_initial_asia_layout)
    LinearLayout asiaBtn;
    @BindView(R.id.results_initial_americas_image)
    ImageView americasImg;
    @BindView(R.id.results_initial_americas_title)
    TextView americasTitle;
    @BindView(R.id.results_initial_americas_layout)
    LinearLayout americasBtn;
    @BindView(R.id.favorites_label)
    TextView favorites_label;
    @BindView(R.id.champions_fav_rv)
    RecyclerView championsFavRv;
    @BindView(R.id.champions_all_rv)
    RecyclerView championsAllRv;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it, which sets every
     * bound view field back to null. That is why the network callbacks check championsAllRv and
     * progressBar for null: they can arrive after the view is gone.
     */
    Unbinder unbinder;

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, so it is
     * already set when onCreateView hides the floating button through it.
     */
    private Activity activity;

    String[] imagesUrlsArray = CONST.image;
    String[] subNamesArray = CONST.subName;
    private static final String TAG = "ttt";

    public ResultsStartFragment() {
        // Required empty public constructor
    }

    public ResultsStartFragment newInstance() {
        return new ResultsStartFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_resutls_init, container, false);
        // The bound fields are null until this call, so it must come before any use of progressBar
        // or the RecyclerViews below.
        unbinder = ButterKnife.bind(this, view);
        // Hides the host activity's floating button and shows the stored user name in its toolbar
        // text while this screen is open.
        activity.findViewById(R.id.main_fab_btn).setVisibility(View.GONE);
      ((TextView)getActivity().findViewById(R.id.main_toolbar_holder_txt)).
                setText(SharedPreferenceHelper.getInstance(getContext()).getUserName());

        championsAllRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        championsFavRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The favourites adapter is built once, from whatever favourites are stored when the view
        // is created; later changes appear only when the view is created again.
        championsFavRv.setAdapter(new FavCompetitionAdapter(getActivity(), SharedPreferenceHelper.getInstance(getContext()).getFavCompetitions()));

        // Stays visible until the competition menu callback hides it, on either success or
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Reads the search text field from the activity's layout, so the host activity must
        // contain that view.
        changeSearchViewTextColor();

        String signature = Signatures.getCompetitionsMenuSignature();
        apiService = ApiClient.getClient().create(FansRepublicService.class);



        // The request is asynchronous. The region lists stay empty and the tabs stay inert until
        // its callback stores the menu.
        getCompetitionsMenu(apiService, signature);
        // Turns off the list's own nested scrolling, so scrolling is left to the enclosing layout
        // rather than to this RecyclerView.
        ViewCompat.setNestedScrollingEnabled(championsAllRv,false);

        // matches("") is true only for an empty string, so the toolbar name text is hidden exactly
        // when the stored token is empty.
        if(SharedPreferenceHelper.getInstance(getContext()).getUserToken().matches("")){
            getActivity().findViewById(R.id.main_toolbar_holder_txt).setVisibility(View.GONE);
        }
    }

    private void changeSearchViewTextColor() {
        EditText txt = getActivity().findViewById(R.id.search_src_text);
        txt.setTextColor(Color.parseColor("#D0FFFFFF"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards the uri to the host activity only while mListener is set, that is, between onAttach
     * and onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host activity that lacks the listener interface is caught
        // before any view is created.
        if (context instanceof OnResultsInitFragmentFragmentInteractionListener) {
            mListener = (OnResultsInitFragmentFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnResultsInitFragmentFragmentInteractionListener");
        }

        activity = (Activity) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the tab click listeners, so any later callback
        // must treat those fields as possibly null.
        unbinder.unbind();
    }

    /**
     * The bindings send clicks on all five region layouts here, each through a debouncing
     * listener.
     */
    @OnClick({R.id.results_initial_globe_layout, R.id.results_initial_europe_layout, R.id.results_initial_africa_layout, R.id.results_initial_asia_layout, R.id.results_initial_americas_layout})
    public void onViewClicked(View view) {
        // No menu means no reaction. This covers taps before the response arrives, after a failed
        // request and after a response with no body.
        if (competitionMenu != null) {
            switch (view.getId()) {
                case R.id.results_initial_globe_layout:
                    // Every case follows the same pattern: the chosen tab gets the orange
                    // background and white text, and the other four get a transparent background
                    // and dark text.
                    globalBtn.setBackgroundColor(Color.parseColor("#FD8A26"));
                    europeBtn.setBackgroundColor(Color.TRANSPARENT);
                    africaBtn.setBackgroundColor(Color.TRANSPARENT);
                    asiaBtn.setBackgroundColor(Color.TRANSPARENT);
                    americasBtn.setBackgroundColor(Color.TRANSPARENT);

                    globalTitle.setTextColor(Color.WHITE);
                    europeTitle.setTextColor(Color.parseColor("#171E2A"));
                    africaTitle.setTextColor(Color.parseColor("#171E2A"));
                    asiaTitle.setTextColor(Color.parseColor("#171E2A"));
                    americasTitle.setTextColor(Color.parseColor("#171E2A"));
                    // Rebuilds the same flat list that onResponse builds. For example, popular
                    // [1,2], international [3] and no club competitions give [666,1,2,666,3,666].
                    List<Integer> globalItems = new ArrayList<>();
                    int i;
                    Global global = competitionMenu.getGlobal();
                    // 666 precedes each section's items
                    globalItems.add(666);
                    for ( i = 0; i < global.getPopular().size(); i++) {

                        globalItems.add(global.getPopular().get(i));
                    }

                    globalItems.add(666);
                    for (i = 0; i < global.getInternational().size(); i++) {
                        globalItems.add(global.getInternational().get(i));
                    }
                    globalItems.add(666);
                    for (i = 0; i < global.getClubCompetitions().size(); i++) {
                        globalItems.add(global.getClubCompetitions().get(i));
                    }
                    GlobalAdapter adapterGlobal = new GlobalAdapter(globalItems,getActivity());

                    if (championsAllRv != null) {
                        championsAllRv.setAdapter(adapterGlobal);
                    }
                    break;
                case R.id.results_initial_europe_layout:
                    globalBtn.setBackgroundColor(Color.TRANSPARENT);
                    europeBtn.setBackgroundColor(Color.parseColor("#FD8A26"));
                    africaBtn.setBackgroundColor(Color.TRANSPARENT);
                    asiaBtn.setBackgroundColor(Color.TRANSPARENT);
                    americasBtn.setBackgroundColor(Color.TRANSPARENT);
                    globalTitle.setTextColor(Color.parseColor("#171E2A"));
                    europeTitle.setTextColor(Color.WHITE);
                    africaTitle.setTextColor(Color.parseColor("#171E2A"));
                    asiaTitle.setTextColor(Color.parseColor("#171E2A"));
                    americasTitle.setTextColor(Color.parseColor("#171E2A"));
                    // Overwrites the list field with this region's parents; the adapter receives
                    // the same list object.
                    list = getList(competitionMenu, "europe");
                    ParentAdapter europeAdapter = new ParentAdapter(getActivity(), list);
                    if (championsAllRv != null) {
                        championsAllRv.setAdapter(europeAdapter);
                    }
                    break;
                case R.id.results_initial_africa_layout:
                    globalBtn.setBackgroundColor(Color.TRANSPARENT);
                    europeBtn.setBackgroundColor(Color.TRANSPARENT);
                    africaBtn.setBackgroundColor(Color.parseColor("#FD8A26"));
                    asiaBtn.setBackgroundColor(Color.TRANSPARENT);
                    americasBtn.setBackgroundColor(Color.TRANSPARENT);
                    globalTitle.setTextColor(Color.parseColor("#171E2A"));
                    europeTitle.setTextColor(Color.parseColor("#171E2A"));
                    africaTitle.setTextColor(Color.WHITE);
                    asiaTitle.setTextColor(Color.parseColor("#171E2A"));
                    americasTitle.setTextColor(Color.parseColor("#171E2A"));
                    list = getList(competitionMenu, "africa");
                    ParentAdapter africaAdapter = new ParentAdapter(getActivity(), list);
                    if (championsAllRv != null) {
                        championsAllRv.setAdapter(africaAdapter);
                    }
                    break;
                case R.id.results_initial_asia_layout:
                    globalBtn.setBackgroundColor(Color.TRANSPARENT);
                    europeBtn.setBackgroundColor(Color.TRANSPARENT);
                    africaBtn.setBackgroundColor(Color.TRANSPARENT);
                    asiaBtn.setBackgroundColor(Color.parseColor("#FD8A26"));
                    americasBtn.setBackgroundColor(Color.TRANSPARENT);
                    globalTitle.setTextColor(Color.parseColor("#171E2A"));
                    europeTitle.setTextColor(Color.parseColor("#171E2A"));
                    africaTitle.setTextColor(Color.parseColor("#171E2A"));
                    asiaTitle.setTextColor(Color.WHITE);
                    americasTitle.setTextColor(Color.parseColor("#171E2A"));
                    list = getList(competitionMenu, "asia");
                    ParentAdapter asiaAdapter = new ParentAdapter(getActivity(), list);
                    if (championsAllRv != null) {
                        championsAllRv.setAdapter(asiaAdapter);
                    }
                    break;
                case R.id.results_initial_americas_layout:
                    globalBtn.setBackgroundColor(Color.TRANSPARENT);
                    europeBtn.setBackgroundColor(Color.TRANSPARENT);
                    africaBtn.setBackgroundColor(Color.TRANSPARENT);
                    asiaBtn.setBackgroundColor(Color.TRANSPARENT);
                    americasBtn.setBackgroundColor(Color.parseColor("#FD8A26"));
                    globalTitle.setTextColor(Color.parseColor("#171E2A"));
                    europeTitle.setTextColor(Color.parseColor("#171E2A"));
                    africaTitle.setTextColor(Color.parseColor("#171E2A"));
                    asiaTitle.setTextColor(Color.parseColor("#171E2A"));
                    americasTitle.setTextColor(Color.WHITE);
                    list = getList(competitionMenu, "americas");
                    ParentAdapter americasAdapter = new ParentAdapter(getActivity(), list);
                    if (championsAllRv != null) {
                        championsAllRv.setAdapter(americasAdapter);
                    }
                    break;
            }
        }
    }


    public interface OnResultsInitFragmentFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Holds the parent tree most recently built by onViewClicked; only the region cases write it.
     */
    private List<Parent> list = null;

    private void getCompetitionsMenu(FansRepublicService apiService, String signature) {
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly, as long as the views still exist.
        apiService.getCompetitionsMenu(signature).enqueue(new Callback<CompetitionMenu>() {
            @Override
            public void onResponse(Call<CompetitionMenu> call, Response<CompetitionMenu> response) {
                // The body is null for a response without content, for example a non-success
                // status. It is stored even then, which keeps the tabs inert.
                competitionMenu = response.body();
                if (competitionMenu == null) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    return;
                }

                // The global tab is the default content once the menu loads, although its tab
                // colours are not changed here.
                List<Integer> globalItems = new ArrayList<>();
                Global global = competitionMenu.getGlobal();
                globalItems.add(666);
                int i;
                for ( i = 0; i < global.getPopular().size(); i++) {

                    globalItems.add(global.getPopular().get(i));
                }

                globalItems.add(666);
                for (i = 0; i < global.getInternational().size(); i++) {
                    globalItems.add(global.getInternational().get(i));
                }
                globalItems.add(666);
                for (i = 0; i < global.getClubCompetitions().size(); i++) {
                    globalItems.add(global.getClubCompetitions().get(i));
                }
                GlobalAdapter adapterGlobal = new GlobalAdapter(globalItems,getActivity());
                // The view may have been destroyed while the request was in flight, leaving
                // championsAllRv null.
                if (championsAllRv != null) {
                    championsAllRv.setAdapter(adapterGlobal);
                }
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CompetitionMenu> call, Throwable t) {
                // Only logs and stops the spinner. competitionMenu keeps its previous value, so
                // the tabs stay inert on a first-load failure.
                Log.e("API_ERROR_CompMenu", t.toString());
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flattens one region into a list of Parent rows: a "Popular" header, one parent per popular
     * country, an "All Competitions" header, then one parent per country. For example, 1 popular
     * country and 2 countries in all give 1+1+1+2 = 5 parents. Each child takes its name and logo
     * from shared preferences by competition id. A null menu gives an empty list.
     */
    private List<Parent> getList(CompetitionMenu menu, String region) {
        if (menu != null) {
            List<Country> allCountries, popularCountries;
            if (region.equals("europe")) {
                allCountries = menu.getEurope().getAllCompetitions();
                popularCountries = menu.getEurope().getPopular();
            } else if (region.equals("africa")) {
                allCountries = menu.getAfrica().getAllCompetitions();
                popularCountries = menu.getAfrica().getPopular();
            } else if (region.equals("asia")) {
                allCountries = menu.getAsia().getAllCompetitions();
                popularCountries = menu.getAsia().getPopular();
            } else if (region.equals("americas")) {
                allCountries = menu.getAmericas().getAllCompetitions();
                popularCountries = menu.getAmericas().getPopular();
            } else {
                allCountries = menu.getAmericas().getAllCompetitions();
                popularCountries = menu.getAmericas().getPopular();
            }

            List<Parent> parents = new ArrayList<>();
            SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
            List<Child> childList;

            Log.d(TAG, "getList: ");

            // Header rows have null children and a null image; only the country parents carry
            // both.
            parents.add(new Parent("Popular", null,null));
            for (int i = 0; i < popularCountries.size(); i++) {
                Country popularCountry = popularCountries.get(i);
                childList = new ArrayList<>();
                int childCount = 0;
                for (childCount = 0; childCount < popularCountry.getComps().size(); childCount++) {
                    int id = popularCountry.getComps().get(childCount);

                    // Name and logo are whatever shared preferences hold for this id; the menu
                    // response itself supplies only the ids.
                    String name = sharedPreferenceHelper.getCompetitionName(id);
                    String logo = sharedPreferenceHelper.getCompetitionLogo(id);


                    Child child = new Child(name, id, logo);

                    childList.add(child);
                }
                String parentName = popularCountry.getName();
                // The flag path's {SIZE} placeholder becomes 32, so "flags/{SIZE}/x.png" turns
                // into "flags/32/x.png", which is then appended to a fixed base address.
                String imgUrl = "https://www.football-portal.example/" +
                        popularCountry.getFlag().replace("{SIZE}", "32");
                Parent parent = new Parent(parentName, childList, imgUrl);

                parents.add(parent);
            }
            // Separates the popular countries from the full country list, in the same header form
            // as the first row.
            parents.add(new Parent("All Competitions", null,null));
            for (int i = 0; i < allCountries.size(); i++) {
                Country country = allCountries.get(i);
                childList = new ArrayList<>();
                int childCount = 0;
                for (childCount = 0; childCount < country.getComps().size(); childCount++) {
                    int id = country.getComps().get(childCount);

                    String name = sharedPreferenceHelper.getCompetitionName(id);
                    String logo = sharedPreferenceHelper.getCompetitionLogo(id);

                    Child child = new Child(name, id, logo);
                    childList.add(child);
                }
                String parentName = country.getName();
                String imgUrl = "https://www.football-portal.example/" +
                        country.getFlag().replace("{SIZE}", "32");
                Parent parent = new Parent(parentName, childList, imgUrl);

                parents.add(parent);
            }


            return parents;
        } else {
            // Keeps callers free of null checks; the adapter simply shows no rows.
            return new ArrayList<>();
        }
    }

}
