/*
 * Gson model of one friend's report preview: report ID, user ID, alias, summary text, report time,
 * time range and face, all kept as strings with plain getters and setters.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

public class FriendsPreviewsData {

    @SerializedName("reportId")
    private String reportId;
    /**
     * A String here, while FollowFriendData and FollowSetData use Long, so matching users across
     * these models needs a conversion.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("alias")
    private String alias;
    @SerializedName("summary")
    private String summary;
    /**
     * Both times arrive as unparsed strings; any formatting or parsing is left to callers.
     */
    @SerializedName("reportTime")
    private String reportTime;
    @SerializedName("timeRange")
    private String timeRange;
    @SerializedName("userFace")
    private String userFace;

    public String getAlias() {
        return alias;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
