package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows competitions (Child objects) as rows with a name, a logo and a favourite button. It keeps
 * favourites in step between SharedPreferenceHelper and the server. The list is a static field
 * that both binding and the holder's click handlers read by adapter position. Tapping a row
 * replaces main_frame_layout with a ResultsFragment for that competition id. Tapping the star
 * checks the stored favourite ids and then either removes or adds the competition: it switches the
 * icon, updates preferences and queues a Retrofit request whose reply is only logged.
 */
public class FavCompetitionAdapter extends RecyclerView.Adapter<FavCompetitionAdapter.ViewHolder> {
    /**
     * Static, so each new adapter replaces the list for every existing instance too, including
     * rows already shown whose click handlers read it.
     */
    static List<Child> children;
    SharedPreferenceHelper pref;
    Context context;
    /**
     * The service proxy is created once per adapter, at construction, and is passed to both
     * favourite requests.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);


    public FavCompetitionAdapter(Context context, List<Child> children) {
        FavCompetitionAdapter.children = children;
        pref = SharedPreferenceHelper.getInstance(context);
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.rc_item_favorites, parent, false);
        // Create a ViewHolder
        ViewHolder vh = new ViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(@NonNull FavCompetitionAdapter.ViewHolder holder, int position) {

        // getItemCount returns 0 for a null list, so binding normally happens only with a list
        // present.
        if (FavCompetitionAdapter.children != null) {
            holder.childChampionName.setText(FavCompetitionAdapter.children.get(position).getName());
            // Each bound row starts with the filled icon. The favourite state in preferences is
            // not consulted here.
            holder.childChampionFav.setImageResource(R.drawable.ic_fav_fill);
            // The item's image path has its {SIZE} placeholder replaced with 64 before the fixed
            // host is prefixed. For example, "logos/{SIZE}/7.png" becomes "logos/64/7.png".
            String url = "https://www.sports-portal.example/" + children.get(position).getImgUrl().replace("{SIZE}", "64");
            Log.d("ttt", "onBindViewHolder: url:" + url);
            // Glide loads the logo asynchronously and keeps both the original and the resized
            // image in its disk cache.
            GlideApp.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.childChampionLogo);

        }
    }

    @Override
    public int getItemCount() {
        if (FavCompetitionAdapter.children != null) {
            return FavCompetitionAdapter.children.size();
        } else {
            return 0;
        }

    }

    /**
     * Queues the add request on Retrofit's background executor and returns at once. Neither
     * callback changes local state, so preferences keep whatever the click handler already wrote.
     */
    private void addToFav(final FansRepublicService apiService, String userId, String compId, String sig, String token) {
        Log.d("bbb", "addToFav() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "]");
        Call<ButtonResponse> call = apiService.addFavComp(userId, compId, sig, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                // body() is null for an unsuccessful HTTP status. The result is only logged either
                // way.
                ButtonResponse buttonResponse = response.body();
                Log.d("bbb", "onResponse: " + buttonResponse);
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });

    }

    /**
     * Same flow as addToFav but for removal: queued asynchronously, with a reply that is only
     * logged.
     */
    private void removeFavComp(final FansRepublicService apiService, String userId, String compId, String sig, String token) {
        Log.d("bbb", "removeFavComp() called with: apiService = [" + apiService + "], userId = [" + userId + "], compId = [" + compId + "]");
        Call<ButtonResponse> call = apiService.removeFavComp(userId, compId, sig, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                ButtonResponse buttonResponse = response.body();
                Log.d("bbb", "onResponse: " + buttonResponse);
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }


    //-----------------------------------------------------------------------------
    // Subclass of RecyclerView.ViewHolder that represents each row of data
    //-----------------------------------------------------------------------------
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.child_champion_logo)
        ImageView childChampionLogo;
        @BindView(R.id.child_champion_name)
        TextView childChampionName;
        @BindView(R.id.child_champion_fav)
        ImageButton childChampionFav;

        private boolean isFav = true;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the holder's current position, so a recycled row
                    // opens the competition it now shows. The cast requires the row's context to
                    // be an AppCompatActivity.
                    int compId = FavCompetitionAdapter.children.get(getAdapterPosition()).getId();

                    ((AppCompatActivity) view.getContext())
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame_layout, new ResultsFragment(compId))
                            .commit();


                }
            });
            childChampionFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int compId = FavCompetitionAdapter.children.get(getAdapterPosition()).getId();


                    // Preferences decide the direction, not the holder's own flag. The id is
                    // converted to a string, for example 12 becomes "12", and looked up among the
                    // stored favourite ids.
                    if (pref.isCompatIdFav(compId + "")) {
                        childChampionFav.setImageResource(R.drawable.ic_fav);
                        // The removal request is signed with the same Signatures.getAddtoFav value
                        // that the add request uses.
                        removeFavComp(apiService, pref.getUserId(), compId + "", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
                        Toast.makeText(context, "Removed To favorite", Toast.LENGTH_SHORT).show();

                        // The local id is dropped right after the request is queued, without
                        // waiting for the server's reply.
                        pref.removeCompatIdToFav(compId + "");
                        isFav = false;

                    } else {
                        childChampionFav.setImageResource(R.drawable.ic_fav_fill);
                        // The name and logo are read from preferences by id rather than from the
                        // row's Child. A new Child with those values is then saved as a favourite
                        // entry.
                        String compName = SharedPreferenceHelper.getInstance(view.getContext()).getCompetitionName(compId);
                        String compImgUrl = SharedPreferenceHelper.getInstance(view.getContext()).getCompetitionLogo(compId);
                        Child child = new Child(compName, FavCompetitionAdapter.children.get(getAdapterPosition()).getId(), compImgUrl);
                        SharedPreferenceHelper.getInstance(view.getContext()).addCompetitionToFav(child);
                        isFav = true;
                        // Recording the id makes the next tap on this star take the remove branch.
                        pref.addCompatIdToFav(compId + "");
                        addToFav(apiService, pref.getUserId(), compId + "", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
                        Toast.makeText(context, "Add To favorite", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }


    }
}
