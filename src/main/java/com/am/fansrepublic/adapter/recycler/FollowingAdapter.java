/*
 * Lists the users being followed in a RecyclerView, showing avatar, name, team and national-team
 * logos, and a follow toggle on each card. Items arrive through add or addAll, which notify one
 * insert at a time, and onBindViewHolder draws the Follower at each position. The card opens that
 * user's profile. The button switches the holder's followed flag and restyles itself at once, then
 * sends a follow or unfollow call with the stored token through a shared service proxy. On a 401
 * reply the hosting BaseActivity logs the user out.
 */
package com.am.fansrepublic.adapter.recycler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Follower;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {
    /**
     * Never reassigned after the constructor creates it empty; only add appends to it.
     */
    private List<Follower> followers;
    /**
     * Used for image loading, drawables and launching profiles. A 401 reply casts it to
     * BaseActivity, so it must be one.
     */
    private Activity context;
    /**
     * A single service proxy serves every row's follow and unfollow requests.
     */
    private FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Provides the signed-in user's id and token.
     */
    private SharedPreferenceHelper pref;

    public FollowingAdapter(Activity context) {
        this.context = context;
        this.pref = SharedPreferenceHelper.getInstance(context);
        followers = new ArrayList<>();
    }

    /**
     * Adds at the end and announces just that position. For example, going from 5 items to 6
     * notifies index 5, and the existing rows are not rebound.
     */
    public void add(Follower follower) {
        followers.add(follower);
        notifyItemInserted(followers.size() - 1);
    }

    /**
     * Ignores null. Each item is added separately, so the view receives one insert notice per
     * element.
     */
    public void addAll(List<Follower> list) {
        if (list != null) {
            for (Follower follower : list) {
                add(follower);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.follower_img)
        CircleImageView followerImg;
        @BindView(R.id.follower_name)
        TextView followerName;
        @BindView(R.id.follower_team)
        ImageView followerTeam;
        @BindView(R.id.follower_teamNat)
        ImageView followerTeamNat;
        @BindView(R.id.follower_follow)
        Button followerFollow;
        @BindView(R.id.following_card)
        ViewGroup cardView;
        /**
         * Holds whether the button currently means unfollow. It is seeded from the label on bind
         * and toggled on each tap.
         */
        boolean followed = false;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated detached from the parent, because RecyclerView adds the holder's
        // view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_profile_follower_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Returns early on an empty list. Otherwise position is within the list's size.
        if (followers == null || followers.size() == 0) {
            return;
        }
        final Follower follower = followers.get(position);
        Log.d("ttt", "onBindViewHolderfollower:" + follower);
        // A null entry leaves the holder as it was, showing whatever the recycled view last
        // displayed.
        if (follower == null) {
            return;
        }
        // Hides the button when the row is the signed-in user. String.matches treats the stored id
        // as a regular expression over the whole follower id, which equals plain comparison for
        // ids made only of letters and digits.
        if (follower.getUserId().matches(pref.getUserId())) {
            holder.followerFollow.setVisibility(View.GONE);
        } else {
            holder.followerFollow.setVisibility(View.VISIBLE);
        }
        if (follower.getAvatar() != null) {
            String avatar = "https://www.clubsite.example/";
            // The avatar path is relative, and "{SIZE}" becomes 120. For example, "p/{SIZE}.png"
            // loads the site root plus "p/120.png". When the avatar is null the image is cleared.
            avatar = avatar + follower.getAvatar().replace("{SIZE}", "120");
            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on
            // disk, so later binds of the same avatar can load from the cache.
            GlideApp.with(context)
                    .load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(holder.followerImg);
        } else {
            GlideApp.with(context).clear(holder.followerImg);
        }

        holder.followerName.setText(follower.getName());
        // Logos are requested at size 64. A missing logo hides its view.
        if (follower.getTeamLogo() != null) {
            // Visibility is restored on every bind, because a recycled holder may have been hidden
            // for a row with no logo.
            holder.followerTeam.setVisibility(View.VISIBLE);
            String teamLogo = "https://www.clubsite.example/";
            teamLogo = teamLogo + follower.getTeamLogo().replace("{SIZE}", "64");
            GlideApp.with(context)
                    .load(teamLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(holder.followerTeam);
        } else holder.followerTeam.setVisibility(View.GONE);
        if (follower.getNatTeamLogo() != null) {
            holder.followerTeamNat.setVisibility(View.VISIBLE);
            String natTeamLogo = "https://www.clubsite.example/";
            natTeamLogo = natTeamLogo + follower.getNatTeamLogo().replace("{SIZE}", "64");
            GlideApp.with(context)
                    .load(natTeamLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.followerTeamNat);
        } else holder.followerTeamNat.setVisibility(View.GONE);

        // Here the label is applied before styling. Exactly "Follow" gets the follow background
        // and a leading add icon; anything else gets the unfollow background and no icon. A null
        // label keeps the previous binding's text and style.
        if (follower.getFollowButton() != null) {
            holder.followerFollow.setText(follower.getFollowButton());
            if (follower.getFollowButton().equals("Follow")) {
                holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_follow_btn));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_);
                holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unfollow_btn));
                holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
        // Starts the profile screen for this row's user, with the id passed as the "userId" extra.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("userId", follower.getUserId());
                context.startActivity(intent);
            }
        });

        // A label that does not match "Follow" marks the row as followed; for example, "UnFollow"
        // yields true. With a null label the flag keeps its old value: false for a fresh holder,
        // or the prior row's value after recycling.
        if (follower.getFollowButton() != null)
            holder.followed = !follower.getFollowButton().matches("Follow");
        holder.followerFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI and the flag change immediately, without waiting for the server. If the
                // request fails it is only logged, and the button keeps the new state.
                if (holder.followed) {
                    unFollowUser(apiService, follower.getUserId(), Signatures.getFollowSignature(follower.getUserId()), pref.getUserToken());
                    holder.followerFollow.setText("Follow");
                    holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_follow_btn));
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_);
                    holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    holder.followed = false;
                } else {
                    holder.followerFollow.setText("UnFollow");
                    holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unfollow_btn));
                    holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    followUser(apiService, follower.getUserId(), Signatures.getFollowSignature(follower.getUserId()), pref.getUserToken());
                    holder.followed = true;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // followers is always set by the constructor, so its size is returned. 16 applies only
        // when the list is null.
        if (followers != null) {
            return followers.size();
        } else {
            return 16;
        }

    }

    /**
     * Enqueues the follow call, whose callbacks run later. Statuses other than 401 only log the
     * body, which is null for error responses.
     */
    private void followUser(FansRepublicService apiService, String userId, String signature, String token) {
        Call<ButtonResponse> buttonResponseCall = apiService.followUser(userId, signature, token);
        buttonResponseCall.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("ttt", "onResponse:ButtonResponse" + buttonResponse);
                } else if (context != null) {
                    ((BaseActivity) context).logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                // Failures such as no network are logged only, and the button is not switched
                // back.
                Log.e("ttt", t.toString());
            }
        });
    }

    /**
     * Same flow as followUser but against the unfollow endpoint, including logout on 401 and
     * logging on failure.
     */
    private void unFollowUser(FansRepublicService apiService, String userId, String signature, String token) {
        Call<ButtonResponse> buttonResponseCall = apiService.unFollowUser(userId, signature, token);
        buttonResponseCall.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("ttt", "onResponse:ButtonResponse" + buttonResponse);
                } else if (context != null) {
                    ((BaseActivity) context).logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("ttt", t.toString());
            }
        });
    }
}
