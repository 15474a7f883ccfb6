package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a match event. side is "home" for team one; type is "YC", "RC" or a goal.
 */
public class Event {

    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("side")
    @Expose
    private String side;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("playerName")
    @Expose
    private String playerName;

    public String getMin() {
        return min;
    }

    public String getSide() {
        return side;
    }

    public String getType() {
        return type;
    }

    public String getPlayerName() {
        return playerName;
    }

    @Override
    public String toString() {
        return "Event{" +
                "min='" + min + '\'' +
                ", side='" + side + '\'' +
                ", type='" + type + '\'' +
                ", playerName='" + playerName + '\'' +
                '}';
    }
}
