/*
 * Draws each day cell of a week row: a filled circle behind the selected day, a translucent grey
 * circle behind today, a small dot under days that have a scheme, and the day number above a lunar
 * or solar-term line. The constructor sizes and colors the private paints. onPreviewHook copies
 * the inherited lunar text size into accentTextPaint and computes circleRadius, which
 * onDrawSelected and onDrawText share. onDrawText recolors several inherited paints on every call,
 * then picks one paint per line from selection, scheme, today and month.
 */
package com.miletro.protect.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.WeekView;

/**
 * 自定义周历 (每个都自定义)
 */

public class CustomWeekView extends WeekView {

    private Paint whiteTextPaint = new Paint();
    private Paint accentTextPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint selectedPaint = new Paint();
    private Paint selectedTextPaint = new Paint();
    private float markRadius;
    private int dotMargin;
    private float dotRadius;

    public CustomWeekView(Context context) {
        super(context);
        whiteTextPaint.setTextSize(dpToPx(context, 8));
        whiteTextPaint.setColor(0xFFFFFFFF);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setFakeBoldText(true);

        accentTextPaint.setColor(0xFFF1A141);
        accentTextPaint.setAntiAlias(true);
        accentTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setColor(0xFFFFFFFF);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xffff0000);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);

        selectedPaint.setColor(0x80EAEAEA);
        markRadius = dpToPx(getContext(), 7);
        // Sizes are fixed here in whole pixels from the density. At density 2.75, 3dp gives 8.25 +
        // 0.5 → 8 px, so the dot in onDrawScheme sits 24 px above mItemHeight, and 2dp gives a 6
        // px dot radius.
        dotMargin = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);
    }

    /**
     * dp和px转换
     */
    private static int dpToPx(Context context, float dpValue) {
        // Converts dp to pixels by scaling with the display density, adding 0.5 and truncating. At
        // density 2.75, 7dp gives 19.25 + 0.5 = 19.75 → 19 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Copying the inherited lunar size keeps solar-term text in accentTextPaint the same size
        // as other lunar text. circleRadius divides by 11 before multiplying by 5 in integer math:
        // a 96 px minimum gives 96/11 = 8, then 40. It stays 0 until this hook has run.
        accentTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    private int circleRadius;// 绘制半径

    @Override
    protected void onDrawScheme(Canvas canvas, CalendarModel calendar, int x) {
        // dotPaint is shared by every cell, so its color is set on each call; otherwise a selected
        // cell's white would carry over to the next dot drawn.
        if (isSelected(calendar)) {
            dotPaint.setColor(0xFFFFFFFF);
        } else {
            dotPaint.setColor(Color.parseColor("#f1a141"));
        }
        // The dot is centered horizontally in the cell and sits three dot margins above mItemHeight.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotMargin * 3, dotRadius, dotPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme) {
        // The circle is centered on the cell with the same circleRadius as today's grey circle in
        // onDrawText, so the selected mark and the current-day mark match in size.
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, this.mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme, boolean isSelected) {
        // 特殊色在此处设定
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // The number baseline is lifted by a sixth of mItemHeight above mTextBaseLine. The second
        // line sits a tenth of mItemHeight below mTextBaseLine.
        final int top = -mItemHeight / 6;
        // The translucent grey circle is drawn only for isCurrentDay() cells that are not selected.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, selectedPaint);
        }
        // The inherited paints are shared across cells and are changed here. The else branch must
        // reset every color that the weekend branch overrides, or a weekend's accent would leak
        // into later weekday cells.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            this.mCurMonthTextPaint.setColor(0xFFF1A141);
            this.mCurMonthLunarTextPaint.setColor(0xFFF1A141);
            this.mSchemeTextPaint.setColor(0xFFF1A141);
            this.mSchemeLunarTextPaint.setColor(0xFFF1A141);
            this.mOtherMonthLunarTextPaint.setColor(0xFFF1A141);
            this.mOtherMonthTextPaint.setColor(0xFFF1A141);
        } else {
            this.mCurMonthTextPaint.setColor(0xFF333333);
            this.mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            this.mSchemeTextPaint.setColor(0xFF333333);
            this.mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            this.mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            this.mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }

        // Branch order sets precedence: a selected cell uses the select paints even when it has a
        // scheme or is today, and scheme cells come next.
        if (isSelected) {
            // With mItemHeight 120, the day number is drawn at mTextBaseLine - 20 and the lunar
            // line at mTextBaseLine + 12.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    this.mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    this.mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // A scheme cell outside the current month falls back to mOtherMonthTextPaint for its
            // number, while its lunar line keeps the scheme paints.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? this.mSchemeTextPaint : this.mOtherMonthTextPaint);

            // A non-empty solar term switches the second line to accentTextPaint; getLunar()
            // supplies the text either way.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) ? this.accentTextPaint : this.mSchemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? this.mCurDayTextPaint : (calendar.isCurrentMonth() ? this.mCurMonthTextPaint : this.mOtherMonthTextPaint));
            // Order of precedence: isCurrentDay() first, then accentTextPaint when getSolarTerm() is
            // non-empty, then isCurrentMonth() picks between the current and other month lunar paints.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, calendar.isCurrentDay() ? this.mCurDayLunarTextPaint : !TextUtils.isEmpty(calendar.getSolarTerm()) ? accentTextPaint : (calendar.isCurrentMonth() ? this.mCurMonthLunarTextPaint : this.mOtherMonthLunarTextPaint));
        }
    }
}
