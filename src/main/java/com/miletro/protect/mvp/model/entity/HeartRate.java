/*
 * Stores one heart rate reading per user, device and time as a row in heart_rate, with a sync
 * status kept beside it. label is @Ignore and lives only in memory.
 */
package com.miletro.protect.mvp.model.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Uniqueness compares the time text exactly, so the same instant written in two formats counts as
 * two rows.
 */
@Entity(tableName = "heart_rate", indices = {@Index(value = {"userId", "deviceId", "time"}, unique = true)})
public class HeartRate implements Serializable {

    // Room assigns a new id when the value is 0 on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long userId;
    private String deviceId;
    private String time;
    private int value;
    private int syncStatus;

    // Not a column, so a row read from the database has a null label until setLabel is called.
    @Ignore
    private String label;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
