/*
 * Shows a flat list of competition ids, broken by section-title markers, in a RecyclerView. Each
 * marker entry becomes a title row, and every other entry becomes a competition row whose name,
 * logo and favourite state are read from SharedPreferenceHelper. getItemViewType tells the two
 * kinds apart, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Tapping a row swaps the main frame for a ResultsFragment with that id. Tapping its heart toggles
 * the favourite locally and sends the matching add or remove call through FansRepublicService,
 * whose result is only logged.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.Child;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlobalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> globalList;
    private Context context;
    /**
     * Section headings in screen order; the nth title marker in globalList shows titles.get(n), so
     * globalList must hold no more markers than the three entries added in the constructor.
     */
    private List<String> titles;
    SharedPreferenceHelper pref;
    /**
     * Scratch count for title binding; it is reset before every use, so it carries nothing between
     * binds.
     */
    private int counter = 0;

    /**
     * One Retrofit service per adapter, built with the adapter and handed to the add and remove
     * favourite calls.
     */
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);

    public GlobalAdapter(List<Integer> globalList, Context context) {
        this.globalList = globalList;
        this.context = context;
        titles = new ArrayList<>();
        titles.add("Popular");
        pref = SharedPreferenceHelper.getInstance(context);

        // Only the order of the adds matters here; the getInstance call between them does not
        // touch the list.
        titles.add("International");
        titles.add("Club Competitions");


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 666 marks a section title entry
        if (viewType == 666) {
            // Any view type other than the marker type, including the default 0, falls through to
            // the competition row layout.
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_menu_label, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_favorites, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // title index is the number of title entries before this position
            counter = 0;
            // For globalList [666, 5, 7, 666, 9], position 3 has one marker before it, so counter
            // is 1 and the label reads International. The scan restarts from 0 on every title
            // bind.
            for (int j = 0; j < position; j++) {
                if (globalList.get(j) == 666) {
                    counter++;
                }
            }
            Log.d("ttt", "onBindViewHolder:counter:" + counter);
            ((TitleHolder) holder).menuLabel.setText(titles.get(counter));
        } else {


            // The favourite set is keyed by the id as a string, the same form used when adding and
            // removing in the click handler.
            if(pref.isCompatIdFav("" + String.valueOf(globalList.get(position)))){
                Log.d("wwww", "onBindViewHolder:" + pref.isCompatIdFav("" +  String.valueOf(globalList.get(position))));
                ((ViewHolder) holder).childChampionFav.setImageResource(R.drawable.ic_fav_fill);
            } else {
                ((ViewHolder) holder).childChampionFav.setImageResource(R.drawable.ic_fav);
            }

            SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(context);
            ((ViewHolder) holder).childChampionName.setText(pref.getCompetitionName(globalList.get(position)));
            // The stored logo path carries a {SIZE} placeholder that is replaced with 64 before
            // Glide loads it; DiskCacheStrategy.ALL keeps both the downloaded and the decoded
            // image on disk.
            String logo = pref.getCompetitionLogo(globalList.get(position));
            GlideApp.with(context).load("https://cdn.app.example/" + logo.replace("{SIZE}", "64"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((ViewHolder) holder).childChampionLogo);


        }
    }


    @Override
    public int getItemViewType(int position) {
        int val = 0;
        // Only marker entries get their own type; the rest take the base adapter's default type,
        // 0, which onCreateViewHolder maps to a competition row.
        if (globalList.get(position) == 666) {
            val = 666;
        } else {
            val = super.getItemViewType(position);
        }
        return val;
    }

    @Override
    public int getItemCount() {
        // Title markers are entries of globalList too, so the count covers both kinds of row.
        return globalList.size();
    }

    /**
     * Holder for a competition row. Its click listeners are attached once at creation and read the
     * current item through getAdapterPosition at click time, so a recycled row acts on the id it
     * now shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.child_champion_logo)
        ImageView childChampionLogo;
        @BindView(R.id.child_champion_name)
        TextView childChampionName;
        @BindView(R.id.child_champion_fav)
        ImageButton childChampionFav;
        @BindView(R.id.mmmmm)
        RelativeLayout rowLayout;

        /**
         * Records the last toggle made through this holder; the icon and the server calls are
         * driven by the stored favourite set, not by this flag.
         */
        private boolean isFav = false;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = globalList.get(ViewHolder.this.getAdapterPosition());
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    // replace removes whatever fragment is in main_frame_layout, and the
                    // transaction is not added to the back stack.
                    transaction.replace(R.id.main_frame_layout, new ResultsFragment(id)).commit();

                }
            });

            childChampionFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = globalList.get(ViewHolder.this.getAdapterPosition());


                    // The stored set decides the direction. If the id is already a favourite, the
                    // icon is reset, the removal is sent and the id is dropped locally. Otherwise
                    // the competition is saved with its name and logo, its id is added, and the
                    // add request is sent.
                    if (pref.isCompatIdFav("" + id)) {
                        childChampionFav.setImageResource(R.drawable.ic_fav);
                        // The signature comes from Signatures.getAddtoFav for the removal as well
                        // as for the addition.
                        removeFavComp(apiService, pref.getUserId(), id + "", Signatures.getAddtoFav(pref.getUserId()),
                                pref.getUserToken());
                        pref.removeCompatIdToFav("" + id);
                        Log.d("sss", "removeCompatIdToFav:" + pref.isCompatIdFav("" + id) + "]");
                        isFav = false;
                    } else {
                        childChampionFav.setImageResource(R.drawable.ic_fav_fill);
                        String name = SharedPreferenceHelper.getInstance(view.getContext()).getCompetitionName(id);
                        String logo = SharedPreferenceHelper.getInstance(view.getContext()).getCompetitionLogo(id);
                        pref.addCompetitionToFav(new Child(name, globalList.get(ViewHolder.this.getAdapterPosition()), logo));
                        pref.addCompatIdToFav("" + id);
                        Log.d("sss", "addCompatIdToFav:" + pref.isCompatIdFav("" + id) + "]");
                        isFav = true;
                        // The request is sent after the local update, so the icon and the stored
                        // set change at once whether or not the request later succeeds.
                        addToFav(apiService, pref.getUserId(), id + "", Signatures.getAddtoFav(pref.getUserId()),
                                pref.getUserToken());
                    }
                }
            });

        }
    }

    /**
     * Holder for a title row; onBindViewHolder sets its label text from titles.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_label)
        TextView menuLabel;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Enqueues the add request asynchronously. The response body and any failure are only logged,
     * and nothing in the adapter or the preferences is rolled back on failure.
     */
    private void addToFav(FansRepublicService apiService, String userId, String compId, String signature, String userToken) {
        Log.d("bbb", "addToFav() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "], signature = [" + signature + "]");
        apiService.addFavComp(userId, compId,
                signature,
                userToken).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                Log.d("bbb", "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Same as addToFav but for the removal endpoint, with both outcomes only logged.
     */
    private void removeFavComp(FansRepublicService apiService, String userId, String compId, String signature, String userToken) {
        Log.d("bbb", "removeFavComp() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "], signature = [" + signature + "]");
        apiService.removeFavComp(userId, compId, signature,
                userToken).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                Log.d("bbb", "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }
}
