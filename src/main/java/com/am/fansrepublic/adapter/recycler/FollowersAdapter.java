/*
 * Shows followers in a RecyclerView, each row with an avatar, a name, club and national-team
 * logos, and a follow toggle. Rows are appended through add or addAll, and each insert is reported
 * to the view. onBindViewHolder then fills a ViewHolder from the Follower at that position.
 * Tapping the card opens that user's profile. Tapping the button flips the row's followed flag,
 * restyles the button at once, and sends a follow or unfollow request through the shared service
 * with the stored token. A 401 reply to either request logs the user out through the hosting
 * BaseActivity.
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

public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.ViewHolder> {
    /**
     * The list is created empty in the constructor and never reassigned; add is the only place
     * that grows it.
     */
    private List<Follower> followers;
    /**
     * The hosting screen supplies Glide, drawables and profile launches. On a 401 reply it is cast
     * to BaseActivity, so it must be one.
     */
    private Activity context;
    /**
     * One service proxy per adapter, shared by the follow and unfollow calls of every row.
     */
    private FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Supplies the signed-in user's id, used to hide the button on that user's own row, and the
     * token sent with each request.
     */
    private SharedPreferenceHelper pref;

    public FollowersAdapter(Activity context) {
        this.context = context;
        this.pref = SharedPreferenceHelper.getInstance(context);
        followers = new ArrayList<>();
    }

    /**
     * Appends at the end and reports only that new index, so rows already on screen are not
     * rebound. For example, with 3 items the new follower lands at index 3 and only index 3 is
     * announced.
     */
    public void add(Follower follower) {
        followers.add(follower);
        notifyItemInserted(followers.size() - 1);
    }

    /**
     * A null list is ignored. Each element goes through add, which gives one insert notice per
     * item instead of a single range notice.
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
         * True while the button stands for unfollowing. It is set from the server label on each
         * bind and flipped by each tap.
         */
        boolean followed = false;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public FollowersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, because RecyclerView attaches the holder's view
        // itself.
        return new FollowersAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_profile_follower_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Guards against an empty list. Otherwise RecyclerView passes a position below
        // getItemCount.
        if (followers == null || followers.size() == 0) {
            return;
        }
        final Follower follower = followers.get(position);

        // Hides the button on the signed-in user's own row. String.matches treats the stored id as
        // a regular expression that must match the whole follower id. For an id made only of
        // letters and digits, this acts as equality.
        if (follower.getUserId().matches(pref.getUserId())) {
            holder.followerFollow.setVisibility(View.GONE);
        } else {
            holder.followerFollow.setVisibility(View.VISIBLE);
        }
        Log.d("ttt", "onBindViewHolderfollower:" + follower);
        // A null avatar clears the view, so a recycled row does not keep the previous user's
        // picture. Otherwise "{SIZE}" becomes 120 and the path is appended to the site root.
        if (follower.getAvatar() != null) {
            String avatar = "https://www.clubsite.example/";
            avatar = avatar + follower.getAvatar().replace("{SIZE}", "120");
            GlideApp.with(context)
                    .load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .into(holder.followerImg);
        } else {
            GlideApp.with(context).clear(holder.followerImg);
        }

        holder.followerName.setText(follower.getName());
        // Each logo replaces "{SIZE}" with 64 and is hidden when absent. Visibility is set back to
        // visible on every bind, because a recycled holder may have been hidden for an earlier
        // row.
        if (follower.getTeamLogo() != null) {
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

        // A label of exactly "Follow" gets the follow background and a leading add icon. Any other
        // label gets the unfollow background with no icon. The label text is shown as given. A
        // null label leaves the button as the previous binding styled it.
        if (follower.getFollowButton() != null) {
            if (follower.getFollowButton().equals("Follow")) {
                holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_follow_btn));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_);
                holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

            } else {
                holder.followerFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unfollow_btn));
                holder.followerFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            holder.followerFollow.setText(follower.getFollowButton());
        }
        // Opens the profile of this row's user, passing its id under the "userId" extra.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("userId", follower.getUserId());
                context.startActivity(intent);
            }
        });

        // Any label that does not match "Follow" counts as already followed; for example,
        // "UnFollow" gives true. A null label leaves followed unchanged: false on a new holder, or
        // the last bound row's value on a recycled one.
        if (follower.getFollowButton() != null)
            holder.followed = !follower.getFollowButton().matches("Follow");
        holder.followerFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is restyled and the flag flipped right away, before any reply
                // arrives. A failed request is only logged, and the button is not switched back.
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
        // The constructor always sets followers, so this branch supplies the count. 16 is returned
        // only for a null list.
        if (followers != null) {
            return followers.size();
        } else {
            return 16;
        }

    }

    /**
     * Enqueues the follow request asynchronously, and its callbacks run later. Any status other
     * than 401 only logs the body, which Retrofit leaves null for error codes.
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
                // Network or parsing failures are only logged, and the row keeps the state chosen
                // on tap.
                Log.e("ttt", t.toString());
            }
        });
    }

    /**
     * Mirrors followUser against the unfollow endpoint, with the same logout on 401 and logging on
     * failure.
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
