/*
 * Gson model of one bound device, Serializable so it can be passed whole; the numeric fields are
 * boxed and stay null when a key is missing, so unboxing them needs a null check.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceData implements Serializable {

    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("deviceName")
    public String deviceName;
    @SerializedName("deviceType")
    public Integer deviceType;
    @SerializedName("id")
    public Integer id;
    @SerializedName("status")
    public Integer status;

}
