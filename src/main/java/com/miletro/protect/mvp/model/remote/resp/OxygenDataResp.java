/*
 * Serializable payload that holds a list of blood-oxygen records under dataList; OxygenResp
 * carries it as its data.
 */
package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;

import java.io.Serializable;
import java.util.List;

public class OxygenDataResp implements Serializable {

    private List<BloodOxygenInfo> dataList;

    public List<BloodOxygenInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<BloodOxygenInfo> dataList) {
        this.dataList = dataList;
    }
}
