// Stand-in for the calendar library fork com.widget.module.calendar (not served): one small month
// of the year overview (title, weekday row, day grid). Subclasses draw the parts through the
// onDraw* hooks. It shows the current month.
package com.widget.module.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * Draws the month that was current when the view was built, with weeks starting on Sunday: onDraw
 * gives the title and the weekday row a ninth of the height each and splits the rest into six day
 * rows, then skips cells outside that month. It never calls onDrawSelected and passes false as
 * isSelected to onDrawText.
 */
public abstract class YearView extends View {

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mWeekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    protected float mMonthTextBaseLine;
    protected float mWeekTextBaseLine;

    private final int mYear;
    private final int mMonth;
    private final int mWeekStart = Calendar.SUNDAY;

    public YearView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint, mWeekTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(9 * sp);
            paint.setColor(0xFF333333);
        }
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mCurDayTextPaint.setColor(0xFFFF4444);
        mWeekTextPaint.setColor(0xFF999999);
        mMonthTextPaint.setTextSize(14 * sp);
        mMonthTextPaint.setColor(0xFF333333);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF489DFF);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int monthHeight = getHeight() / 9;
        int weekHeight = monthHeight;
        mItemWidth = width / 7;
        mItemHeight = (getHeight() - monthHeight - weekHeight) / 6;
        mMonthTextBaseLine = baseLine(mMonthTextPaint, monthHeight);
        mWeekTextBaseLine = baseLine(mWeekTextPaint, weekHeight);
        mTextBaseLine = baseLine(mCurMonthTextPaint, mItemHeight);

        onDrawMonth(canvas, mYear, mMonth, 0, 0, width, monthHeight);
        for (int i = 0; i < 7; i++) {
            onDrawWeek(canvas, (mWeekStart - 1 + i) % 7, i * mItemWidth, monthHeight, mItemWidth, weekHeight);
        }
        List<CalendarModel> items = CalendarView.monthOf(mYear, mMonth, mWeekStart);
        for (int i = 0; i < items.size(); i++) {
            CalendarModel calendar = items.get(i);
            if (!calendar.isCurrentMonth()) {
                continue;
            }
            int x = (i % 7) * mItemWidth;
            int y = monthHeight + weekHeight + (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, false);
        }
    }

    private static float baseLine(Paint paint, int height) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return height / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    protected abstract void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height);

    protected abstract void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, int y);

    protected abstract boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height);
}
