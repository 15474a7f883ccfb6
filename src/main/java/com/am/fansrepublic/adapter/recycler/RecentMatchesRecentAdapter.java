/*
 * Shows competition header rows mixed with match rows whose status text stays hidden, telling them
 * apart by MatchItem.isTitle. Items enter through add or addAll, and getItemViewType returns 888
 * for headers. onCreateViewHolder inflates the layout for that type, and onBindViewHolder copies
 * names, score and flag into it. A header tap puts a ResultsFragment for its competition into the
 * main frame on the back stack; a match tap opens MatchDetailsActivity.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.model.MatchItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class RecentMatchesRecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Package-private and static, so the static nested ItemHolder and other classes in this
     * package reach the same list. A new adapter swaps in an empty list for all of them.
     */
    static List<MatchItem> recentList;

    public RecentMatchesRecentAdapter(Context context) {
        this.context = context;
        recentList = new ArrayList<>();
    }

    public void add(MatchItem item) {
        recentList.add(item);
        // Example: add on an empty list leaves a size of 1, so notifyItemInserted(0) announces the
        // single new row.
        notifyItemInserted(recentList.size() - 1);
    }

    /**
     * Replaces the contents by clearing, with a change notification, then re-adding each item
     * through add, with one insert notification per item.
     */
    public void addAll(List<MatchItem> items) {

        // Clearing comes first, so passing null throws NullPointerException at the loop with the
        // old contents already removed.
        recentList.clear();
        notifyDataSetChanged();
        for (MatchItem result : items) {
            add(result);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match the 888 returned by getItemViewType; any other value, such as the default 0,
        // yields a match row.
        if (viewType == 888)

// TITLE
            return new TitleHolder(LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.recent_matches_recent_matches_item_rv,
                            parent, false));
        else
// ITEM
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recent_matches_recent_rc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (recentList != null) {

            final MatchItem recentMatch = recentList.get(position);

            // No status text is set here because ItemHolder hides that view when it is created.
            if (holder instanceof RecentMatchesRecentAdapter.ItemHolder) {
                ((ItemHolder) holder).matchTeamOneName.setText(recentMatch.getTeamOne());
                ((ItemHolder) holder).matchTeamTwoName.setText(recentMatch.getTeamTwo());
                ((ItemHolder) holder).matchResult.setText(recentMatch.getScore());
            } else {
                ((TitleHolder) holder).compTitle.setText(recentMatch.getName());
                // The 64 replaces the size placeholder in the flag path. Results are cached on
                // disk in both original and resized form.
                GlideApp.with(context).
                        load("https://www.matchcenter.example/" + recentMatch.getFlag().replace("{SIZE}", "64"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((TitleHolder) holder).compImg);

                ((TitleHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hosting context must be an AppCompatActivity or this cast throws.
                        FragmentTransaction ft = ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                        // The id is read from the adapter position at tap time, not from the
                        // bind-time item, so a header that has moved opens the competition it now
                        // shows.
                        ResultsFragment resultsFragment = new ResultsFragment(recentList.get(holder.getAdapterPosition()).getId());
                        ft.replace(R.id.main_frame_layout, resultsFragment).addToBackStack(null).commit();

                    }
                });

            }

        }
    }


    @Override
    public int getItemCount() {
        if (recentList != null)
            return recentList.size();
        else return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [header, match] the types are 888 then 0, so only position 0 gets a
        // TitleHolder.
        return recentList != null && recentList.get(position).isTitle() ?
                888 : super.getItemViewType(position);
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comp_img)
        ImageView compImg;
        @BindView(R.id.comp_title)
        TextView compTitle;

        @BindView(R.id.title_Layout)
        ViewGroup titleLayout;


        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.match_team_one_name)
        TextView matchTeamOneName;
        @BindView(R.id.match_result)
        TextView matchResult;
        @BindView(R.id.match_team_two_name)
        TextView matchTeamTwoName;
        @BindView(R.id.recent_match_layout)
        LinearLayout recentMatchLayout;
        @BindView(R.id.recent_matches_green_txt)
        TextView recentMatchesGreenTxt;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden once when the holder is created and never shown again by this adapter, so
            // rows here carry no status text.
            recentMatchesGreenTxt.setVisibility(View.GONE);
            recentMatchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MatchDetailsActivity.class);
                    // Reads the tapped row's current position, so a recycled holder opens the
                    // match it displays.
                    intent.putExtra("matchId", recentList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "details");
                    v.getContext().startActivity(intent);

                }
            });
        }
    }
}
