/*
 * Draws sleep segments as four stacked rows of rounded bars (awake, light sleep, REM and deep
 * sleep), separated by dashed lines, with no touch handling, labels or tip. setSleepData buckets
 * segments by status and sets the minute range from their day-shifted starts and ends. onDraw
 * splits the height into four equal slots and maps minutes to x as width over that span. Row
 * positions are computed only in onDraw, from paddingTop, rowGap and the view height.
 */
package com.miletro.protect.widget.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SleepStatusView2 extends View {

    // ================== 常量/可调参数 ==================
    private final String logTag = "SleepStatusView";
    /**
     * Bar height and the other dp defaults here are converted to pixels in place by initPaints.
     */
    private float rowHeight = 15f;          // dp
    private float rowGap = 2f;             // dp
    private float segmentCornerRadius = 6f; // dp
    private float tipCornerRadius = 6f;     // dp
    private float tipPadding = 6f;          // dp
    private float strokeWidth = 2f;           // dp


    private static final int LIGHT_SLEEP_COLOR = Color.parseColor("#BBDEFB"); // 浅蓝
    private static final int DEEP_SLEEP_COLOR  = Color.parseColor("#1565C0");   // 蓝色
    private static final int TEXT_GRAY_COLOR   = Color.parseColor("#666666");
    private static final int REM_COLOR = Color.parseColor("#5C96D8");

    // ================== 画笔 ==================
    private Paint bgPaint;                // 背景
    private Paint segmentPaint;           // 进度条
    private Paint labelPaint;             // 底部时间文本

    private Paint dashPaint;
    private Paint fillPaint;
    private  Paint outlinePaint;     // 提示线

    // ================== 数据 ==================
    // 当前显示的时间段
    private List<SleepSegment> awakeSegments = new ArrayList<>();
    /**
     * Per-status lists filled by setSleepData with the caller's objects in input order; onDraw
     * paints each as one row.
     */
    private List<SleepSegment>  lightSleepSegments = new ArrayList<>();
    private List<SleepSegment> deepSleepSegments = new ArrayList<>();
    private List<SleepSegment> remSegments = new ArrayList<>();

    // 视图的时间范围（分钟）
    private int viewStartMinute = 0;     // 视图起始时间（分钟）
    /**
     * Shifted-minute range after data is set, or 0 to 1439 with span 1440 when empty; the x scale
     * is width divided by the span.
     */
    private int viewEndMinute = 24 * 60 - 1;       // 视图结束时间（分钟）
    private int viewSpanMinutes = 24 * 60; // 视图总时长（分钟）

    // ================== 内部状态 ==================
    private float headerHeight = 30f;     // dp 顶部高度
    private float tipSpacing = 6f;          // dp

    /**
     * Moves a minute one day: 1440 or more loses 1440 and anything less gains 1440, so 600 becomes
     * 2040 and 1500 becomes 60. Starts are always shifted before use, keeping them in the same
     * units as viewStartMinute.
     */
    private int wrapMinute(int minute) {
        if (minute >= 24 * 60) {
             return minute - 24 * 60;
        }
        return minute + 24 * 60;
    }

    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * 绘制虚线
     */
    private void drawGridLine(Canvas canvas, int width, float y) {
        // Builds its own gray dashed Paint on every call with the default stroke width; this
        // local, not the dashPaint field set up in initPaints, decides how the line looks.
        Paint dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));


        Path path = new Path();
        path.moveTo(0, y); // 起点坐标
        path.lineTo(width, y); // 终点坐标
        canvas.drawPath(path, dashPaint);
    }

    private void drawSegments(Canvas canvas, int viewWidth, float rowTop, float rowHeightTotal, List<SleepSegment> segments, SleepStatus status) {
        // Centers a bar of rowHeight pixels in the slot: with a 39 px slot and a 15 px bar, the
        // bar top is 12 px below rowTop.
        float barTop = rowTop + (rowHeightTotal - rowHeight) / 2f;
        float barBottom = barTop + rowHeight;

        switch (status) {
            case AWAKE:
                segmentPaint.setColor(Color.YELLOW);
                break;
            case LIGHT_SLEEP:
                segmentPaint.setColor(LIGHT_SLEEP_COLOR);
                break;
            case DEEP_SLEEP:
                segmentPaint.setColor(DEEP_SLEEP_COLOR);
                break;
            case REM:
                segmentPaint.setColor(REM_COLOR);
                break;
        }

        // Example: 1000 px over 200 minutes gives 5 px per minute.
        float pxPerMinute = viewWidth / (float) viewSpanMinutes;

        for (SleepSegment segment : segments) {
            // A segment whose shifted start is 40 minutes past viewStartMinute starts at x 40 × 5
            // = 200.
            float startX =  (wrapMinute(segment.startMinute) - viewStartMinute) * pxPerMinute;
            float endX = startX + segment.durationMinutes * pxPerMinute;
             // Bars fully outside are skipped and the rest are clamped to the view's width.
             if (endX >= 0 && startX <= viewWidth) {
                 RectF rect = new RectF(Math.max(startX, 0), barTop,  Math.min(endX, viewWidth), barBottom);
                 canvas.drawRoundRect(rect, segmentCornerRadius, segmentCornerRadius, segmentPaint);
             }
        }
    }


    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()
        );
    }

    // ================== 构造方法 ==================

    public SleepStatusView2(Context context) {
        // All constructors reach the three-argument one, which runs initPaints.
        this(context, (AttributeSet) null);
    }

    public SleepStatusView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepStatusView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);

    }

    private void initPaints(Context context) {

        // Overwrites each dp default with pixels; calling this again would scale twice.
        rowHeight = dpToPx(context, rowHeight);
        rowGap = dpToPx(context, rowGap);
        segmentCornerRadius = dpToPx(context, segmentCornerRadius);
        tipCornerRadius = dpToPx(context, tipCornerRadius);
        tipPadding = dpToPx(context, tipPadding);
        strokeWidth = dpToPx(context, strokeWidth);
        headerHeight = dpToPx(context, headerHeight);
        tipSpacing = dpToPx(context, tipSpacing);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(TEXT_GRAY_COLOR);
        labelPaint.setTextSize(spToPx(context, 14));

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.LTGRAY);
        dashPaint.setStrokeWidth(dpToPx(context, 1));
        // Dashes of 10 px drawn and 5 px skipped, in raw pixels.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);
        dashPaint.setPathEffect(effect);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);



        // This class's own 16dp value, used as both the top and bottom margin in onDraw; standard
        // View padding is not read.
        paddingTop = dpToPx(context, 16);        // 顶部间距
    }

    private float paddingTop;


    // ================== 绘制 ==================

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();

        // Example at 200px tall, density 1: 200 - 32 - 12 = 156, slot 39, rowStep 39.
        float availableHeight = getHeight() - paddingTop * 2 - rowGap * 6;
        // Six gaps are taken out because each of the three inner dashed lines has one rowGap above
        // it and one below it.
        float rowTotalHeight = availableHeight / 4f;
        // 每行步进等于行高
        float rowStep = rowTotalHeight;

        // 第一层（清醒）
        float firstRowY = paddingTop;
        // Each later grid line is rowGap + rowStep below the previous row top, and that row's bar
        // slot starts rowGap below the line. Example: first line at 16 + 2 + 39 = 57, second row
        // at 59.
        drawSegments(canvas, viewWidth, firstRowY, rowTotalHeight, awakeSegments, SleepStatus.AWAKE);
        // 第二层（浅睡）
        float firstLineY = firstRowY + (rowGap + rowStep);
        drawGridLine(canvas, viewWidth, firstLineY);
        float secondRowY = firstLineY + rowGap;
        drawSegments(canvas, viewWidth, secondRowY, rowTotalHeight, lightSleepSegments, SleepStatus.LIGHT_SLEEP);
        // 第三层（REM）
        float secondLineY = secondRowY + (rowGap + rowStep);
        drawGridLine(canvas, viewWidth, secondLineY);
        float thirdRowY = secondLineY + rowGap;
        drawSegments(canvas, viewWidth, thirdRowY, rowTotalHeight, remSegments, SleepStatus.REM);
        // 第四层（深睡）
        float thirdLineY = thirdRowY + (rowGap + rowStep);
        drawGridLine(canvas, viewWidth, thirdLineY);
        float fourthRowY = thirdLineY + rowGap;
        drawSegments(canvas, viewWidth, fourthRowY, rowTotalHeight, deepSleepSegments, SleepStatus.DEEP_SLEEP);

        // The closing line lands at the deep slot's bottom, which works out to the view height
        // minus paddingTop; at 200 px it is 145 + 39 = 184.
        drawGridLine(canvas, viewWidth, fourthRowY + rowStep);


    }

   // ================== 对外 API ==================

    /**
     * 设置当前显示的睡眠时间段，并自动计算视图的时间范围
     */
    public void setSleepData(List<SleepSegment> segments) {

        // Clears the rows before refilling; null or empty input restores a full 0 to 1439 day.
        awakeSegments.clear();
        lightSleepSegments.clear();
        deepSleepSegments.clear();
        remSegments.clear();
        if (segments == null || segments.isEmpty()) {
            viewStartMinute =  0;
            viewEndMinute = 24 * 60 - 1;
            viewSpanMinutes = 24 * 60;
            invalidate();
            return;
        }

        for (SleepSegment segment : segments) {
            // Each segment goes to the list for its status, and each list keeps the input order.
            switch (segment.status) {
                case AWAKE:
                    awakeSegments.add(segment);
                    break;
                case LIGHT_SLEEP:
                    lightSleepSegments.add(segment);
                    break;
                case DEEP_SLEEP:
                    deepSleepSegments.add(segment);
                    break;
                case REM:
                    remSegments.add(segment);
                    break;
            }
        }

        // 使用wrapMinute后重新计算视图范围
        viewStartMinute = Integer.MAX_VALUE;
        // The first segment replaces both extremes.
        viewEndMinute = Integer.MIN_VALUE;

        for (SleepSegment seg : segments) {
            // 对起始时间进行包装
            int wrappedStart = wrapMinute(seg.startMinute);
            viewStartMinute = Math.min(viewStartMinute, wrappedStart);
            // Example: starts 1380 and 30 with lengths 60 and 120 shift to 2820 and 1470, so the
            // range is 1470 to 2880 and the span is 1410 minutes.
            viewEndMinute = Math.max(viewEndMinute, wrappedStart + seg.durationMinutes);
        }

        viewSpanMinutes = viewEndMinute - viewStartMinute;
        invalidate();
    }


}
