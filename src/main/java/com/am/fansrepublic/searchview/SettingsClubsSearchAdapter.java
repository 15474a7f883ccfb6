/*
 * Shows TeamSearch results in an Android list view, one row per team with its name and a
 * Glide-loaded logo. It starts empty and fills only when updateList hands it a list, which
 * triggers a redraw. getView reuses rows through a holder kept in the view's tag, and a tap sends
 * the team at that position to the listener, if set.
 */
package com.am.fansrepublic.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.model.TeamSearch;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class SettingsClubsSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<TeamSearch> mTeams;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public SettingsClubsSearchAdapter(Context context, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        // Starting with an empty list makes getCount return 0 until updateList supplies results.
        mTeams = new ArrayList<>();
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<TeamSearch> list, boolean isfilterlist) {
        // Later calls must pass a non-null list, since getCount reads it without a check.
        mTeams = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(TeamSearch teamSearch);
    }


    @Override
    public int getCount() {
        return this.mTeams.size();

    }

    @Override
    public String getItem(int position) {
        return mTeams.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        ViewHolder3 vh = null;

        // Fresh rows are inflated and searched for their child views; recycled rows return their
        // holder from the tag.
        if (null == layout) {
            vh = new ViewHolder3();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);

            layout.setTag(vh);
        } else {
            vh = (ViewHolder3) layout.getTag();
        }

        // The listener is set again on every bind, so a reused row reports its current position;
        // the team is read from mTeams at tap time.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.getChosenTeamData(mTeams.get(position));
                }

            }
        });

        vh.txtCountry.setText(mTeams.get(position).getName());

        // The logo path holds a {SIZE} placeholder; request the 64px variant
        String imgPath = "https://www.teamhub.example/" + mTeams.get(position).getLogo().replace("{SIZE}", "64");

        // The logo path gets 64 in place of its size placeholder first. Glide then replaces any
        // pending request on this reused view.
        GlideApp.with(mContext)
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.imageView);

        return layout;
    }

}
