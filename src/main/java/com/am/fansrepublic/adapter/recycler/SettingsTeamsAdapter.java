/*
 * Lists TeamSearch results as rows with a club logo and name, and reports the team of a tapped row
 * to a listener. Callers append items through add or addAll. Each added item notifies the
 * RecyclerView of one row inserted at the end. onBindViewHolder fills each row from mClubs and
 * attaches a click handler that reads the same list at the bound position.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.model.TeamSearch;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class SettingsTeamsAdapter extends RecyclerView.Adapter<SettingsTeamsAdapter.ViewHolder> {


    /**
     * Starts empty in the constructor and, within this class, grows only by appending in the order
     * items are added.
     */
    List<TeamSearch> mClubs;
    Context context;
    /**
     * May be null, and then clicks are ignored.
     */
    private OnPopulerClubsListener listener;

    public interface OnPopulerClubsListener {
        void onClubClick(TeamSearch teamSearch);
    }

    public SettingsTeamsAdapter(Context context, OnPopulerClubsListener mListener) {
        this.listener = mListener;
        this.context = context;
        mClubs = new ArrayList<>();
    }

    public void add(TeamSearch teamSearch) {
        mClubs.add(teamSearch);
        // The index is the new last position, so the third item added is reported at position 2.
        notifyItemInserted(mClubs.size() - 1);
    }

    /**
     * A null list is ignored; items are added one at a time, so the RecyclerView gets a separate
     * insert notice for each.
     */
    public void addAll(List<TeamSearch> teamSearches) {
        if (teamSearches != null)
            for (TeamSearch teamSearch : teamSearches) {
                add(teamSearch);
            }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_item_sign_up_club, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sign_up_club_logo)
        ImageView signUpClubLogo;
        @BindView(R.id.sign_up_club_name)
        TextView signUpClubName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (mClubs != null) {
            TeamSearch t = mClubs.get(position);

            // {SIZE} in the logo path is replaced with 100 before the site base is prefixed, so
            // "l/{SIZE}.png" becomes "l/100.png".
            String teamLogo = "https://www.sportsportal.example/" + t.getLogo().replace("{SIZE}", "100");

            GlideApp
                    .with(context)
                    .load(teamLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.signUpClubLogo);

            holder.signUpClubName.setText(t.getName());

            // click listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClubClick(mClubs.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mClubs != null) {
            return mClubs.size();
        }
        // Reached only if mClubs has been set to null; it reports 50 rows that onBindViewHolder
        // leaves unfilled.
        return 50;
    }

}
