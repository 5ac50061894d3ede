/*
 * Plots heart-rate data against a vertical scale whose bottom is a rate of 40, in one of two
 * modes. Normal mode draws one rounded min-max bar per item for the newest items that fit, spread
 * evenly across the plot. 24-hour mode draws one dot per item, placed by its "HH:MM" xLabel, with
 * labeled ticks every 6 hours. setWaveData copies the list and rebuilds the marks; onSizeChanged
 * stores the size and derives valueScale, barWidth, maxPoints and the tick positions, which onDraw
 * reads. Marks, bars and dots all map a rate to y = height - xAxisHeight - 10 - (rate - 40) *
 * valueScale.
 */
package com.miletro.protect.widget.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.miletro.protect.dhl.data.BasePublicData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 心率波形图View
 * 特点：
 * 1. 根据数据动态显示时间标签（每3个时间点显示一个标签）
 * 2. 根据数据总数自适应柱子宽度
 */
public class HeartRateWaveView extends View {
    
    // Paint 对象
    private Paint wavePaint;      // 绘制柱子的画笔
    private Paint gridPaint;      // 绘制网格的画笔
    private Paint yLabelPaint;    // 绘制Y轴标签的画笔（字体加粗）
    private Paint xLabelPaint;    // 绘制X轴标签的画笔（字体加粗）
    private Paint tickPaint;      // 绘制刻度的画笔
    
    // 颜色配置
    private static final int waveColor = Color.parseColor("#007AFF");  // 柱子颜色
    private static final int gridColor = Color.parseColor("#99ADCC");  // 网格线颜色
    private static final int labelColor = Color.parseColor("#999999"); // 标签颜色
    
    // 尺寸配置
    private int width;//整个控件宽
    private int height; //整个控件高
    private int barWidth ;   // 柱子宽度
    private int baseHeartRate = 75;        // 基准心率
    private int maxPoints;  // X轴最大点数（控制柱子自适应）
    private int paddingLeft;     // 左侧内边距（Y轴标签留空）
    private int paddingRight;    // 右侧内边距
    private int paddingBottom;   // 底部内边距
    private int yAxisWidth;      // Y轴区域宽度
    private int xAxisHeight;     // X轴高度
    private float yLabelSpan; 
    
    // 每个时间标签对应的X轴位置
    private float[] xTickPositions;

    // 轴标签尺寸
    private int yLabelTextSize;
    private float xLabelTextHeight;
    private int[] yRateMarks; // Y轴动态刻度值（如：40,80,120,160,200）
    private List<BasePublicData> waveData;
    private float valueScale; // 心率值与像素转换系数（根据最大刻度动态计算）
    private boolean showAllXLabels;// 显示所有X轴标签
    private boolean showOnlyFirstAndLastLabel;// 仅显示第一和最后一个X轴标签
    private float labelTextHeight;// Y轴标签文字高度
    private boolean is24HourMode = false; // 是否为24小时模式（散点图，按整小时显示标签）
    
    public HeartRateWaveView(Context context) {
        this(context, null);
    }
    
