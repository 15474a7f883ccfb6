/*
 * One expandable group: a title and its list of Child entries from the base class, plus an image
 * URL the base does not hold.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Parent extends ExpandableGroup<Child> {
    private String imageUrl;

    public Parent(String title, List<Child> items, String imageUrl) {
        super(title, items);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl(){
        return imageUrl;
    }
}
