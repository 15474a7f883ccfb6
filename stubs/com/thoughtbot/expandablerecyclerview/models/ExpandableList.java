// Replacement for the expandable-list library's list state: the groups, which of them are
// expanded, and the mapping between flat adapter positions and group/child indexes.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** Rows shown by a group: its own row plus its children while expanded. */
    private int numberOfVisibleItemsInGroup(int groupIndex) {
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    /** Flat position of the row of the group at groupIndex. */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flatPosition = 0;
        for (int i = 0; i < groupIndex; i++) {
            flatPosition += numberOfVisibleItemsInGroup(i);
        }
        return flatPosition;
    }

    /** Index of the group that shows the row at flatPosition (its own row or one of its children). */
    public int getGroupIndex(int flatPosition) {
        int remaining = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            int rows = numberOfVisibleItemsInGroup(i);
            if (remaining < rows) {
                return i;
            }
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("Flat position " + flatPosition + " is past the last row");
    }

    /** Index inside its group of the child row at flatPosition, or -1 when it is a group row. */
    public int getChildIndex(int flatPosition) {
        return flatPosition - getFlattenedGroupIndex(getGroupIndex(flatPosition)) - 1;
    }
}
