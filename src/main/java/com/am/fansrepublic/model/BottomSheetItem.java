package com.am.fansrepublic.model;

/**
 * One entry of a bottom sheet list: a label and, for stages, the stage id.
 */
public class BottomSheetItem {

    private String title;
    private Integer id;

    public BottomSheetItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BottomSheetItem{" +
                "title='" + title + '\'' +
                ", id=" + id +
                '}';
    }
}
