/*
 * Holds one heart sample as a long start time and an int value; both read as 0 until set.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

public class BleHeartDataItem implements Serializable {
    private long heartStartTime;
    private int heartValue;

    public long getHeartStartTime() {
        return heartStartTime;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartStartTime(long heartStartTime) {
        this.heartStartTime = heartStartTime;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }
}
