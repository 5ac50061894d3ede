package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON extras of a push notification; "type" names what it is about (e.g. newFollowFriend).
 */
public class NotificationData {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}
