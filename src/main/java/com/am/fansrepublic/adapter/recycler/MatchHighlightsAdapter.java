/*
 * Shows a match's video highlights as thumbnail rows. Tapping a row that has a video URL hands
 * that URL to an external video player. Items are appended through add or addAll, and each bind
 * loads the thumbnail with Glide and sets or clears the row's click listener. It uses the same
 * video row layout as HighlightsAdapter, with the title hidden.
 */
package com.am.fansrepublic.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.MatchHighlight;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsAdapter extends RecyclerView.Adapter<MatchHighlightsAdapter.ViewHolder> {

    private List<MatchHighlight> highlights = new ArrayList<>();
    private Activity activity;
    private Context context;
    SharedPreferenceHelper pref;

    public MatchHighlightsAdapter(Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
        pref = SharedPreferenceHelper.getInstance(context);

    }


    /**
     * Appends and notifies only the new last index: size 2 becomes 3 and notifyItemInserted(2)
     * runs.
     */
    public void add(MatchHighlight highlight) {
        highlights.add(highlight);
        notifyItemInserted(highlights.size() - 1);
    }

    /**
     * Each item goes through add, one insert notification apiece. The list must be non-null,
     * because iterating over null throws NullPointerException.
     */
    public void addAll(List<MatchHighlight> matchHighlights) {
        for (MatchHighlight highlight : matchHighlights) {
            add(highlight);
        }
    }


    @Override
    public MatchHighlightsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_highlights_video, parent, false));
    }


    @Override
    public void onBindViewHolder(MatchHighlightsAdapter.ViewHolder holder, int position) {
        if (highlights != null) {
            final MatchHighlight highlight = highlights.get(position);
            String imageUrl = "https://media.example/" + highlight.getVideoThumb();
            Log.d("fff", "onBindViewHolder:" + highlight);
            // Loads the thumbnail through Glide with the stored Context, caching both the
            // downloaded and the resized image on disk.
            GlideApp
                    .with(context).
                    load(imageUrl).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(holder.highlightThumb);

            // Rows whose video URL is null get no listener, and a reused row loses its old one.
            if (highlight.getVideoUrl() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL comes from the item captured at bind time, so a click opens the
                        // video of the item this row was last bound to.
                        String videoUrl = highlight.getVideoUrl();

                        // open the video in an external player
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every position, so all rows share one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (highlights != null) {
            return highlights.size();
        }

        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.highlight_title)
        TextView highlightTitle;
        @BindView(R.id.match_highlights_video)
        ImageView highlightThumb;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title is hidden in every row, so this adapter never sets its text.
            highlightTitle.setVisibility(View.GONE);

        }
    }
}
