/*
 * Draws the month grid for range selection. Day circles are joined by rectangles of the same
 * height, which form bands between cells, scheme days get an outlined circle, and day numbers use
 * the normal paints only for days that are in the current month, in range and not intercepted.
 * Each cell shows just the day number at the cell top plus mTextBaseLine, with no lunar line.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.RangeMonthView;

public class CustomRangeMonthView extends RangeMonthView {
    private int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    /**
     * 初始化一些数据
     */
    @Override
    protected void onPreviewHook() {
        // The integer math runs first: width 100 and height 120 give 100/5 = 20, times 2 = 40, so
        // bands are 80 px tall.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Setting the stroke style here makes scheme circles outlines instead of fills.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarModel calendarModel, int x, int y, boolean hasScheme) {
        int cX = x + mItemWidth / 2;
        int cY = y + mItemHeight / 2;
        canvas.drawCircle(cX, cY, radius, mSchemePaint);
    }

    /**
     * 绘制范围选中的日历的背景
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isConnectNext) {
        int cw = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // With isSelected and isConnectNext both true, the rectangle spans the full cell width.
        // isSelected alone draws a rectangle over the left half capped by a circle. isConnectNext
        // alone draws a circle with a rectangle over the right half, and with neither flag only
        // the circle is drawn.
        if (isSelected) {
            if (isConnectNext) {
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - radius, cw, cy + radius, mSelectedPaint);
                canvas.drawCircle(cw, cy, radius, mSelectedPaint);
            }
        } else {
            if (isConnectNext) {
                canvas.drawRect(cw, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cw, cy, radius, mSelectedPaint);
        }
        return false;
    }


    /**
     * 绘制日历文本
     */
    @Override
    protected void onDrawText(Canvas canvas, CalendarModel model, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y;
        // In-range status and onCalendarIntercept both feed the paint choice only; a day outside
        // the range, or one for which the intercept returns true, falls back to the other-month
        // paint unless it is today.
        boolean isInRange = isInRange(model);
        boolean isEnable = !onCalendarIntercept(model);

        // Today always uses the current-day paint, even when it is out of range or intercepted.
        if (isSelected) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, this.mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, model.isCurrentDay() ? this.mCurDayTextPaint : (model.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, model.isCurrentDay() ? this.mCurDayTextPaint : (model.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }
}
