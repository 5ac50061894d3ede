/*
 * The single-week counterpart of the range month view, drawing the same circle-and-rectangle
 * bands, outlined scheme circles and day-number paints. It draws a single row, so vertical
 * positions come from the item height and mTextBaseLine with no row offset.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {
    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    /**
     * 初始化一些数据
     */
    @Override
    protected void onPreviewHook() {
        // Uses the same sizing as the month view, 2/5 of the shorter cell side with integer
        // division first: 90 wide and 100 high give 90/5 = 18, times 2 = 36.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarModel calendarModel, int x, boolean hasScheme) {
        int cX = x + mItemWidth / 2;
        // No y parameter is passed here, so the centre is half the item height measured from 0.
        int cY = mItemHeight / 2;
        canvas.drawCircle(cX, cY, radius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme, boolean isSelected, boolean isConNext) {
        int cw = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Uses the same four shape cases as the month view: both flags give a full-width
        // rectangle, isSelected alone a left half plus a circle, isConNext alone a circle plus a
        // right half, and neither a circle only.
        if (isSelected) {
            if (isConNext) {
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - radius, cw, cy + radius, mSelectedPaint);
                canvas.drawCircle(cw, cy, radius, mSelectedPaint);
            }
        } else {
            if (isConNext) {
                canvas.drawRect(cw, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cw, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, CalendarModel model, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The baseline is taken from the top of the strip with no cell offset.
        float top = mTextBaseLine;

        boolean isInRange = isInRange(model);
        boolean isEnable = !onCalendarIntercept(model);
        // Today takes the current-day paint whatever its range or intercept state. Other days use
        // the normal or scheme paint only when they are in the current month, in range and not
        // intercepted, and the other-month paint otherwise.
        if (isSelected) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top, this.mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top, model.isCurrentDay() ? mCurDayTextPaint : (model.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            canvas.drawText(String.valueOf(model.getDay()), cx, top, model.isCurrentDay() ? mCurDayTextPaint : (model.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }

}
