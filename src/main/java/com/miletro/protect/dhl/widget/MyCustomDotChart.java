/*
 * Draws a score chart on a fixed 80 to 100 vertical scale: dots placed by time of day in DAY mode,
 * and min-to-max range bars in WEEK and MONTH modes. onDraw sizes text and dots from the view
 * height, then paints a banded background with rounded top corners, the Y labels, the X labels
 * with guide ticks, the border and finally the data, in that order. The shared paint switches
 * between stroke and fill, so each step that uses it sets its own style and colour first. Bars and
 * their X labels run the same width and centre calculation, so labels line up under their bars.
 */
package com.miletro.protect.dhl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCustomDotChart extends View {
    // 视图模式：日、周、月
    public enum ViewMode {
        DAY,
        WEEK,
        MONTH
    }

    /**
     * Picks the drawing path: DAY draws dots, and every other mode draws bars.
     */
    private ViewMode currentMode = ViewMode.DAY;

    //数据源
    private final List<BasePublicData> dataPoints = new ArrayList<>();

    // 柱状图样式配置
    private static final int MIN_BAR_WIDTH_DP = 2;
    private static final int MAX_BAR_WIDTH_DP = 5;
    private static final int BAR_SPACING_DP = 2;
    /**
     * Only the first 31 entries become bars or X labels. The same cap of 31 is repeated in
     * drawBottomLine, so the two stay in step.
     */
    private static final int MAX_DISPLAY_BARS = 31;
    private int barWidthPx = 0; // 当前计算的宽度
    private int barSpacingPx = 0;
    /**
     * Starting bar width in dp. drawBars and drawBottomLine shrink it when the bars would not fit,
     * but never below MIN_BAR_WIDTH_DP.
     */
    private int barWidthDp = MAX_BAR_WIDTH_DP;
    private int barSpacingDp = BAR_SPACING_DP;



    // 点尺寸
    private final float baseDotSizeDp = 3f;
    /**
     * Recomputed in every onDraw from the height scale, so any value set elsewhere is overwritten
     * before the dots are drawn.
     */
    private float currentDotSizeDp = baseDotSizeDp;
    private boolean showYLabels = true;
    private boolean showXLabels = true;

    // 绘图相关属性
    private final Paint paint = new Paint();
    private final Paint yTextPaint = new Paint();
    private final Paint xTextPaint = new Paint();
    private final Paint linePaint = new Paint();
    /**
     * Background bands as (start value on a 0 to 100 scale, ARGB colour). Each band covers 20
     * units, and alpha rises toward the top.
     */
    private final List<Pair<Float, Integer>> rangeColors = new ArrayList<>();

    // 时间点格式匹配正则表达式
    private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{2})");

    public MyCustomDotChart(Context context) {
        this(context, null);
    }

    public MyCustomDotChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCustomDotChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds only the two top corners of the background path; the bottom corners stay square.
        cornerRadius = dpToPx(10);

        // 主画笔初始化
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Y轴文字画笔初始化
        yTextPaint.setAntiAlias(true);
        yTextPaint.setColor(0xFF888888);
        yTextPaint.setTextAlign(Paint.Align.RIGHT);
        yTextPaint.setFakeBoldText(true);


        // X轴文字画笔初始化
        xTextPaint.setColor(Color.parseColor("#999999"));
        xTextPaint.setTextSize(12 * density);
        // 设置为加粗字体
        xTextPaint.setTypeface(Typeface.DEFAULT_BOLD); // 使用默认的粗体字体
        // 开启抗锯齿
        xTextPaint.setAntiAlias(true);
        // 设置文字居中对齐
        xTextPaint.setTextAlign(Paint.Align.CENTER);

        // 线条画笔初始化
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#1062EC"));
        linePaint.setStrokeWidth(dpToPx(1.5f));


        // 初始化渐变背景色
        rangeColors.add(new Pair<>(0f, 0x33E3EDFC));   // 背景渐变
        rangeColors.add(new Pair<>(20f, 0x66E3EDFC));
        rangeColors.add(new Pair<>(40f, 0x99E3EDFC));
        rangeColors.add(new Pair<>(60f, 0xCCE3EDFC));
        rangeColors.add(new Pair<>(80f, 0xFFE3EDFC));

        // 读取XML属性
        if (attrs != null) {
            // Both label flags default to true when the attribute is absent from XML.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDotChart, defStyleAttr, 0);
            showYLabels = a.getBoolean(R.styleable.CustomDotChart_showYLabels, true);
            showXLabels = a.getBoolean(R.styleable.CustomDotChart_showXLabels, true);
            a.recycle();
        }
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
    /**
     * Unlike dpToPx, this follows the user's font scale setting, so label sizes grow with system
     * text size.
     */
    private float spToPx(float sp) {
        return android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics());
    }

    private static class PointF {
        float x, y;
        PointF(float x, float y) { this.x = x; this.y = y; }
    }

    private final float cornerRadius;
    /**
     * The background path, the clip and the scaling are rebuilt on every frame from the measured
     * size, so the chart follows size changes without extra state.
     */
    @SuppressLint("DrawAllocation")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();

        // 根据视图高度动态计算文字大小
        float scaleY = Math.max(0.7f, Math.min(1.0f, viewHeight / dpToPx(300)));
        yTextPaint.setTextSize(spToPx(32) * scaleY); // Y轴文字基础大小32sp

        // The ratio of height to 260dp is clamped to 0.6..1.3. At 240dp this gives about 0.923, so
        // the X text is about 10.2sp, and the dot size uses the smaller factor: 3dp × 0.8 = 2.4dp.
        float scaleX = Math.max(0.6f, Math.min(1.3f, viewHeight / dpToPx(260)));
        xTextPaint.setTextSize(spToPx(11) * scaleX); // X轴文字基础大小11sp

        // 动态调整点尺寸（基于视图高度缩放）
        float scaleFactor = Math.min(scaleY, scaleX);
        currentDotSizeDp = baseDotSizeDp * scaleFactor;

        float leftMargin = dpToPx(10);
        float rightMargin = dpToPx(16);
        float topMargin = dpToPx(10);
        // The 30dp bottom strip holds the X labels and ticks, and it disappears when they are
        // hidden.
        float bottomMargin = showXLabels ? dpToPx(30) : 0;

        float drawableWidth = viewWidth;
        float drawableHeight = viewHeight - bottomMargin;
        float effectiveTop = topMargin;
        float effectiveBottom = drawableHeight;

        // 1. 创建圆角背景路径
        Path backgroundPath = new Path();
        // Straight edges with quadratic curves at the two top corners. The path then runs down the
        // right side, along the bottom and up the left side to close.
        backgroundPath.moveTo(0 + cornerRadius, effectiveTop);
        backgroundPath.lineTo(drawableWidth - cornerRadius, effectiveTop);
        backgroundPath.quadTo(drawableWidth, effectiveTop, drawableWidth, effectiveTop + cornerRadius);
        backgroundPath.lineTo(drawableWidth, effectiveBottom);
        backgroundPath.lineTo(0, effectiveBottom);
        backgroundPath.lineTo(0, effectiveTop + cornerRadius);
        backgroundPath.quadTo(0, effectiveTop, 0 + cornerRadius, effectiveTop);
        backgroundPath.close();

        // 2. 绘制带圆角的背景
        canvas.save();
        canvas.clipPath(backgroundPath);
        drawBackground(canvas, 0, effectiveTop, drawableWidth, effectiveBottom);
        canvas.restore();

        // 计算Y轴标签区域宽度和绘图区域
        float yLabelAreaWidth = showYLabels ? dpToPx(65) : dpToPx(5);
        float drawableLeft = leftMargin + yLabelAreaWidth;
        float drawableRight = viewWidth - rightMargin - dpToPx(5);

        // 绘制Y轴标签
        drawVerticalLineOnLeft(canvas, drawableLeft, effectiveTop, effectiveBottom, yLabelAreaWidth);

        // 4. 绘制底部横线和X轴标签（内部会处理隐藏逻辑）
        drawBottomLine(canvas, drawableLeft, drawableRight, effectiveBottom);

        // 5. 绘制边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE3EDFC);
        paint.setStrokeWidth(2);
        canvas.drawPath(backgroundPath, paint);
        canvas.drawLine(0, effectiveBottom, drawableWidth, effectiveBottom, paint);

        // 6. 绘制数据点（内部已处理空值禁止绘制）
        if (!dataPoints.isEmpty()) {
            if (currentMode == ViewMode.DAY) {
                drawPoints(canvas, drawableLeft, effectiveTop, drawableRight, effectiveBottom);
            } else {
                drawBars(canvas, drawableLeft, effectiveTop, drawableRight, effectiveBottom);
            }
        }
    }
    private void drawBackground(Canvas canvas, float left, float top, float right, float bottom) {
        float graphHeight = bottom - top;

        for (int i = 0; i < rangeColors.size(); i++) {
            Pair<Float, Integer> range = rangeColors.get(i);
            float startVal = range.first;
            int color = range.second;

            // 1. 每个区间向上延伸 20 个单位
            float segmentStartVal = startVal + 20;
            // 2. 确保结束点不超过 100
            float segmentEndVal = Math.min(segmentStartVal, 100); // 限制最大值为100
            // 3. 计算区间的垂直位置
            float segmentTop = bottom - (segmentEndVal - 0) / (100 - 0) * graphHeight;
            float segmentBottom = bottom - (startVal - 0) / (100 - 0) * graphHeight;
            // 跳过不可见的区间
            if (segmentTop >= bottom) continue;
            if (segmentBottom <= top) continue;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, segmentTop, right, segmentBottom, paint);
        }
    }

    private void drawBars(Canvas canvas, float drawableLeft, float top, float drawableRight, float bottom) {
        if (dataPoints.isEmpty()) return;

        float graphWidth = drawableRight - drawableLeft;
        float graphHeight = bottom - top;
        // Bars use the same fixed 80 to 100 scale as the dots, so value 90 sits halfway up the
        // plot.
        float yMin = 80f;
        float yMax = 100f;
        float yRange = yMax - yMin;

        int displayCount = Math.min(dataPoints.size(), MAX_DISPLAY_BARS);

        // 计算适应屏幕的柱子宽度
        float density = getResources().getDisplayMetrics().density;
        float barWidth = dpToPx(barWidthDp);
        float barSpacing = dpToPx(barSpacingDp);
        // Example: 31 bars at 5dp with a 2dp gap need 7 × 31 − 2 = 215dp.
        float totalBarWidth = (barWidth + barSpacing) * displayCount - barSpacing;

        // 如果总宽度超过可用宽度，则缩小柱子尺寸
        if (graphWidth > 0 && totalBarWidth > graphWidth) {
            // With a 180dp plot the width becomes (180 + 2) / 31 − 2 ≈ 3.87dp. The gap is used
            // only for this sizing; the bar positions below ignore it.
            barWidth = (graphWidth + barSpacing) / displayCount - barSpacing;
            barWidth = Math.max(dpToPx(MIN_BAR_WIDTH_DP), barWidth);
        }

        float totalWidth = barWidth; // 单个柱子的宽度

        // 计算第一个和最后一个柱子的中心位置，确保它们能完全显示
        float firstBarCenterX = drawableLeft + totalWidth / 2f;
        float lastBarCenterX = drawableRight - totalWidth / 2f;
        float availableWidth = lastBarCenterX - firstBarCenterX;

        // 创建圆角矩形对象（复用）
        RectF rect = new RectF();

        // 设置柱状图画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1062EC"));

        for (int i = 0; i < displayCount; i++) {
            BasePublicData dataPoint = dataPoints.get(i);
            int minValue = dataPoint.getMinValue();
            int maxValue = dataPoint.getMaxValue();

            // 数据过滤逻辑
            if (maxValue < 80 || minValue > 100 || minValue > maxValue) continue;
            minValue = Math.max(80, Math.min(100, minValue));
            maxValue = Math.max(80, Math.min(100, maxValue));

            // 计算矩形坐标
            float rectTop = bottom - ((maxValue - yMin) / yRange) * graphHeight;
            float rectBottom = bottom - ((minValue - yMin) / yRange) * graphHeight;
            float centerX;

            // A single bar goes to the centre of the plot, which also avoids dividing by zero
            // below.
            if (displayCount == 1) {
                centerX = drawableLeft + graphWidth / 2f;
            } else {
                // 均匀分布所有柱子位置，确保第一个和最后一个在可见区域内
                centerX = firstBarCenterX + (i * availableWidth / (displayCount - 1));
            }

            float rectLeft = centerX - totalWidth / 2f;
            float rectRight = centerX + totalWidth / 2f;

            // 绘制圆角矩形
            rect.set(rectLeft, rectTop, rectRight, rectBottom);

            // 整个矩形都是圆角
            float cornerRadius = barWidth / 4f; // 圆角大小为柱宽的四分之一
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }


    private void drawPoints(Canvas canvas, float drawableLeft, float top, float drawableRight, float bottom) {
        float yMin = 80f;
        float yMax = 100f;
        float yRange = yMax - yMin;
        float graphHeight = bottom - top;
        // currentDotSizeDp is a diameter in dp, so a 2.4dp dot has a radius of 1.2dp in px.
        float dotRadius = dpToPx(currentDotSizeDp) / 2f;
        float graphWidth = drawableRight - drawableLeft;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1062EC"));
        for (int i = 0; i < dataPoints.size(); i++) {
            BasePublicData dataPoint = dataPoints.get(i);
            // 数据过滤逻辑 - 值不在80~100之间时不绘制
            if (dataPoint.getValue() < 80 || dataPoint.getValue() > 100) {
                continue;
            }
            // getXPosition returns a fraction from 0 to 1 across the plot width, so 0.5625 on a
            // 400px plot lands 225px right of drawableLeft.
            float pointX = drawableLeft + (getXPosition(i) * graphWidth);
            float pointY = bottom - ((dataPoint.getValue() - yMin) / yRange) * graphHeight;

            // Skips any dot whose centre would fall more than one radius outside the plot area.
            if (pointX < drawableLeft - dotRadius ||
                    pointX > drawableRight + dotRadius ||
                    pointY < top - dotRadius ||
                    pointY > bottom + dotRadius) {
                continue;
            }
            canvas.drawCircle(pointX, pointY, dotRadius, paint);
        }
    }

    private float getXPosition(int index) {
        // An index outside the list maps to the left edge.
        if (index < 0 || index >= dataPoints.size()) {
            return 0f;
        }

        if (currentMode == ViewMode.DAY) {
            // 使用xLabel解析时间字符串
            String xLabel = dataPoints.get(index).getxLabel();
            if (xLabel != null) {
                Matcher matcher = TIME_PATTERN.matcher(xLabel);
                if (matcher.find()) {
                    try {
                        int hour = Integer.parseInt(matcher.group(1));
                        int minute = Integer.parseInt(matcher.group(2));

                        // 验证时间有效性
                        if (hour >= 0 && hour <= 24 && minute >= 0 && minute < 60) {
                            // 将时间转换为小时并计算总小时数
                            float totalHours = hour + minute / 60f;
                            // 超过24小时按24处理
                            return (totalHours > 24f ? 24f : totalHours) / 24f;
                        }
                    } catch (NumberFormatException e) {
                        // 解析失败时按索引估算
                    }
                }
            }
            // 解析失败时使用索引估算
            return (float) index / Math.max(1, dataPoints.size() - 1);
        } else if (dataPoints.size() > 1) {
            // 周/月模式：均匀分布
            return (float) index / (dataPoints.size() - 1);
        }
        // 单点情况
        return 0;
    }

    private void drawVerticalLineOnLeft(Canvas canvas, float drawableLeft, float top, float bottom, float yLabelAreaWidth) {
        // 如果showYLabels为false，则直接返回，不绘制任何Y轴标签
        if (!showYLabels) {
            return;
        }

        // 文字与标签区域右边缘的间距（1dp）
        float textPadding = dpToPx(2) / 2;
        // 计算文本的垂直偏移量，使文本垂直居中
        Paint.FontMetrics fontMetrics = yTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the text's visual centre sits on yPosition.
        float baseline = (fontMetrics.ascent + fontMetrics.descent) / 2;

        // 绘制5个标签
        float lineSpacing = (bottom - top) / 5; // 标签间距
        // The colour is set here on each call, which overrides the grey set in the constructor.
        yTextPaint.setColor(0x14000000);
        // 最大值100放在最上面，按顺序100、95、90、85、80从上向下排列
        int[] yLabels = {100, 95, 90, 85, 80};
        for (int i = 0; i < 5; i++) {
            float yPosition = top + (i + 0.5f) * lineSpacing; // 每个标签的 Y 坐标
            float textX = yLabelAreaWidth - textPadding - dpToPx(5);
            float textY = yPosition - baseline;
            canvas.drawText(String.valueOf(yLabels[i]), textX, textY, yTextPaint); // 绘制标签
        }
    }


    private void drawBottomLine(Canvas canvas, float drawableLeft, float drawableRight, float bottom) {
        if (!showXLabels) return;
        // The label baseline is 20dp below the plot inside the 30dp strip; each guide tick runs
        // from 10dp above that baseline to 3dp below the plot.
        float baseLineY = bottom + dpToPx(20);
        float graphWidth = drawableRight - drawableLeft;

        boolean hasData = !dataPoints.isEmpty();
        if (!hasData) {
            // With no data each mode draws a fixed template of ticks. Hours go 0 to 24 in
            // quarters, the seven weekdays go at sixths of the width, and the month days 1 to 31
            // go at (day − 1) / 30 of the width.
            if (currentMode == ViewMode.DAY) {
                int[] hours = {0, 6, 12, 18, 24};
                for (int hour : hours) {
                    float xPos = drawableLeft + (hour / 24f) * graphWidth;
                    String label = hour == 24 ? "24:00" : (hour + ":00");
                    drawVerticalGuideLine(canvas, xPos, baseLineY, bottom);
                    canvas.drawText(label, xPos, baseLineY, xTextPaint);
                }
            } else if (currentMode == ViewMode.WEEK) {
                String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                for (int i = 0; i < weekDays.length; i++) {
                    float xPos = drawableLeft + (i / 6f) * graphWidth;
                    drawVerticalGuideLine(canvas, xPos, baseLineY, bottom);
                    canvas.drawText(weekDays[i], xPos, baseLineY, xTextPaint);
                }
            } else if (currentMode == ViewMode.MONTH) {
                final int MONTH_DAYS = 31;
                int[] dayGrids = {1, 4, 7, 10, 13, 16, 19, 22, 25, 28, 31};
                for (int day : dayGrids) {
                    float xPos = drawableLeft + ((day - 1f) / (MONTH_DAYS - 1f)) * graphWidth;
                    drawVerticalGuideLine(canvas, xPos, baseLineY, bottom);
                    canvas.drawText(String.valueOf(day), xPos, baseLineY, xTextPaint);
                }
            }
        } else {
            // DAY mode always uses the fixed hour ticks, matching the time-of-day positions used
            // by getXPosition.
            if (currentMode == ViewMode.DAY) {
                int[] hours = {0, 6, 12, 18, 24};
                for (int hour : hours) {
                    float xPos = drawableLeft + (hour / 24f) * graphWidth;
                    String label = hour == 24 ? "24:00" : (hour + ":00");
                    drawVerticalGuideLine(canvas, xPos, baseLineY, bottom);
                    canvas.drawText(label, xPos, baseLineY, xTextPaint);
                }
            } else {
                final int MONTH_DAYS = 31;
                int displayCount = Math.min(dataPoints.size(), MONTH_DAYS);
                boolean[] displayX = new boolean[displayCount];

                // Above 7 entries only the first and last labels are kept, plus those whose label
                // parses as a day number with day % 3 == 1. "10" is kept, "11" is not, and a label
                // that is not a number is dropped.
                if (displayCount > 7) {
                    displayX[0] = true;
                    if (displayCount > 1) displayX[displayCount - 1] = true;
                    for (int i = 1; i < displayCount - 1; i++) {
                        String xLabel = dataPoints.get(i).getxLabel();
                        if (xLabel != null) {
                            try {
                                int dayNum = Integer.parseInt(xLabel.trim());
                                if (dayNum % 3 == 1) {
                                    displayX[i] = true;
                                }
                            } catch (NumberFormatException ignored) {}
                        }
                    }
                } else {
                    for (int i = 0; i < displayCount; i++) {
                        displayX[i] = true;
                    }
                }

                // This width and centre calculation must match drawBars exactly, or the labels
                // drift away from their bars.
                float density = getResources().getDisplayMetrics().density;
                float barWidth = dpToPx(barWidthDp);
                float barSpacing = dpToPx(barSpacingDp);
                float totalBarWidth = (barWidth + barSpacing) * displayCount - barSpacing;

                if (graphWidth > 0 && totalBarWidth > graphWidth) {
                    barWidth = (graphWidth + barSpacing) / displayCount - barSpacing;
                    barWidth = Math.max(dpToPx(MIN_BAR_WIDTH_DP), barWidth);
                }

                float totalWidth = barWidth;
                float firstBarCenterX = drawableLeft + totalWidth / 2f;
                float lastBarCenterX = drawableRight - totalWidth / 2f;
                float availableWidth = lastBarCenterX - firstBarCenterX;

                for (int i = 0; i < displayCount; i++) {
                    if (!displayX[i]) continue;
                    String xLabel = dataPoints.get(i).getxLabel();
                    // A missing or blank label falls back to the 1-based position, so entry 0
                    // shows "1".
                    String labelToDraw = (xLabel != null && !xLabel.trim().isEmpty()) ? xLabel : String.valueOf(i + 1);

                    float xPos;
                    if (displayCount == 1) {
                        xPos = drawableLeft + graphWidth / 2f;
                    } else {
                        xPos = firstBarCenterX + (i * availableWidth / (displayCount - 1));
                    }

                    // Skips any label whose centre falls outside the plot's horizontal range.
                    if (xPos < drawableLeft || xPos > drawableRight) continue;

                    drawVerticalGuideLine(canvas, xPos, baseLineY, bottom);
                    canvas.drawText(labelToDraw, xPos, baseLineY, xTextPaint);
                }
            }
        }
    }

    // 封装竖线绘制逻辑，不写在循环里
    private void drawVerticalGuideLine(Canvas canvas, float xPos, float baseLineY, float bottom) {
        // The tick is drawn with the X text paint, so it shares the label colour, and its stroke
        // width is whatever that paint currently holds.
        canvas.drawLine(xPos, baseLineY - dpToPx(10), xPos, bottom + dpToPx(3), xTextPaint);
    }

    // 测量方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the normal default rules; the height takes the spec size but is never
        // below 80dp, which also covers an unspecified spec of size 0.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int finalHeight = Math.max(height, (int)(dpToPx(20) + dpToPx(60)));
        setMeasuredDimension(width, finalHeight);
    }

    // 公共API方法
    public void setViewMode(ViewMode mode) {
        // Redraws only when the mode actually changes.
        if (currentMode != mode) {
            currentMode = mode;
            invalidate();
        }
    }

    public void setDataPoints(List<BasePublicData> dataPoints) {
        this.dataPoints.clear();
        Log.d("CustomDotChart", "setDataPoints: " + dataPoints);
        // The entries are copied into the internal list, so later changes to the caller's list
        // itself do not affect the chart until the next call.
        this.dataPoints.addAll(dataPoints);
        invalidate();
    }

    public void setShowYLabels(boolean show) {
        if (showYLabels != show) {
            showYLabels = show;
            invalidate();
        }
    }

    public void setShowXLabels(boolean show) {
        if (showXLabels != show) {
            showXLabels = show;
            invalidate();
        }
    }

    // Pair类实现
    private static class Pair<T, U> {
        public final T first;
        public final U second;

        public Pair(T first, U second) {
            this.first = first;
            this.second = second;
        }
    }
}
