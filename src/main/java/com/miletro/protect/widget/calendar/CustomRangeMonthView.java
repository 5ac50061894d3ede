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
    protected void p() {
        radius = Math.min(D, C) / 5 * 2;
        u.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void w(Canvas canvas, CalendarModel calendarModel, int x, int y, boolean hasScheme) {
        int cX = x + D / 2;
        int cY = y + C / 2;
        canvas.drawCircle(cX, cY, radius, u);
    }

    /**
     * 绘制范围选中的日历的背景
     */
    @Override
    protected boolean x(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isConnectNext) {
        int cw = x + D / 2;
        int cy = y + C / 2;
        if (isSelected) {
            if (isConnectNext) {
                canvas.drawRect(x, cy - radius, x + D, cy + radius, v);
            } else {
                canvas.drawRect(x, cy - radius, cw, cy + radius, v);
                canvas.drawCircle(cw, cy, radius, v);
            }
        } else {
            if (isConnectNext) {
                canvas.drawRect(cw, cy - radius, x + D, cy + radius, v);
            }
            canvas.drawCircle(cw, cy, radius, v);
        }
        return false;
    }


    /**
     * 绘制日历文本
     */
    @Override
    protected void y(Canvas canvas, CalendarModel model, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + D / 2;
        int top = y;
        boolean isInRange = d(model);
        boolean isEnable = !f(model);

        if (isSelected) {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, this.x);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, model.p() ? this.y : (model.q() && isInRange && isEnable ? w : p));
        } else {
            canvas.drawText(String.valueOf(model.d()), cx, top + E, model.p() ? this.y : (model.q() && isInRange && isEnable ? o : p));
        }
    }
}
