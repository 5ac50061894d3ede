/*
 * Gson model of a device's measurement settings: on/off switches paired with values for heart
 * rate, blood oxygen and their warnings, plus a sleep value and a default flag. Every field is
 * boxed, so a key absent from the response leaves null, and reading it into a primitive boolean or
 * int throws NullPointerException.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

public class DeviceSettingResp {

    @SerializedName("userId")
    public Long userId;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("heartRateOnOff")
    public Boolean heartRateOnOff;
    @SerializedName("heartRateValue")
    public Integer heartRateValue;
    @SerializedName("heartRateWarningOnOff")
    public Boolean heartRateWarningOnOff;
    @SerializedName("heartRateWarningValue")
    public Integer heartRateWarningValue;
    @SerializedName("bloodOxygenOnOff")
    public Boolean bloodOxygenOnOff;
    @SerializedName("bloodOxygenValue")
    public Integer bloodOxygenValue;
    @SerializedName("bloodOxygenWarningOnOff")
    public Boolean bloodOxygenWarningOnOff;
    @SerializedName("bloodOxygenWarningValue")
    public Integer bloodOxygenWarningValue;
    @SerializedName("sleepValue")
    public Integer sleepValue;
    @SerializedName("isDefault")
    public Boolean isDefault;

}
