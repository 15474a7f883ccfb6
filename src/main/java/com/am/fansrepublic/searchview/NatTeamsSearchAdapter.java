/*
 * Shows NatTeam search results in an Android list view, each row holding the team name and a flag
 * image loaded by Glide. updateList swaps the list and redraws. getView inflates or recycles a row
 * through its tag holder, binds it, and wires a tap that passes the team at that position to the
 * listener, if any.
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
import com.am.fansrepublic.model.NatTeam;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NatTeamsSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<NatTeam> mNatTeams;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public NatTeamsSearchAdapter(Context context, List<NatTeam> natTeams, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        mNatTeams = natTeams;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<NatTeam> list, boolean isfilterlist) {
        mNatTeams = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(NatTeam natTeam);
    }


    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null here; pass an empty list when there
        // are no results.
        return this.mNatTeams.size();
    }

    @Override
    public String getItem(int position) {
        return mNatTeams.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        NatTeamsViewHolder vh = null;

        // Only new rows are inflated and searched for their child views; recycled rows return
        // their holder from the tag.
        if (null == layout) {
            vh = new NatTeamsViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);

            layout.setTag(vh);
        } else {
            vh = (NatTeamsViewHolder) layout.getTag();
        }

        // The listener is bound anew each time, so a reused row reports its current position; the
        // team is looked up in mNatTeams at tap time.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.getChosenTeamData(mNatTeams.get(position));
                }

            }
        });

        vh.txtCountry.setText(mNatTeams.get(position).getName());

        // The flag path holds a {SIZE} placeholder; request the 64px variant
        String imgPath = "https://www.teamhub.example/" + mNatTeams.get(position).getFlag().replace("{SIZE}", "64");

        // A flag path such as flags/{SIZE}/x.png becomes flags/64/x.png before the fixed host is
        // prepended. Glide replaces any pending load on this recycled view.
        GlideApp.with(mContext)
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.imageView);
        return layout;
    }

}
