/*
 * Serializable payload that holds a list of heart-rate entries under dataList; HeartResp carries
 * it as its data.
 */
package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.HeartRate;

import java.io.Serializable;
import java.util.List;

public class HeartDataResp implements Serializable {

    private List<HeartRate> dataList;

    public List<HeartRate> getDataList() {
        return dataList;
    }

    public void setDataList(List<HeartRate> dataList) {
        this.dataList = dataList;
    }
}
