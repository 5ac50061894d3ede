/*
 * Gson model of a user's unread message count; the count is boxed and null when absent.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

public class MsgUnreadData {

    @SerializedName("userId")
    public String userId;
    @SerializedName("unreadCount")
    public Integer unreadCount;
}
