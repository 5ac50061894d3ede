/*
 * Serializable value for a year or a month, with a position and a selection flag; a year entry can
 * nest its months as entries of this same type.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The same type serves a year entry and its month entries. months stays null until set, and
 * isSelected defaults to false.
 */
public class YearMonthEntity implements Serializable {
    /**
     * year, month and position stay 0 until set, and no setter checks ranges, so any int is stored
     * as given.
     */
    private int year;
    private int month;
    private int position;
    private boolean isSelected;
    /**
     * Serializing an entry also writes its nested months, provided the list implementation is
     * serializable.
     */
    private List<YearMonthEntity> months;


    public int getMonth() {
        return month;
    }

    public List<YearMonthEntity> getMonths() {
        return months;
    }

    public int getPosition() {
        return position;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonths(List<YearMonthEntity> months) {
        this.months = months;
    }

    public void setPosition(int pPosition) {
        this.position = pPosition;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
