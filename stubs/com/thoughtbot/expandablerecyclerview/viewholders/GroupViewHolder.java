// Replacement for the expandable-list library's group row holder. The adapter calls expand() or
// collapse() whenever the row is bound or toggled, so a subclass can show the group's state.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
