/*
 * Serializable payload that holds a list of sleep records under dataList; SleepResp carries it as
 * its data.
 */
package com.miletro.protect.mvp.model.remote.resp;

import com.miletro.protect.mvp.model.entity.Sleep;

import java.io.Serializable;
import java.util.List;

public class SleepDataResp implements Serializable {

    private List<Sleep> dataList;

    public List<Sleep> getDataList() {
        return dataList;
    }

    public void setDataList(List<Sleep> dataList) {
        this.dataList = dataList;
    }
}
