/*
 * Holds one ranked player with rank, name and photo, all strings that Gson reads from JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a ranked player.
 */
public class TopPlayer {

    /**
     * Text rather than a number; a missing rank stays null, and comparing ranks as strings puts
     * "10" before "2".
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("playerName")
    @Expose
    private String playerName;
    /**
     * Holds whatever photo value the JSON sends, unchanged.
     */
    @SerializedName("playerPhoto")
    @Expose
    private String playerPhoto;

    public String getRank() {
        return rank;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPhoto() {
        return playerPhoto;
    }

    @Override
    public String toString() {
        return "TopPlayer{" +
                "rank='" + rank + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerPhoto='" + playerPhoto + '\'' +
                '}';
    }
}
