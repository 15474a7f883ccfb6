/*
 * Shows Club search results in an Android list view, one row per club with its name, its country
 * when known, and a logo loaded over the network by Glide. updateList swaps the list and asks for
 * a redraw. getView fills each row, reusing rows through a holder kept in the view's tag. A tap
 * passes that row's Club to the listener, if one was given.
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
import com.am.fansrepublic.model.Club;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ClubsSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Club> mClubs;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public ClubsSearchAdapter(Context context, List<Club> clubs, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        mClubs = clubs;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<Club> list, boolean isfilterlist) {
        mClubs = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(Club club);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any results
        // exist.
        if (mClubs != null) {
            return this.mClubs.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        return mClubs.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        ViewHolder vh = null;

        // Only a fresh row is inflated and has its child views looked up; a recycled row brings
        // its holder back through the tag.
        if (null == layout) {
            vh = new ViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);

            layout.setTag(vh);
        } else {
            vh = (ViewHolder) layout.getTag();
        }

        // The country is added in parentheses when present. For example, name Foo with country Bar
        // shows as Foo (Bar); otherwise only Foo appears.
        if (mClubs.get(position).getCountryName() != null) {
            vh.txtCountry.setText(mClubs.get(position).getName() + " (" + mClubs.get(position).getCountryName() + ")");
        } else {
            vh.txtCountry.setText(mClubs.get(position).getName());
        }


        // The listener is set again on every bind, so a recycled row reports the position it shows
        // now; the club is read from mClubs at tap time.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.getChosenTeamData(mClubs.get(position));
                }

            }
        });

        {
            // The logo path holds a {SIZE} placeholder; request the 64px variant
            String imgPath = "https://www.teamhub.example/" + mClubs.get(position).getLogo().replace("{SIZE}", "64");

            // Loading into a recycled image view replaces its earlier Glide request, and ALL keeps
            // both the source and the resized image in the disk cache.
            GlideApp.with(mContext)
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vh.imageView);
        }

        return layout;
    }

}
