/*
 * Gson response for blood oxygen readings of one device, parsed straight into the Room entity
 * class BloodOxygenInfo.
 */
package com.miletro.protect.dhl.data;

import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodOxygenResp {

    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("type")
    public String type;
    @SerializedName("dataList")
    public List<BloodOxygenInfo> dataList;
}
