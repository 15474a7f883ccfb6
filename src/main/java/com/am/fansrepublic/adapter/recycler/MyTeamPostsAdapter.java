/*
 * Supplies a fixed 20 rows of the fan hall post layout to a RecyclerView. Binding writes nothing,
 * so every row shows the layout as inflated. Each holder gives its more button a click handler
 * that shows a short "Share" toast.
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

public class MyTeamPostsAdapter extends RecyclerView.Adapter<MyTeamPostsAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_fanhall, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant because the adapter holds no data.
        return 20;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_more_action)
        ImageButton moreIB;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Binding must come first because initMoreButton sets a listener on moreIB.
            ButterKnife.bind(this, itemView);
            initCheerButton(itemView);
            initMoreButton(itemView);
        }

        private void initMoreButton(final View itemView) {
            moreIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast uses the context of itemView, captured when the holder was
                    // created.
                    Toast.makeText(itemView.getContext(), "Share", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void initCheerButton(View itemView) {
        }
    }
}
