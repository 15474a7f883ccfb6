package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * Group row of the competitions list. A country row shows its flag, name and arrow; a section
 * label row ("Popular", "All Competitions") shows only title_menu, set by ParentAdapter.
 */
public class ParentViewHolder extends GroupViewHolder {
    TextView titleName;
    ImageView arrow;
    ImageView icon;
    TextView title_menu;

    public ParentViewHolder(View itemView) {
        super(itemView);
        titleName = itemView.findViewById(R.id.parent_title);
        arrow = itemView.findViewById(R.id.parent_arrow);
        icon = itemView.findViewById(R.id.parent_icon);
        title_menu = itemView.findViewById(R.id.menu_label);
    }

    /**
     * Binds a country row. Holders are reused after a label row, so the country views are shown
     * again and the label hidden.
     */
    public void setCountryTitle(Context context, ExpandableGroup group) {
        titleName.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
        title_menu.setVisibility(View.GONE);

        titleName.setText(group.getTitle());
        GlideApp.with(context).load(((Parent) group).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);
    }

    @Override
    public void expand() {
        arrow.setRotation(180);
    }

    @Override
    public void collapse() {
        arrow.setRotation(0);
    }
}
