/*
 * Shows a list of competition highlights in a RecyclerView and mixes two row kinds: date divider
 * rows and video rows. Items are appended through add or addAll. getItemViewType picks the row
 * kind from each item, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it in. Tapping a video row opens MatchDetailsActivity for that item's match.
 */
package com.am.fansrepublic.adapter.recycler;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.CompetitionHighlight;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class HighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<CompetitionHighlight> highlightList;
    SharedPreferenceHelper pref;


    public HighlightsAdapter(Activity context) {
        this.context = context;
        highlightList = new ArrayList<>();
        pref = SharedPreferenceHelper.getInstance(context);

    }

    /**
     * Appends at the end and notifies only that index: with 3 items, the new one lands at index 3
     * and notifyItemInserted(3) runs.
     */
    public void add(CompetitionHighlight competitionHighlight) {
        highlightList.add(competitionHighlight);
        notifyItemInserted(highlightList.size() - 1);
    }

    /**
     * A null list is ignored. Otherwise each item goes through add, so the RecyclerView gets one
     * insert notification per item.
     */
    public void addAll(List<CompetitionHighlight> competitionHighlights) {
        if (competitionHighlights != null) {
            for (CompetitionHighlight competitionHighlight : competitionHighlights) {

                add(competitionHighlight);

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 666 marks a date divider row
        if (viewType == 666) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_highlights_date, parent, false));
        }


        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_highlights_video, parent, false));

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (highlightList != null) {
            CompetitionHighlight highlight = highlightList.get(position);

            // The holder's class, chosen in onCreateViewHolder from getItemViewType, decides which
            // fields this item fills.
            if (holder instanceof ViewHolder) {
                ViewHolder competitionViewHolder = (ViewHolder) holder;
                String title = highlight.getTitle();
                String imageUrl = "https://media.example/" + highlight.getThumb();
                ///setting everything
                competitionViewHolder.highlightTitle.setText(title);
                // Glide with the Activity ties the image request to that Activity's lifecycle, and
                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk.
                GlideApp
                        .with(context).
                        load(imageUrl).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(competitionViewHolder.highlightThumb);
            } else {
                // Any holder that is not a ViewHolder was built from the date layout, so this cast
                // holds.
                DateHolder dateHolder = (DateHolder) holder;
                dateHolder.dateDivider.setText(highlight.getDate());
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        CompetitionHighlight competitionHighlight = highlightList.get(position);
        // An item with a non-null divider label becomes a date row (666). Every other item gets
        // the default type from super, which is 0, and becomes a video row.
        if (competitionHighlight.getDividerLabel() != null) {
            return 666;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (highlightList != null) {
            return highlightList.size();
        }
        return 0;
    }


    public static class DateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateDivider)
        TextView dateDivider;

        public DateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Inner rather than static so the click listener can read the adapter's highlightList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.highlight_title)
        TextView highlightTitle;
        @BindView(R.id.match_highlights_video)
        ImageView highlightThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //onclick implements

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("ttt", "onClick:Highlights:" + highlightList);
                    // The listener is set once per holder, but holders are reused. Reading the
                    // position at click time makes the match id follow the item this row shows
                    // now, not the first item it was bound to.
                    int matchId = highlightList.get(getAdapterPosition()).getMatchId();
                    Intent intent = new Intent(v.getContext(), MatchDetailsActivity.class);
                    // MatchDetailsActivity receives the match id plus the source tag "highlights"
                    // as extras.
                    intent.putExtra("matchId", matchId);
                    intent.putExtra("IntentSource", "highlights");
                    v.getContext().startActivity(intent);
                }
            });

        }
    }
}