    public HeartRateWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public HeartRateWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        // Paints, default marks and layout sizes are set here. width, height, valueScale, barWidth
        // and maxPoints stay 0 until onSizeChanged runs.
        initPaints(context);
    }
    
    /**
     * 格式化小时标签显示
     * @param hour 小时 (0-24)
     * @return 格式化后的小时字符串，如 "00:00", "06:00", "12:00"
     */
    private String formatHour(int hour) {
        // %02d pads to two digits, so 6 gives "06:00" and 24 gives "24:00".
        return String.format("%02d:00", hour);
    }
    
    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        float density = getResources().getDisplayMetrics().density;
        yRateMarks = new int[]{40, 80, 120, 160, 200}; // Y轴刻度（40-200，间隔40）
        // 柱状图画笔（蓝色填充）
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        
        // Y轴标签画笔（字体加粗，更醒目）
        yLabelPaint = new Paint();
        yLabelPaint.setColor(labelColor);
        // Text sizes are density-scaled pixels: at density 2 the Y labels are 32 px and the X
        // labels are 24 px.
        yLabelPaint.setTextSize(yLabelTextSize = (int) (16 * density));
        yLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        yLabelPaint.setAntiAlias(true);
        // setAlpha must come after setColor, because setColor overwrites the alpha; 60 out of 255
        // leaves the labels faint.
        yLabelPaint.setAlpha(60);  // 设置透明度为60
        yLabelPaint.setTextAlign(Paint.Align.RIGHT);
        
        // 网格线画笔
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setAntiAlias(true);
        
        // 刻度画笔（线宽1.5px，比网格线粗）
        tickPaint = new Paint();
        tickPaint.setColor(gridColor);  // 与网格线颜色保持一致
        tickPaint.setStrokeWidth(1.5f);  // 刻度线宽度1.5px，比网格线粗但又不会太粗
        tickPaint.setAntiAlias(true);
        
        // X轴标签画笔（字体加粗）
        xLabelPaint = new Paint();
        xLabelPaint.setColor(gridColor);  // 使用同一个颜色
        xLabelPaint.setTextSize((int) (12 * density));
        xLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setTextAlign(Paint.Align.CENTER);  // 文字居中对齐
        Paint.FontMetrics fm = yLabelPaint.getFontMetrics();
        // Text heights come from the font metrics as descent minus ascent. labelTextHeight offsets
        // the Y labels, and xLabelTextHeight feeds xAxisHeight below.
        labelTextHeight = fm.descent - fm.ascent;
        fm = xLabelPaint.getFontMetrics();
        xLabelTextHeight = fm.descent - fm.ascent;
        yLabelSpan = labelTextHeight;
        waveData = new ArrayList<>();

        // 布局参数（根据文字高度动态调整，确保不重叠）
        // Y轴标签占用宽度需要更大：字体大小16sp，加上右对齐可能占用更多空间
        yAxisWidth = (int) (50 * density); // Y轴区域宽度（50dp以容纳更大的字体）
        paddingLeft = (int) (15 * density); // 左侧内边距（不用于Y轴标签）
        paddingRight = (int) (15 * density); // 右侧内边距
        paddingBottom = (int) (20 * density);
        // At density 2, with an X label height of 28 px for example, xAxisHeight is 60 + 28 = 88
        // px.
        xAxisHeight = (int) (30 * density + xLabelTextHeight); // X轴标签高度（根据文字高度调整，确保标签在底部可见）

        showAllXLabels = false;//默认不显示全部
        showOnlyFirstAndLastLabel = false;//默认不显示第一和最后一个
    }

    // 设置是否为24小时模式
    public void set24HourMode(boolean is24Hour) {
        // Only an actual mode change does any work. Replaying onSizeChanged with the stored size
        // recomputes barWidth, maxPoints and the tick positions for the new mode without waiting
        // for a resize; before the first layout those sizes are 0.
        if (this.is24HourMode != is24Hour) {
            this.is24HourMode = is24Hour;
            // 重置缓存的刻度位置，强制重新计算
            xTickPositions = null;
            onSizeChanged(width, height, width, height);
            requestLayout();// 请求重新布局
            invalidate();
        }
    }
    
    // 设置基准心率
    public void setBaseHeartRate(int baseHeartRate) {
        // The rate is clamped to 40–200 and floored to the current marks: with marks 40, 80, 120,
        // 160, 200, a rate of 130 becomes 120. The rate only seeds the maximum in setWaveData, so
        // it must be set before setWaveData to affect the marks.
        this.baseHeartRate = Math.max(40, Math.min(200, baseHeartRate));
        this.baseHeartRate = floorToMark(this.baseHeartRate); // 对齐到Y轴刻度
        invalidate();
    }

    // 设置是否显示所有X轴标签
    public void setShowAllXLables(boolean showAllXLables) {
        this.showAllXLabels = showAllXLables;
        invalidate();
    }

    // 设置是否只显示第一和最后一个X轴标签
    public void setShowOnlyFirstAndLastLabel(boolean showOnlyFirstAndLastLabel) {
        this.showOnlyFirstAndLastLabel = showOnlyFirstAndLastLabel;
        invalidate();
    }

    // 设置心率数据（0值时不绘制柱子），根据实际最大值自动调整Y轴刻度
    public void setWaveData(List<BasePublicData> basePublicDatas) {
        // The list is copied, so later changes to the caller's list do not reach the view; a null
        // argument throws in the ArrayList constructor.
        waveData= new ArrayList<>(basePublicDatas);

        // 根据实际数据的最大值动态调整Y轴刻度
        if (!waveData.isEmpty()) {
            // Starting from baseHeartRate keeps the scale above it even when every item's
            // getMaxValue() is lower. With the default 75 and all maxima below it, the marks
            // become 40, 60, 80, 100.
            int maxValue = baseHeartRate; // 从基准心率开始
            // 找出实际最大值（包括0值，但显示刻度时会对齐到合适的间隔）
            for (BasePublicData basePublicData : waveData) {
                int value = basePublicData.getMaxValue();
                if (value > maxValue) {
                    maxValue = value;
                }
            }

            // 根据最大值动态拓展Y轴刻度，确保至少显示到最大值之上
            // 计算合适的刻度间隔（40或20的倍数，确保刻度值是整十整百数字）
            updateRateMarks(maxValue);
        } else {
            // 如果没有数据，使用默认刻度
            yRateMarks = new int[]{40, 80, 120, 160, 200};
        }

        // valueScale must follow the new marks, since the top mark sets the pixel range. Before
        // the first layout, height is 0 and the scale is left unchanged.
        updateValueScale();
        invalidate();
    }

    // 设置Y轴刻度
    public void setYRateMarks(int[] yRateMarks) {
        // The array is stored without recomputing valueScale or redrawing. The next setWaveData
        // replaces it in both of its branches, and a null array would break drawYMarks.
        this.yRateMarks = yRateMarks;
    }

    // 根据最大值更新Y轴刻度，确保刻度对齐到40或20的倍数，且至少显示到最大值之上
    private void updateRateMarks(int maxValue) {
        // 确定刻度间隔：如果最大值较小用20，较大用40
        int interval = (maxValue > 140) ? 40 : 20;

        // 最大刻度：向上取整到间隔的倍数后再加一个间隔
        int minScale = 40; // 最小刻度从40开始
        // Rounds maxValue up to a multiple of the interval, adds one interval and caps the result
        // at 200. Example: 75 uses interval 20, so (75 + 19) / 20 * 20 = 80, plus 20 = 100, giving
        // marks 40 to 100. 150 uses interval 40, so 160 + 40 = 200, giving marks 40, 80, 120, 160,
        // 200.
        int maxScale = Math.min((maxValue + interval - 1) / interval * interval + interval, 200); // 限制在200以内

        // 生成刻度数组
        List<Integer> scaleList = new ArrayList<>();
        // At most six marks are kept. For 140, interval 20 reaches 160, but the limit stops the
        // marks at 40, 60, 80, 100, 120, 140.
        for (int v = minScale; v <= maxScale && scaleList.size() < 6; v += interval) {
            scaleList.add(v);
        }

        // 转换为int[]
        yRateMarks = new int[scaleList.size()];
        for (int i = 0; i < yRateMarks.length; i++) {
            yRateMarks[i] = scaleList.get(i);
        }
    }

    // 对齐心率到Y轴刻度（向下取整）
    private int floorToMark(int rate) {
        // Returns the largest mark not above rate, or the first mark when rate is below all of
        // them; returns 40 when there are no marks.
        if(yRateMarks == null || yRateMarks.length == 0) {
            return 40;
        }
        int mark = yRateMarks[0];
        for (int r : yRateMarks) {
            if (r > rate) break;
            mark = r;
        }
        return mark;
    }

    // 根据最大刻度计算心率值与像素的转换系数
    private void updateValueScale() {
        if (yRateMarks == null || yRateMarks.length == 0) return;
        int maxMark = yRateMarks[yRateMarks.length - 1];
        // The range from 40 to the top mark is stretched over height minus paddingBottom and
        // xAxisHeight. Drawing starts 10 px above height - xAxisHeight, so the top mark lands at
        // paddingBottom - 10 px from the view's top. A single mark of 40 would make the range 0,
        // so 1 is used instead.
        float drawHeight = height - paddingBottom - xAxisHeight;
        if (drawHeight <= 0f) return;
        float range = maxMark - 40;
        valueScale = drawHeight / (range <= 0f ? 1f : range);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        updateValueScale();

        float density = getResources().getDisplayMetrics().density;
        int minBarWidth = (int) (1 * density);
        int maxBarWidth = (int) (35 * density);
        int barGap = (int) (density * 2);
        // graphWidth is the plot width between the Y axis area plus the left padding and the right
        // padding. At density 2 and width 1080 it is 1080 - 130 - 30 = 920.
        float graphWidth = width - (yAxisWidth + paddingLeft) - paddingRight;

        if (is24HourMode) {
            // 24小时模式：按720个点计算柱宽，不限制点数
            barWidth = Math.max(minBarWidth, (int) (graphWidth / 720));
            maxPoints = Integer.MAX_VALUE;
        } else if (graphWidth <= 0f) {
            maxPoints = 0;
            barWidth = minBarWidth;
        } else {
            // 根据可用宽度计算最多可显示的柱子数（1-720），再计算柱宽
            maxPoints = (int) (graphWidth / (barGap + minBarWidth));
            maxPoints = Math.max(1, Math.min(maxPoints, 720));
            barWidth = (int) Math.min(maxBarWidth, graphWidth / maxPoints);
            barWidth = Math.max(minBarWidth, barWidth);
        }

        if (is24HourMode) {
            xTickPositions = new float[5];
            for (int i = 0; i < 5; i++) {
                // Five ticks sit at 0, 6, 12, 18 and 24 hours. With graphWidth 920 they are 230 px
                // apart, starting at yAxisWidth + paddingLeft. Outside 24-hour mode the ticks are
                // cleared.
                xTickPositions[i] = yAxisWidth + paddingLeft + i * 6 / 24f * graphWidth;
            }
        } else {
            xTickPositions = null;
        }
    }

        public static class ValueLabel {

            public int value;

            public String label;

            public ValueLabel(int value, String label) {

                this.value = value;

                this.label = label;

            }

        }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // With no data the scale and axes still show. In normal mode drawXAxis returns early on an
        // empty list, so only the Y marks appear, while 24-hour mode still draws the axis and the
        // hour labels.
        if (waveData == null || waveData.isEmpty()) {
            // 即使没有数据，也绘制Y轴和X轴
            drawYMarks(canvas);
            drawXAxis(canvas);
            return;
        }
        
        // 绘制Y轴刻度
        drawYMarks(canvas);
        
        // 绘制数据点或柱状图
        if (is24HourMode) {
            drawValuePoints(canvas);
        } else {
            drawRangeBars(canvas);
        }
        
        // 绘制X轴和时间标签
        drawXAxis(canvas);
    }
    
    /**
     * 绘制Y轴刻度
     */
    private void drawYMarks(Canvas canvas) {
        for (int rate : yRateMarks) {
            // Marks share the rate-to-pixel mapping with the bars and dots; while valueScale is 0,
            // every mark lands on the same y.
            float y = height - xAxisHeight - 10 - (rate - 40) * valueScale;
            float labelX = yAxisWidth;// 画刻度的位置 标签左侧位置
            // 绘制刻度标记
            canvas.drawLine(labelX - 8, y, labelX, y, gridPaint);
            // 绘制刻度文字
            String text = String.valueOf(rate);
            // Labels are right-aligned 15 px left of the tick's end. The baseline drops by a
            // quarter of the text height to bring the digits near the tick's y.
            canvas.drawText(text, yAxisWidth - 15, y + labelTextHeight / 4f, yLabelPaint);
        }
    }
    
    /**
     * 绘制X轴 + 时间标签
     */
    private void drawXAxis(Canvas canvas) {
        // The axis sits 25 px below the 40 mark, whose y is height - xAxisHeight - 10.
        float y = height - xAxisHeight + 15;
        // 有效绘制区域宽度
        float graphWidth = width - (yAxisWidth + paddingLeft) - paddingRight;
        
        if (is24HourMode) {
            // 24小时模式：X轴从00:00到24:00
            canvas.drawLine(yAxisWidth, y, width, y, gridPaint);
            drawHourLabels(canvas, y, graphWidth);
        } else {
            // 普通模式：根据数据总数绘制标签
            int totalCount = waveData.size();
            if (totalCount == 0) return;
            
            // 计算实际显示的柱子数量
            int displayCount = Math.min(totalCount, maxPoints);
            // displayCount matches the count drawRangeBars uses, so the labels line up with the
            // drawn bars. It is 0 before the first onSizeChanged.
            if (displayCount == 0) return;

            // 绘制X轴线
            canvas.drawLine(yAxisWidth, y, width, y, gridPaint);
            // 根据数据总数绘制时间标签
            drawXLabels(canvas, displayCount, y, graphWidth, is24HourMode);
        }
    }
    
    /**
     * 绘制心率数据点（24小时散点图模式）
     */
    private void drawValuePoints(Canvas canvas) {
        if (waveData == null || waveData.isEmpty()) return;
        
        float graphWidth = width - (yAxisWidth + paddingLeft) - paddingRight;
        float pointRadius = 4f;//半径
        
        // 使用散点图的绘制样式
        Paint pointPaint = new Paint();
        // A new paint is built on each draw, and the 4 px point radius is in raw pixels, not
        // scaled by density.
        pointPaint.setColor(waveColor);
        pointPaint.setAntiAlias(true);
        
        if (is24HourMode) {
            for (int i = 0; i < waveData.size(); i++) {
                BasePublicData data = waveData.get(i);
                // Values outside 40 to 200 are skipped, so no dot falls below the 40 mark or above
                // 200.
                int value = data.getValue();

                // 数据校验：0值不绘制
                if (value <= 0 || value < 40 || value > 200) continue;

                // 计算Y坐标（心率值 → 像素）
                float y = height - xAxisHeight - 10 - (value - 40) * valueScale;

                // 使用时间标签计算比例：00:00 → 0, 24:00 → 1
                float ratio = parseTimeOfDay(data.getxLabel());
                // x comes from the time in xLabel, not from the item's index: "12:30" gives 750 /
                // 1440 ≈ 0.52 of graphWidth. Labels that fail to parse give 0 and land on the
                // 00:00 tick.
                ratio = Math.max(0f, Math.min(1f, ratio));

                // 计算实际坐标
                float x = yAxisWidth + paddingLeft + ratio * graphWidth;

                // 绘制点（圆形）
                canvas.drawCircle(x, y, pointRadius, pointPaint);
            }
        }
    }
    
    /**
     * 24小时模式专用：按整小时绘制 X 轴标签文字。
     * 每隔6小时标注整点时间（00:00、06:00、12:00、18:00、24:00）。
     */
    private void drawHourLabels(Canvas canvas, float xAxisY, float graphWidth) {
        // 如果刻度位置未初始化，先初始化
        if (xTickPositions == null) {
            // The tick cache is rebuilt when it is null, with the same positions onSizeChanged
            // computes.
            int totalHours = 24;
            xTickPositions = new float[5];  // 5个位置：0, 6, 12, 18, 24点
            for (int i = 0; i < 5; i++) {
                float position = yAxisWidth + paddingLeft + (i*6f / totalHours) * graphWidth;
                xTickPositions[i] = position;
            }
        }

        // 绘制每个整点标签及刻度线
        for (int i = 0; i < 5; i++) {
            float x = xTickPositions[i];
            if (x < yAxisWidth + paddingLeft || x > width - paddingRight) continue;

            String text = formatHour(i*6);

            // 绘制X轴刻度线（在X轴下方）
            float tickStartY = xAxisY + 10;  // X轴下方10px
            float tickEndY = xAxisY + 30;  // 刻度线终点在X轴下方30px
            canvas.drawLine(x, tickStartY, x, tickEndY, tickPaint);
            
            // The 24:00 label is right-aligned so it ends 10 px left of its tick instead of
            // straddling the plot's right edge. xLabelPaint is shared with drawXLabels, which
            // draws centered labels, so the alignment is reset to center after the loop.
            if(i==4) {
                // 24:00 使用右对齐，确保标签完全显示
                xLabelPaint.setTextAlign(Paint.Align.RIGHT);
                float labelY = tickEndY + 40;  // 标签在刻度线下方
                // 标签右边缘位于刻度线左侧10px处
                canvas.drawText(text, x - 10, labelY, xLabelPaint);
            }else {
                // 其他小时使用居中对齐
                xLabelPaint.setTextAlign(Paint.Align.CENTER);
                // 绘制标签（在刻度线下方）
                float labelY = tickEndY + 40;  // 标签在刻度线下方
                canvas.drawText(text, x, labelY, xLabelPaint);
            }

        }
        // 恢复默认对齐方式
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
    }
    
    /**
     * 将 "HH:MM" 时间字符串转换为比例（基于24小时）。
     * @param time 时间字符串，格式 "HH:MM"，如 "00:00", "12:30"
     * @return 比例值，0表示00:00，1表示24:00；解析失败返回0
     */
    private float parseTimeOfDay(String time) {
        try {
            // A null time, a missing colon or a non-numeric part throws and yields 0. Hours past
            // 24 give ratios above 1, which the caller clamps.
            String[] tp = time.split(":");
            int hour = Integer.parseInt(tp[0]);
            int minute = Integer.parseInt(tp[1]);
            return (hour * 60 + minute) / 1440f;  // 24*60=1440分钟
        } catch (Exception e) {
            return 0f;
        }
    }
    
    /**
     * 根据数据总数绘制时间标签
     * @param displayCount 实际显示的柱子数量
     */
    private void drawXLabels(Canvas canvas, int displayCount, float xAxisY, float graphWidth, boolean is24HourMode) {
        int totalCount = waveData.size();

        // 确定需要显示标签的索引位置
        boolean[] showLabel = new boolean[displayCount];
        // showOnlyFirstAndLastLabel takes priority when both flags are set. displayCount is at
        // least 1 here because drawXAxis returns on 0, so index 0 is valid.
        if (showOnlyFirstAndLastLabel || showAllXLabels) {
            if (showOnlyFirstAndLastLabel) {
                showLabel[0] = true;
                if (displayCount > 1) {
                    showLabel[displayCount - 1] = true;
                }
            } else if (showAllXLabels){
                Arrays.fill(showLabel, true);
            }
        } else {
            // Beyond seven items, only the first item, the last item and the middle items whose
            // xLabel parses as an integer with remainder 1 mod 3 (1, 4, 7 up to 22) are labeled.
            // Middle items with non-numeric labels are hidden.
            if (displayCount > 7) {  // 多于7个时只显示部分标签
                showLabel[0] = true;// 第一个标签总是显示
                if (displayCount > 1) {
                    showLabel[displayCount - 1] = true;
                }

                // 中间的标签每三个显示一个
                for (int i = 1; i < displayCount - 1; i++) {
                    // 获取原始数据索引
                    int dataIndex = totalCount - displayCount + i;// 0-indexed after trimming
                    // Shown items are the tail of waveData: with 150 items and 100 shown, slot 0
                    // maps to item 50.
                    BasePublicData d = waveData.get(dataIndex); // 获取原始数据索引对应的数据
                    // 尝试将标签解析为整数
                    try {
                        String lb = d.getxLabel();
                        int hour = Integer.parseInt(lb);
                        // 规则：每三个时点展示中间的一个（即 mod3 == 1）
                        if (hour % 3 == 1) {
                            showLabel[i] = true;
                        }
                    } catch (NumberFormatException ignore) {
                        // 解析失败，跳过该标签
                    }
                }
            } else {
                // 不超过7个时显示所有标签
                Arrays.fill(showLabel, true);
            }
        }
        
        // 绘制时间标签
        // 柱子布局：第一个柱子左侧靠近Y轴，最后一个柱子靠近右侧边界
        float firstBarCenterX = yAxisWidth + paddingLeft + barWidth / 2f;  // 第一个柱子中心
        float lastBarCenterX = width - paddingRight - barWidth / 2f;  // 最后一个柱子中心
        // Spacing is the same as in drawRangeBars. With yAxisWidth 100, paddingLeft 30, barWidth
        // 6, width 1200 and paddingRight 30, centers run from 133 to 1167. With five items, slot 2
        // sits at 133 + 2 * 1034 / 4 = 650.
        float lastBarX = lastBarCenterX - firstBarCenterX;  // 第一个到最后一个柱子中心的距离
        
        for (int i = 0; i < displayCount; i++) {
            if (!showLabel[i]) continue;

            int dataIndex = totalCount - displayCount + i;
            BasePublicData data = waveData.get(dataIndex);

            // 计算柱子中心位置（第一个柱子在最左侧，最后一个柱子在最右侧）
            float x;
            if (displayCount == 1) {
                // 只有一个柱子，放在中间
                x = yAxisWidth + paddingLeft + graphWidth / 2f;
            } else {
                // 多个柱子：第一个中心在左侧，最后一个中心在右侧
                // 每个柱子中心 = 第一个中心 + (当前索引 * 总距离) / (柱子数-1)
                x = firstBarCenterX + (i * lastBarX) / (displayCount - 1);
            }

            // 防御性跳过越界位置，避免与Y轴或右边界重叠
            if (x < yAxisWidth + paddingLeft) {
                continue;
            }
            if (x > width - paddingRight) {
                continue;
            }
            
            // 绘制X轴刻度线（在X轴下方）
            float tickStartY = xAxisY + 10;  // X轴下方10px
            float tickEndY = xAxisY + 30;  // 刻度线终点在X轴下方30px
            canvas.drawLine(x, tickStartY, x, tickEndY, tickPaint);
            
            // Items with an empty label still get a tick but no text.
            if (!TextUtils.isEmpty(data.getxLabel())) {
                float labelY = tickEndY + 40;  // 标签在刻度线下方40px
                canvas.drawText(data.getxLabel(), x, labelY, xLabelPaint);
            }
        }
    }
    
    /**
     * 绘制心率区间柱（支持0值不显示）
     */
    private void drawRangeBars(Canvas canvas) {
        if (waveData == null || waveData.isEmpty()) return;

        int totalCount = waveData.size();
        // Only the newest maxPoints items are drawn; before the first onSizeChanged, maxPoints is
        // 0 and nothing is drawn.
        int displayCount = Math.min(totalCount, maxPoints);
        if (displayCount <= 0) return;

        float graphWidth = width - (yAxisWidth + paddingLeft) - paddingRight;
        RectF barRect = new RectF();  // 存储柱子的位置
        // 对齐右边极限 通过加了bar视觉宽度
        float firstBarCenterX = yAxisWidth + paddingLeft + barWidth / 2f;  // 第一个柱子中心
        float lastBarCenterX = width - paddingRight - barWidth / 2f;  // 最后一个柱子中心
        float lastBarX = lastBarCenterX - firstBarCenterX;  // 第一个到最后一个柱子中心的距离

        for (int i = 0; i < displayCount; i++) {

            BasePublicData data = waveData.get(totalCount - displayCount + i);
            // 使用 maximum 和 minimum 字段
            int maximum = data.getMaxValue();
            // A bar needs both bounds positive, a maximum of at least 40, a minimum of at most 200
            // and a minimum not above the maximum. A skipped item leaves its slot empty, because x
            // is computed from i.
            int minimum = data.getMinValue();
            // 超出有效范围的数据跳过
            if(maximum <= 0 || minimum <= 0 || maximum < 40 || minimum > 200 || minimum > maximum)
                continue;

            int itemMax = maximum - 40; // 40 为实际心率最低
            int itemMin = minimum - 40; // 40 为实际心率最低

            // Higher rates give smaller y, so yMax is the bar's top, and the min/max in barRect
            // keeps the rectangle ordered anyway. With valueScale 4, a 60–100 item spans 80 to 240
            // px above the 40 line.
            float yMax = height - xAxisHeight-10 - itemMax * valueScale;
            float yMin = height - xAxisHeight-10 - itemMin * valueScale;

            // 计算X坐标（柱子布局：第一个柱子在最左侧，最后一个柱子在最右侧）
            float x;
            if(displayCount==1) {
                // 只有一个柱子，放在中间
                x = yAxisWidth + paddingLeft + graphWidth / 2f;
            }else {
                // 多个柱子：第一个柱子中心在左侧，最后一个柱子中心在右侧
                x =  firstBarCenterX + (i * lastBarX) / (displayCount - 1);
            }

            // 计算柱子矩形（确保柱子宽度均匀固定）
            barRect.set(
                    x - barWidth / 2f,
                    Math.min(yMax, yMin),
                    x + barWidth / 2f,
                    Math.max(yMax, yMin)
            );

            // 绘制区间柱
            canvas.drawRoundRect(barRect, barWidth / 4f, barWidth / 4f, wavePaint);  // 统一圆角，使柱子更整齐饱满

        }
    }
    
}
