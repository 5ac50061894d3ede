/*
 * Holds one sleep segment as a long start time, an int length and an int type code. No unit or
 * range is enforced, and the type is kept as a raw int where SleepItem stores it as text.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

public class BleSleepDataItem implements Serializable {
    private int sleepLen;
    private long sleepStartTime;
    private int sleepType;

    public int getSleepLen() {
        return sleepLen;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepLen(int sleepLen) {
        this.sleepLen = sleepLen;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }
}
