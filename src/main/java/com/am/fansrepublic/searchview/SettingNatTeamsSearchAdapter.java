/*
 * Displays SettingsNatTeam search results in an Android list view, with the team name and a
 * Glide-loaded flag in each row. updateList replaces the list and redraws. getView reuses rows
 * through a holder kept in the view's tag and sets a tap handler that sends the team at that
 * position to the listener, when there is one.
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
import com.am.fansrepublic.model.SettingsNatTeam;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SettingNatTeamsSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SettingsNatTeam> mNatTeams;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public SettingNatTeamsSearchAdapter(Context context, List<SettingsNatTeam> natTeams, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        mNatTeams = natTeams;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<SettingsNatTeam> list, boolean isfilterlist) {
        mNatTeams = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(SettingsNatTeam settingsNatTeam);
    }


    @Override
    public int getCount() {

            // The list is read directly, so it must not be null; an empty list shows no rows.
            return this.mNatTeams.size();

    }

    @Override
    public String getItem(int position) {
            // Gives the team's name; the SettingsNatTeam object is delivered only by the click
            // callback.
            return mNatTeams.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        SettingsNatTeamsViewHolder vh = null;

        // Only a new row is inflated and searched for its child views; a recycled row returns its
        // holder from the tag.
        if (null == layout) {
            vh = new SettingsNatTeamsViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);

            layout.setTag(vh);
        } else {
            vh = (SettingsNatTeamsViewHolder) layout.getTag();
        }

        // The listener is reset on each bind, so a reused row reports its current position.
        // mNatTeams is read when tapped, so the tap sees the list current at that moment.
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

        // With the size placeholder set to 64, a path such as x/{SIZE}.png becomes x/64.png. Glide
        // replaces any older request on the reused view.
        GlideApp.with(mContext)
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.imageView);
        return layout;
    }

}
