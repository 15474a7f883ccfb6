/*
 * Holds the response's notifications array as Gson fills it through the annotated field; nothing
 * in this class sets it.
 */
package com.am.fansrepublic.model.notifcations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the notifications list (GET notifications).
 */
public class Notifications {

    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        // Null when the response carried no notifications key.
        return notifications;
    }

    @Override
    public String toString() {
        return "Notifications{" +
                "notifications=" + notifications +
                '}';
    }
}
