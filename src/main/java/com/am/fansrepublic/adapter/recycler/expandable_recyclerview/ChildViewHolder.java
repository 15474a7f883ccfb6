package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;

/**
 * Competition row under a country. isFav mirrors the star last set on this row.
 */
public class ChildViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {
    @BindView(R.id.child_champion_fav)
    ImageButton favBtn;
    @BindView(R.id.child_champion_name)
    TextView competitionName;
    boolean isFav;

    public ChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
