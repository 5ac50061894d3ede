/*
 * Wraps a list of heart samples with a status code and a data type. The list stays null until
 * setData is called, and setData keeps the caller's list reference rather than a copy.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class BleHeartData implements Serializable {
    private int code;

    private int dataType;
    private List<BleHeartDataItem> data;

    public int getCode() {
        return code;
    }

    public List<BleHeartDataItem> getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BleHeartDataItem> data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }


}
