/*
 * Holds a growing list of comments for a RecyclerView and binds each one to a row showing avatar,
 * name, time, text and optional team and national logos. The list starts empty in the constructor.
 * add and addAll append to it with one insert notification per item, and clear swaps in a new list
 * and refreshes every row. Binding builds each image URL by putting a pixel size into the path's
 * {SIZE} placeholder, then loads it through Glide with full disk caching.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.am.fansrepublic.model.Comment;
import com.am.fansrepublic.model.Poster;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PostCommentsAdapter extends RecyclerView.Adapter<PostCommentsAdapter.ViewHolder> {

    private static final String TAG = "ttt";
    /**
     * Set to a fresh ArrayList by the constructor and by clear. It is the single source for both
     * row count and binding, so the two always agree.
     */
    List<Comment> commentList;
    Context context;


    //  Methods for loading more comments
    public void add(Comment comment) {
        // The index passed is that of the item just appended. With three comments, adding one
        // stores it at index 3 and notifies insertion at 3.
        commentList.add(comment);
        notifyItemInserted(commentList.size() - 1);
    }

    /**
     * A null list is ignored. Each comment triggers its own insert notification through add, not
     * one range notification.
     */
    public void addAll(List<Comment> comments) {
        if (comments != null) {
            for (Comment comment : comments) {
                add(comment);
            }
        }
    }

    public void clear() {
        // Swaps in a new empty list and tells the view that every row is gone.
        commentList = new ArrayList<>();
        notifyDataSetChanged();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_user_avatar)
        CircleImageView commentUserAvatar;
        @BindView(R.id.comment_username)
        TextView commentUsername;
        @BindView(R.id.comment_time)
        TextView commentTime;
        @BindView(R.id.comment_country_flag)
        ImageView commentCountryFlag;
        @BindView(R.id.comment_team_flag)
        ImageView commentTeamFlag;
        @BindView(R.id.comment_desc)
        TextView commentDesc;

        /**
         * Must bind before the holder is used; otherwise the six view fields stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PostCommentsAdapter(Context context) {
        this.context = context;
        commentList = new ArrayList<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_fanhall_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (commentList != null) {
            // The position is within range because getItemCount returns this list's size.
            String commentText = commentList.get(position).getText();
            String commentDate = commentList.get(position).getDate();
            String commentUsername = commentList.get(position).getPoster().getName();
            Poster poster = commentList.get(position).getPoster();
            // The avatar uses size 52 while the logos use 64. Unlike the logos, it has no null
            // branch and is always requested.
            String commentAvatarUrl = "https://www.sports-portal.example/" + poster.getAvatar().replace("{SIZE}", "52");
            // The team and national logos are optional. When a path is null its view is cleared, so
            // a reused row shows no earlier commenter's logo.
            if (poster.getTeamLogo() != null) {
                String commentTeamLogoUrl = "https://www.sports-portal.example/" + poster.getTeamLogo().replace("{SIZE}", "64");
                GlideApp.with(context).load(commentTeamLogoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.commentTeamFlag);
            } else {
                // Clearing also cancels any load still pending for this view, so an earlier
                // request cannot land on the recycled row.
                GlideApp.with(context).clear(holder.commentTeamFlag);
            }
            if (poster.getNatTeamLogo() != null) {
                String commentNationalCountryUrl = "https://www.sports-portal.example/" + poster.getNatTeamLogo().replace("{SIZE}", "64");
                GlideApp.with(context).load(commentNationalCountryUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.commentCountryFlag);
            } else {
                GlideApp.with(context).clear(holder.commentCountryFlag);
            }
            Log.d(TAG, "onBindViewHolder:userAvatar:"+poster.getAvatar());
            Log.d(TAG, "onBindViewHolder:TeamLogo:"+poster.getTeamLogo());
            Log.d(TAG, "onBindViewHolder:getNatTeamLogo:"+poster.getNatTeamLogo());

            // The text fields are overwritten on every bind, so a recycled row never keeps the
            // previous comment's text.
            holder.commentDesc.setText(commentText);
            holder.commentTime.setText(commentDate);
            holder.commentUsername.setText(commentUsername);
            // The avatar always gets a new request; Glide replaces any earlier request on the same
            // view, so a reused row switches to this poster's image.
            GlideApp.with(context).load(commentAvatarUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.commentUserAvatar);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current list size; it is 0 right after construction or clear.
        if (commentList != null)
            return commentList.size();
        else
            return 16; // predefined comments
    }


}
