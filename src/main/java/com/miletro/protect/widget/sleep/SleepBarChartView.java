/*
 * Draws a stacked sleep chart as a custom Android view and lets the user pick a bar by tapping it.
 * From the top down it draws a four-entry colour legend, an optional title and summary, a band of
 * bar labels between two dashed lines, and then the bars, which fill the height left above the
 * bottom padding. setData copies the list, clears the selection and asks for a new layout.
 * onMeasure then sets barWidth through updateBarWidth, and both onDraw and the touch hit-test read
 * that width. A tap sets selectedIndex, which onDraw shows as a marker under the chosen bar, and
 * passes the bar's bounds to the listener.
 */
package com.miletro.protect.widget.sleep;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.protect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 睡眠柱状图控件（支持点击选中柱子）
 */
public class SleepBarChartView extends View {
    /**
     * When either string is non-empty, onMeasure, onDraw and handleTouch each reserve a title row
     * in the vertical layout.
     */
    private String titleText = null;
    private String summaryText = null;
    /**
     * Private layout insets set in initViews. They are separate from the View's own padding: the
     * drawing and measuring code here never reads getPaddingLeft and its siblings.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    /**
     * Horizontal space before the first bar, between bars and after the last. The one-argument
     * constructor leaves it at 0, because initViews does not set it.
     */
    private int barGap;
    private int labelTextSize;
    private int legendSize;
    private int gridInset;
    private int labelGap;
    private int legendGap;
    private int lineGap;
    /**
     * Height of the rounded top segment on each bar. drawBars and handleTouch cap it at a third of
     * the bar area.
     */
    private int capHeight;
    private int cornerRadius;
    private int titleGap;

    // 柱状图基础参数
    private float barWidth;

    // 色系定义
    private static final int COLOR_PRIMARY_BLUE = Color.parseColor("#1976D2");
    private static final int COLOR_LIGHT_BLUE = Color.parseColor("#E3F2FD");
    private static final int COLOR_LIGHT_YELLOW = Color.parseColor("#FFF9C4");
    private static final int COLOR_TEXT_DARK = Color.parseColor("#333333");
    private static final int COLOR_TEXT_GRAY = Color.parseColor("#666666");
    private static final int COLOR_ACCENT_BLUE = Color.parseColor("#2196F3");
    private static final int COLOR_LINE_GRAY = Color.parseColor("#CCCCCC");
    private static final int COLOR_SOFT_BLUE = Color.parseColor("#5C96D8");

    // 画笔与路径
    private Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint summaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint remPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint deepSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint lightSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 图例文字画笔
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused for every segment; drawRoundedBar resets it before building each shape.
     */
    private Path barPath = new Path();

    // 数据与状态
    private java.util.List<SleepBar> bars = new java.util.ArrayList<>();
    /**
     * -1 means no bar is selected. Otherwise it is an index into bars, and it is reset whenever
     * the data or the selection is cleared.
     */
    private int selectedIndex = -1;
    private SleepBar selectedBar;
    private PopupWindow popupWindow;
    private OnBarSelectedListener listener;

    // 睡眠阶段数据模型
    public static class SleepBar {
        /**
         * Only the ratios between the three minute values affect drawing. A bar whose three values
         * add up to zero or less is skipped in drawing and can't be hit by a tap.
         */
        float deepMinutes;
        private float lightMinutes;
        float awakeMinutes;
        String label;
        float score;

        public float getScore() {
            return score;
        }

        public float getDeepMinutes() {
            return deepMinutes;
        }

        public float getAwakeMinutes() {
            return awakeMinutes;
        }

        public float getLightMinutes() {
            return lightMinutes;
        }


        public void setScore(float score) {
            this.score = score;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setDeepMinutes(float deepMinutes) {
            this.deepMinutes = deepMinutes;
        }

        public void setAwakeMinutes(float awakeMinutes) {
            this.awakeMinutes = awakeMinutes;
        }

        public void setLightMinutes(float lightMinutes) {
            this.lightMinutes = lightMinutes;
        }
    }

    // 柱子点击监听器
    public interface OnBarSelectedListener {
        /**
         * left, top and bottom are view pixel coordinates of the tapped bar. top includes the
         * rounded cap segment, and bottom is the view height minus the bottom inset.
         */
        void onBarSelected(int index, SleepBar bar, float left, float top, float bottom);
    }

