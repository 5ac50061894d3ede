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

    private int padding;
    private int radius;

    private float dotRadius;
    private float markRadius;
    private float textBaseline;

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

        markRadius = toPx(getContext(), 7);
        padding = toPx(getContext(), 3);
        dotRadius = toPx(context, 2);

        Paint.FontMetrics metrics = selectedTextPaint.getFontMetrics();
        textBaseline = markRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + toPx(getContext(), 1);
    }

    private static int toPx(Context context, float baseSize) {
        return (int) (baseSize * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 初始化一些数据
    @Override
    protected void p() {
        schemeTextPaint.setTextSize(q.getTextSize());
        radius = Math.min(D, C) / 11 * 5;
    }

    @Override
    protected void t(Canvas canvas, CalendarModel calendarModel, int x, int y) {
        int cx = x + D / 2;
        int cy = y + C - padding * 3;
        if (e(calendarModel)) {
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
    protected boolean u(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme) {
        int cx = x + D / 2;
        int cy = y + C / 2;
        canvas.drawCircle(cx, cy, radius, v);
        return true;
    }

    /**
     * 绘制日历文本
     */
    @Override
    protected void v(Canvas canvas, CalendarModel model, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + D / 2;
        int cy = y + C / 2;
        int top = y - C / 6;

        if (model.p() && !isSelected) {
            canvas.drawCircle(cx, cy, radius, selectedCirclePaint);
        }

        if (hasScheme) {
            //绘制标记的背景
            canvas.drawCircle(x + D - padding - markRadius / 2, y + padding + markRadius, markRadius, selectedTextPaint);
            //绘制标记的文字
            markTextPaint.setColor(model.h());
            String text = model.g();
            canvas.drawText(text, x + D - padding - markRadius, y + padding + textBaseline, markTextPaint);
        }

        if (model.s() && model.q()) {
            o.setColor(0xff489dff);
            q.setColor(0xff489dff);
            w.setColor(0xff489dff);
            t.setColor(0xff489dff);
            this.s.setColor(0xff489dff);
            p.setColor(0xff489dff);
        } else {
            o.setColor(0xff333333);
            q.setColor(0xffcfcfcf);
            w.setColor(0xff333333);
            t.setColor(0xffcfcfcf);
            p.setColor(0xffe1e1e1);
            this.s.setColor(0xffe1e1e1);
        }

        if (isSelected) {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, this.x);
            canvas.drawText(model.e(), cx, y + C / 10 + E, r);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, model.q() ? w : p);
            canvas.drawText(model.e(), cx, y + C / 10 + E, !TextUtils.isEmpty(model.j()) ? schemeTextPaint : t);
        } else {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, model.p() ? this.y : (model.q() ? o : p));
            canvas.drawText(model.e(), cx, y + C / 10 + E, model.p() ? this.z : (model.q() ? (!TextUtils.isEmpty(model.j()) ? schemeTextPaint : q) : this.s));
        }
    }
}
