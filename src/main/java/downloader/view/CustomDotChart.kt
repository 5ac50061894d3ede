/*
 * Draws a rounded chart panel with stacked background bands, optional X-axis time labels and
 * Y-axis value labels, and plots as filled circles only the data points whose value is in 80..100.
 * onDraw does the whole job on every frame. It rescales the label text and dot size from the view
 * height, and in MONTH mode it recomputes the month length. It then clips to the panel path to
 * paint the bands, and draws the labels, the axis, the outline and the dots. toFraction maps a
 * timestamp to a horizontal fraction using the same day, week or month spacing as the X labels, so
 * dots line up with ticks. dotPaint is shared, so each drawing step sets its own style and color
 * before use, and the setters only store state and call invalidate.
 */
package downloader.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.RequiresApi
import com.miletro.protect.R
import java.util.Calendar
import java.util.TimeZone

class CustomDotChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val basePadding = dpToPx(15f)

    // 背景色带、边框与数据点共用画笔
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // X 轴标签画笔
    private val xLabelPaint = Paint().apply {
        color = Color.parseColor("#999999")
        // Only a starting size: onDraw replaces it on every frame with a size scaled by view
        // height.
        textSize = 12f * resources.displayMetrics.density
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /**
     * No text size is set here; onDraw assigns one before drawYLabels uses this paint.
     */
    private val yLabelPaint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
        textAlign = Paint.Align.RIGHT  // 文本右对齐
        isFakeBoldText = true
    }

    /**
     * Used by onDraw for the two rounded top corners of the panel path.
     */
    private val cornerRadius = dpToPx(10f)
    /**
     * Each pair is a band's start value on the 0..100 scale and its ARGB color. drawBands fills
     * from the start to start + 20, capped at 100, so the five bands stack from 0 at the bottom to
     * 100 at the top.
     */
    private val gradientStops = listOf(
        0F to 0x33E3EDFC,
        20F to 0x66E3EDFC,
        40F to 0x99E3EDFC.toInt(),
        60F to 0xCCE3EDFC.toInt(),
        80F to 0xFFE3EDFC.toInt()
    )


    /**
     * Picks both the timestamp-to-X mapping in toFraction and the label set in drawXAxis.
     */
    enum class ViewMode {
        DAY,    // 日视图：0-24小时
        WEEK,   // 周视图：周一~周日
        MONTH
    }

    /**
     * value is on the 0..100 scale of the bands; only values from 80 to 100 are plotted.
     */
    data class DataPoint(
        val timestamp: Long, // 时间戳（毫秒）
        val value: Float     // 数据值
    )

    // 点的基础直径（dp），绘制时按视图高度缩放
    private val baseDotScale: Float = 3.0f

    // 当前数据点直径（dp），在 onDraw 中更新
    private var dotRadius: Float = this.baseDotScale

    /**
     * Owned by the view and replaced by setDataPoints. Its order matters because MONTH mode takes
     * the month from element 0.
     */
    private val dataPoints: ArrayList<DataPoint> = arrayListOf()

    /**
     * Kept at 31 until onDraw in MONTH mode replaces it. toFraction and the month labels both
     * divide by daysInMonth - 1.
     */
    private var daysInMonth: Int = 31 // 默认31天
    private var showYLabels: Boolean = true
    private var showXLabels: Boolean = true
    private var viewMode: ViewMode = ViewMode.DAY

    /**
     * Only used to choose the month in MONTH mode when there are no data points.
     */
    private var referenceTime: Long = System.currentTimeMillis()

    private var dataCount = 0

    /**
     * Attributes are read only when inflated from XML; both flags default to true, and recycle
     * returns the TypedArray to the system.
     */
    init {
        attrs?.let{
            val a: TypedArray = context.obtainStyledAttributes(
                it,
                R.styleable.CustomDotChart,
                defStyleAttr,
                0
            )
            showYLabels = a.getBoolean(
                R.styleable.CustomDotChart_showYLabels,
                true
            )
            showXLabels = a.getBoolean(
                R.styleable.CustomDotChart_showXLabels,
                true
            )
            a.recycle()
        }
    }

    /**
     * 核心公式：根据 timestamp 返回点在 X 轴的比例 [0f, 1f]
     *
     * 1. 当前分支：DAY（按小时区间映射，0~24h）
     * 2. 当前分支：WEEK（按星期 Mon~Sun）
     * 3. 当前分支：MONTH（按月内天）
     */
    private fun toFraction(timestamp: Long): Float {
        // Fields are read in Asia/Shanghai time whatever the device zone is, so 16:00 UTC counts
        // as 00:00 of the next day.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).apply {
            timeInMillis = timestamp
            firstDayOfWeek = Calendar.MONDAY
        }

        return when (viewMode) {
            // 1. 当前分支：DAY
            ViewMode.DAY -> {
                // Minutes add a fraction of an hour, e.g. 18:30 gives (18 + 0.5) / 24 ≈ 0.771.
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                ((hour + minute / 60f) / 24f)
            }

            // 2. 当前分支：WEEK
            ViewMode.WEEK -> {
                val dow = cal.get(Calendar.DAY_OF_WEEK) // SUNDAY=1..SATURDAY=7
                // Monday maps to 0 and Sunday to 6; dividing by 6 puts Monday at the left edge,
                // Sunday at the right and Wednesday at 2/6 ≈ 0.333.
                val index = when (dow) {
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> 0
                }
                (index / 6f)
            }

            // 3. 当前分支：MONTH
            ViewMode.MONTH -> {
                val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
                // Day 1 maps to 0 and the last day to 1, e.g. day 16 of 31 gives 15/30 = 0.5. A
                // day past daysInMonth, from a longer month than the first point's, exceeds 1 and
                // is clamped by coerceIn.
                if (daysInMonth <= 1) 0f else (dayOfMonth - 1).toFloat() / (daysInMonth - 1).toFloat()
            }

        }.coerceIn(0f, 1f)
    }

    /**
     * 绘制数值在 80~100 之间的数据点
     */
    private fun drawDataDots(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        if (dataPoints.isEmpty()) return

        // The plotted window is 20 wide, so values in 80..100 inclusive are drawn and everything
        // else is skipped.
        val modPointSize = 20f
        // Fractions are computed in dataPoints order, so lenData[index] belongs to
        // dataPoints[index].
        val lenData = dataPoints.map { toFraction(it.timestamp) }
        val dataRec = dataPoints.map { it.value }
        val filterData = dataRec.filter { it in 100 - modPointSize..100f }

        // When no value is in range the method draws nothing.
        if (filterData.isNotEmpty()) {
            val heightPx = bottom - top
            val widthPx = right - left
            // dotRadius holds a diameter in dp, so it is halved: 3 dp at density 2 gives a 6 px
            // diameter and a 3 px radius.
            val radiusPx = dpToPx(this@CustomDotChart.dotRadius) / 2

            dotPaint.style = Paint.Style.FILL
            dotPaint.color = Color.parseColor("#1062EC")

            val count = dataPoints.size

            for (index in 0 until count) {
                val normalizedX = lenData[index]

                val point = dataPoints[index]
                val value = point.value
                val inRange = value in 100 - modPointSize..100f
                if (!inRange) continue

                // 🎯 Y轴：只绘制 100 - modPointSize 到 100 的范围，并进行归一化
                val normalizedY = (point.value - (100 - modPointSize)) / modPointSize
                // Example: value 90 gives (90 - 80) / 20 = 0.5, halfway up; 100 sits at top and 80
                // at bottom.
                val y = bottom - normalizedY * heightPx

                val x = (left + normalizedX * widthPx)

                // 🔍 边界检查：超出绘制区域的点不绘制
                if (x < left - radiusPx || x > left + widthPx + radiusPx ||
                    y < top - radiusPx || y > top + heightPx + radiusPx
                ) {
                    continue
                }

                canvas.drawCircle(x, y, radiusPx, dotPaint)
            }
        }
    }


    /**
     * Ticks and labels are drawn with xLabelPaint; the label baseline is 20 dp below the axis
     * line.
     */
    private fun drawXAxis(
        canvas: Canvas,
        left: Float,
        right: Float,
        bottom: Float
    ) {
        dotPaint.style = Paint.Style.STROKE
        dotPaint.color = Color.TRANSPARENT
        dotPaint.strokeWidth = dpToPx(2f)

        val labelPadding = dpToPx(20f)
        val area = right - left

        val labelY = bottom + labelPadding

        // Nothing is drawn, ticks included, when X labels are hidden.
        if (!showXLabels) return

        when (viewMode) {
            // 1. 当前分支：DAY模式
            ViewMode.DAY -> {
                // The marks use the same hour / 24 spacing as toFraction, e.g. 12 gives fraction
                // 0.5, the middle of the range.
                val hourMarks = listOf(0, 6, 12, 18, 24)
                hourMarks.forEach { h ->
                    val fx = h / 24f
                    val x = left + fx * area
                    val label = if (h == 24) "24:00" else "$h:00"
                    drawTick(canvas, x, labelY, bottom)
                    canvas.drawText(label, x, labelY, xLabelPaint)
                }
            }

            // 2. 当前分支：WEEK模式
            ViewMode.WEEK -> {
                val weekDays = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
                // idx / 6 matches the week index in toFraction, so each label sits over that day's
                // dots.
                weekDays.indices.forEach { idx ->
                    val fx = idx / 6f
                    val x = left + fx * area
                    drawTick(canvas, x, labelY, bottom)
                    canvas.drawText(weekDays[idx], x, labelY, xLabelPaint)
                }
            }

            // 3. 当前分支：MONTH模式
            ViewMode.MONTH -> {
                val days = daysInMonth
                val labels = mutableListOf<Int>()
                // Labels every third day: 1, 4, …, 31 for a 31-day month. For 30 days the list
                // ends at 28, so the next line appends 30.
                for(day in 1..days step 3){
                    labels.add(day)
                }
                if (labels.lastOrNull() != days) labels.add(days) // 补上最后一天

                labels.distinct().sorted().forEach { day ->
                    val fx = if (days == 1) 0f else ((day - 1).toFloat() / (days - 1).toFloat())
                    val x = left + fx * area
                    drawTick(canvas, x, labelY, bottom)
                    canvas.drawText(day.toString(), x, labelY, xLabelPaint)
                }

            }

        }
    }


    // 按数值区间从下到上绘制背景色带
    private fun drawBands(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {

        // Values map linearly onto the height, e.g. with 200 px height the 40 band spans bottom -
        // 80 up to bottom - 120.
        val height = bottom - top

        // 绘制每个渐变条
        for (i in gradientStops.indices) {
            val startValue = gradientStops[i].first
            val color = gradientStops[i].second
            val endValue = minOf(startValue + 20f, 100f)
            val endY = bottom - ((endValue - 0f) / (100f - 0f)) * height
            val startY = bottom - ((startValue - 0f) / (100f - 0f)) * height

            // 会被裁剪掉的不绘制
            if (endY >= bottom || startY <= top) continue

            // 绘制单个渐变条（对应 SVG 的 <rect>）
            dotPaint.apply {
                this.color = color
                style = Paint.Style.FILL
            }
            // drawRect takes top before bottom, so endY, the higher value's smaller y, is passed
            // first.
            canvas.drawRect(left, endY, right, startY, dotPaint)
        }
    }


    // DP 转 PX 工具
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    // 在轴上画刻度
    private fun drawTick(canvas: Canvas, x: Float, top: Float, axisY: Float) {
        // top receives the label baseline, so with the 20 dp label padding the tick runs from 10
        // dp to 3 dp below the axis line.
        val topTick = top - dpToPx(10f)
        val bottomTick = axisY + dpToPx(3f)
        canvas.drawLine(x, topTick, x, bottomTick, xLabelPaint)
    }

    private fun drawYLabels(
        canvas: Canvas,
        left: Float,
        top: Float,
        bottom: Float,
        gridLineWidth: Float
    ) {
        if (!showYLabels) return

        // gridLineWidth receives the reserved left width (65 dp), so labels end right-aligned at
        // 65 - 1 - 5 = 59 dp from the left.
        val yLabelOffsetX = gridLineWidth - dpToPx(2f) / 2
        val height = bottom - top
        // Five equal rows; label i is centered in row i, so 100 is in the top row and 80 in the
        // bottom row.
        val yStep = height / 5f

        // 从上到下依次为 100 ~ 80
        val values = listOf(80, 85, 90, 95, 100).reversed()
        yLabelPaint.color = 0x14000000

        val fm = yLabelPaint.fontMetrics
        // ascent is negative, so this is descent + ascent. Subtracting half of it lowers the
        // baseline to center the text, e.g. ascent -30 and descent 8 give -22, so y = row middle +
        // 11.
        val textHeight = fm.ascent + fm.descent

        values.forEachIndexed { index, value ->
            val y = top + (index + 0.5) * yStep - textHeight / 2
            canvas.drawText(
                value.toString(),
                yLabelOffsetX - dpToPx(5f),
                y.toFloat(),
                yLabelPaint
            )
        }
    }

    /**
     * Unlike dpToPx, this also applies the user's font scale.
     */
    private fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    // 完整onDraw方法（含x、y轴坐标轴及标签）
    @RequiresApi(Build.VERSION_CODES.O)@SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Example at density 2: 600 px height gives 600/600 = 1, while 300 px gives 0.5, clamped
        // up to 0.7.
        val autoScale = (height / dpToPx(300f)).coerceIn(0.7f, 1f)

        // 根据高度自动更新标签画笔字号（单位 sp -> px）
        this.yLabelPaint.textSize = spToPx(32f) * autoScale
        // A separate scale for X labels with a wider range, e.g. 600 px at density 2 gives 600/520
        // ≈ 1.15.
        val autoScale2 = (height / dpToPx(260f)).coerceIn(0.6f, 1.3f)
        this.xLabelPaint.textSize = spToPx(11f) * autoScale2

        // The larger scale times 3 dp sets the dot diameter, e.g. 1.15 × 3 ≈ 3.46 dp.
        this.dotRadius = maxOf(autoScale, autoScale2) * this.baseDotScale
        val paddingStart =dpToPx(10f)
        val borderLineWidth = dpToPx(16f)
        val paddingTop = dpToPx(10f)
        // Reserves 30 dp under the axis for X labels only when they are shown.
        val bottom = height - (if (showXLabels) dpToPx(30f) else 0f)

        // 🎯 动态更新 daysInMonth（仅在 MONTH 模式下执行逻辑）
        if (viewMode == ViewMode.MONTH) {
            // 假设 this.dataPoints 是按时间顺序排序的，我们用第一个点来计算月份
            val newDaysInMonth = if (dataPoints.isNotEmpty()) {
                // The first point decides the month; getActualMaximum returns 28 to 31, with leap
                // years taken into account.
                val firstCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).apply {
                     timeInMillis = dataPoints[0].timestamp
                     firstDayOfWeek = Calendar.MONDAY
                 }
                 firstCal.getActualMaximum(Calendar.DAY_OF_MONTH)
             } else {
                // 如果没有数据，使用参考时间来确定月份
                val currentCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).apply {
                    timeInMillis = this@CustomDotChart.referenceTime
                    firstDayOfWeek = Calendar.MONDAY
                }
                currentCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            }

            // 如果最大天数发生变化，更新字段
            if (newDaysInMonth != this.daysInMonth) {
                this.daysInMonth = newDaysInMonth
            }

            dataCount = dataPoints.size
        }

        // Only the top corners are rounded; quadTo curves each corner through its corner point,
        // and the bottom edge is straight at the axis.
        val path = Path().apply {
            // 1. 当前分支：从左侧圆角下方开始
            moveTo(0f, cornerRadius + paddingTop)
            // 2. 当前分支：左边、底边、右边
            lineTo(0f, bottom)
            lineTo(width, bottom)
            lineTo(width, cornerRadius + paddingTop)
            // 3. 当前分支：右上角圆角
            quadTo(width, paddingTop, width - cornerRadius, paddingTop)
            // 4. 当前分支：顶部直线
            lineTo(cornerRadius + 0f, paddingTop)
            // 5. 当前分支：左上角圆角
            quadTo(0f, paddingTop, 0f, cornerRadius + paddingTop)
            // 6. 当前分支：闭合路径
            close()
        }

        // save and restore keep the clip limited to the bands; labels, outline and dots drawn
        // afterwards are not clipped.
        canvas.save()
        canvas.clipPath(path)

        // 绘制带圆角的渐变背景
        this.drawBands(canvas, 0f, paddingTop, width, bottom)

        canvas.restore()

        // Reserves 65 dp on the left for Y labels, or 5 dp without them; the grid then starts 10
        // dp further right.
        val paddingStartDistance = if (this.showYLabels) {
            dpToPx(65f)
        } else {
            dpToPx(5f)
        }

        val gridLineStartX = paddingStart + paddingStartDistance

        // The plot ends 21 dp before the right edge.
        val gridLineEndX = width - borderLineWidth - dpToPx(5f)
        // 绘制Y标签
        this.drawYLabels(canvas, gridLineStartX, paddingTop, bottom, paddingStartDistance)

        // 10. 当前分支：Drawing x-axis
        drawXAxis(canvas, gridLineStartX, gridLineEndX, bottom)

        dotPaint.style = Paint.Style.STROKE
        dotPaint.color = -1839620
        dotPaint.strokeWidth = 2f
        // The stroked outline reuses the clip path, and the axis line below uses the same stroke.
        canvas.drawPath(path, dotPaint)


        canvas.drawLine(0F, bottom, width, bottom, dotPaint)


        // Dots are drawn last so they sit above the bands, outline and axis.
        if (dataPoints.isNotEmpty()) {
            drawDataDots(canvas, gridLineStartX, paddingTop, gridLineEndX, bottom)
        }


    }

    /**
     * Height is at least 80 dp, otherwise the spec size whatever its mode; width uses the default
     * measurement.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (dpToPx(20f) + dpToPx(60f)).toInt() // 最小高度

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val finalHeight = maxOf(heightSize, desiredHeight)

        val minWidth = suggestedMinimumWidth
        val finalWidth = getDefaultSize(minWidth, widthMeasureSpec)

        setMeasuredDimension(finalWidth, finalHeight)
    }

    /**
     * 外部注入数据点。
     */
    fun setDataPoints(points: List<DataPoint>) {
        // Clearing and then adding copies the elements into the view's own list, so later changes
        // to the caller's list do not reach the chart.
        this.dataPoints.clear()
        Log.d("CustomDotChart", "setDataPoints: $points")

        this.dataPoints.addAll(points)

        this.dataCount = 0
        invalidate()
    }

    fun setReferenceTimestamp(timestamp: Long) {
        // 如果是秒级（10位），转为毫秒级
        val ms = if (timestamp < 10_000_000_000L) timestamp * 1000L else timestamp
        referenceTime = ms
        invalidate()
    }

    /**
     * 支持动态切换 X 轴标签显示
     */
    fun setShowXLabels(show: Boolean) {
        // Each setter redraws only when the value actually changes.
        if (this.showXLabels != show) {
            this.showXLabels = show
            invalidate()
        }
    }

    /**
     * 支持动态切换 Y 轴标签显示
     */
    fun setShowYLabels(show: Boolean) {
        if (this.showYLabels != show) {
            this.showYLabels = show
            invalidate()
        }
    }

    /**
     * 支持动态切换视图模式
     */
    fun setViewMode(mode: ViewMode) {
        // A new mode also remaps existing points, since toFraction reads viewMode at draw time.
        if (this.viewMode != mode) {
            this.viewMode = mode
            invalidate()
        }
    }

}
