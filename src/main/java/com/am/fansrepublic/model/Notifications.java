/*
 * Holds eight notification settings read from JSON, each a String under a snake_case key, with
 * getters and setters that pass values through and a toString that lists all eight. The keys name
 * match, follow, share, comment, reply, interactions, email and email match settings.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notifications {

    /**
     * The values are strings, not booleans, so this class gives them no meaning. A test for on or
     * off must compare against the text the JSON uses, and a missing key leaves null.
     */
    @SerializedName("match_notif")
    @Expose
    private String matchNotif;
    @SerializedName("follow_notif")
    @Expose
    private String followNotif;
    @SerializedName("share_notif")
    @Expose
    private String shareNotif;
    @SerializedName("comment_notif")
    @Expose
    private String commentNotif;
    @SerializedName("reply_notif")
    @Expose
    private String replyNotif;
    @SerializedName("interactions_notif")
    @Expose
    private String interactionsNotif;
    /**
     * email_notif and email_match_notif are separate keys, so each one is read and written on its
     * own and neither implies the other.
     */
    @SerializedName("email_notif")
    @Expose
    private String emailNotif;
    @SerializedName("email_match_notif")
    @Expose
    private String emailMatchNotif;

    /**
     * 
     * @return
     *     The matchNotif
     */
    public String getMatchNotif() {
        // Returns the raw string, and null means the key was absent or null in the JSON.
        return matchNotif;
    }

    /**
     * 
     * @param matchNotif
     *     The match_notif
     */
    public void setMatchNotif(String matchNotif) {
        // The value is not checked, so whatever string is set here is what Gson would write under
        // match_notif.
        this.matchNotif = matchNotif;
    }

    /**
     * 
     * @return
     *     The followNotif
     */
    public String getFollowNotif() {
        return followNotif;
    }

    /**
     * 
     * @param followNotif
     *     The follow_notif
     */
    public void setFollowNotif(String followNotif) {
        this.followNotif = followNotif;
    }

    /**
     * 
     * @return
     *     The shareNotif
     */
    public String getShareNotif() {
        return shareNotif;
    }

    /**
     * 
     * @param shareNotif
     *     The share_notif
     */
    public void setShareNotif(String shareNotif) {
        this.shareNotif = shareNotif;
    }

    /**
     * 
     * @return
     *     The commentNotif
     */
    public String getCommentNotif() {
        return commentNotif;
    }

    /**
     * 
     * @param commentNotif
     *     The comment_notif
     */
    public void setCommentNotif(String commentNotif) {
        this.commentNotif = commentNotif;
    }

    /**
     * 
     * @return
     *     The replyNotif
     */
    public String getReplyNotif() {
        return replyNotif;
    }

    /**
     * 
     * @param replyNotif
     *     The reply_notif
     */
    public void setReplyNotif(String replyNotif) {
        this.replyNotif = replyNotif;
    }

    /**
     * 
     * @return
     *     The interactionsNotif
     */
    public String getInteractionsNotif() {
        return interactionsNotif;
    }

    /**
     * 
     * @param interactionsNotif
     *     The interactions_notif
     */
    public void setInteractionsNotif(String interactionsNotif) {
        this.interactionsNotif = interactionsNotif;
    }

    /**
     * 
     * @return
     *     The emailNotif
     */
    public String getEmailNotif() {
        return emailNotif;
    }

    /**
     * 
     * @param emailNotif
     *     The email_notif
     */
    public void setEmailNotif(String emailNotif) {
        // This setter does not touch emailMatchNotif, so the two email settings change
        // independently.
        this.emailNotif = emailNotif;
    }

    /**
     * 
     * @return
     *     The emailMatchNotif
     */
    public String getEmailMatchNotif() {
        return emailMatchNotif;
    }

    /**
     * 
     * @param emailMatchNotif
     *     The email_match_notif
     */
    public void setEmailMatchNotif(String emailMatchNotif) {
        this.emailMatchNotif = emailMatchNotif;
    }

    @Override
    public String toString() {
        // Every value is quoted, so a null setting prints as 'null' inside quotes and an empty one
        // prints as two quotes, and logs can tell them apart.
        return "Notifications{" +
                "matchNotif='" + matchNotif + '\'' +
                ", followNotif='" + followNotif + '\'' +
                ", shareNotif='" + shareNotif + '\'' +
                ", commentNotif='" + commentNotif + '\'' +
                ", replyNotif='" + replyNotif + '\'' +
                ", interactionsNotif='" + interactionsNotif + '\'' +
                ", emailNotif='" + emailNotif + '\'' +
                ", emailMatchNotif='" + emailMatchNotif + '\'' +
                '}';
    }
}