    /**
     * Splits the inner width into equal bars, with barCount + 1 gaps. For example, 1000 px
     * available, a gap of 12 and 7 bars give (1000 - 96) / 7 ≈ 129.1 px per bar. With no bars it
     * returns early, so barWidth keeps its old value.
     */
    private void updateBarWidth(int viewWidth) {
        if (bars.isEmpty()) return;
        int availableWidth = viewWidth - paddingLeft - paddingRight;
        int barCount = bars.size();
        barWidth = (availableWidth - barGap * (barCount + 1)) / (float) barCount;
        Log.d("SleepBarChartView", "计算柱状图尺寸：可用宽度=" + availableWidth + ", 柱状图宽度=" + barWidth + ", 间距=" + barGap);
    }

    /**
     * Builds the popup's text view with 15/10 dp padding and a drawable background.
     * setTextSize(14) uses the platform's default sp unit.
     */
    private TextView createPopupContent() {
        TextView content = new TextView(getContext());
        content.setPadding(dpToPx(getContext(), 15), dpToPx(getContext(), 10),
                dpToPx(getContext(), 15), dpToPx(getContext(), 10));
        content.setBackgroundResource(R.drawable.bg_sleep_popup); // 提示框背景
        content.setTextColor(COLOR_TEXT_DARK);
        content.setTextSize(14);
        content.setLineSpacing(dpToPx(getContext(), 4), 1.2f);
        return content;
    }

    /**
     * The int cast truncates. For example, 4 dp at a density of 2.625 is 10.5 px, which becomes
     * 10.
     */
    private int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * Draws the title and the summary on one baseline, 16 dp below the y passed in. The summary
     * starts 10 px after the measured title width, or at the left inset when there is no title.
     */
    private void drawTitle(Canvas canvas, int legendTop) {
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(summaryText))
            return;

        float startX = paddingLeft;
        float y = legendTop + dpToPx(getContext(), 16);

        if (!TextUtils.isEmpty(titleText)) {
            canvas.drawText(titleText, startX, y, titlePaint);
            startX += titlePaint.measureText(titleText) + 10; // 调整间距以适应总结文本位置
        }

        if (!TextUtils.isEmpty(summaryText)) {
            canvas.drawText(summaryText, startX, y, summaryPaint);
        }
    }

    /**
     * Bar i's left edge is paddingLeft + barGap + i × (barWidth + barGap). The label and hit-test
     * code use the same formula, so all three line up only while barWidth is current.
     */
    private void drawBars(Canvas canvas, int chartTop, int availableHeight, int chartWidth) {
        for (int i = 0; i < bars.size(); i++) {
            SleepBar bar = bars.get(i);
            float left = paddingLeft + barGap + i * (barWidth + barGap);

            float totalMinutes = bar.deepMinutes + bar.lightMinutes + bar.awakeMinutes;
            if (totalMinutes <= 0) continue;

            // 计算各阶段柱子高度
            float deepHeight = (bar.deepMinutes / totalMinutes) * availableHeight;
            // The three heights are shares of availableHeight, so together they always add up to
            // availableHeight. This means every drawn bar reaches the top of the area, and only
            // the split between segments differs.
            float lightHeight = (bar.lightMinutes / totalMinutes) * availableHeight;
            float awakeHeight = (bar.awakeMinutes / totalMinutes) * availableHeight;

            // 清醒柱顶高度
            float awakeCapHeight = Math.min(capHeight, availableHeight / 3);
            // availableHeight / 3 is integer division. The scale factor then shrinks the three
            // segments to leave room for the cap. For example, with availableHeight 300 and a cap
            // of 60, 240 / 300 = 0.8. Deep 240, light 180 and awake 60 minutes give 150, 112.5 and
            // 37.5 px, which scale to 120, 90 and 30, and the cap adds 60 to reach 300.
            float barAreaHeight = availableHeight - awakeCapHeight;
            float rawTotal = deepHeight + lightHeight + awakeHeight;
            float scaleFactor = barAreaHeight / rawTotal;

            // 坐标计算
            float bottom = chartTop + availableHeight;
            // Segments stack upward from the bottom: deep, then light, then awake, each top being
            // the previous top minus the scaled height.
            float deepTop = bottom - deepHeight * scaleFactor;
            float lightTop = deepTop - lightHeight * scaleFactor;
            float awakeTop = lightTop - awakeHeight * scaleFactor;

            // 绘制深睡阶段（底部）
            drawRoundedBar(canvas, left, deepTop, left + barWidth, bottom,
                    0, 0, cornerRadius, cornerRadius, deepSleepPaint);

            // 绘制浅睡阶段（中部）
            drawRoundedBar(canvas, left, lightTop, left + barWidth, deepTop,
                    0, 0, 0, 0, remPaint);

            // 绘制清醒阶段（顶部）
            drawRoundedBar(canvas, left, awakeTop, left + barWidth, lightTop,
                    0, 0, 0, 0, lightSleepPaint);

            // 清醒柱顶部
            drawRoundedBar(canvas, left, awakeTop - awakeCapHeight, left + barWidth, awakeTop,
                    cornerRadius, cornerRadius, 0, 0, awakePaint);

            // 选中效果
            if (i == selectedIndex) {
                // The marker hangs below the bar's bottom edge rather than inside the bar.
                drawSelectionMarker(canvas, left, bottom);
            }
        }
    }

