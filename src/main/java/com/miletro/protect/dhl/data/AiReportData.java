/*
 * Gson model for the report list: a tree of years holding months holding weeks, which
 * TimelineAdapter and its inner adapter display level by level.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiReportData {
    public static class YearItem {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public List<MonthItem> value;

        public static class MonthItem {
            @SerializedName("name")
            public String name;
            @SerializedName("value")
            public List<WeekItem> value;

            public static class WeekItem {
                @SerializedName("id")
                public String id;
                @SerializedName("startTime")
                public String startTime;
                @SerializedName("endTime")
                public String endTime;
                /**
                 * Plain int, so a missing key reads as 0.
                 */
                @SerializedName("readStatus")
                public int readStatus;
            }
        }
    }

    @SerializedName("userId")
    public String userId;
    @SerializedName("reportIds")
    public List<YearItem> reportIds;
    /**
     * Boxed, so it stays null when the response omits it.
     */
    @SerializedName("totalCount")
    public Integer totalCount;

}
