/*
 * Fills a list with twenty rows from rc_item_fanhall. onBindViewHolder sets no data, so every row
 * shows the layout as inflated. Each holder binds its views through ButterKnife in the constructor
 * and then attaches button handlers; the more button shows a "Share" toast.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;

public class FnaHallPostsAdapter extends RecyclerView.Adapter<FnaHallPostsAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.rc_item_fanhall, parent, false);
        // Create a ViewHolder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // Fixed count: the list always has 20 rows, regardless of any data.
        return 20;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    //-----------------------------------------------------------------------------
    // Subclass of RecyclerView.ViewHolder that represents each row of data
    //-----------------------------------------------------------------------------
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_more_action)
        ImageButton moreIB;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before initMoreButton, because moreIB stays null until ButterKnife assigns
            // it.
            ButterKnife.bind(this, itemView);
            initCheerButton(itemView);
            initMoreButton(itemView);
        }

        private void initMoreButton(final View itemView) {
            moreIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row view's context is used because the holder keeps no Context of its
                    // own.
                    Toast.makeText(itemView.getContext(), "Share", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void initCheerButton(View itemView) {


        }
    }
}
