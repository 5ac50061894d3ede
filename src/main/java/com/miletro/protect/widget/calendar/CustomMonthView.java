/*
 * Draws the calendar widget's month grid. Each day cell shows a lunar line under the day number, a
 * filled circle behind the selected day, a light circle for today, and, when the day has a scheme,
 * a corner badge with the scheme text plus a small dot near the bottom. The constructor sets up
 * paints and dp sizes, onPreviewHook derives the circle radius from the cell size, and onDrawText
 * recolours the widget's shared text paints for every cell so that current-month weekends show
 * blue.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.MonthView;

/**
 * 月视图
 */
public class CustomMonthView extends MonthView {

    /**
     * Inset from the cell edges (3 dp, in px) used to place the badge and the dot.
     */
    private int padding;
    /**
     * Radius of the selected and current-day circles, set in onPreviewHook.
     */
    private int radius;

    private float dotRadius;
    private float markRadius;
    /**
     * Offset from the cell top plus padding to the badge text baseline, computed once from font
     * metrics.
     */
    private float textBaseline;

    /**
     * The paints are created once and reused for every cell.
     */
    private Paint markTextPaint = new Paint();
    private Paint schemeTextPaint = new Paint();
    private Paint schemeDotPaint = new Paint();
    private Paint selectedCirclePaint = new Paint();
    private Paint selectedTextPaint = new Paint();

    public CustomMonthView(Context context) {
        super(context);

        //标记的文字画笔
        markTextPaint.setTextSize(toPx(context, 8));
        markTextPaint.setColor(0xffffffff);
        markTextPaint.setAntiAlias(true);
        markTextPaint.setFakeBoldText(true);

        //标记的日期画笔
        schemeTextPaint.setColor(0xff489dff);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setColor(0xffffffff);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xffeaeaea);

        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(0xffff0000);

        // The badge radius of 7 dp, padding of 3 dp and dot radius of 2 dp are converted once; at
        // density 2.0 they become 14, 6 and 4 px.
        markRadius = toPx(getContext(), 7);
        padding = toPx(getContext(), 3);
        dotRadius = toPx(context, 2);

        Paint.FontMetrics metrics = selectedTextPaint.getFontMetrics();
        // Sets the badge text baseline from selectedTextPaint's metrics so the text sits roughly
        // centred in the badge circle, then lowers it by 1 dp.
        textBaseline = markRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + toPx(getContext(), 1);
    }

    /**
     * Rounds dp to px by adding 0.5 before truncating; 2 dp at density 2.75 gives 5.5 + 0.5, which
     * is 6 px.
     */
    private static int toPx(Context context, float baseSize) {
        return (int) (baseSize * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 初始化一些数据
    @Override
    protected void onPreviewHook() {
        // Solar-term lunar text takes the same size as the widget's current-month lunar paint.
        schemeTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // The integer division runs first, so the radius is 5/11 of the shorter side rounded down
        // in steps: width 100 and height 120 give 100/11 = 9, times 5 = 45.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarModel calendarModel, int x, int y) {
        int cx = x + mItemWidth / 2;
        // The dot sits three paddings above the cell bottom; padding 6 px and height 120 put cy at
        // y + 102.
        int cy = y + mItemHeight - padding * 3;
        // The dot is white on the selected day so it shows against the selected circle, and grey
        // otherwise; the colour is set on every call because the paint is shared across cells.
        if (isSelected(calendarModel)) {
            schemeDotPaint.setColor(Color.WHITE);
        } else {
            schemeDotPaint.setColor(Color.GRAY);
        }
        canvas.drawCircle(cx, cy, dotRadius, schemeDotPaint);
    }

    /**
     * 绘制选中的日历的背景
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return true;
    }

    /**
     * 绘制日历文本
     */
    @Override
    protected void onDrawText(Canvas canvas, CalendarModel model, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // top sits a sixth of the cell height above the cell, so the day number is drawn above the
        // lunar line at y + height/10; at height 120 the two baselines are 20 + 12 = 32 px apart.
        int top = y - mItemHeight / 6;

        // Today's light circle is skipped when today is selected, since the selected circle fills
        // that cell.
        if (model.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, radius, selectedCirclePaint);
        }

        // The badge circle is centred markRadius/2 left of the padded right edge and one
        // markRadius below the top padding. It is filled with the white selectedTextPaint, and its
        // text takes the day's scheme colour.
        if (hasScheme) {
            //绘制标记的背景
            canvas.drawCircle(x + mItemWidth - padding - markRadius / 2, y + padding + markRadius, markRadius, selectedTextPaint);
            //绘制标记的文字
            markTextPaint.setColor(model.getSchemeColor());
            // The text starts one markRadius left of the padded right edge; width 100, padding 6
            // and markRadius 14 give x + 80.
            String text = model.getScheme();
            canvas.drawText(text, x + mItemWidth - padding - markRadius, y + padding + textBaseline, markTextPaint);
        }

        // The widget's paints are shared across cells and recoloured for each one, so each branch
        // sets all six; any paint left out would keep the previous cell's colour.
        if (model.isWeekend() && model.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            this.mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);
        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            this.mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }

        // Selected days use the selection paints. Scheme days use the scheme paint in the current
        // month and the other-month paint otherwise, and their lunar line switches to the blue
        // schemeTextPaint when the day has a solar term. Plain days use the current-day paints
        // when the day is today.
        if (isSelected) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, this.mSelectTextPaint);
            canvas.drawText(model.getLunar(), cx, y + mItemHeight / 10 + mTextBaseLine, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, model.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(model.getLunar(), cx, y + mItemHeight / 10 + mTextBaseLine, !TextUtils.isEmpty(model.getSolarTerm()) ? schemeTextPaint : mSchemeLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(model.getDay()), cx, top + mTextBaseLine, model.isCurrentDay() ? this.mCurDayTextPaint : (model.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
            canvas.drawText(model.getLunar(), cx, y + mItemHeight / 10 + mTextBaseLine, model.isCurrentDay() ? this.mCurDayLunarTextPaint : (model.isCurrentMonth() ? (!TextUtils.isEmpty(model.getSolarTerm()) ? schemeTextPaint : mCurMonthLunarTextPaint) : this.mOtherMonthLunarTextPaint));
        }
    }
}
