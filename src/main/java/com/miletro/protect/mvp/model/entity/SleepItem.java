/*
 * Stores one sleep segment as a row in sleep_item, linked to a sleep record through sleepId, with
 * the type and start time as text and the length as an int.
 */
package com.miletro.protect.mvp.model.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Allows only one segment per sleepId and start time text. No foreign key is declared, so the
 * schema does not check that sleepId names an existing sleep row.
 */
@Entity(tableName = "sleep_item", indices = {@Index(value = {"sleepId", "sleepStartTime"}, unique = true)})
public class SleepItem implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private long sleepId;
    private String sleepType;
    private String sleepStartTime;
    private int sleepLen;

    public long getId() {
        return id;
    }

    public long getSleepId() {
        return sleepId;
    }

    public String getSleepType() {
        return sleepType;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public int getSleepLen() {
        return sleepLen;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    public void setSleepType(String sleepType) {
        this.sleepType = sleepType;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepLen(int sleepLen) {
        this.sleepLen = sleepLen;
    }
}
