/*
 * Gson model of one friend entry: a request ID, user ID, name, face, alias and creation time, plus
 * isFriend and friendNum. Everything is private and reached through getters and setters, with
 * isFriend using the boolean is/set naming.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

public class FollowFriendData {

    /**
     * These two have no SerializedName, so if parsed they map by field name, and otherwise callers
     * set them; the boolean starts as false.
     */
    private boolean isFriend;
    private String friendNum;
    @SerializedName("alias")
    private String alias;
    @SerializedName("requestId")
    private Long requestId;
    @SerializedName("userId")
    private Long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userFace")
    private String userFace;
    @SerializedName("createTime")
    private String createTime;

    public String getAlias() {
        return alias;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFriendNum() {
        return friendNum;
    }

    /**
     * Boxed Long, so a missing ID reads as null.
     */
    public Long getRequestId() {
        return requestId;
    }

    public String getUserFace() {
        return userFace;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
