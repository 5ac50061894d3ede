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
    protected void o() {
        radius = Math.min(D, C) / 5 * 2;
        u.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void w(Canvas canvas, CalendarModel calendarModel, int x, boolean hasScheme) {
        int cX = x + D / 2;
        int cY = C / 2;
        canvas.drawCircle(cX, cY, radius, u);
    }

    @Override
    protected boolean x(Canvas canvas, CalendarModel calendar, int x, boolean hasScheme, boolean isSelected, boolean isConNext) {
        int cw = x + D / 2;
        int cy = C / 2;
        if (isSelected) {
            if (isConNext) {
                canvas.drawRect(x, cy - radius, x + D, cy + radius, v);
            } else {
                canvas.drawRect(x, cy - radius, cw, cy + radius, v);
                canvas.drawCircle(cw, cy, radius, v);
            }
        } else {
            if (isConNext) {
                canvas.drawRect(cw, cy - radius, x + D, cy + radius, v);
            }
            canvas.drawCircle(cw, cy, radius, v);
        }
        return false;
    }

    @Override
    protected void y(Canvas canvas, CalendarModel model, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + D / 2;
        float top = E;

        boolean isInRange = d(model);
        boolean isEnable = !f(model);
        if (isSelected) {
            canvas.drawText(String.valueOf(model.d()), cx, top, this.x);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(model.d()), cx, top, model.p() ? y : (model.q() && isInRange && isEnable ? w : p));
        } else {
            canvas.drawText(String.valueOf(model.d()), cx, top, model.p() ? y : (model.q() && isInRange && isEnable ? o : p));
        }
    }

}
