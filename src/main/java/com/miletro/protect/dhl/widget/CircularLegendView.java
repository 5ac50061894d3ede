/*
 * Draws a single row of four sleep-stage legend items, each a filled colored circle followed by
 * its label. The constructor chain ends in init, which converts the circle diameter and the top
 * offset from dp to pixels and creates the paints once. onDraw then passes the view width and that
 * offset to drawLegend, which reuses one circle paint by recoloring it for each item.
 */
package com.miletro.protect.dhl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class CircularLegendView extends View {

    // 预定义的四个颜色
    private static final int COLOR_REM_SLEEP = Color.parseColor("#5C96D8"); // 快速眼动 -蓝色
    private static final int COLOR_AWAKE = Color.YELLOW; // 清醒 - 黄色
    private static final int COLOR_LIGHT_SLEEP = Color.parseColor("#BBDEFB"); // 浅睡 - 淡蓝色
    private static final int COLOR_DEEP_SLEEP = Color.parseColor("#1565C0"); // 深睡 - 中蓝色


    private static final int COLOR_TEXT = Color.parseColor("#666666"); // 文本颜色

    // 圆圈的直径，单位dp
    private float circleDiameter = 24;
    /**
     * Vertical offset in pixels from the view's top to the top edge of the circles, set by init to
     * 16dp.
     */
    private float totalPadding;

    // 画笔
    private Paint remStatusPaint;
    private Paint textPaint;
    private Paint circlePaint;

    public CircularLegendView(Context context) {
        this(context, null);
    }

    public CircularLegendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularLegendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from the three-argument constructor, so every paint exists before onDraw, which uses
     * them without checks.
     */
    private void init(Context context) {
        // 初始化画笔
        circleDiameter = dpToPx(context, circleDiameter);

        remStatusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remStatusPaint.setStyle(Paint.Style.FILL);

        // 初始化文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(COLOR_TEXT);
        float textSizePx = spToPx(context, 14); // 设置文本大小为14sp
        textPaint.setTextSize(textSizePx);

        // 初始化圆圈画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);

        // 计算总padding
        totalPadding = dpToPx(context, 16);
    }

    /**
     * dp转px
     */
    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }


    private void drawLegend(Canvas canvas, int viewWidth, float verticalOffset) {
        // 左侧留白
        float horizontalPadding = dpToPx(getContext(), 10);
        // 计算可用宽度（视图宽度的90%减去两侧留白）
        float availableWidth = viewWidth * 0.9f - horizontalPadding * 2;
        float itemSpacing = availableWidth / 4; // 四个项之间的间距
        float circleRadius = circleDiameter / 2;
        float textPaddingPx = dpToPx(getContext(), 8); // 文本与圆圈的间距

        // 状态列表和对应颜色
        List<String> statusList = Arrays.asList("清醒", "浅睡", "深睡", "快速眼动");
        // Colors are matched to labels by index, so both lists must keep the same order and
        // length; the loop reads colorList with the label's index.
        List<Integer> colorList = Arrays.asList(COLOR_AWAKE, COLOR_LIGHT_SLEEP, COLOR_DEEP_SLEEP, COLOR_REM_SLEEP);

        // 绘制四个图例项
        for (int i = 0; i < statusList.size(); i++) {
            String status = statusList.get(i);
            int color = colorList.get(i);

            // 圆心坐标
            float startX = i * itemSpacing + horizontalPadding + circleRadius;
            float startY = verticalOffset + circleRadius;

            // 绘制圆圈
            circlePaint.setColor(color);
            canvas.drawCircle(startX, startY, circleRadius, circlePaint);

            // Despite its name, this is the circle's right edge (center plus radius); the text
            // starts textPaddingPx beyond it.
            float centerX = startX + circleRadius;
            float centerY = startY;
            // 计算文本Y坐标（垂直居中）
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their average from the
            // circle's center line moves the baseline down until the glyphs sit centered on the
            // circle.
            float textY = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2;

            // 绘制文本
            canvas.drawText(status, centerX + textPaddingPx, textY, textPaint);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Vertical placement depends only on totalPadding; this class measures no height of its
        // own, so the view needs at least the padding plus the circle diameter to show whole
        // circles.
        drawLegend(canvas, width, totalPadding);
    }
}
