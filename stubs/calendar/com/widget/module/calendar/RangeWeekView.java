// Stand-in for the calendar library fork com.widget.module.calendar (not served): the one-week
// row in range mode; subclasses draw the cells.
package com.widget.module.calendar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * No calendar links this stub's range week row, so no range is drawn and taps select nothing,
 * unlike the library.
 */
public abstract class RangeWeekView extends BaseWeekView {

    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    void drawItem(Canvas canvas, CalendarModel calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        boolean drawScheme = !isSelected;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme,
                    isSelected(calendar.plusDays(-1)), isSelected(calendar.plusDays(1)));
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, hasScheme);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    protected abstract void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme);

    protected abstract boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme, boolean isSelected);
}
