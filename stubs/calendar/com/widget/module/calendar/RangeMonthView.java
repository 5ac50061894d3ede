// Stand-in for the calendar library fork com.widget.module.calendar (not served): the month grid
// in range mode. The days from the range start to its end are drawn as one band.
package com.widget.module.calendar;

import android.content.Context;
import android.graphics.Canvas;

public class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    void drawItem(Canvas canvas, CalendarModel calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        boolean drawScheme = !isSelected;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme,
                    isSelected(calendar.plusDays(-1)), isSelected(calendar.plusDays(1)));
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y, hasScheme);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    protected void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, mSchemePaint);
    }

    /**
     * Draws the background of a day inside the selected range; isSelectedPre and isSelectedNext
     * tell whether the days before and after it are in the range too.
     */
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        float radius = Math.min(mItemWidth, mItemHeight) / 2.5f;
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        canvas.drawRect(isSelectedPre ? x : cx, cy - radius, isSelectedNext ? x + mItemWidth : cx, cy + radius, mSelectedPaint);
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return false;
    }

    protected void onDrawText(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
