/*
 * Stores one sleep record per user and device as a row in sleep, with stage counts and totals,
 * wake figures and a sync status. Start and end times are text here, unlike the long values in
 * BleSleepTotalData, so any mapping between the two has to convert them. The segment list is
 * @Ignore and is not stored with the row; SleepItem rows carry a sleepId for that link.
 */
package com.miletro.protect.mvp.model.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All four columns form the unique key, so a record with the same start but a different end time
 * is a separate row. Times compare as exact text.
 */
@Entity(tableName = "sleep", indices = {@Index(value = {"userId", "deviceId", "startTime", "endTime"}, unique = true)})
public class Sleep implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private long userId;
    private String deviceId;
    private String startTime;
    private String endTime;
    private int deepSleepCount;
    private int deepSleepTotal;
    private int lightSleepCount;
    private int lightSleepTotal;
    private int rapidEyeMovementTotal;
    private int wakeCount;
    private int wakeDuration;
    private int syncStatus;

    // Null on a fresh object and on any row read by Room, because the field is not a column.
    @Ignore
    private List<SleepItem> sleepData;

    // Creates the list on first use, so callers need not call setSleepData first. If a list was
    // passed in through setSleepData, items are added to that same list, and an unmodifiable one
    // throws UnsupportedOperationException.
    public void addSleepData(SleepItem item) {
        if (sleepData == null) {
            sleepData = new ArrayList<>();
        }
        sleepData.add(item);
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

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

    public int getWakeCount() {
        return wakeCount;
    }

    public int getWakeDuration() {
        return wakeDuration;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public List<SleepItem> getSleepData() {
        return sleepData;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public void setWakeDuration(int wakeDuration) {
        this.wakeDuration = wakeDuration;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    // Replaces the list reference without copying; passing null makes the next addSleepData start
    // a fresh list.
    public void setSleepData(List<SleepItem> sleepData) {
        this.sleepData = sleepData;
    }
}
