/*
 * Summarizes one sleep record: deep and light sleep counts and totals, a REM total, wake count and
 * duration, start and end times as longs, and the list of segments in sleepData. When parsed with
 * Gson, fields map to JSON keys spelled like the fields, except for the one renamed field. Values
 * are stored as given, so the totals are not checked against the segments.
 */
package com.miletro.protect.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BleSleepTotalData implements Serializable {
    private int deepSleepCount;
    private int deepSleepTotal;
    private int lightSleepCount;
    private int lightSleepTotal;
    /**
     * Gson accepts either rapidEyeMovementTotal or remTimes as the key for this field and writes
     * it back out as rapidEyeMovementTotal.
     */
    @SerializedName(value = "rapidEyeMovementTotal", alternate = "remTimes")
    public int rapidEyeMovementTotal;
    /**
     * Null until set; setSleepData keeps the caller's list reference.
     */
    private List<BleSleepDataItem> sleepData;
    private long startTime;
    private long endTime;
    /**
     * Public like rapidEyeMovementTotal, so callers can change it without going through the
     * setter.
     */
    public int wakeCount;
    public int wakeDuration;

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public int getDeepSleepTotal() {
        return deepSleepTotal;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public int getLightSleepTotal() {
        return lightSleepTotal;
    }

    public int getRapidEyeMovementTotal() {
        return rapidEyeMovementTotal;
    }

    public List<BleSleepDataItem> getSleepData() {
        return sleepData;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public int getWakeDuration() {
        return wakeDuration;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public void setDeepSleepTotal(int deepSleepTotal) {
        this.deepSleepTotal = deepSleepTotal;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public void setLightSleepTotal(int lightSleepTotal) {
        this.lightSleepTotal = lightSleepTotal;
    }

    public void setRapidEyeMovementTotal(int rapidEyeMovementTotal) {
        this.rapidEyeMovementTotal = rapidEyeMovementTotal;
    }

    public void setSleepData(List<BleSleepDataItem> sleepData) {
        this.sleepData = sleepData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public void setWakeDuration(int wakeDuration) {
        this.wakeDuration = wakeDuration;
    }
}
