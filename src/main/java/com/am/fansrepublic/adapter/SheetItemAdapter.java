/*
 * Displays a list of BottomSheetItem objects, one row per item inflated from sheet_adapter with
 * the item's title in a single TextView, and reports row taps to an ItemListener. RecyclerView
 * calls onCreateViewHolder to inflate a row and make the holder its click handler, then
 * onBindViewHolder to store the item at that position in the holder. On a tap, the holder passes
 * its stored item to the adapter's current mListener, which setListener can replace or clear at
 * any time.
 */
package com.am.fansrepublic.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.BottomSheetItem;

import java.util.List;

public class SheetItemAdapter extends RecyclerView.Adapter<SheetItemAdapter.ViewHolder> {

    /**
     * Held by reference as passed in. getItemCount and onBindViewHolder read it directly, so a
     * null list fails on first use.
     */
    private List<BottomSheetItem> mItems;
    private ItemListener mListener;

    public SheetItemAdapter(List<BottomSheetItem> items , ItemListener listener) {
        mItems = items ;
        mListener = listener ;
    }

    public void setListener(ItemListener mListener) {
        this.mListener = mListener;
    }

    //-----------------------------------------------------------------------------
    // Subclass of RecyclerView.ViewHolder that represents each row of data
    //-----------------------------------------------------------------------------
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView ;
        /**
         * The item most recently bound to this row. onClick reports it, so a recycled row reports
         * its current item, not the one it was created for.
         */
        public BottomSheetItem item ;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.textView) ;
        }

        public void setData(BottomSheetItem item) {
            this.item = item ;
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored instead of throwing.
            if (mListener != null) mListener.onItemClick(item);
        }

    }

    //-----------------------------------------------------------------------------
    // Creates new views
    //-----------------------------------------------------------------------------
    @NonNull
    @Override
    public SheetItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false applies its layout params but leaves
        // attaching the row to RecyclerView.
        View v =  inflater.inflate(R.layout.sheet_adapter, parent, false);

        // Create a ViewHolder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SheetItemAdapter.ViewHolder holder, int position) {
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface ItemListener {
        void onItemClick(BottomSheetItem item);
    }
}
