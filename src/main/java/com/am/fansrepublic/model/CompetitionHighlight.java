package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one competition highlight. dividerLabel is not in the JSON: the client sets
 * it on the day header rows it inserts, and a non-null value marks such a row.
 */
public class CompetitionHighlight {

    @SerializedName("match_id")
    @Expose
    private int matchId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("dateLabel")
    @Expose
    private String dateLabel;
    private String dividerLabel;

    public int getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getDividerLabel() {
        return dividerLabel;
    }

    public void setDividerLabel(String dividerLabel) {
        this.dividerLabel = dividerLabel;
    }

    @Override
    public String toString() {
        return "CompetitionHighlight{" +
                "matchId=" + matchId +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", date='" + date + '\'' +
                ", dateLabel='" + dateLabel + '\'' +
                ", dividerLabel='" + dividerLabel + '\'' +
                '}';
    }
}
