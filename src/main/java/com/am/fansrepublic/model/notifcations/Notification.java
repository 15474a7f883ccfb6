/*
 * Holds one notification of any kind in a single flat class: the fields for matches, followers,
 * comments, interactions and links sit side by side, and a given notification fills only some of
 * them. Gson sets each field from its JSON key and leaves the rest null, false or 0, and the
 * nested Link carries the target page and id.
 */
package com.am.fansrepublic.model.notifcations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one notification. notifType is one of "match", "follow", "match_comment",
 * "post_comment", "interaction", "share" or "welcome"; the other fields are filled as that
 * type needs them.
 */
public class Notification {

    @SerializedName("notif_type")
    @Expose
    private String notifType;
    /**
     * Primitive boolean, so a notification without is_new reads as false, the same as one marked
     * not new.
     */
    @SerializedName("is_new")
    @Expose
    private boolean isNew;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("team1")
    @Expose
    private String team1;
    @SerializedName("team2")
    @Expose
    private String team2;
    /**
     * Kept as text, so the score is stored as sent and not split into two numbers.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("comp_name")
    @Expose
    private String compName;
    @SerializedName("logo1")
    @Expose
    private String logo1;
    @SerializedName("logo2")
    @Expose
    private String logo2;
    /**
     * Boxed ids: matchId and postId are null when their keys are missing, so test them before
     * unboxing into an int.
     */
    @SerializedName("match_id")
    @Expose
    private Integer matchId;
    /**
     * Null rather than empty when the followers key is missing.
     */
    @SerializedName("followers")
    @Expose
    private List<Follower> followers;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object_text")
    @Expose
    private String objectText;
    @SerializedName("post_id")
    @Expose
    private Integer postId;
    /**
     * This top-level page is a separate JSON key from the page inside link; the two are read
     * independently and need not match.
     */
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("interaction")
    @Expose
    private String interaction;
    /**
     * Null when the link object is missing, so check it before calling getPage or getObjectId.
     */
    @SerializedName("link")
    @Expose
    private Link link;

    public String getNotifType() {
        return notifType;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getDate() {
        return date;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getScore() {
        return score;
    }

    public String getCompName() {
        return compName;
    }

    public String getLogo1() {
        return logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public List<Follower> getFollowers() {
        return followers;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public String getObjectText() {
        return objectText;
    }

    public Integer getPostId() {
        return postId;
    }

    public String getPage() {
        return page;
    }

    public String getInteraction() {
        return interaction;
    }

    public Link getLink() {
        return link;
    }

    /**
     * Nested followers, user and link print through their own toString methods; quoted strings
     * show a null as 'null'.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "notifType='" + notifType + '\'' +
                ", isNew=" + isNew +
                ", date='" + date + '\'' +
                ", team1='" + team1 + '\'' +
                ", team2='" + team2 + '\'' +
                ", score='" + score + '\'' +
                ", compName='" + compName + '\'' +
                ", logo1='" + logo1 + '\'' +
                ", logo2='" + logo2 + '\'' +
                ", matchId=" + matchId +
                ", followers=" + followers +
                ", user=" + user +
                ", message='" + message + '\'' +
                ", objectText='" + objectText + '\'' +
                ", postId=" + postId +
                ", page='" + page + '\'' +
                ", interaction='" + interaction + '\'' +
                ", link=" + link +
                '}';
    }

    /**
     * Where a tap leads: page is "match", "fanshall" or "myteam".
     */
    public static class Link {

        @SerializedName("page")
        @Expose
        private String page;
        /**
         * Primitive int: a link without object_id reads 0, unlike the boxed matchId and postId
         * above, which read null.
         */
        @SerializedName("object_id")
        @Expose
        private int objectId;

        public String getPage() {
            return page;
        }

        public int getObjectId() {
            return objectId;
        }

        @Override
        public String toString() {
            return "Link{" +
                    "page='" + page + '\'' +
                    ", objectId=" + objectId +
                    '}';
        }
    }
}
