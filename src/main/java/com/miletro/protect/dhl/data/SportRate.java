/*
 * Room entity for the sport_rate table, holding a sport record per user and device along with a
 * sync status and a value. Room reads and writes the private fields through the getters and
 * setters, and column names default to field names, so renaming a field renames its column.
 */
package com.miletro.protect.dhl.data;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index allows one row per user, device and start time; a second insert with the same
 * three values conflicts, and the outcome depends on the insert's conflict strategy.
 */
@Entity(tableName = "sport_rate", indices = {@Index(value = {"userId", "deviceId", "sportStartTime"}, unique = true)})
public class SportRate implements Serializable {
    private String deviceId;
    // With autoGenerate, inserting a row whose id is 0 lets Room assign the next ID.
    @PrimaryKey(autoGenerate = true)
    private long id;


    private int sportCalorie;


    private int sportDistance;
    // Times are strings here, while SportDataItem keeps them as long.
    private String sportEndTime;
    private String sportStartTime;
    private int sportStep;
    private int syncStatus;
    private long userId;

    private int value;

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public String getSportEndTime() {
        return sportEndTime;
    }

    public String getSportStartTime() {
        return sportStartTime;
    }

    public int getSportStep() {
        return sportStep;
    }

    public int getSyncStatus() {
        return syncStatus;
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

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportEndTime(String sportEndTime) {
        this.sportEndTime = sportEndTime;
    }

    public void setSportStartTime(String sportStartTime) {
        this.sportStartTime = sportStartTime;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
