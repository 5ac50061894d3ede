/*
 * Holds one sleep interval as public mutable fields: status, start in minutes after midnight, and
 * length in minutes.
 */
package com.miletro.protect.widget.sleep;

public class SleepSegment{
    public SleepStatus status;   // 睡眠状态
    public int startMinute;      // 开始时间（分钟数，从 0 点开始）
    public int durationMinutes;  // 持续时长（分钟）

    public SleepSegment(SleepStatus status, int startMinute, int durationMinutes) {
        this.status = status;
        this.startMinute = startMinute;
        this.durationMinutes = durationMinutes;
    }
}
