/*
 * Describes one device bound to a user as a Room row in bind_device, together with per-device
 * settings for heart rate, blood oxygen and sleep. Persisted fields are the id, the owner, the
 * device identity, the name, the create and update time text, the switches and values, and the
 * default flag. Status, battery level and connection state are marked @Ignore, so they exist only
 * in memory and come back at their defaults when a row is read. Getters and setters do no checks.
 */
package com.miletro.protect.mvp.model.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index allows at most one row for each userId and deviceId pair, while the same
 * deviceId may still appear under different users.
 */
@Entity(tableName = "bind_device", indices = {@Index(value = {"userId", "deviceId"}, unique = true)})
public class BindDevice implements Serializable {
    // With autoGenerate, Room treats an id of 0 on insert as unset and assigns a new one, so a
    // freshly built object inserts as a new row.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long userId;
    //产品类型
    private int deviceType;
    /*设备号*/
    private String deviceId;
    /*设备名称*/
    private String deviceName;
    /*创建时间*/
    private String createTime;
    /*修改时间*/
    private String updateTime;
    private int sleepValue;

    // Package-private and not marked @Ignore, so Room keeps it as a column; setDefault and
    // isDefault are its accessors.
    boolean isDefault;

    public boolean isHeartRateOnOff() {
        return heartRateOnOff;
    }

    public void setHeartRateOnOff(boolean heartRateOnOff) {
        this.heartRateOnOff = heartRateOnOff;
    }

    private boolean heartRateOnOff;


    public boolean isHeartRateWarningOnOff() {
        return heartRateWarningOnOff;
    }

    public void setHeartRateWarningOnOff(boolean heartRateWarningOnOff) {
        this.heartRateWarningOnOff = heartRateWarningOnOff;
    }

    private boolean heartRateWarningOnOff;

    public int getHeartRateWarningValue() {
        return heartRateWarningValue;
    }

    public void setHeartRateWarningValue(int heartRateWarningValue) {
        this.heartRateWarningValue = heartRateWarningValue;
    }

    private int heartRateWarningValue;

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    private int heartRateValue;

    public boolean isBloodOxygenWarningOnOff() {
        return bloodOxygenWarningOnOff;
    }

    public void setBloodOxygenWarningOnOff(boolean bloodOxygenWarningOnOff) {
        this.bloodOxygenWarningOnOff = bloodOxygenWarningOnOff;
    }

    private boolean bloodOxygenOnOff;
    private boolean bloodOxygenWarningOnOff;

    public int getBloodOxygenWarningValue() {
        return bloodOxygenWarningValue;
    }

    public void setBloodOxygenWarningValue(int bloodOxygenWarningValue) {
        this.bloodOxygenWarningValue = bloodOxygenWarningValue;
    }

    public int getBloodOxygenValue() {
        return bloodOxygenValue;
    }

    public void setBloodOxygenValue(int bloodOxygenValue) {
        this.bloodOxygenValue = bloodOxygenValue;
    }

    private int bloodOxygenWarningValue;
    private int bloodOxygenValue;

    public boolean isBloodOxygenOnOff() {
        return bloodOxygenOnOff;
    }


    public void setBloodOxygenOnOff(boolean bloodOxygenOnOff) {
        this.bloodOxygenOnOff = bloodOxygenOnOff;
    }


    public int getSleepValue() {
        return sleepValue;
    }

    public void setSleepValue(int sleepValue) {
        this.sleepValue = sleepValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // Not persisted, so a row read back from the database has status 0 until it is set.
    @Ignore
    private int status;

    public int getDeviceBatteryValue() {
        return deviceBatteryValue;
    }

    public void setDeviceBatteryValue(int deviceBatteryValue) {
        this.deviceBatteryValue = deviceBatteryValue;
    }

    @Ignore
    private int deviceBatteryValue; //	电池电量

    // Starts at 0, and because it is @Ignore it is never loaded from the database.
    @Ignore
    private int connectStatus = 0;

    public void setConnectStatus(int pConnectStatus) {
        this.connectStatus = pConnectStatus;
    }

    // Unboxes its argument, so passing null throws NullPointerException; an int argument picks the
    // int overload instead.
    public void setConnectStatus(Integer connectStatus) {
        this.connectStatus = connectStatus;
    }

    // Boxes the int field, so the result is never null.
    public Integer getConnectStatus() {
        return connectStatus;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
