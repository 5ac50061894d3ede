// Stand-in for the calendar library fork com.widget.module.calendar (not served): a one-row grid
// holding the week of the calendar's selected day (today when nothing is selected).
package com.widget.module.calendar;

import android.content.Context;

import java.util.Calendar;

public abstract class BaseWeekView extends BaseView {

    public BaseWeekView(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        setItems(CalendarView.weekOf(new CalendarModel(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), Calendar.SUNDAY));
    }
}
