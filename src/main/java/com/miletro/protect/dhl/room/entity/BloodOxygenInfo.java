package com.miletro.protect.dhl.room.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.miletro.protect.dhl.data.TimeStampAdapter;
import com.miletro.protect.utils.DateUtils;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

@Entity(tableName = "blood_oxygen_info", indices = {@Index(value = {"userId", "time", "deviceId"}, unique = true)})

public class BloodOxygenInfo implements Serializable {

    // Room treats 0 as unset and assigns the next row id on insert, so newly built objects can
    // leave it at 0.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long userId;
    private String deviceId;
    private int syncStatus;
    @JsonAdapter(TimeStampAdapter.class)
    private long time;
    private int value;


    public BloodOxygenInfo(long userId, long time, String deviceId, int value) {
        this.userId = userId;
        this.time = time;
        this.deviceId = deviceId;
        this.value = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public int getValue() {
        return value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BloodOxygenInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", deviceId='" + deviceId + '\'' +
                ", time=" + DateUtils.formatTimestamp(time) +
                ", value=" + value +
                '}';
    }

}
