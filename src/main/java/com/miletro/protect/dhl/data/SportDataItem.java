/*
 * One sport record with calories, distance, steps and start and end times, all private with
 * getters and setters. It is Serializable because BleSportData carries a list of these; the times
 * are long and every other field is int.
 */
package com.miletro.protect.dhl.data;

import java.io.Serializable;

public class SportDataItem implements Serializable {
    private int sportCalorie;

    private int sportDistance;
    /**
     * Stored as long, while SportRate keeps the same times as String, so copying between them
     * needs a conversion.
     */
    private long sportEndTime;
    private long sportStartTime;
    private int sportStep;

    public int getSportCalorie() {
        return sportCalorie;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public long getSportEndTime() {
        return sportEndTime;
    }

    public long getSportStartTime() {
        return sportStartTime;
    }

    public int getSportStep() {
        return sportStep;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportEndTime(long sportEndTime) {
        this.sportEndTime = sportEndTime;
    }

    public void setSportStartTime(long sportStartTime) {
        this.sportStartTime = sportStartTime;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }
}
