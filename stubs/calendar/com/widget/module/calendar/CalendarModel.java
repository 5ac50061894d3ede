// Stand-in for the calendar library fork com.widget.module.calendar (not served): one day of the
// calendar grid, with the flags the day cells are drawn from.
package com.widget.module.calendar;

import java.util.Calendar;

public class CalendarModel {

    private final int year;
    /** 1-based month. */
    private final int month;
    private final int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;

    public CalendarModel(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar now = Calendar.getInstance();
        currentDay = year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1
                && day == now.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** No lunar table is kept here, so the lunar line stays empty. */
    public String getLunar() {
        return "";
    }

    /** No solar-term table is kept here either. */
    public String getSolarTerm() {
        return "";
    }

    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** True when the day belongs to the month the grid shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isWeekend() {
        int week = getWeek();
        return week == Calendar.SUNDAY || week == Calendar.SATURDAY;
    }

    /** Day of week, Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    int getWeek() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** A sortable key: yyyyMMdd. */
    int key() {
        return year * 10000 + month * 100 + day;
    }

    /** The day shifted by the given number of days. */
    CalendarModel plusDays(int days) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarModel(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarModel)) {
            return false;
        }
        return key() == ((CalendarModel) o).key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return String.format("%d-%02d-%02d", year, month, day);
    }
}
