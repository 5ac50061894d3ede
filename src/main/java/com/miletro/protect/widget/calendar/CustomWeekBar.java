/*
 * A week header that inflates its day labels from a layout, highlights the label for the selected
 * date and relabels the columns when the first weekday changes. selectedIndex remembers the
 * highlighted child so the next selection can clear it first.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miletro.protect.R;
import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.WeekBar;

public class CustomWeekBar extends WeekBar {

    private int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        // attachToRoot set to true adds the layout's views as children of this bar; the other
        // methods treat child i as the TextView for column i.
        LayoutInflater.from(context).inflate(R.layout.custom_bottom_week_bar, this, true);
    }

    @Override
    protected void onDateSelected(CalendarModel calendar, int index, boolean isClick) {
        // selectedIndex starts at 0, so the first call clears child 0 before highlighting the new
        // column.
        View selectedView = getChildAt(selectedIndex);
        selectedView.setSelected(false);
        int currentIndex = getViewIndexByCalendar(calendar, index);
        View currentSelectedView = getChildAt(currentIndex);
        currentSelectedView.setSelected(true);
        selectedIndex = currentIndex;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            String calendarEntity = getWeekName(i, weekStart);
            textView.setText(calendarEntity);
        }
    }

    /**
     * Reads week_array as Sunday-first. Start 1 uses the position unchanged, start 2 shifts one
     * forward so column 6 wraps to index 0, and any other value shifts one back so column 0 wraps
     * to index 6. With start 2, column 0 shows arrays[1].
     */
    private String getWeekName(int position, int startWeek) {
        //自定义week
        String[] arrays = getContext().getResources().getStringArray(R.array.week_array);
        if (startWeek == 1) {//周日开始
            return arrays[position];
        } else if (startWeek == 2) {//周一开始
            int index = position == 6 ? 0 : position + 1;
            return arrays[index];
        } else {//周六开始
            int index = position == 0 ? 6 : position - 1;
            return arrays[index];
        }
    }
}
