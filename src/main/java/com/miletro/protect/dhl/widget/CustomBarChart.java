/*
 * Renders time-interval values as thin vertical bars over a day, week or month axis, with optional
 * Y value labels and X guide ticks and labels. Callers push data with setIntervalData and pick the
 * axis with setViewMode; in MONTH mode with no data, setReferenceTimestamp decides the month. Each
 * setter invalidates, and onDraw recomputes everything: it scales text from the view height,
 * refreshes cachedMaxDayInMonth in MONTH mode, then draws Y labels, X labels, the baseline and the
 * bars. All calendar math uses the fixed Asia/Shanghai time zone.
 */
package com.miletro.protect.dhl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.miletro.protect.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * 自定义柱状图，支持日、周、月三种视图，并支持自定义样式
 */
public class CustomBarChart extends View {

    // 视图模式枚举
    public enum ViewMode {
        DAY, WEEK, MONTH
    }

    // 样式属性
    private final float baseDotSizeDp = 4f;
    /**
     * Minimum gap in pixels (15dp) kept between the plot top and a bar's top, so even the tallest
     * bar stops below the top edge.
     */
    private final float dotTopMargin;
    /**
     * 1dp in pixels; it rounds the bar corners and the top corners of the background path.
     */
    private final float cornerRadius;

    // Paint对象
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint yTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint xTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // 状态变量
    private float currentDotSizeDp = baseDotSizeDp;
    /**
     * The chart's own list; setIntervalData clears and refills it rather than keeping the caller's
     * list object.
     */
    private final List<TimeIntervalData> intervalDataList = new ArrayList<>();
    private ViewMode currentMode = ViewMode.DAY;
    private int barColor = Color.parseColor("#1062EC");
    /**
     * Milliseconds; read only in MONTH mode, to pick the month length when there is no data.
     */
    private long referenceTimestamp = System.currentTimeMillis();

    // 是否显示Y轴坐标
    private boolean showYLabels = true;

    // 是否显示x轴元素
    private boolean showXLabels = true;

    /**
     * 内部类：用于存储范围和对应的颜色
     */
    private static class Pair<T, U> {
        public final T first;
        public final U second;
        public Pair(T first, U second) {
            this.first = first;
            this.second = second;
        }
    }

    // 缓存当前月份的最大天数
    private int cachedMaxDayInMonth = 31;
    private int lastDataSize = 0;

    public CustomBarChart(Context context) {
        this(context, null);
    }

    public CustomBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.dotTopMargin = dpToPx(15);
        this.cornerRadius = dpToPx(1);

        // 初始化范围和颜色映射（同一颜色，透明度递增）
        rangeColors.add(new Pair<>(0f, 0x33E3EDFC));
        rangeColors.add(new Pair<>(20f, 0x66E3EDFC));
        rangeColors.add(new Pair<>(40f, 0x99E3EDFC));
        rangeColors.add(new Pair<>(60f, 0xCCE3EDFC));
        rangeColors.add(new Pair<>(80f, 0xFFE3EDFC));

        // Y轴文本
        yTextPaint.setColor(Color.GRAY);
        yTextPaint.setTextAlign(Paint.Align.RIGHT);
        yTextPaint.setFakeBoldText(true);

        // X轴标签
        xTextPaint.setColor(Color.parseColor("#999999"));
        xTextPaint.setTextSize(spToPx(12));
        xTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        xTextPaint.setTextAlign(Paint.Align.CENTER);

        if (attrs != null) {
            // Reads both label flags from the CustomDotChart styleable with a default of true,
            // then recycles the TypedArray; without attrs the field defaults, also true, stand.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDotChart, defStyleAttr, 0);
            showYLabels = typedArray.getBoolean(R.styleable.CustomDotChart_showYLabels, true);
            showXLabels = typedArray.getBoolean(R.styleable.CustomDotChart_showXLabels, true);
            typedArray.recycle();
        }