    /**
     * Draws a dashed horizontal line at y across the chart width, pulled in by gridInset at both
     * ends.
     */
    private void drawBaseline(Canvas canvas, int chartTop) {
        canvas.drawLine(
                paddingLeft + gridInset,
                chartTop,
                getWidth() - paddingRight - gridInset,
                chartTop,
                gridPaint
        );
    }

    /**
     * labelPaint is centre-aligned, so each label is centred on its bar, and labelTop is used as
     * the text baseline.
     */
    private void drawBarLabels(Canvas canvas, int labelTop, int chartWidth) {
        for (int i = 0; i < bars.size(); i++) {
            SleepBar bar = bars.get(i);
            float centerX = paddingLeft + barGap + i * (barWidth + barGap) + barWidth / 2;
            canvas.drawText(
                    bar.label,
                    centerX,
                    labelTop,
                    labelPaint
            );
        }
    }

    /**
     * Places four legend entries at equal steps. For example, with a chartWidth of 1000 px and 32
     * dp = 96 px, the step is (900 - 96) / 4 = 201 px, starting 16 dp from the left edge of the
     * view. onDraw passes the legend's centre line as legendTop, so the dots are centred a further
     * half legendSize lower.
     */
    private void drawLegend(Canvas canvas, int legendTop, int chartWidth) {
        float legendSpacing = (chartWidth * 0.9f - dpToPx(getContext(), 32)) / 4;
        float legendSizeFloat = (float) legendSize;
        float textOffset = legendSizeFloat + dpToPx(getContext(), 8);


        // Labels and paints are matched by index, so both lists must stay the same length and in
        // the same order.
        java.util.List<String> labels = Arrays.asList("清醒", "浅睡", "深睡", "快速眼动");
        java.util.List<Paint> paints = Arrays.asList(awakePaint, lightSleepPaint, deepSleepPaint, remPaint);

        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            Paint paint = paints.get(i);

            float legendX = dpToPx(getContext(), 16) + i * legendSpacing;
            float circleX = legendX + legendSizeFloat / 2;
            float circleY = legendTop + legendSizeFloat / 2;

            // 绘制图例圆点
            canvas.drawCircle(circleX, circleY, legendSizeFloat / 2, paint);

            // 在圆点旁绘制文本，最后一个标签间距更大
            float textX;
            // legendPaint is centre-aligned, so textX is the label's centre. The last entry's
            // centre is placed legendSize + 20 dp past the dot's centre, 12 dp further than the
            // others.
            if (i == labels.size() - 1) { // 最后一个标签
                textX = circleX + legendSizeFloat + dpToPx(getContext(), 20);
            } else {
                textX = circleX + textOffset;
            }
            // Puts the baseline where the text's ascent-to-descent box is centred on circleY.
            // Because ascent is negative, subtracting it moves the baseline down.
            float textY = circleY - (legendPaint.getFontMetrics().descent - legendPaint.getFontMetrics().ascent) / 2
                    - legendPaint.getFontMetrics().ascent;

            canvas.drawText(label, textX, textY, legendPaint);
        }
    }

    /**
     * Traces the outline clockwise from the top-left, with one radius per corner. Android angles
     * run clockwise from the positive x axis, so 270° is the top and each 90° sweep turns one
     * corner. drawBars rounds only the bottom of the deep segment and only the top of the cap.
     */
    private void drawRoundedBar(Canvas canvas, float left, float top, float right, float bottom,
                                float topLeftRadius, float topRightRadius,
                                float bottomRightRadius, float bottomLeftRadius,
                                Paint paint) {
        barPath.reset();
        barPath.moveTo(left + topLeftRadius, top);
        barPath.lineTo(right - topRightRadius, top);
        // The arcs use forceMoveTo false, so each one joins the previous line and the outline
        // stays a single closed shape.
        barPath.arcTo(right - 2 * topRightRadius, top, right, top + 2 * topRightRadius, 270, 90, false);

        barPath.lineTo(right, bottom - bottomRightRadius);
        barPath.arcTo(right - 2 * bottomRightRadius, bottom - 2 * bottomRightRadius, right, bottom,
                0, 90, false);
        barPath.lineTo(left + bottomLeftRadius, bottom);
        barPath.arcTo(left, bottom - 2 * bottomLeftRadius, left + 2 * bottomLeftRadius, bottom,
                90, 90, false);
        barPath.lineTo(left, top + topLeftRadius);
        barPath.arcTo(left, top, left + 2 * topLeftRadius, top + 2 * topLeftRadius, 180, 90, false);

        barPath.close();
        canvas.drawPath(barPath, paint);
    }

    /**
     * Draws a 20 dp vertical stroke down from the bar's bottom centre and ends it with a filled
     * dot of 4 dp radius.
     */
    private void drawSelectionMarker(Canvas canvas, float left, float bottom) {
        float centerX = left + barWidth / 2;
        float tickHeight = dpToPx(getContext(), 4);
        float distance = dpToPx(getContext(), 20);

        // markerPaint is shared, so its style is switched for the stroke and then for the dot. Its
        // last state stays FILL until the next call sets STROKE again.
        markerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(centerX, bottom, centerX, bottom + distance, markerPaint);
        markerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, bottom + distance, tickHeight, markerPaint);
    }

    /**
     * Handles a tap. With no data it clears any selection, redrawing only if one existed, and
     * dismisses the popup. Otherwise the first bar whose rectangle contains the point becomes
     * selected and the listener is called; a miss clears the selection and redraws.
     */
    private void handleTouch(float x, float y) {
        if (bars == null || bars.isEmpty()) {
            if (selectedIndex != -1) {
                selectedIndex = -1;
                selectedBar = null;
                invalidate();
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return;
        }

        // 计算绘制位置参数
        int legendHeight = legendSize + legendGap;
        // Rebuilds the vertical layout here instead of reading it from onDraw. The constants
        // differ from onDraw's: the title row is 24 dp here against 16 dp there, the label band
        // counts labelGap twice, and the bottom edge is taken as the view height minus
        // paddingBottom.
        int titleHeight = (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(summaryText)) ? 0 : dpToPx(getContext(), 24) + titleGap;
        int labelsHeight = labelTextSize + labelGap * 2;
        int gridLinesHeight = lineGap * 2;
        int barAreaHeight = getHeight() - paddingTop - paddingBottom - legendHeight - titleHeight - labelsHeight - gridLinesHeight;
        int chartBottom = getHeight() - paddingBottom;

        // 遍历检测点击的柱子
        for (int i = 0; i < bars.size(); i++) {
            // Uses the same proportion, cap and scale steps as drawBars. Each counted bar's top is
            // therefore chartBottom minus barAreaHeight, whatever its minute values.
            SleepBar bar = bars.get(i);
            float left = paddingLeft + barGap + i * (barWidth + barGap);

            float totalMinutes = bar.deepMinutes + bar.lightMinutes + bar.awakeMinutes;
            if (totalMinutes <= 0) continue;

            float deepHeight = (bar.deepMinutes / totalMinutes) * barAreaHeight;
            float lightHeight = (bar.lightMinutes / totalMinutes) * barAreaHeight;
            float awakeHeight = (bar.awakeMinutes / totalMinutes) * barAreaHeight;
            float awakeCapHeight = Math.min(capHeight, barAreaHeight / 3);

            float barAreaHeightWithoutTop = barAreaHeight - awakeCapHeight;
            float scaleFactor = barAreaHeightWithoutTop / (deepHeight + lightHeight + awakeHeight);

            float barTop = chartBottom - deepHeight * scaleFactor - lightHeight * scaleFactor
                    - awakeHeight * scaleFactor - awakeCapHeight;
            float barBottom = chartBottom;

            // The test is inclusive on all four edges. The gaps keep bars from touching, so at
            // most one bar can match while barGap is above zero.
            if (x >= left && x <= left + barWidth &&
                    y >= barTop && y <= barBottom) {
                selectedIndex = i;
                selectedBar = bar;
                invalidate();

                if (listener != null) {
                    listener.onBarSelected(i, bar, left, barTop, barBottom);
                }
                return;
            }
        }

        // 未点中任何柱子，清除选中状态
        selectedIndex = -1;
        // A miss always invalidates, even when nothing was selected before.
        selectedBar = null;
        invalidate();
    }

    public float getBarWidth(){
        return barWidth;
    }

    // 公共API方法
    public void setData(java.util.List<SleepBar> newData) {
        // Copies the list, so later changes to the caller's list don't reach the chart. A null
        // argument becomes an empty list and shows the empty-state text.
        bars = newData != null ? new java.util.ArrayList<>(newData) : new java.util.ArrayList<>();

        // 清除旧状态
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        selectedIndex = -1;
        selectedBar = null;

        // 重新测量并重绘
        requestLayout();
        // requestLayout runs onMeasure again, which recomputes barWidth for the new bar count;
        // invalidate redraws the chart.
        invalidate();
        Log.d("SleepBarChartView", "设置新数据并清除状态：条目数=" + bars.size());
    }

    public void setOnBarSelectedListener(OnBarSelectedListener listener) {
        this.listener = listener;
    }

    // 构造方法和其他必要方法
    public SleepBarChartView(Context context) {
        // Without attributes, barGap keeps its default of 0 and the bars sit edge to edge.
        super(context);
        initViews(context, null);
    }

    public SleepBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepBarChartView);
        try {
            // Reads the barGap attribute through getColor with a default of 4, then treats the
            // value as dp.
            barGap = dpToPx(context, ta.getColor(R.styleable.SleepBarChartView_barGap, 4));
        } finally {
            ta.recycle();
        }
        initViews(context, attrs);
    }

    public SleepBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepBarChartView);
        try {
            barGap = dpToPx(context, ta.getColor(R.styleable.SleepBarChartView_barGap, 4));
        } finally {
            ta.recycle();
        }
        initViews(context, attrs);
    }

    /**
     * Walks down the view keeping a running y. At density 1, with no title, the legend centre is
     * at 26, the first dashed line at 50, the label baseline at 56 + 4 + 7 = 67, the second line
     * at 67 + 4 + 6 = 77, and the bars start at 83 and run to the bottom edge. The chart and its
     * lines are drawn only when bars is non-empty.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int chartWidth = getWidth() - paddingLeft - paddingRight;

        // The title row is 0 when both title and summary are empty, otherwise 16 dp + titleGap.
        int titleHeight = (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(summaryText)) ? 0 : dpToPx(getContext(), 16) + titleGap;

        int currentY = paddingTop;
        int legendCenterY = currentY + legendSize / 2;

        drawLegend(canvas, legendCenterY, chartWidth);

        currentY = legendCenterY + legendSize + legendGap;
        drawTitle(canvas, currentY);

        currentY += titleHeight;
        if (!bars.isEmpty()) {
            int chartTop = currentY;
            currentY += lineGap;

            int labelTop = currentY + labelGap + labelTextSize / 2;
            currentY = labelTop + labelGap + lineGap;

            drawBaseline(canvas, chartTop);
            drawBarLabels(canvas, labelTop, chartWidth);
            drawBaseline(canvas, currentY);
            currentY += lineGap;

            // The bars fill what is left below the blocks drawn above, down to the bottom padding.
            int availableHeight = getHeight() - paddingBottom - currentY;
            drawBars(canvas, currentY, availableHeight, chartWidth);
        } else {
            Log.d("SleepBarChartView", "数据为空，绘制空状态提示");

            // The empty-state paint and Rect are created anew on every draw while there is no
            // data.
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#999999"));
            textPaint.setTextSize(dpToPx(getContext(), 14));
            textPaint.setTextAlign(Paint.Align.CENTER);

            float emptyTextX = getWidth() / 2;
            // Centres the text in the space left below the legend and title. Adding half the
            // text-bounds height to the baseline moves the glyphs down so they sit roughly centred
            // on that point.
            float emptyTextY = currentY + (getHeight() - paddingBottom - currentY) / 2;

            Rect textBounds = new Rect();
            String emptyText = "暂无睡眠数据";
            textPaint.getTextBounds(emptyText, 0, emptyText.length(), textBounds);
            canvas.drawText(emptyText, emptyTextX, emptyTextY + textBounds.height() / 2f, textPaint);
        }
    }

    /**
     * Width: an exact spec is used as given; otherwise 360 dp, capped by an AT_MOST limit. Height:
     * the reserved blocks plus a 200 dp bar area, replaced by an EXACTLY spec or capped by
     * AT_MOST. At density 1 with no title this is 16 + 24 + 12 + 18 + 200 = 270.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 0;
        int desiredHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize;
        } else {
            desiredWidth = dpToPx(getContext(), 360);
            if (widthMode == MeasureSpec.AT_MOST)
                desiredWidth = Math.min(desiredWidth, widthSize);
        }

        // Here the label band counts labelGap once, while onDraw spends two label gaps and the
        // touch code counts two as well.
        int legendHeight = legendSize + legendGap;
        int titleHeight = (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(summaryText)) ? 0 : dpToPx(getContext(), 16) + titleGap;
        int labelsHeight = labelTextSize + labelGap;
        int gridLinesHeight = lineGap * 2;
        int barAreaHeight = dpToPx(getContext(), 200);

        desiredHeight = paddingTop + legendHeight + titleHeight + gridLinesHeight + labelsHeight +
                barAreaHeight + paddingBottom;

        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, heightSize);
            // This recomputed bar area goes only into the log line; the chart's real height comes
            // from onDraw.
            barAreaHeight = Math.max(desiredHeight - paddingTop - legendHeight - titleHeight - labelsHeight - gridLinesHeight - paddingBottom, 0);
        }

        // Bar width is set from the measured width, because getWidth is not valid yet during
        // measuring.
        updateBarWidth(desiredWidth);

        setMeasuredDimension(desiredWidth, desiredHeight);
        Log.d("SleepBarChartView", "测量尺寸：宽度=" + desiredWidth + "，高度=" + desiredHeight + "，柱状图可用高度=" + barAreaHeight);
    }

    /**
     * Only ACTION_DOWN runs the hit-test. Returning true for every event keeps the rest of the
     * gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        handleTouch(event.getX(), event.getY());
        return true;
    }

    // 初始化相关方法
    private void initViews(Context context, AttributeSet attrs) {
        // 定义布局常量
        paddingTop = dpToPx(context, 16);
        // All layout sizes are fixed dp values turned into pixels once, so the density used is the
        // one from construction time.
        paddingBottom = dpToPx(context, 0);
        paddingLeft = dpToPx(context, 16);
        paddingRight = dpToPx(context, 16);
        labelTextSize = dpToPx(context, 14);
        legendSize = dpToPx(context, 20);
        gridInset = dpToPx(context, 0);
        labelGap = dpToPx(context, 4);
        legendGap = dpToPx(context, 4);
        lineGap = dpToPx(context, 6);
        capHeight = dpToPx(context, 20);
        cornerRadius = dpToPx(context, 4);
        titleGap = dpToPx(context, 4);

        // 初始化画笔
        remPaint.setColor(COLOR_SOFT_BLUE);
        // In drawBars, remPaint fills the middle (light) segment, lightSleepPaint fills the awake
        // segment and awakePaint fills the cap. In the legend each paint sits next to its own
        // label.
        deepSleepPaint.setColor(COLOR_PRIMARY_BLUE);
        lightSleepPaint.setColor(COLOR_LIGHT_BLUE);
        awakePaint.setColor(COLOR_LIGHT_YELLOW);
        markerPaint.setColor(COLOR_ACCENT_BLUE);
        markerPaint.setStrokeWidth(dpToPx(context, 2));
        markerPaint.setStyle(Paint.Style.STROKE);
        legendPaint.setTextSize(labelTextSize);
        legendPaint.setColor(COLOR_TEXT_DARK);
        legendPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(COLOR_TEXT_GRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint.setColor(COLOR_LINE_GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(context, 1));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(context, 8), dpToPx(context, 4)}, 0));

        titlePaint.setTextSize(dpToPx(context, 12));
        titlePaint.setColor(COLOR_TEXT_DARK);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        summaryPaint.setTextSize(dpToPx(context, 20));
        summaryPaint.setColor(COLOR_TEXT_DARK);
        summaryPaint.setTextAlign(Paint.Align.LEFT);
        summaryPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 初始化浮窗
        popupWindow = new PopupWindow(getContext());
        // The popup gets its content view and a fixed 180×120 dp size. Outside touches are enabled
        // on it.
        TextView popupView = createPopupContent();
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(dpToPx(context, 180));
        popupWindow.setHeight(dpToPx(context, 120));
        popupWindow.setOutsideTouchable(true);

        Log.d("SleepBarChartView", "初始化完成：画笔、弹窗创建");
    }
}
