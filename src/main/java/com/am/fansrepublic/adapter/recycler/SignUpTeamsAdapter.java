/*
 * Lists Club entries as rows with a logo and name, and tells a listener which club was tapped. add
 * and addAll append clubs to mClubs and notify the RecyclerView of each insert at the end.
 * onBindViewHolder fills a row from the club at its position and attaches a click handler that
 * reads mClubs again at that position.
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
import com.am.fansrepublic.model.Club;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class SignUpTeamsAdapter extends RecyclerView.Adapter<SignUpTeamsAdapter.ViewHolder>{



    /**
     * Created empty in the constructor; rows appear in the order clubs are added.
     */
    List<Club> mClubs;
    Context context;
    /**
     * May be null, and then taps do nothing.
     */
    private OnPopulerClubsListener listener;

    public interface OnPopulerClubsListener {
        void onClubClick(Club club);
    }

    public SignUpTeamsAdapter(Context context, OnPopulerClubsListener mListener) {
        this.listener = mListener;
        this.context = context;
        mClubs = new ArrayList<>();
    }

    public void add(Club club) {
        mClubs.add(club);
        // Reports the club just appended, at index size - 1; for example, the first club goes to
        // position 0.
        notifyItemInserted(mClubs.size() - 1);
    }

    /**
     * Null input is skipped; each club goes through add, so every one triggers its own insert
     * notice.
     */
    public void addAll(List<Club> clubs) {
        if (clubs != null)
            for (Club club : clubs) {
                add(club);
            }
    }

    @NonNull
    @Override
    public SignUpTeamsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SignUpTeamsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_item_sign_up_club, parent, false));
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
    public void onBindViewHolder(@NonNull SignUpTeamsAdapter.ViewHolder holder, final int position) {

        // A null or empty list, or a null entry at this position, leaves the row unfilled.
        if(mClubs != null && mClubs.size()>0) {
            Club c = mClubs.get(position);

            if(c != null) {
                // The {SIZE} placeholder becomes 100, so "c/{SIZE}.png" becomes "c/100.png" under
                // the site base.
                String teamLogo = "https://www.sportsportal.example/" + c.getLogo().replace("{SIZE}", "100");

                GlideApp
                        .with(context)
                        .load(teamLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.signUpClubLogo);

                holder.signUpClubName.setText(c.getName());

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
    }

    @Override
    public int getItemCount() {
        if (mClubs != null) {
            return mClubs.size();
        }
        // Used only when mClubs is null, reporting 50 rows that are left unfilled.
        return 50;
    }

}
