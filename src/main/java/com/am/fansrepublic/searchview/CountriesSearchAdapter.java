/*
 * Lists SignupCountry names as search results in an Android list view, one text-only row per
 * country. updateList replaces the list and redraws. getView builds or recycles a row, sets the
 * name and wires a tap that hands that country to the listener.
 */
package com.am.fansrepublic.searchview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.SignupCountry;

import java.util.List;

public class CountriesSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SignupCountry> mCountries;
    private boolean mIsFilterList;
    private IMethodCaller mListener;

    public CountriesSearchAdapter(Context context, List<SignupCountry> countries, boolean isfilterlist, IMethodCaller listener) {
        mListener = listener;
        mContext = context;
        mCountries = countries;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<SignupCountry> list, boolean isfilterlist) {
        mCountries = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();

    }

    public interface IMethodCaller {
        void getChosenTeamData(SignupCountry country);
    }


    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null here; construct and update with an
        // empty list when there are no results.
        return this.mCountries.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the country name; the object itself goes out only through the click callback.
        return mCountries.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LinearLayout layout = (LinearLayout) convertView;
        CountriesViewHolder vh = null;

        if (null == layout) {
            vh = new CountriesViewHolder();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = layout.findViewById(R.id.txt_country);
            vh.imageView = layout.findViewById(R.id.team_img);
            // The image is hidden only when the row is inflated; rows recycled within this adapter
            // were hidden then, so they stay text-only.
            vh.imageView.setVisibility(View.GONE);

            layout.setTag(vh);
        } else {
            vh = (CountriesViewHolder) layout.getTag();
        }


        // The listener is set again on each bind, so a reused row reports its current position.
        // The country is read from mCountries when tapped, and the whole list is logged first.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    Log.d("ccc", "onClick:" + mCountries);
                    mListener.getChosenTeamData(mCountries.get(position));
                }

            }
        });

        vh.txtCountry.setText(mCountries.get(position).getName());

        return layout;
    }

}
