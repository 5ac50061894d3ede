/*
 * Draws one year-grid month. Its title comes from the month_array resource, with a grey "闰年" tag
 * after February in leap years; weekday headers come from week_array, followed by the day numbers.
 * A selected day gets a filled circle. Scheme days get no mark of their own and differ only in the
 * text paint that onDrawText picks. The constructor sets up the tag's paint and offset, and
 * onDrawMonth measures the title to place the tag after it.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.miletro.protect.R;
import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.YearView;

/**
 * 自定义年历
 */
public class CustomYearView extends YearView {

    private Paint leapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leapOffset;

    public CustomYearView(Context context) {
        super(context);
        // leapOffset shifts the month title left by 3dp, and the leap tag is shifted by the same
        // amount so that the two stay aligned.
        leapOffset = dpToPx(context, 3);

        this.leapPaint.setTextSize(dpToPx(context, 12));
        this.leapPaint.setColor(0xFFD1D1D1);
        this.leapPaint.setAntiAlias(true);
        this.leapPaint.setFakeBoldText(true);
    }

    /**
     * dp和px转换
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 测量字符串宽度
     */
    private float measureWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    @Override
    protected void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height) {
        // month is 1-based, hence months[month - 1], so month_array needs an entry for every month
        // passed in. The tag starts at the title's x plus its measured width plus 6dp, so it
        // follows the title's real text length.
        String[] months = getContext().getResources().getStringArray(R.array.month_array);
        float textX = x + mItemWidth / 2 - leapOffset;
        canvas.drawText(months[month - 1], textX, y + mMonthTextBaseLine, mMonthTextPaint);
        if (month == 2 && isLeapYear(year)) {
            // 计算该文本占宽度
            float width2 = measureWidth(mMonthTextPaint, months[month - 1]);
            canvas.drawText("闰年", x + mItemWidth / 2 - leapOffset + width2 + dpToPx(getContext(), 6), y + mMonthTextBaseLine, leapPaint);
        }
    }

    private static boolean isLeapYear(int year){
        // Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100 and
        // not by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // Integer math divides before it multiplies: a 40 px minimum gives 40/8 = 5, so the radius
        // is 25 px.
        canvas.drawCircle(cx, cy, Math.min(mItemWidth, mItemHeight) / 8 * 5, this.mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = y + mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        // When selected, a scheme day keeps mSchemeTextPaint instead of mSelectTextPaint. When not
        // selected, today's paint takes priority over the scheme paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, hasScheme ? this.mSchemeTextPaint : this.mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : this.mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : this.mCurMonthTextPaint);
        }
    }

    @Override
    protected void onDrawWeek(Canvas canvas, int weekIndex, int x, int y, int width, int height) {
        // weekIndex indexes week_array directly, so it must lie within the array's length.
        String[] weeks = getContext().getResources().getStringArray(R.array.week_array);
        canvas.drawText(weeks[weekIndex], x + width / 2, y + mWeekTextBaseLine, this.mWeekTextPaint);
    }
}
