/*
 * Gson model for one report, kept flat: the report body plus its ID, owner and times, all as
 * unparsed strings.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

public class AiReportDetails {
    @SerializedName("userId")
    public String userId;
    @SerializedName("report")
    public String report;
    @SerializedName("id")
    public String id;
    @SerializedName("time")
    public String time;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;

}
