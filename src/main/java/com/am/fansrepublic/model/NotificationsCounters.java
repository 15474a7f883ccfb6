/*
 * Holds two integer counters read from JSON under notif_counter and email_counter, with a getter
 * and setter for each.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsCounters {

    /**
     * These are primitive ints, unlike the Integer fields in the other models. An absent key
     * leaves 0 and the getters never return null, so a reader cannot tell a missing counter from a
     * zero one.
     */
    @SerializedName("notif_counter")
    @Expose
    private int notifCounter;
    @SerializedName("email_counter")
    @Expose
    private int emailCounter;

    /**
     * 
     * @return
     *     The notifCounter
     */
    public int getNotifCounter() {
        return notifCounter;
    }

    /**
     * 
     * @param notifCounter
     *     The notif_counter
     */
    public void setNotifCounter(int notifCounter) {
        this.notifCounter = notifCounter;
    }

    /**
     * 
     * @return
     *     The emailCounter
     */
    public int getEmailCounter() {
        return emailCounter;
    }

    /**
     * 
     * @param emailCounter
     *     The email_counter
     */
    public void setEmailCounter(int emailCounter) {
        this.emailCounter = emailCounter;
    }

}
