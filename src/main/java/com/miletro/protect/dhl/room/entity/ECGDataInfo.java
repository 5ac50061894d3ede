package com.miletro.protect.dhl.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "ecg_info", indices = {@Index(value = {"userId", "time", "deviceId"}, unique = true)})
public class ECGDataInfo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long userId;
    private String deviceId;
    private String time;
    private int heart;
    private float hrv;
    private int diastolicBP;
    private int systolicBP;
    private int heartRate;
    private boolean isAtrialFibrillation;
    private byte[] ecgData;
    private int qrstype;
    // The SQL default covers rows inserted without this column, and the field initializer gives
    // objects built in code the same 0.
    @ColumnInfo(defaultValue = "0")
    private int syncStatus = 0;

    public String getDeviceId() {
        return deviceId;
    }

    public int getDiastolicBP() {
        return diastolicBP;
    }

    public byte[] getEcgData() {
        return ecgData;
    }

    public int getHeart() {
        return heart;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public float getHrv() {
        return hrv;
    }

    public long getId() {
        return id;
    }

    public int getQrstype() {
        return qrstype;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public int getSystolicBP() {
        return systolicBP;
    }

    public String getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAtrialFibrillation() {
        return isAtrialFibrillation;
    }

    public void setAtrialFibrillation(boolean atrialFibrillation) {
        isAtrialFibrillation = atrialFibrillation;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiastolicBP(int diastolicBP) {
        this.diastolicBP = diastolicBP;
    }

    // Stores the caller's array itself, so later changes to that array show up in this object and
    // in what getEcgData returns.
    public void setEcgData(byte[] ecgData) {
        this.ecgData = ecgData;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHrv(float hrv) {
        this.hrv = hrv;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQrstype(int qrstype) {
        this.qrstype = qrstype;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setSystolicBP(int systolicBP) {
        this.systolicBP = systolicBP;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
