// Stand-in for the calendar library fork com.widget.module.calendar (not served): the row of
// weekday names above the month grid. Subclasses inflate their own 7 labels; this class makes
// plain ones.
package com.widget.module.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        if (getClass() == WeekBar.class) {
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, padding, 0, padding);
                addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /** Called when a day is selected; the default bar keeps no marker. */
    protected void onDateSelected(CalendarModel calendar, int weekStart, boolean isClick) {
    }

    /** Relabels the columns for the first day of the week (Calendar.SUNDAY, MONDAY or SATURDAY). */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(WEEK_NAMES[(weekStart - 1 + i) % 7]);
            }
        }
    }

    /** The column of the day's weekday when the week starts on weekStart. */
    protected int getViewIndexByCalendar(CalendarModel calendar, int weekStart) {
        return (calendar.getWeek() - weekStart + 7) % 7;
    }
}
