/*
 * Presents SignupCountry names as text-only rows in an Android list view and reports a tapped
 * country through OnCountryClickListener. updateList swaps the list and redraws, and getView
 * reuses rows through a holder kept in the view's tag.
 */
package com.am.fansrepublic.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.SignupCountry;

import java.util.List;

public class RegisterSearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SignupCountry> mCountries;
    private boolean mIsFilterList;
    private OnCountryClickListener listener;

    public RegisterSearchAdapter(Context context, List<SignupCountry> countries, boolean isfilterlist, OnCountryClickListener listener) {
        this.listener = listener;
        mContext = context;
        mCountries = countries;
        mIsFilterList = isfilterlist;
    }

    public void updateList(List<SignupCountry> list, boolean isfilterlist) {
        mCountries = list;
        mIsFilterList = isfilterlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be shown before data loads.
        if (mCountries != null) {
            return mCountries.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        // Returns the name; the SignupCountry itself reaches callers only through onClick.
        return mCountries.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder12 vh;

        // The image view is hidden once, when the row is inflated. Rows recycled within this
        // adapter keep it hidden, so binding does not touch it again.
        if (null == vi) {
            vh = new ViewHolder12();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = mLayoutInflater.inflate(R.layout.list_item_search, parent, false);
            vh.txtCountry = vi.findViewById(R.id.txt_country);
            vh.imageView = vi.findViewById(R.id.team_img);
            vh.imageView.setVisibility(View.GONE);
            vi.setTag(vh);
        } else {
            vh = (ViewHolder12) vi.getTag();
        }

        vh.txtCountry.setText(mCountries.get(position).getName());

        // The listener is replaced on every bind, so a recycled row taps through to the position
        // it shows now; the country is read from mCountries at tap time.
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(mCountries.get(position));
                }

            }
        });

        return vi;
    }

    /**
     * Receives the SignupCountry from the tapped row.
     */
    public interface OnCountryClickListener {
        void onClick(SignupCountry country);
    }
}
