// Stand-in for the calendar library fork com.widget.module.calendar (not served): the base of the
// month and week grids. It keeps the paints and cell sizes subclasses draw with, lays the days
// out 7 to a row and turns a tap into a day click on the owning CalendarView.
package com.widget.module.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    /** The calendar this grid belongs to; null when the view is used on its own. */
    CalendarView mCalendarView;
    List<CalendarModel> mItems = new ArrayList<>();

    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        initTextPaint(mCurMonthTextPaint, 0xFF111111, 15 * sp);
        initTextPaint(mOtherMonthTextPaint, 0xFFE1E1E1, 15 * sp);
        initTextPaint(mSchemeTextPaint, 0xFF111111, 15 * sp);
        initTextPaint(mSelectTextPaint, 0xFFFFFFFF, 15 * sp);
        initTextPaint(mCurDayTextPaint, 0xFFFF4444, 15 * sp);
        initTextPaint(mCurMonthLunarTextPaint, 0xFFCFCFCF, 10 * sp);
        initTextPaint(mSelectedLunarTextPaint, 0xFFFFFFFF, 10 * sp);
        initTextPaint(mOtherMonthLunarTextPaint, 0xFFE1E1E1, 10 * sp);
        initTextPaint(mSchemeLunarTextPaint, 0xFFCFCFCF, 10 * sp);
        initTextPaint(mCurDayLunarTextPaint, 0xFFFF4444, 10 * sp);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF489DFF);
        mItemHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
    }

    private static void initTextPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Called before each drawing pass, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Whether the day is drawn as selected. */
    protected boolean isSelected(CalendarModel calendar) {
        return mCalendarView != null && mCalendarView.isSelected(calendar);
    }

    /** Whether the day lies inside the calendar's year range. */
    protected final boolean isInRange(CalendarModel calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** No click interceptor is set, so no day is blocked. */
    protected boolean onCalendarIntercept(CalendarModel calendar) {
        return false;
    }

    void setItems(List<CalendarModel> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    int getRowCount() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    /** Draws one day cell whose top-left corner is (x, y). */
    abstract void drawItem(Canvas canvas, CalendarModel calendar, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * getRowCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawItem(canvas, mItems.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mItemHeight / 2f
                        && Math.abs(event.getY() - mDownY) < mItemHeight / 2f) {
                    performClick();
                    CalendarModel calendar = getItemAt(event.getX(), event.getY());
                    if (calendar != null && mCalendarView != null && !onCalendarIntercept(calendar)) {
                        mCalendarView.onDayClick(calendar);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    CalendarModel getItemAt(float x, float y) {
        if (mItemWidth <= 0) {
            mItemWidth = getWidth() / 7;
        }
        if (mItemWidth <= 0 || x < 0 || y < 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x / mItemWidth));
        return index < mItems.size() ? mItems.get(index) : null;
    }
}
