/*
 * Group row holder showing just a text label; ButterKnife binds the menu label into title, so
 * itemView must contain it.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class ParentTitleHolder extends GroupViewHolder {
    @BindView(R.id.menu_label)
    TextView title;

    public ParentTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
