/*
 * Binds the expandable competition list: group rows are either plain section labels or category
 * headers, and child rows show a competition name with a favourite toggle. Tapping a child swaps
 * the main frame to that competition's results. Favourite state lives in the preference helper,
 * keyed by the competition id as a string. Each toggle updates that store and the icon at once and
 * queues an asynchronous request whose reply is only logged, so a failed request leaves local and
 * server state apart.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.am.fansrepublic.R;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for Expandable Recyclerview (competitions)
 */

public class ParentAdapter extends ExpandableRecyclerViewAdapter<ParentViewHolder, ChildViewHolder> {
    private List<String> titles;
    private Context context;
    /**
     * One service per adapter, shared by every favourite request from its rows.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    SharedPreferenceHelper pref;
    public ParentAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        pref = SharedPreferenceHelper.getInstance(context);
        this.context = context;
        titles = new ArrayList<>();
        titles.add("Popular");
        titles.add("All Competitions");
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.erv_item_parent, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.erv_item_child, parent, false);
        return new ChildViewHolder(view);

    }

    @Override
    public void onBindChildViewHolder(final ChildViewHolder holder, int flatPosition, ExpandableGroup group, final int childIndex) {
        // Every group must be a Parent or this cast throws; childIndex counts within that group's
        // items, not the flat list.
        final Child child = ((Parent) group).getItems().get(childIndex);

        holder.competitionName.setText(child.getName());

        // A new listener replaces the holder's previous one on each bind, so clicks use the child
        // captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the results of the clicked competition
                AppCompatActivity activity = (AppCompatActivity)v.getContext();
                // The view's context must be an AppCompatActivity or the cast throws; the replace
                // is committed without a back stack entry.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, new ResultsFragment(child.getId())).commit();
            }
        });

        // The id becomes a string key, e.g. 42 becomes "42", the same form used when adding and
        // removing.
        if(pref.isCompatIdFav(child.getId()+"")){
            holder.favBtn.setImageResource(R.drawable.ic_fav_fill);
        } else {
            // recycled holders may still show the filled icon
            holder.favBtn.setImageResource(R.drawable.ic_fav);
        }
        // The click re-reads the stored state rather than holder.isFav, so the toggle follows
        // preferences even after rebinding.
        holder.favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //handle like button and the favorite competitions
                if (pref.isCompatIdFav(child.getId()+"")){
                    // Request queued, icon cleared, id dropped from the store, none of it waiting
                    // for the server reply.
                    removeFavComp(apiService, pref.getUserId(), child.getId()+"", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
                    holder.favBtn.setImageResource(R.drawable.ic_fav);
                    pref.removeCompatIdToFav(child.getId()+"");
                    holder.isFav = false;
                } else {
                    //change fill of the image view
                    holder.favBtn.setImageResource(R.drawable.ic_fav_fill);
                    // Name and logo come from preferences by id, not from the bound child, and a
                    // fresh Child built from them is what gets saved.
                    String name = pref.getCompetitionName(child.getId());
                    String logo = pref.getCompetitionLogo(child.getId());
                    pref.addCompetitionToFav(new Child(name, child.getId(), logo));
                    // API call to notify backend save fav child
                    addToFav(apiService, pref.getUserId(),child.getId()+"", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
                    pref.addCompatIdToFav(child.getId()+"");
                    holder.isFav = true;
                }
            }});
    }

    @Override
    public void onBindGroupViewHolder(ParentViewHolder holder, int position, ExpandableGroup parent) {


        // Only these two exact titles render as bare section labels with header text, arrow and
        // icon hidden; any other title, even one differing only in case, takes the category
        // branch.
        if (parent.getTitle().equals("Popular")){
            // bind your view here
            holder.titleName.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.title_menu.setVisibility(View.VISIBLE);
            holder.title_menu.setText("Popular");
        }else if(parent.getTitle().equals("All Competitions")){
            // bind your view here
            holder.titleName.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.title_menu.setVisibility(View.VISIBLE);
            holder.title_menu.setText("All Competitions");
        }else {
            // fill all the view correctly based on each category
            holder.setCountryTitle(context, parent);
        }
    }

    /**
     * Queues the add request; both callbacks only log, so the caller's icon and preference changes
     * stand whatever the outcome, and the token is masked.
     */
    private void addToFav(FansRepublicService apiService, String userId, String compId, String sig, String token) {
        Log.d("bbb", "addToFav() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "], signature = [" + sig + "], token = [***]");
        apiService.addFavComp(userId, compId, sig, token)
                .enqueue(new Callback<ButtonResponse>() {
                    @Override
                    public void onResponse(Call<ButtonResponse>call, Response<ButtonResponse> response) {
                        // body() is null for an error status, which is logged as null rather than
                        // treated as a failure.
                        ButtonResponse buttonResponse = response.body();
                        Log.d("bbb", "onResponse: " + buttonResponse);
                    }
                    // Only transport or conversion failures land here; error statuses arrive in
                    // onResponse.
                    @Override
                    public void onFailure(Call<ButtonResponse>call, Throwable t) {
                        // Log error here since request failed
                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });
    }

    private void removeFavComp(FansRepublicService apiService, String userId, String compId, String sig, String token) {
        Log.d("bbb", "removeFavComp() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "], signature = [" + sig + "], token = [***]");
        apiService.removeFavComp(userId, compId, sig, token)
                .enqueue(new Callback<ButtonResponse>() {
                    @Override
                    public void onResponse(Call<ButtonResponse>call, Response<ButtonResponse> response) {
                        ButtonResponse buttonResponse = response.body();
                        Log.d("bbb", "onResponse: " + buttonResponse);
                    }
                    @Override
                    public void onFailure(Call<ButtonResponse>call, Throwable t) {
                        // Log error here since request failed
                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });
    }

}
