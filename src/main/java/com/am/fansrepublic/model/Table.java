/*
 * Holds one team's line in a standings table as Gson reads it: position, name, logo, match counts,
 * goals and points. Every number is a primitive int and no value is computed here, so the object
 * shows exactly what the server sent.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one team row of a standings table. teamLogo is a path holding a {SIZE} token.
 */
public class Table {

    /**
     * An absent key leaves the int at 0, so a missing position or count looks the same as a real
     * zero.
     */
    @SerializedName("pos")
    @Expose
    private int pos;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("teamLogo")
    @Expose
    private String teamLogo;
    @SerializedName("played")
    @Expose
    private int played;
    @SerializedName("wins")
    @Expose
    private int wins;
    @SerializedName("draws")
    @Expose
    private int draws;
    @SerializedName("loses")
    @Expose
    private int loses;
    @SerializedName("gf")
    @Expose
    private int gf;
    @SerializedName("ga")
    @Expose
    private int ga;
    /**
     * Read as sent rather than derived from gf and ga; for gf 30 and ga 12 the row shows 18 only
     * if the JSON says 18, and the value may be negative.
     */
    @SerializedName("gd")
    @Expose
    private int gd;
    @SerializedName("points")
    @Expose
    private int points;

    public int getPos() {
        return pos;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getPlayed() {
        return played;
    }

    public int getWins() {
        return wins;
    }

    public int getDraws() {
        return draws;
    }

    public int getLoses() {
        return loses;
    }

    public int getGf() {
        return gf;
    }

    public int getGa() {
        return ga;
    }

    public int getGd() {
        return gd;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "Table{" +
                "pos=" + pos +
                ", teamName='" + teamName + '\'' +
                ", teamLogo='" + teamLogo + '\'' +
                ", played=" + played +
                ", wins=" + wins +
                ", draws=" + draws +
                ", loses=" + loses +
                ", gf=" + gf +
                ", ga=" + ga +
                ", gd=" + gd +
                ", points=" + points +
                '}';
    }
}
