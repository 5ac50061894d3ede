/*
 * Serializable wrapper for a batch of sport records with a type and a code; Java serialization
 * also needs the list and each SportDataItem in it to be Serializable, which SportDataItem is.
 */
package com.miletro.protect.dhl.data;

import java.io.Serializable;
import java.util.List;

public class BleSportData  implements Serializable {
    private int dataType;
    private List<SportDataItem> data;
    private int code;

    public int getCode() {
        return code;
    }

    public List<SportDataItem> getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<SportDataItem> data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
