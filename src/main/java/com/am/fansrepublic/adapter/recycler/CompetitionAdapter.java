package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.am.fansrepublic.R;

/**
 * Shows a fixed set of rows in the favourites layout. It holds no data, so each row keeps the
 * layout exactly as inflated.
 */
public class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.ViewHolder> {


    @NonNull
    @Override
    public CompetitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.rc_item_favorites, parent, false);
        // Create a ViewHolder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Binding changes nothing, so recycled rows look the same as new ones.
     */
    @Override
    public void onBindViewHolder(@NonNull CompetitionAdapter.ViewHolder holder, int position) {
    }

    /**
     * Always sixteen rows, whatever data exists elsewhere.
     */
    @Override
    public int getItemCount() {
        //TODO: get the size of list to display
        return 16;
    }


    //-----------------------------------------------------------------------------
    // Subclass of RecyclerView.ViewHolder that represents each row of data
    //-----------------------------------------------------------------------------
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            //Todo: Expose the views in the comp list item here
        }
    }
}
