/*
 * Wraps a list of sleep summaries with a status code and a data type. As in the heart reply, data
 * is null until set, and setData stores the given list itself.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class BleSleepData implements Serializable {

    private int code;
    private int dataType;
    private List<BleSleepTotalData> data;

    public int getCode() {
        return code;
    }

    public int getDataType() {
        return dataType;
    }

    public List<BleSleepTotalData> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setData(List<BleSleepTotalData> data) {
        this.data = data;
    }


}
