/*
 * Settings for one user and friend pair: the two IDs, an alias, two on/off switches and create and
 * update times. It is Serializable so it can be passed whole, and all fields are private with
 * plain getters and setters.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowSetData implements Serializable {
    /**
     * IDs are Long here, unlike the String userId in FriendsPreviewsData.
     */
    @SerializedName("userId")
    private Long userId;
    @SerializedName("friendId")
    private Long friendId;
    /**
     * Boxed Boolean switches: a missing key leaves null, so if (getSelfReportOnOff()) throws
     * NullPointerException, while Boolean.TRUE.equals(getSelfReportOnOff()) reads null as off.
     */
    @SerializedName("selfReportOnOff")
    private Boolean selfReportOnOff;
    @SerializedName("selfDataOnOff")
    private Boolean selfDataOnOff;
    @SerializedName("alias")
    private String alias;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;

    public String getAlias() {
        return alias;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getFriendId() {
        return friendId;
    }

    public Boolean getSelfDataOnOff() {
        return selfDataOnOff;
    }

    public Boolean getSelfReportOnOff() {
        return selfReportOnOff;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFriendId(Long friendId) {
        this.friendId = friendId;
    }

    public void setSelfDataOnOff(Boolean selfDataOnOff) {
        this.selfDataOnOff = selfDataOnOff;
    }

    public void setSelfReportOnOff(Boolean selfReportOnOff) {
        this.selfReportOnOff = selfReportOnOff;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
