/*
 * Feeds a RecyclerView with recent-highlight rows showing the competition name and logo, the video
 * title and a thumbnail. Tapping a row opens MatchDetailsActivity for that highlight's match. Both
 * images are fetched with Glide through the activity given to the constructor. The list lives in a
 * static field, so every instance of this adapter reads the list passed to the most recent
 * constructor call.
 */
package com.am.fansrepublic.adapter.recycler;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.RecentHighlight;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RecentHighlightsAdapter extends RecyclerView.Adapter<RecentHighlightsAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; each constructor call reassigns it for all
     * instances.
     */
    private static List<RecentHighlight> recentHighlights;
    private Activity context;

    SharedPreferenceHelper preferences;
    public RecentHighlightsAdapter(Activity context, List<RecentHighlight> list) {
        recentHighlights = list;
        this.context = context;
        preferences = SharedPreferenceHelper.getInstance(context);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Passing
        // parent still lets the row's own layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_highlights_rc_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (recentHighlights != null) {
            RecentHighlight recentHighlight = recentHighlights.get(position);
            holder.recentHighlightsChampName.setText(recentHighlight.getCompName());
            holder.recentHighlightsMatchResult.setText(recentHighlight.getVideoTitle());
            // The flag path's size placeholder is replaced with 64 before the path is appended to
            // the base address. With DiskCacheStrategy.ALL, Glide keeps both the source and the
            // resized image on disk.
            GlideApp.with(context).
                    load("https://www.matchcenter.example/" + recentHighlight.getCompFlag().replace("{SIZE}", "64"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.recentHighlightsChampLogo );
            GlideApp.with(context).
                    load("https://www.matchcenter.example/" + recentHighlight.getVideoThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder. recentHighlightsImage );


            // A fresh listener replaces the old one on every bind. It reads the position at tap
            // time through getAdapterPosition, so a row that has shifted opens the match it now
            // shows.
            holder. recentHighlightsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recentHighlights != null) {
                        Intent intent = new Intent(v.getContext(), MatchDetailsActivity.class);
                        intent.putExtra("matchId", recentHighlights.get(holder.getAdapterPosition()).getMatchId());
                        intent.putExtra("IntentSource", "highlights");
                        v.getContext().startActivity(intent);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (recentHighlights != null)
            return recentHighlights.size();
        else
            return 16;
    }

    /**
     * The five fields stay package-private so the binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.recent_highlights_layout)
        RelativeLayout recentHighlightsLayout;
        @BindView(R.id.recent_highlights_image)
        ImageView recentHighlightsImage;
        @BindView(R.id.recent_highlights_match_result)
        TextView recentHighlightsMatchResult;
        @BindView(R.id.recent_highlights_champ_name)
        TextView recentHighlightsChampName;
        @BindView(R.id.recent_highlights_champ_logo)
        ImageView recentHighlightsChampLogo;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
