// Replacement for the expandable-list library's adapter. It shows every group row followed, for
// expanded groups, by that group's child rows; a click on a group row expands or collapses it and
// binds that row again.
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Unlike the library's adapter, this one has no expand or collapse listener, no public methods to
 * toggle a group or ask whether it is expanded, and no saving or restoring of the expanded groups
 * through instance state, so which groups are open lives only in expandableList for as long as the
 * adapter does.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    protected ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int flatPosition = holder.getAdapterPosition();
                    if (flatPosition != RecyclerView.NO_POSITION) {
                        toggleGroup(holder, flatPosition);
                    }
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        int groupIndex = expandableList.getGroupIndex(flatPosition);
        ExpandableGroup group = expandableList.groups.get(groupIndex);
        int childIndex = expandableList.getChildIndex(flatPosition);
        if (childIndex < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, flatPosition, group);
            if (expandableList.expandedGroupIndexes[groupIndex]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, flatPosition, group, childIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getChildIndex(position) < 0 ? GROUP : CHILD;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    private void toggleGroup(GVH holder, int flatPosition) {
        int groupIndex = expandableList.getGroupIndex(flatPosition);
        int childCount = expandableList.groups.get(groupIndex).getItemCount();
        boolean expand = !expandableList.expandedGroupIndexes[groupIndex];
        expandableList.expandedGroupIndexes[groupIndex] = expand;
        // The group row itself is bound again, as the library does.
        notifyItemChanged(flatPosition);
        if (expand) {
            holder.expand();
            if (childCount > 0) {
                notifyItemRangeInserted(flatPosition + 1, childCount);
            }
        } else {
            holder.collapse();
            if (childCount > 0) {
                notifyItemRangeRemoved(flatPosition + 1, childCount);
            }
        }
    }
}
