/*
 * Shows a fixed 16 rows inflated from squad_rv_item with no data bound to them. onBindViewHolder
 * leaves each row as inflated, and the holder keeps no view references.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.am.fansrepublic.R;

public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.squad_rv_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemCount() {
        // The count does not depend on any data, since the adapter holds none.
        return 16;
    }
}
