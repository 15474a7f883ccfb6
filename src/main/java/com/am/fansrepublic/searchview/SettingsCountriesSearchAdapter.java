/*
 * Lists UserCountery names as text-only search rows in an Android list view and passes a tapped
 * entry to the listener. updateList swaps the list and redraws, and getView inflates or recycles
 * rows through a holder kept in the view's tag.
 */
package com.am.fansrepublic.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.UserCountery;

import java.util.List;

public class SettingsCountriesSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<UserCountery> mCountries;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public SettingsCountriesSearchAdapter(Context context, List<UserCountery> countries, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        mCountries = countries;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<UserCountery> list, boolean isfilterlist) {
        mCountries = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(UserCountery userCountery);
    }


    @Override
    public int getCount() {
        // The list is read without a null check, so it must be non-null; an empty list shows no
        // rows.
        return this.mCountries.size();
    }

    @Override
    public String getItem(int position) {
        // Yields the name only; the UserCountery object is delivered through the click callback.
        return mCountries.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        SettingsCountriesViewHolder vh = null;

        if (null == layout) {
            vh = new SettingsCountriesViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);
            // The image is hidden once, at inflation. Rows recycled within this adapter are
            // already hidden, so binding never touches the image.
            vh.imageView.setVisibility(View.GONE);
            layout.setTag(vh);
        } else {
            vh = (SettingsCountriesViewHolder) layout.getTag();
        }

        vh.txtCountry.setText(mCountries.get(position).getName());

        // The listener is rebound each time, so a reused row reports its current position;
        // mCountries is read when tapped, not when bound.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.getChosenTeamData(mCountries.get(position));
                }

            }
        });

        return layout;
    }

}