        paint.setColor(barColor);
    }

    // 内部类，用于存储时间区间和对应的数值
    public static class TimeIntervalData {
        public final long startTime;
        public final long endTime;
        public final float value;

        public TimeIntervalData(long startTime, long endTime, float value) {
            // Values below 10,000,000,000 are taken as seconds and multiplied by 1000, so
            // 1,700,000,000 becomes 1,700,000,000,000; a 13-digit millisecond value passes through
            // unchanged.
            this.startTime = startTime < 10000000000L ? startTime * 1000L : startTime;
            this.endTime = endTime < 10000000000L ? endTime * 1000L : endTime;
            this.value = value;
        }
    }

    // 颜色范围映射（按数值从小到大排列）
    private final List<Pair<Float, Integer>> rangeColors = new ArrayList<>();

    /**
     * Rounds the largest non-negative value up to a multiple of ten, with 100 as the floor: a max
     * of 87 gives 100, 143 gives 150, and no data gives 100.
     */
    private float computeMaxY() {
        List<Float> allData = new ArrayList<>();
        for (TimeIntervalData data : intervalDataList) {
            if (data.value >= 0) allData.add(data.value); // 过滤负值
        }

        if (allData.isEmpty()) return 100f;

        float max = Collections.max(allData);
        if (max <= 100) return 100f; // ✅ <=100 的数据统一归入 100 区间

        // 其他区间正常向上取整到十位
        return (float) Math.ceil(max / 10.0) * 10;
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float w = getMeasuredWidth();
        final float h = getMeasuredHeight();

        // Y label size scales with the view height relative to 300dp, clamped to 0.7–1.0; for
        // example, a 210dp-tall view gives 0.7, so labels are 32sp*0.7 = 22.4sp.
        final float heightRatio = h / dpToPx(300);
        final float yScale = Math.max(0.7f, Math.min(1.0f, heightRatio));
        yTextPaint.setTextSize(spToPx(32) * yScale);

        // X labels scale against 260dp and are clamped to 0.6–1.3, so on tall views they can grow
        // beyond 11sp.
        final float xHeightRatio = h / dpToPx(260);
        final float xScale = Math.max(0.6f, Math.min(1.3f, xHeightRatio));
        xTextPaint.setTextSize(spToPx(11) * xScale);

        currentDotSizeDp = baseDotSizeDp * Math.min(yScale, xScale);

        // The data area starts at left + yLabelWidth and ends 5dp inside right; bottom reserves
        // 30dp for X labels only when they are shown.
        final float left = dpToPx(10);
        final float right = w - dpToPx(16);
        final float top = dpToPx(10);
        final float bottom = h - (showXLabels ? dpToPx(30) : 0);
        final float yLabelWidth = showYLabels ? dpToPx(65) : dpToPx(5);

        // 更新缓存的月份最大天数
        if (currentMode == ViewMode.MONTH) {
            int maxDay;
            if (!intervalDataList.isEmpty()) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
                calendar.setTimeInMillis(intervalDataList.get(0).startTime);
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
                calendar.setTimeInMillis(referenceTimestamp);
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            if (maxDay != cachedMaxDayInMonth) {
                cachedMaxDayInMonth = maxDay;
            }
            lastDataSize = intervalDataList.size();
        }

        // 绘制背景
        Path roundedRect = new Path();
        roundedRect.moveTo(0, top + cornerRadius);
        roundedRect.lineTo(0, bottom);
        roundedRect.lineTo(w, bottom);
        roundedRect.lineTo(w, top + cornerRadius);
        roundedRect.quadTo(w, top, w - cornerRadius, top);
        roundedRect.lineTo(0 + cornerRadius, top);
        roundedRect.quadTo(0, top, 0, top + cornerRadius);
        roundedRect.close();

        canvas.save();
        canvas.clipPath(roundedRect);
        canvas.restore();

        // 绘制Y轴标签
        drawVerticalLineOnLeft(canvas, left + yLabelWidth, top, bottom, yLabelWidth);

        // 绘制X轴标签
        drawBottomLine(canvas, left + yLabelWidth, right - dpToPx(5), bottom);

        // 绘制底部分隔线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE3EDFC);
        paint.setStrokeWidth(2f);
        // Baseline across the full view width at the plot bottom, drawn with the shared paint
        // switched to stroke.
        canvas.drawLine(0, bottom, w, bottom, paint);

        // 绘制IntervalData点
        if (!intervalDataList.isEmpty()) {
            drawDataPoints(canvas, left + yLabelWidth, top, right - dpToPx(5), bottom);
        }
    }


    private void drawVerticalGuideLine(Canvas canvas, float x, float bottom, float paddingBottom) {
        // Drawn with xTextPaint, so the tick takes the X label color; given bottom = plot bottom +
        // 20dp, it runs from plot bottom + 10dp up to plot bottom + 3dp, a short 7dp mark between
        // the baseline and the label.
        canvas.drawLine(x, bottom - dpToPx(10), x, paddingBottom + dpToPx(3), xTextPaint);
    }

    /**
     * 根据时间获取X轴位置（0-1范围）
     */
    private float getXPosition(long timeMillis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(timeMillis);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        // In DAY mode, 14:30 gives (14 + 30/60)/24 ≈ 0.604 of the width; seconds are ignored.
        switch (currentMode) {
            case DAY:
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                return Math.min(1f, Math.max(0f, (hour + minute / 60f) / 24f));

            case WEEK:
                // Maps Monday..Sunday to 0..6 explicitly, because Calendar.DAY_OF_WEEK numbers
                // Sunday as 1; Sunday lands on the right edge (6/6 = 1).
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int weekIndex;
                switch (dayOfWeek) {
                    case Calendar.MONDAY: weekIndex = 0; break;
                    case Calendar.TUESDAY: weekIndex = 1; break;
                    case Calendar.WEDNESDAY: weekIndex = 2; break;
                    case Calendar.THURSDAY: weekIndex = 3; break;
                    case Calendar.FRIDAY: weekIndex = 4; break;
                    case Calendar.SATURDAY: weekIndex = 5; break;
                    case Calendar.SUNDAY: weekIndex = 6; break;
                    default: weekIndex = 0;
                }
                return Math.min(1f, Math.max(0f, weekIndex / 6f));

            case MONTH:
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int maxDay = cachedMaxDayInMonth;
                if (maxDay <= 1) return 0f;
                // Day 1 sits at 0 and the last day at 1; for example, day 16 of a 31-day month
                // gives 15/30 = 0.5. The guard above prevents division by zero for a one-day
                // month.
                return Math.min(1f, Math.max(0f, (day - 1f) / (maxDay - 1f)));

            default:
                return 0f;
        }
    }

    /**
     * dp转px
     */
    private float dpToPx(float dp) {
        // Multiplies by display density, which matches the TypedValue dp conversion.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * 绘制X轴标签
     */
    private void drawBottomLine(Canvas canvas, float paddingLeft, float paddingRight, float bottom) {
        if (!showXLabels) return;

        // The label baseline sits 20dp below the plot bottom, inside the 30dp band onDraw
        // reserves.
        float textY = bottom + dpToPx(20);
        float dataWidth = paddingRight - paddingLeft;

        switch (currentMode) {
            case DAY:
                // Five labels at 0, 6, 12, 18 and 24 hours; 24 lands on the right edge, matching
                // getXPosition's 0–1 range.
                int[] dayHours = {0, 6, 12, 18, 24};
                for (int hour : dayHours) {
                    float posRatio = hour / 24f;
                    float x = paddingLeft + posRatio * dataWidth;
                    String label = hour == 24 ? "24:00" : hour + ":00";
                    drawVerticalGuideLine(canvas, x, textY, bottom);
                    canvas.drawText(label, x, textY, xTextPaint);
                }
                break;

            case WEEK:
                String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                for (int i = 0; i < 7; i++) {
                    float posRatio = i / 6f;
                    float x = paddingLeft + posRatio * dataWidth;
                    drawVerticalGuideLine(canvas, x, textY, bottom);
                    canvas.drawText(weekDays[i], x, textY, xTextPaint);
                }
                break;

            case MONTH:
                int maxDay = cachedMaxDayInMonth;

                java.util.List<Integer> days = new java.util.ArrayList<>();
                // Labels every third day from 1, then adds the last day if the step missed it: for
                // 31 days the steps 1, 4, …, 31 already end on 31; for 30 days they stop at 28 and
                // 30 is appended.
                for (int i = 1; i <= maxDay; i += 3) {
                    days.add(i);
                }
                if (days.isEmpty() || days.get(days.size() - 1) != maxDay) {
                    days.add(maxDay);
                }
                Collections.sort(days);

                for (Integer day : days) {
                    float posRatio = (maxDay == 1) ? 0f : (day - 1f) / (maxDay - 1f);
                    float x = paddingLeft + posRatio * dataWidth;
                    drawVerticalGuideLine(canvas, x, textY, bottom);
                    canvas.drawText(String.valueOf(day), x, textY, xTextPaint);
                }
                break;
        }
    }

    /**
     * 绘制数据柱
     */
    private void drawDataPoints(Canvas canvas, float left, float top, float right, float bottom) {
        if (intervalDataList.isEmpty()) return;

        final float chartHeight = bottom - top;
        final float chartWidth = right - left;

        // 宽度限制常量
        final float minBarWidth;
        // Minimum bar width is 2dp in DAY mode and 4dp otherwise; maximum is 5dp in all modes, so
        // wide spans shrink to a thin bar at their center.
        switch (currentMode) {
            case DAY:
                minBarWidth = dpToPx(2);
                break;
            case WEEK:
                minBarWidth = dpToPx(4);
                break;
            case MONTH:
                minBarWidth = dpToPx(4);
                break;
            default:
                minBarWidth = dpToPx(4);
        }

        final float maxBarWidth = dpToPx(5);

        // 设置画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);

        // 最大Y值（从computeStepMaxYAndInterval获取）
        float[] yStep = computeStepMaxYAndInterval();
        float maxY = yStep[0];

        for (TimeIntervalData intervalData : intervalDataList) {
            // 跳过无效数据
            if (intervalData.value <= 0) continue;

            float startX = getXPosition(intervalData.startTime);
            float endX = getXPosition(intervalData.endTime);

            // 处理反向时间区间
            if (startX > endX) {
                float temp = startX;
                startX = endX;
                endX = temp;
            }

            // 计算实际线段端点
            float actualStartX = startX * chartWidth + left;
            float actualEndX = endX * chartWidth + left;
            float segmentWidth = actualEndX - actualStartX;

            // 线段宽度限制
            if (segmentWidth < minBarWidth) {
                actualStartX = Math.max(left, actualStartX - minBarWidth / 2);
                actualEndX = actualStartX + minBarWidth;

                // 确保不超出右边界
                if (actualEndX > right) {
                    actualStartX = Math.max(left, right - minBarWidth);
                    actualEndX = right;
                }
            } else if (segmentWidth > maxBarWidth) {
                // 限制最大宽度，保持中心点不变
                float center = (actualStartX + actualEndX) / 2;
                actualStartX = center - maxBarWidth / 2;
                actualEndX = center + maxBarWidth / 2;

                // 确保不超出边界
                actualStartX = Math.max(left, actualStartX);
                actualEndX = Math.min(right, actualEndX);
            }

            // 计算柱顶Y坐标，并保留顶部边距
            float endY = bottom - (Math.min(intervalData.value, maxY) / maxY) * chartHeight;
            endY = Math.max(top + dotTopMargin, endY);

            // 绘制圆角矩形
            RectF rect = new RectF(actualStartX, endY, actualEndX, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    private void drawVerticalLineOnLeft(Canvas canvas, float paddingLeft, float top, float bottom, float yLabelWidth) {
        if (!showYLabels) {
            return;
        }
        // Five ticks step down from maxY by interval, so the lowest is maxY - 4*interval (for
        // example 100, 80, 60, 40, 20); zero gets no label.
        float[] yStep = computeStepMaxYAndInterval();
        float maxY = yStep[0];
        float interval = yStep[1];
        float chartHeight = bottom - top;

        // 设置Y轴文本样式
        yTextPaint.setColor(0x14000000); // 半透明黑色
        Paint.FontMetrics fm = yTextPaint.getFontMetrics();
        // ascent is negative, so textHeight is negative and y - textHeight/2 moves the baseline
        // down, centering the number on its tick.
        float textHeight = fm.ascent + fm.descent;

        // 设置刻度线画笔
        Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(0x14000000);
        tickPaint.setStrokeWidth(dpToPx(2));

        // 刻度和文本参数
        float tickHeight = dpToPx(7);  // 刻度高度
        float gap = dpToPx(2);         // 文本右侧间距

        // 绘制5个均匀间隔的刻度
        for (int i = 0; i < 5; i++) {
            float value = maxY - (i * interval);
            float y = top + (1 - value / maxY) * chartHeight;

            // 绘制数值文本（右对齐）
            String text = String.format("%.0f", value);
            // Text right-aligns at yLabelWidth - 2dp measured from the view's left edge, while
            // ticks end at paddingLeft, which is left + yLabelWidth.
            float textX = yLabelWidth - gap;
            float textY = y - textHeight / 2;
            canvas.drawText(text, textX, textY, yTextPaint);

            // 在文本右侧绘制刻度线
            float tickEndX = paddingLeft;
            float tickStartX = tickEndX - tickHeight;
            canvas.drawLine(tickStartX, y, tickEndX, y, tickPaint);
        }
    }

    /**
     * 计算Y轴的最大值和区间值
     *
     * @return 包含最大值和区间值的数组，[0]为最大值，[1]为区间值
     */
    private float[] computeStepMaxYAndInterval() {
        // 提取所有数值进行统计
        List<Float> values = new ArrayList<>();
        // Only positive values count; with none, the axis defaults to 100 in steps of 20.
        for (TimeIntervalData intervalData : intervalDataList) {
            if (intervalData.value > 0) {
                values.add(intervalData.value);
            }
        }

        if (values.isEmpty()) {
            return new float[]{100f, 20f};
        }

        // Each bucket's interval is one fifth of its max, so ticks land on round numbers: a
        // dataMax of 37 selects 50 with ticks 50, 40, 30, 20, 10.
        float dataMax = Collections.max(values);

        // 根据不同数值范围定制显示策略
        if (dataMax <= 25) {
            return new float[]{25f, 5f};
        } else if (dataMax <= 50) {
            return new float[]{50f, 10f};
        } else if (dataMax <= 100) {
            return new float[]{100f, 20f};
        } else if (dataMax <= 500) {
            return new float[]{500f, 100f};
        } else if (dataMax <= 1000) {
            return new float[]{1000f, 200f};
        } else if (dataMax <= 5000) {
            return new float[]{5000f, 1000f};
        } else if (dataMax <= 10000) {
            return new float[]{10000f, 2000f};
        } else if (dataMax <= 50000) {
            return new float[]{50000f, 10000f};
        } else if (dataMax <= 100000) {
            return new float[]{100000f, 20000f};
        } else {
            // 超大范围数据，向上取整到下一个100000
            float roundedUp = (float) (Math.ceil(dataMax / 100000) * 100000);
            return new float[]{roundedUp, roundedUp / 5f};
        }
    }

    /**
     * 设置柱状图颜色
     */
    public void setBarColor(int color) {
        // An unchanged color causes no redraw.
        if (this.barColor != color) {
            this.barColor = color;
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置数据
     */
    public void setIntervalData(List<TimeIntervalData> intervalData) {
        // A null list simply empties the chart, so the next draw shows only the axes.
        this.intervalDataList.clear();
        if (intervalData != null) {
            this.intervalDataList.addAll(intervalData);
        }
        this.lastDataSize = 0; // 重置
        invalidate();
    }

    /**
     * 设置参考时间戳
     */
    public void setReferenceTimestamp(long timestamp) {
        // Uses the same seconds-versus-milliseconds threshold as TimeIntervalData.
        if (timestamp < 10000000000L) {
            timestamp *= 1000L;
        }
        this.referenceTimestamp = timestamp;
        invalidate();
    }

    /**
     * 设置视图模式
     */
    public void setViewMode(ViewMode mode) {
        if (this.currentMode != mode) {
            this.currentMode = mode;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least 100dp (20dp + 80dp), even if the parent offers less; width follows
        // the default measurement.
        int desired = (int) (dpToPx(20) + dpToPx(80));
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.max(MeasureSpec.getSize(heightMeasureSpec), desired)
        );
    }
}
