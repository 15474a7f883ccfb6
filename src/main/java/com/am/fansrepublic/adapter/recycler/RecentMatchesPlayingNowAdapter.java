/*
 * Shows a mixed list of competition header rows and match rows with a live status line, telling
 * them apart by MatchItem.isTitle. Callers fill it through add or addAll. getItemViewType maps
 * each item to a type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it in. Tapping a header swaps a ResultsFragment for that competition into the main frame;
 * tapping a match opens MatchDetailsActivity. The list is static, so all instances share it, and
 * each constructor call replaces it with an empty list.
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

public class RecentMatchesPlayingNowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Static because the static nested ItemHolder holds no adapter reference, yet its click
     * listener must read the items.
     */
    private static List<MatchItem> recentList;

    public RecentMatchesPlayingNowAdapter(Context context) {
        recentList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends at the end and reports exactly that index. With three items present, the new one
     * lands at index 3 and notifyItemInserted(3) is sent.
     */
    public void add(MatchItem item) {
        recentList.add(item);
        notifyItemInserted(recentList.size() - 1);
    }

    /**
     * Replaces the contents by clearing, with a change notification, then inserting the items one
     * at a time through add. Each inserted item gets its own notification.
     */
    public void addAll(List<MatchItem> items) {
        // The old rows are cleared before items is read, so a null argument throws
        // NullPointerException after they are already gone.
        recentList.clear();
        notifyDataSetChanged();
        for (MatchItem result : items) {
            add(result);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 888 is the value getItemViewType returns for header items; any other type, including the
        // default 0, gets a match row.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (recentList != null) {
            final MatchItem recentMatch = recentList.get(position);
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).matchTeamOneName.setText(recentMatch.getTeamOne());
                ((ItemHolder) holder).matchTeamTwoName.setText(recentMatch.getTeamTwo());
                ((ItemHolder) holder).matchResult.setText(recentMatch.getScore());
                ((ItemHolder) holder).statusTV.setText(recentMatch.getLiveStatus());
            } else {
                ((TitleHolder) holder).compTitle.setText(recentMatch.getName());
                // The flag path's size placeholder becomes 64 before loading. Glide caches both
                // the source and the resized image on disk.
                GlideApp.with(context).
                        load("https://www.matchcenter.example/" + recentMatch.getFlag().replace("{SIZE}", "64"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((TitleHolder) holder).compImg);


                ((TitleHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's context must be an AppCompatActivity or this cast throws. The
                        // fragment replaces whatever is in main_frame_layout and goes on the back
                        // stack, so Back returns to this list.
                        FragmentTransaction ft = ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                        // Uses the item captured when this listener was last set, not the position
                        // at tap time.
                        ResultsFragment resultsFragment = new ResultsFragment(recentMatch.getId());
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
        else
            return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items [header, match, match] give types 888, 0 and 0. Position 0 then inflates
        // the header layout, and positions 1 and 2 the match layout.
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
        TextView statusTV;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. The item is looked up at tap time by getAdapterPosition, so it
            // follows whatever the recycled holder currently shows.
            recentMatchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MatchDetailsActivity.class);
                    intent.putExtra("matchId", recentList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "details");
                    v.getContext().startActivity(intent);

                }
            });
        }
    }

}
