/*
 * Shows TimeZone descriptions as text-only search rows in an Android list view and passes a tapped
 * time zone to the listener. updateList swaps the list and redraws, and getView reuses rows
 * through a holder kept in the view's tag.
 */
package com.am.fansrepublic.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.settings.SettingsAccountActivity;
import com.am.fansrepublic.model.TimeZone;

import java.util.List;

public class TimeZoneSearchAdapter extends BaseAdapter {

    /**
     * This field is typed as the account settings activity, so only that activity can build this
     * adapter; it serves as the context for the inflater.
     */
    private SettingsAccountActivity mContext;
    private LayoutInflater mLayoutInflater;
    private List<TimeZone> timeZoneList;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public TimeZoneSearchAdapter(SettingsAccountActivity context, List<TimeZone> timeZoneList, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        this.timeZoneList = timeZoneList;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<TimeZone> list, boolean isfilterlist) {
        this.timeZoneList = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can exist before time zones load.
        if (timeZoneList != null) {
            return this.timeZoneList.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        // Returns the description, the same text shown in the row, not the TimeZone itself.
        return timeZoneList.get(position).getDescription();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        TimeZoneViewHolder vh = null;

        if (null == layout) {
            vh = new TimeZoneViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);

            layout.setTag(vh);
        } else {
            vh = (TimeZoneViewHolder) layout.getTag();
        }

        vh.txtCountry.setText(timeZoneList.get(position).getDescription());

        // The listener is set on every bind, so a reused row reports its current position; the
        // time zone is read from timeZoneList at tap time.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.getChosenTeamData(timeZoneList.get(position));
                }

            }
        });

        // The image is hidden on every bind, so a row is text-only whether it is fresh or
        // recycled.
        vh.imageView.setVisibility(View.GONE);

        return layout;
    }

    public interface IMethodCaller {
        void getChosenTeamData(TimeZone timeZone);
    }


}
