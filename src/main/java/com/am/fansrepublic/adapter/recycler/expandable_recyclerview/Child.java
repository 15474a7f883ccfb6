/*
 * Holds one competition's name, id and logo path for the competitions menu and the favourites, and
 * carries it through a Parcel or, in SharedPreferenceHelper, through Gson JSON.
 */
package com.am.fansrepublic.adapter.recycler.expandable_recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A competition in the competitions menu and in the favourites: its name, id and logo path.
 * Parcelable, as the items of an ExpandableGroup must be.
 */
public class Child implements Parcelable {

    /**
     * Gson stores favourites under these field names, so renaming one makes saved favourites load
     * with that field empty or zero.
     */
    private String name;
    private int id;
    private String imgUrl;

    public Child(String name, int id, String imgUrl) {
        this.name = name;
        this.id = id;
        this.imgUrl = imgUrl;
    }

    /**
     * Reads in the order writeToParcel writes: name, id, imgUrl; changing one order without the
     * other mixes up the fields.
     */
    protected Child(Parcel in) {
        name = in.readString();
        id = in.readInt();
        imgUrl = in.readString();
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(imgUrl);
    }

    @Override
    public String toString() {
        return "Child{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
