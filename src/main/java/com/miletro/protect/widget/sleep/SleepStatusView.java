/*
 * Draws a night of sleep as four stacked rows (awake, light sleep, REM and deep sleep), each
 * showing its segments as rounded bars along one shared minute axis. setSleepData sorts segments
 * into one list per status and derives the visible minute range from their day-shifted starts and
 * ends. onDraw maps minutes to x as width divided by that span. The row geometry is computed
 * separately in onDraw, getRowY and dispatchTouchEvent, so a change to one must be mirrored in the
 * others. Tapping a bar stores its segment, and the next draw adds a tip with its duration and
 * clock range.
 */
package com.miletro.protect.widget.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SleepStatusView extends View {

    // ================== 常量/可调参数 ==================
    private final String logTag = "SleepStatusView";
    /**
     * Each of these starts as a dp amount and initPaints overwrites it with the pixel value, so
     * after construction they are all pixels and initPaints must not run twice.
     */
    private float horizontalMargin = 24f;   // dp -> px
    private float rowHeight = 30f;          // dp
    private float rowGap = 2f;             // dp
    private float segmentCornerRadius = 6f; // dp
    private float tipCornerRadius = 6f;     // dp
    private float tipPadding = 6f;          // dp
    private float lineWidth = 2f;           // dp
    private float sectionSpacing = 10f;     // dp 层间距离
    private float tipSpacing = 6f;          // dp

    private static final int LIGHT_SLEEP_COLOR = Color.parseColor("#BBDEFB"); // 浅蓝
    private static final int DEEP_SLEEP_COLOR  = Color.parseColor("#1565C0");   // 蓝色
    private static final int TEXT_GRAY_COLOR   = Color.parseColor("#666666");
    /**
     * ARGB form: the leading CC byte is alpha, so the tip background is a partly transparent
     * white.
     */
    private static final int TIP_BACKGROUND_COLOR = Color.parseColor("#CCFFFFFF");
    private static final int TIP_TITLE_COLOR = Color.parseColor("#1062EC");
    private static final int REM_COLOR = Color.parseColor("#5C96D8");

    // ================== 画笔 ==================
    private Paint bgPaint;                // 背景
    /**
     * Shared by all four rows; drawSegments sets its color before each row's loop.
     */
    private Paint segmentPaint;           // 进度条
    private Paint labelPaint;             // 底部时间文本

    private Paint gridPaint;
    private Paint fillPaint;
    private Paint tipLinePaint;     // 提示线
    private Paint tipTitlePaint;

    private Paint tipSubtitlePaint;
    private Paint tipBackgroundPaint;// 提示框背景
    // ================== 数据 ==================
    // 当前显示的时间段
    private List<SleepSegment> awakeSegments = new ArrayList<>();
    /**
     * Filled by setSleepData, one list per status, holding the caller's segment objects in input
     * order; each list is one drawn row and one touch row.
     */
    private List<SleepSegment>  lightSleepSegments = new ArrayList<>();
    private List<SleepSegment> deepSleepSegments = new ArrayList<>();
    private List<SleepSegment> remSegments = new ArrayList<>();

    // 视图的时间范围（分钟）
    private int viewStartMinute = 0;     // 视图起始时间（分钟）
    /**
     * After setSleepData with data, start and end are shifted minutes from wrapMinute and span is
     * end minus start; with no data they fall back to a 0 to 1439 day with span 1440. Every x
     * position divides the width by viewSpanMinutes.
     */
    private int viewEndMinute = 24 * 60 - 1;       // 视图结束时间（分钟）
    private int viewSpanMinutes = 24 * 60; // 视图总时长（分钟）

    /**
     * Set by a tap on a bar, cleared by setSleepData, and read by drawTip; it refers to an object
     * held in one of the row lists.
     */
    private SleepSegment selectedSegment; // 选中的时间段
    // ================== 内部状态 ==================
    private float statusBarHeight;     // 顶部状态栏高度
    /**
     * initPaints sets this to 30dp and the field above to 40dp; both are taken off the view height
     * before the rest is split into four row slots.
     */
    private float bottomAxisHeight;

    /**
     * Shifts a minute by one day in either direction: values of 1440 or more drop by 1440, all
     * others rise by 1440. For example 1380 becomes 2820 and 1500 becomes 60. Drawing, range and
     * tip code all apply it to segment starts, so they stay in the same units as viewStartMinute.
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
    private void drawGridLine(Canvas canvas, int viewWidth, float rowCenterY) {
        // Draws a full-width dashed line with gridPaint, whose pattern is 10 px drawn and 5 px
        // skipped.
        canvas.drawLine(0, rowCenterY, viewWidth, rowCenterY, gridPaint);
    }

    private void drawSegments(Canvas canvas, int viewWidth, float rowTop, float rowHeightTotal, List<SleepSegment> segments, SleepStatus status) {
        // Centers a bar of rowHeight pixels inside the row slot; for a 122 px slot and a 30 px bar
        // the bar top sits 46 px below rowTop.
        float barTop = rowTop + (rowHeightTotal - rowHeight) / 2f;
        float barBottom = barTop + rowHeight;

        // Sets the shared paint's color for this row; the color table matches getStatusColor.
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

        // Example: a 1200 px view over a 120-minute span gives 10 px per minute.
        float pxPerMinute = viewWidth / (float) viewSpanMinutes;

        for (SleepSegment segment : segments) {
            // Positions are relative to the view start in shifted minutes: with viewStartMinute
            // 2760, a segment starting at 1410 shifts to 2850, so startX is 90 × 10 = 900 and a
            // 30-minute length ends at 1200.
            float startX =  (wrapMinute(segment.startMinute) - viewStartMinute) * pxPerMinute;
            float endX = startX + segment.durationMinutes * pxPerMinute;
             // Skips bars wholly outside the view and clips the rest to the 0 to viewWidth range,
             // so a bar crossing either edge is cut flat at that edge.
             if (endX >= 0 && startX <= viewWidth) {
                 RectF rect = new RectF(Math.max(startX, 0), barTop,  Math.min(endX, viewWidth), barBottom);
                 canvas.drawRoundRect(rect, segmentCornerRadius, segmentCornerRadius, segmentPaint);
             }
        }
    }

    private void drawTimeLabels(Canvas canvas, int viewWidth, float axisY) {
        // Both labels go through formatClock, which takes hours modulo 24, so shifted minutes such
        // as 2880 still print as 00:00.
        String startLabel = formatClock(viewStartMinute);
        String endLabel = formatClock(viewEndMinute);
        float startLabelWidth = labelPaint.measureText(startLabel);
        float endLabelWidth = labelPaint.measureText(endLabel);
        // baseline 位于 axisY 上方 12dp，起止时间分别贴左右两边
        canvas.drawText(startLabel, 0, axisY - dpToPx(getContext(), 12), labelPaint);
        // The end label's right edge touches the view's right edge because its x is the width
        // minus its measured width.
        canvas.drawText(endLabel, viewWidth - endLabelWidth, axisY - dpToPx(getContext(), 12), labelPaint);

    }

    /**
     * 绘制提示框
     */
    private void drawTip(Canvas canvas, int viewWidth) {
        // Nothing to draw until a tap has selected a segment.
        if (selectedSegment == null) {
            return;
        }

        Log.d(logTag, "drawTip: showTipSegment=" + selectedSegment.status+", duration="+selectedSegment.durationMinutes);
        
        SleepStatus tipSegment = selectedSegment.status;
        int color = getStatusColor(tipSegment);


        // 计算选中时间段的起始X坐标和结束X坐标
        float pxPerMinute = viewWidth / (float) viewSpanMinutes;
        // Same minute-to-x mapping as drawSegments, so the tip lines up with the drawn bar.
        float startX = (wrapMinute(selectedSegment.startMinute) - viewStartMinute) * pxPerMinute;
        float endX = startX + selectedSegment.durationMinutes * pxPerMinute;

        // getRowY returns the bar's top, so rowBottom is the bar's bottom edge, where the
        // connecting line starts.
        float rowTop = getRowY(tipSegment);
        float rowBottom = rowTop + rowHeight;

        // The awake bar's top is the reference: the box is first placed so that its bottom sits
        // one padding above it.
        float axisY = getRowY(SleepStatus.AWAKE);

        String durationText =formatDuration(selectedSegment.durationMinutes);
        String timeRange = formatTimeRange(selectedSegment.startMinute, selectedSegment.durationMinutes);

        // 计算提示框尺寸
        float contentWidth = Math.max(
                tipTitlePaint.measureText(durationText),
                tipSubtitlePaint.measureText(timeRange)
        ) + tipPadding * 3;

        // 计算提示框高度
        float totalHeight = tipTitlePaint.getTextSize() + tipSubtitlePaint.getTextSize() + 3*tipPadding;


         
        // The box is as wide as the wider text plus three paddings and as tall as both text sizes
        // plus three paddings. It opens rightward from the bar's start when it fits with a padding
        // to spare; for example, width 1000, startX 900 and box width 150 give 1056, which does
        // not fit, so the box is right-aligned to the bar's end instead.
        boolean isShowLeft = startX + contentWidth + tipPadding < viewWidth;

        // 计算连线起止X坐标与提示框左边界
        float lineStartX = startX;
        float lineEndX;
        float boxLeft;

        // Rightward case: the line is vertical at startX and the box's left edge sits on it.
        // Otherwise the box's right edge sits at endX unless that would push its left edge under
        // tipPadding, and the line slants from endX to the box's right edge.
        if (isShowLeft) {
            lineEndX = startX;
            boxLeft = lineEndX;
        }else {
            boxLeft = Math.max(tipPadding, endX - contentWidth);
            lineStartX = endX;
            lineEndX = boxLeft + contentWidth;
        }

        // 计算提示框位置，上方放不下时放到进度条下方
        float boxTop = axisY - totalHeight -  tipPadding;
        // A negative top means the box would leave the view above the awake row, so it is moved
        // below the selected bar instead.
        if(boxTop < 0){
            boxTop = rowBottom + tipPadding;
        }
        // Font ascent is negative, so the title baseline lands where the glyph tops sit one
        // padding inside the box, and the line ends one ascent height above those glyph tops.
        float lineEndY = tipPadding + boxTop + tipTitlePaint.getFontMetrics().ascent;
        float textStartY = boxTop +tipPadding + -tipTitlePaint.getFontMetrics().ascent;

        // 绘制提示框背景
        RectF tipRect = new RectF(
                boxLeft,
                boxTop,
                boxLeft + contentWidth,
                boxTop + totalHeight
        );
        // The box is drawn before the line and text, so the line is painted over its background.
        canvas.drawRoundRect(tipRect, tipCornerRadius, tipCornerRadius, tipBackgroundPaint);

        // Text hugs whichever side the box is attached to; the paints are shared, so the alignment
        // is put back to LEFT at the end.
        if (isShowLeft){
            tipTitlePaint.setTextAlign(Paint.Align.LEFT);
            tipSubtitlePaint.setTextAlign(Paint.Align.LEFT);
        } else {
            tipTitlePaint.setTextAlign(Paint.Align.RIGHT);
            tipSubtitlePaint.setTextAlign(Paint.Align.RIGHT);
        }


        // 绘制连接进度条与提示框的线
        tipLinePaint.setColor(color);
        // The line joins the bar's bottom edge to the box. Below it, the subtitle baseline sits
        // both text sizes below the title baseline, less a fixed 10 px that is not scaled by
        // density.
        canvas.drawLine(
                lineStartX,
                rowBottom,
                lineEndX,
                lineEndY,
                tipLinePaint
        );

        // 绘制文本
         float textX = isShowLeft?   boxLeft + tipPadding : boxLeft + contentWidth - tipPadding;
        // 绘制时长文本
        
        canvas.drawText(durationText, textX, textStartY, tipTitlePaint);

        // 绘制时间段文本
        
        canvas.drawText(timeRange, textX, textStartY + tipTitlePaint.getTextSize() + tipSubtitlePaint.getTextSize() - 10, tipSubtitlePaint);



        // 恢复画笔对齐方式
        tipTitlePaint.setTextAlign(Paint.Align.LEFT);
        tipSubtitlePaint.setTextAlign(Paint.Align.LEFT);




        Log.d(logTag, "drawTip: 绘制完成，位置=(" + boxLeft + "," + boxTop + ") 大小=(" + contentWidth + "x" + totalHeight + ")");
    }

    /**
     * Splits whole minutes into hours and remainder: 95 gives 1小时35分钟, 45 gives 45分钟, and 120
     * gives 2小时0分钟, because minutes are printed even when zero.
     */
    private String formatDuration(int minutes) {
        int hours = minutes / 60;
        int mins = minutes % 60;

        if (hours > 0) {
            return String.format("%d小时%d分钟", hours, mins);
        } else {
            return String.format("%d分钟", mins);
        }
    }


    /**
     * Returns the bar height in pixels; it does not read the statusBarHeight field.
     */
    private float getStatusBarHeight() {
        return rowHeight;
    }



    // ================== 辅助方法 ==================

    private String formatClock(int minute) {
        // Hours wrap modulo 24 so shifted minutes print as clock time: 2820 becomes 23:00.
        int hour = (minute / 60) % 24;
        int m = minute % 60;
        return String.format("%02d:%02d", hour, m);
    }

    private float getRowY(SleepStatus status) {
        // Returns the top y of a status's bar. With height 600 px at density 1, the slot is (600 −
        // 40 − 30 − 32 − 10) / 4 = 122 and base is 16 + 40 + 2 + 10 = 68, so the awake bar top is
        // 68 + 46 = 114 and the REM bar top is 68 + 2 × 124 + 46 = 362. Each row sits one slot
        // plus one rowGap below the previous, the same step onDraw and the touch handler use.
        float availableHeight = getHeight() - statusBarHeight - bottomAxisHeight;
        float rowTotalHeight = (availableHeight - 2 * paddingTop-sectionSpacing) / 4f; // 与 onDraw 一致，共4行
        // 每层起始Y
        float base = paddingTop + statusBarHeight + rowGap + sectionSpacing;

        // 行顺序与 onDraw 一致：清醒、浅睡、REM、深睡
        switch (status) {
            case AWAKE:
                return base + (rowTotalHeight - rowHeight) / 2f;
            case LIGHT_SLEEP:
                return base + rowTotalHeight + rowGap + (rowTotalHeight - rowHeight) / 2f;
            case DEEP_SLEEP:
                return base + (rowTotalHeight + rowGap) * 3f + (rowTotalHeight - rowHeight) / 2f;
            case REM:
                return base + (rowTotalHeight + rowGap) * 2f + (rowTotalHeight - rowHeight) / 2f;
            default:
                // Any status outside the four handled ones gets y 0.
                return 0f;
        }
    }

    /**
     * Color for the tip's connecting line, matching the bar colors in drawSegments, with light
     * gray for any other status.
     */
    private int getStatusColor(SleepStatus status) {
        switch (status) {
            case AWAKE:
                return Color.YELLOW;
                 
            case LIGHT_SLEEP:
                return LIGHT_SLEEP_COLOR;
            case DEEP_SLEEP:
                return DEEP_SLEEP_COLOR;
            case REM:
                return REM_COLOR;
            default:
                return Color.LTGRAY;
        }
    }

    private String formatTimeRange(int startMinute, int durationMinutes) {
        // Formats start and end as clock times with hours modulo 24, so a range crossing midnight
        // reads naturally: start 1410 and length 60 give 23:30~00:30.
        int startHour = (startMinute / 60) % 24;
        int startMin = startMinute % 60;
        int endMinute = startMinute + durationMinutes;
        int endHour = (endMinute / 60) % 24;
        int endMin = endMinute % 60;
        return String.format("%02d:%02d~%02d:%02d", startHour, startMin, endHour, endMin);
    }

    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()
        );
    }

    // ================== 构造方法 ==================

    public SleepStatusView(Context context) {
        // Every constructor ends in the three-argument one, so initPaints runs exactly once per
        // instance.
        this(context, (AttributeSet) null);
    }

    public SleepStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);

    }

    private void initPaints(Context context) {
        // dp -> px
        horizontalMargin = dpToPx(context, horizontalMargin);
        rowHeight = dpToPx(context, rowHeight);
        rowGap = dpToPx(context, rowGap);
        segmentCornerRadius = dpToPx(context, segmentCornerRadius);
        tipCornerRadius = dpToPx(context, tipCornerRadius);
        tipPadding = dpToPx(context, tipPadding);
        lineWidth = dpToPx(context, lineWidth);
        sectionSpacing = dpToPx(context, sectionSpacing);
        tipSpacing = dpToPx(context, tipSpacing);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(TEXT_GRAY_COLOR);
        // Text sizes use sp so they follow the user's font scale, unlike the dp layout values.
        labelPaint.setTextSize(spToPx(context, 14));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(dpToPx(context, 1));
        // Dashes of 10 px drawn and 5 px skipped, in raw pixels.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);
        gridPaint.setPathEffect(effect);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        tipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipBackgroundPaint.setColor(TIP_BACKGROUND_COLOR);
        tipBackgroundPaint.setStyle(Paint.Style.FILL);

        tipTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipTitlePaint.setColor(TIP_TITLE_COLOR);
        tipTitlePaint.setTextSize(spToPx(context, 16));
        tipTitlePaint.setFakeBoldText(true);

        tipSubtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipSubtitlePaint.setColor(TEXT_GRAY_COLOR);
        tipSubtitlePaint.setTextSize(spToPx(context, 12));

        tipLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipLinePaint.setStrokeWidth(lineWidth);
        tipLinePaint.setStyle(Paint.Style.STROKE);



        // 简单的高度估算
        statusBarHeight = dpToPx(context, 40);   // 顶部状态栏高度
        bottomAxisHeight = dpToPx(context, 30);  // 底部刻度区高度
        paddingTop = dpToPx(context, 16);        // 顶部间距
    }
    /**
     * Undoes the day shift for a tap position: a shifted minute at or above 1440 drops by 1440,
     * giving the unshifted start minutes that segments store. Example: 2855 becomes 1415.
     */
    private int unwrapMinute(int minute) {
        if (minute < 24 * 60) {
            return minute + 24 * 60;
        }
        return minute - 24 * 60;
    }

    /**
     * Top spacing in pixels set by initPaints; it is separate from the standard View padding.
     */
    private float paddingTop;


    // ================== 事件处理 ==================

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined; a hit selects a segment and consumes the event, and every
        // other case, including a miss, goes to the default dispatch.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                int viewWidth = getWidth();

                // Same slot size and base as getRowY and onDraw, so hit rows match drawn rows.
                float availableHeight = getHeight() - statusBarHeight - bottomAxisHeight;
                float rowTotalHeight = (availableHeight - 2 * paddingTop-sectionSpacing) / 4f;
                float base = paddingTop + statusBarHeight + rowGap + sectionSpacing;

                // 找到点击的层数
                int row = (int) ((y - base) / (rowTotalHeight + rowGap));
                // The cast truncates toward zero, so a point just above the first row also yields
                // 0, and the bar-range check below rejects it. With base 68 and step 124, y 200
                // gives row 1.
                if (row < 0 || row > 3) break;

                // 检查是否在进度条高度范围内
                float rowY = base + row * (rowTotalHeight + rowGap);
                float barTop = rowY + (rowTotalHeight - rowHeight) / 2f;
                float barBottom = barTop + rowHeight;
                // Only taps inside the bar's own height count, not the rest of the slot around it.
                if (y < barTop || y > barBottom) break;

                // 计算点击的时间
                float pxPerMinute = viewWidth / (float) viewSpanMinutes;
                // x is turned back into a shifted minute and then unshifted to match
                // segment.startMinute: with 10 px per minute and viewStartMinute 2760, x 950 gives
                // 2855 and then 1415.
                int clickedMinute = unwrapMinute((int) (x / pxPerMinute) + viewStartMinute);

                // 检查点击是否在某个时间段内
                List<SleepSegment> rowSegments = getSegmentsForRow(row);

                for (SleepSegment segment : rowSegments) {
                    int startMinute = segment.startMinute;
                    int endMinute = startMinute + segment.durationMinutes;

                    // Half-open match: the start minute hits and the end minute does not, and the
                    // first matching segment in list order wins. Start 1410 with length 30 covers
                    // 1415.
                    if (clickedMinute >= startMinute  && clickedMinute < endMinute) {
                        selectedSegment = segment;
                        invalidate();
                        return true;
                    }
                }
                // A miss leaves any earlier selection in place.
                break;
        }

        return super.dispatchTouchEvent(event);
    }
    // 行顺序与 onDraw 一致：清醒、浅睡、REM、深睡
    private List<SleepSegment> getSegmentsForRow(int row) {
        // Row indexes follow the drawing order, so index 2 is REM and 3 is deep sleep; any other
        // index gets a new empty list.
        switch (row) {
            case 0:
                return awakeSegments;
            case 1:
                return lightSleepSegments;
            case 2:
                return remSegments;
            case 3:
                return deepSleepSegments;
            default:
                return new ArrayList<>();
        }
    }
    // ================== 绘制 ==================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();

        float availableHeight = getHeight() - statusBarHeight - bottomAxisHeight;
        float rowTotalHeight = (availableHeight - 2 * paddingTop-sectionSpacing) / 4f; // 除以4因为有4个行

        // 第一层（清醒）
        float firstRowY = paddingTop + statusBarHeight + rowGap + sectionSpacing;
         // Five dashed lines mark the slot edges: the awake slot starts at base with no gap after
         // its line, while each later slot starts one rowGap below its line.
         drawGridLine(canvas, viewWidth, firstRowY);
        drawSegments(canvas, viewWidth, firstRowY, rowTotalHeight, awakeSegments, SleepStatus.AWAKE);
        // 第二层（浅睡）
        float secondRowY = firstRowY + rowTotalHeight;
        drawGridLine(canvas, viewWidth, secondRowY);
        drawSegments(canvas, viewWidth, secondRowY + rowGap, rowTotalHeight, lightSleepSegments, SleepStatus.LIGHT_SLEEP);
        // 第三层（REM）
        float thirdRowY = secondRowY + rowTotalHeight + rowGap;
        drawGridLine(canvas, viewWidth, thirdRowY);
        drawSegments(canvas, viewWidth, thirdRowY + rowGap, rowTotalHeight, remSegments, SleepStatus.REM);
        // 第四层（深睡）
        float fourthRowY = thirdRowY + rowTotalHeight + rowGap;
        drawGridLine(canvas, viewWidth, fourthRowY);
        drawSegments(canvas, viewWidth, fourthRowY + rowGap, rowTotalHeight, deepSleepSegments, SleepStatus.DEEP_SLEEP);
        // 第四层之后加一条虚线
        float fifthRowY = fourthRowY + rowGap + rowTotalHeight;
        // This fifth line closes the deep-sleep slot.
        drawGridLine(canvas, viewWidth, fifthRowY);



        // 底部时间刻度和文字
        float timeTextY = fifthRowY + dpToPx(getContext(), 30);
        // drawTimeLabels puts the baseline 12dp above this point, which is 18dp below the last
        // grid line.
        drawTimeLabels(canvas, viewWidth, timeTextY);

        // The tip is drawn last so it sits over every row.
        drawTip(canvas, viewWidth);

    }





    // ================== 对外 API ==================

    /**
     * 设置当前显示的睡眠时间段，并自动计算视图的时间范围
     */
    public void setSleepData(List<SleepSegment> segments) {

        // Resets rows and selection first, so an old selection never survives new data.
        awakeSegments.clear();
        lightSleepSegments.clear();
        deepSleepSegments.clear();
        remSegments.clear();
        selectedSegment = null;
        // Null or empty input falls back to a whole day from 0 to 1439 and redraws with empty
        // rows.
        if (segments == null || segments.isEmpty()) {
            viewStartMinute =  0;
            viewEndMinute = 24 * 60 - 1;
            viewSpanMinutes = 24 * 60;
            selectedSegment = null;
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
        viewEndMinute = Integer.MIN_VALUE;

        for (SleepSegment seg : segments) {
            // 对起始时间进行包装
            int wrappedStart = wrapMinute(seg.startMinute);
            viewStartMinute = Math.min(viewStartMinute, wrappedStart);
            // The range runs from the smallest shifted start to the largest shifted end. Example:
            // starts 1320 and 1410 with lengths 90 and 30 shift to 2760 and 2850, so the view
            // spans 2760 to 2880, 120 minutes, labeled 22:00 and 00:00.
            viewEndMinute = Math.max(viewEndMinute, wrappedStart + seg.durationMinutes);
        }

        viewSpanMinutes = viewEndMinute - viewStartMinute;
        invalidate();
    }


}
