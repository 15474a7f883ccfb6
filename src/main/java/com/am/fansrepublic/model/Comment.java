/*
 * Carries one comment as Gson maps it from JSON, with each field bound to a snake_case key by
 * @SerializedName, for example "comment_id" to commentId and "menu_buttons" to menuButtons. The
 * @Expose marks have an effect only when the Gson instance is built to require them; otherwise
 * every field is read either way. toString quotes the string fields and prints the nested Poster
 * through its own toString.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment {
    @SerializedName("comment_id")
    @Expose
    private Integer commentId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("poster")
    @Expose
    private Poster poster;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Counts are boxed Integers, so a missing "cheers" or "yellows" key leaves null rather than 0,
     * and unboxing that null throws NullPointerException.
     */
    @SerializedName("cheers")
    @Expose
    private Integer cheers;
    @SerializedName("yellows")
    @Expose
    private Integer yellows;
    @SerializedName("menu_buttons")
    @Expose
    private List<String> menuButtons;
    /**
     * Kept as the raw string sent by the server; it is null when the key is absent.
     */
    @SerializedName("user_interaction")
    @Expose
    private String userInteraction;
    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getCheers() {
        return cheers;
    }

    public void setCheers(Integer cheers) {
        this.cheers = cheers;
    }

    public Integer getYellows() {
        return yellows;
    }

    public void setYellows(Integer yellows) {
        this.yellows = yellows;
    }

    public List<String> getMenuButtons() {
        return menuButtons;
    }

    public void setMenuButtons(List<String> menuButtons) {
        this.menuButtons = menuButtons;
    }

    public String getUserInteraction() {
        return userInteraction;
    }

    public void setUserInteraction(String userInteraction) {
        this.userInteraction = userInteraction;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "commentId=" + commentId +
                ", date='" + date + '\'' +
                ", poster=" + poster +
                ", text='" + text + '\'' +
                ", cheers=" + cheers +
                ", yellows=" + yellows +
                ", menuButtons=" + menuButtons +
                ", userInteraction='" + userInteraction + '\'' +
                '}';
    }
}
