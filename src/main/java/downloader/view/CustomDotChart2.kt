/*
 * Draws a rounded, banded 0–100 chart with one ink-drop shaped dot per DataPoint. Each dot's
 * horizontal position comes from its time of day, weekday or day of month, depending on viewMode.
 * The setters only store state and call invalidate; all layout is recomputed in onDraw from the
 * measured size. onDraw fills the colour bands inside a clipped rounded path, then draws the Y
 * labels, the X labels with ticks, the border and finally the dots. dotPaint is shared and
 * restyled by several of these steps, so each step sets the style and colour it needs before
 * drawing.
 */
package downloader.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.graphics.toColorInt
import com.miletro.protect.R
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

class CustomDotChart2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    // 核心参数
    private var viewMode: ViewMode = ViewMode.DAY
    /**
     * Kept in insertion order, and dots are drawn in that order; MONTH mode takes the month length
     * from the first element.
     */
    private val dataPoints = mutableListOf<DataPoint>()
    /**
     * A dot centre can rise no higher than top plus this amount, so high values are not drawn
     * flush against the top edge.
     */
    private val topPadding = dpToPx(15f) // 主板块与上边框的距离
    // 主要画笔
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val yLabelPaint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
        textAlign = Paint.Align.RIGHT
        isFakeBoldText = true
    }

    // 其他配置
    private val cornerRadius = dpToPx(10.0f)

    /**
     * Each pair maps a band's start on the 0–100 scale to its fill colour; drawColorBands gives
     * every band a height of 20 units, so these five entries cover the whole range.
     */
    private val colorBands = listOf(
        0.0f to 0x33E3EDFC,
        20.0f to 0x66E3EDFC,
        40.0f to 0x99E3EDFC.toInt(),
        60.0f to 0xCCE3EDFC.toInt(),
        80.0f to 0xFFE3EDFC.toInt()
    )
    /**
     * In dp: onDraw multiplies it by the larger height factor, and drawDataPoints converts the
     * result with dpToPx.
     */
    private val baseDotSize = 3f // 基础点大小
    private var dotSize: Float = baseDotSize // 实际使用的点大小
    private var dataCount: Int = 0
    // 月视图下的天数
    private var daysInMonth: Int = 31 // 默认值，实际会根据数据更新

    // 控制是否显示Y轴标签
    private var showYLabels: Boolean = true
    // 控制是否显示X轴标签
    private var showXLabels: Boolean = true
    /**
     * Picks the month in MONTH mode when there are no data points; setReferenceTimestamp converts
     * seconds to milliseconds before storing it here.
     */
    private var referenceTimestamp: Long = System.currentTimeMillis()
    // X轴标签画笔
    private val xLabelPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#999999")
        textSize = context.resources.displayMetrics.density * 12f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textAlign = Paint.Align.CENTER
    }
    enum class ViewMode { DAY, WEEK, MONTH }
    /**
     * value uses the same 0–100 scale as the Y labels; points outside that range are skipped when
     * drawing.
     */
    data class DataPoint(val timestamp: Long, val value: Float)

    /**
     * Reads the two label flags from XML; each defaults to true when its attribute is absent or no
     * attrs are given.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomDotChart, defStyleAttr, 0)
            showYLabels = typedArray.getBoolean(R.styleable.CustomDotChart_showYLabels, true)
            showXLabels = typedArray.getBoolean(R.styleable.CustomDotChart_showXLabels, true)
            typedArray.recycle()
        }
    }
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
    private fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Example: a 210 dp tall view gives 210 / 300 = 0.7; shorter views are clamped to 0.7 and
        // views of 300 dp or more to 1.0.
        val scale = (height / dpToPx(300f)).coerceIn(0.7f, 1.0f)
        yLabelPaint.textSize = spToPx(32f) * scale
        // Uses a 260 dp reference clamped to 0.6–1.3, so 210 dp gives about 0.81; the dots use
        // whichever of the two factors is larger.
        val pointScale = (height / dpToPx(260f)).coerceIn(0.6f, 1.3f) // 数据点与X轴标签的缩放因子
        xLabelPaint.textSize = spToPx(11f) * pointScale
        dotSize = baseDotSize * max(scale, pointScale) // 取较大的缩放比例
        val textNameWidth = dpToPx(10f)
        val arrowWidth = dpToPx(16f)
        val margin = dpToPx(10f)

        // Leaves room below the plot for the X labels and ticks; without labels the plot reaches
        // the bottom edge.
        val bottomPadding = if (showXLabels) dpToPx(30f) else 0f
        val right = width
        val top = margin
        val bottom = height - bottomPadding
        // 如果是月视图，更新月天数
        if (viewMode == ViewMode.MONTH) {
            // 获取数据基准时间
            val baseTimestamp = when (true) {
                // The when(true) picks the first point's timestamp when there is data and falls
                // back to referenceTimestamp otherwise.
                dataPoints.isNotEmpty() -> dataPoints[0].timestamp
                else -> referenceTimestamp
            }
            // Month length is computed in the fixed Asia/Shanghai zone that timeToFraction also
            // uses, so both agree on the month and day a timestamp falls in. Example: a February
            // timestamp in a leap year gives 29.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
            cal.timeInMillis = baseTimestamp
            cal.firstDayOfWeek = Calendar.MONDAY // 设置周一为每周首日
            val newDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (newDaysInMonth != daysInMonth) {
                daysInMonth = newDaysInMonth
            }
            dataCount = dataPoints.size
        }
    // 圆角效果
    val path = Path().apply {
        // Square bottom corners and quadratic rounded top corners of cornerRadius; the same path
        // is the clip for the bands and the outline of the border.
        val w = width
        moveTo(0f, top + cornerRadius)       // 起点，左上圆角下方
        // 左边
        lineTo(0f, bottom)

        // 底边
        lineTo(w, bottom)

        // 右边
        lineTo(w, top + cornerRadius)
        // 右上圆角
        quadTo(w, top, w - cornerRadius, top)

        // 上边
        lineTo(cornerRadius, top)
        // 左上圆角
        quadTo(0f, top, 0f, top + cornerRadius)

        close()
    }

        // save and restore confine the clip to the bands, so the labels and dots drawn later are
        // not cut by the rounded shape.
        canvas.save()
        canvas.clipPath(path)
        // 绘制热力色带
        drawColorBands(canvas, 0f, top, width, bottom)
        canvas.restore()
        // 画到背景属性后在绘制Y轴、X轴等
        // Y轴标签所需的宽度
        val yLabelsWidth = if (showYLabels) dpToPx(65f) else dpToPx(5f)
        // 更新绘图区域左边界
        val chartLeft = textNameWidth + yLabelsWidth
        // 更新绘图区域右边界（考虑箭头宽度）
        val chartRight = right - arrowWidth - dpToPx(5f)
        // 绘制Y轴标签
        drawYLabels(canvas, chartLeft, top, bottom, yLabelsWidth)

        drawXLabels(canvas, chartLeft, chartRight, bottom)
    // ====== 边框（只画边框，不画两边背景） ======
        dotPaint.style = Paint.Style.STROKE
        dotPaint.color = 0xFFE3EDFC.toInt()
        dotPaint.strokeWidth = 2f
        canvas.drawPath(path, dotPaint)
        canvas.drawLine(0f, bottom, width, bottom, dotPaint)

        // 绘制数据点
        if (dataPoints.isNotEmpty()) {
            // Dots are drawn last so they sit above the bands, the labels and the border.
            drawDataPoints(canvas, chartLeft, top, chartRight, bottom)
        }
    }
    // 绘制色带
    private fun drawColorBands(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // Maps 0–100 linearly onto bottom..top. Example: with a 200 px chartHeight, the band
        // starting at 20 ends at 40 and spans from bottom − 80 to bottom − 40.
        val chartHeight = bottom - top

        colorBands.forEach { (start, color) ->
            val end = minOf(start + 20f, 100f)
            val yBottom = bottom - (end - 0f) / (100f - 0f) * chartHeight
            val yTop = bottom - (start - 0f) / (100f - 0f) * chartHeight

            // With the fixed 0–100 bands, a band is only skipped here when chartHeight is zero or
            // negative.
            if (yBottom >= bottom || yTop <= top) return@forEach

            dotPaint.color = color
            dotPaint.style = Paint.Style.FILL
            canvas.drawRect(left, yBottom, right, yTop, dotPaint)
        }
    }



    // 绘制Y轴标签
    private fun drawYLabels(canvas: Canvas, left: Float, top: Float, bottom: Float, yLabelsWidth: Float) {
        if (!showYLabels) return
        val horizontalLineThickness = dpToPx(2f)
        val labelRight = yLabelsWidth - horizontalLineThickness / 2
        // 计算垂直方向的中点并调整文本位置
        yLabelPaint.color = 0x14000000
        val textMetrics = yLabelPaint.fontMetrics
        // ascent is negative, so this offset is negative too; subtracting it moves the baseline
        // down, which centres the text vertically on y.
        val textCenterOffset = (textMetrics.ascent + textMetrics.descent) / 2
        val yLabels = listOf(20, 40, 60, 80, 100)
        // Reversed so that 100 is drawn at the top. Each label sits in the middle of one of five
        // equal slices: 100 at 10% of the height and 20 at 90%.
        yLabels.reversed().forEachIndexed { index, value ->
            val y = top + (bottom - top) * (index.toFloat() + 0.5f) / yLabels.size
            canvas.drawText(
                "$value",
                labelRight - dpToPx(5f),
                 y - textCenterOffset,
                yLabelPaint
            )

        }
    }
    private fun drawXLabels(canvas: Canvas, chartLeft: Float, chartRight: Float, chartBottom: Float) {
        dotPaint.style = Paint.Style.STROKE
        dotPaint.color = Color.TRANSPARENT
        dotPaint.strokeWidth = dpToPx(2f)

        // 计算X轴标签的Y轴位置：图表底部 + 安全距离
        val xLabelY = chartBottom + dpToPx(20f) // 20dp的安全距离
        val chartWidth = chartRight - chartLeft
        // 如果 showXLabels 为 false，则直接退出方法
        if (!showXLabels) return
        when (viewMode) {
            ViewMode.DAY -> {
                val hours = listOf(0, 6, 12, 18, 24) // 要显示的24小时制时刻

                hours.forEach { hour ->
                    // 计算X位置：24小时分为24份，均匀分布
                    val x = chartLeft + chartWidth * (hour / 24f)
                    val text = if (hour == 24) "24:00" else "${hour}:00"
                    drawTick(canvas, x, xLabelY, chartBottom)
                    canvas.drawText(text, x, xLabelY, xLabelPaint)
                }
            }

            ViewMode.WEEK -> {
                // 显示周一到周日的标签
                val weekDays = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

                weekDays.forEachIndexed { index, day ->
                    // 计算X位置：7天均匀分布
                    val x = chartLeft + chartWidth * (index / 6f)
                    drawTick(canvas, x, xLabelY, chartBottom)
                    canvas.drawText(day, x, xLabelY, xLabelPaint)
                }
            }

            ViewMode.MONTH -> {
                val maxDays = daysInMonth
                val firstDay = 1
                val lastDay = maxDays
                // 计算要显示的日期: 从1开始，步长为3
                val daysToShow = mutableSetOf<Int>().apply {
                    // 添加从1开始的日期，步长为3
                    for (i in firstDay..lastDay step 3) {
                        add(i)
                    }
                    // 确保包含最后一天（如果不包含）
                    if (lastDay !in this) add(lastDay)
                }.toList().sorted()
                daysToShow.forEach { day ->
                    val x = chartLeft + chartWidth * if (maxDays == 1) 0f else (day - 1) / (maxDays - 1f)
                    drawTick(canvas, x, xLabelY, chartBottom)
                    canvas.drawText(day.toString(), x, xLabelY, xLabelPaint)
                }
            }
        }
    }

    // 绘制X轴刻度
    private fun drawTick(canvas: Canvas, x: Float, y: Float, bottom: Float) {
        val tickLength = dpToPx(10f)
        // The line runs from bottom + 10 dp (10 dp above a label baseline at bottom + 20 dp) up to
        // bottom + 3 dp, giving a 7 dp tick drawn with the label paint.
        canvas.drawLine(x, y - tickLength, x, bottom + dpToPx(3f), xLabelPaint)
    }

    // 绘制数据点
    private fun drawDataPoints(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        if (dataPoints.isEmpty()) return
        val height = bottom - top
        // dotSize is in dp here. Example: a factor of 1.0 gives a drop 3 dp wide and 5 dp tall.
        val dotWidth = dpToPx(dotSize)
        val dotHeight = dpToPx(dotSize + 2) // 墨滴高度
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = "#1062EC".toColorInt()
        val width = right - left
        val xFractions = dataPoints.map { dp -> timeToFraction(dp.timestamp) }
        val valuesRaw = dataPoints.map { it.value }
        // Only in-range values decide the group shift; out-of-range points become NaN below and
        // are skipped.
        val vals = valuesRaw.filter { it in 0f..100f }
        if (vals.isEmpty()) return
        val chipMax = vals.maxOrNull() ?: 100f
        val yMaxRaw = bottom - chipMax / 100f * height
        // When even the highest value would sit within 15 dp of the bottom, dyGroup lifts every
        // dot by the same amount. Example: density 2, 200 px height, max value 5 gives yMaxRaw =
        // bottom − 10 and maxY = bottom − 30, so all dots rise 20 px. Each y is then clamped to no
        // higher than top + topPadding.
        val maxY = bottom - dpToPx(15f)
        // 如果 yMaxRaw 更靠近底部，则整体上移
        val dyGroup = when { yMaxRaw > maxY -> maxY - yMaxRaw ; else -> 0f }
        // 处理每个数据点
        val ys = dataPoints.map { dp ->
            if (dp.value < 0f || dp.value > 100f) Float.NaN
            else maxOf(top + topPadding, bottom - dp.value / 100f * height + dyGroup)
        }
        val xs = xFractions.map { left + it * width }
        xs.forEachIndexed { i, x ->
            val y = ys[i]
            if (y.isNaN()) return@forEachIndexed

            val rx = x
            val ry = y
            val leftPill = rx - dotWidth / 2
            val rightPill = rx + dotWidth / 2
            // Skips a dot whose drop lies entirely left or right of the plot, or whose centre is
            // above top or below bottom.
            if (rightPill < left || leftPill > right || ry < top || ry > bottom) return@forEachIndexed

            // 上半圆
            if (ry > top) {
                // Two half-ellipses, each half the drop height, meet at ry; a middle rectangle
                // spanning 0.6 of the height fills between them to form the drop.
                val topRect = RectF(leftPill, ry - dotHeight / 2, rightPill, ry)
                canvas.drawArc(topRect, 180f, 180f, true, dotPaint)
            }

            // 下半圆
            if (ry < bottom) {
                val bottomRect = RectF(leftPill, ry, rightPill, ry + dotHeight / 2)
                canvas.drawArc(bottomRect, 0f, 180f, true, dotPaint)
            }

            // 中间矩形
            val middleHeightRatio = 0.3f // 中间矩形相对墨滴高度的比例
            val yCenter = ry
            val yTop = (yCenter - dotHeight * middleHeightRatio)
            val yBottom = (yCenter + dotHeight * middleHeightRatio)
            // Clamped to the plot so the rectangle never draws past top or bottom; if clamping
            // empties it, nothing is drawn.
            val rectTop = max(top, yTop)
            val rectBottom = min(bottom, yBottom)

            if (rectTop < rectBottom) {
                canvas.drawRect(leftPill, rectTop, rightPill, rectBottom, dotPaint)
            }
        }
    }

    // 映射时间戳到归一化的X坐标
    private fun timeToFraction(timestamp: Long): Float {
        // Gives a 0–1 position for the current viewMode in the fixed zone. Examples: 18:30 in DAY
        // gives 18.5 / 24 ≈ 0.77; Thursday in WEEK gives 3 / 6 = 0.5; day 16 of a 31-day month
        // gives 15 / 30 = 0.5.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        cal.timeInMillis = timestamp
        cal.firstDayOfWeek = Calendar.MONDAY // 设置周一为每周首日
        return when (viewMode) {
            ViewMode.DAY -> {
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                (hour + minute / 60f) / 24f
            }
            ViewMode.WEEK -> {
                val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
                // 调整为周一是0
                val dayIndex = when(dayOfWeek){
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> 0
                }
                dayIndex / 6f
            }
            ViewMode.MONTH -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                // 使用精确天数计算比例
                val daysInMonthValue = daysInMonth
                if (daysInMonthValue <= 1) 0f
                else (day - 1) / (daysInMonthValue - 1f)

            }
        }.coerceIn(0f, 1f) // 确保在0-1范围内
    }
    // 测量视图
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Width follows the parent spec; height is whatever size the spec carries, but never less
        // than 80 dp, whatever the spec mode.
        val desiredHeight = dpToPx(20f) + dpToPx(60f)
        val actualHeight = max(MeasureSpec.getSize(heightMeasureSpec), desiredHeight.toInt())
        setMeasuredDimension(desiredWidth, actualHeight)
    }
    fun setDataPoints(points: List<DataPoint>) {
        this.dataPoints.clear()
        Log.d("CustomDotChart", "setDataPoints: $points")
        this.dataPoints.addAll(points)
        dataCount = 0
        invalidate()

    }

    fun setReferenceTimestamp(timestamp: Long) {
        // 直接将区间引用时间戳标准化为毫秒
        val normalizedValue = if (timestamp < 10_000_000_000L) timestamp * 1000 else timestamp
        referenceTimestamp = normalizedValue
        invalidate()
    }

    fun setShowXLabels(show: Boolean) {
        // Redraws only when the flag actually changes; the other two setters below follow the same
        // rule.
        if (showXLabels != show) {
            showXLabels = show
            invalidate()
        }
    }

    fun setShowYLabels(show: Boolean) {
        if (showYLabels != show) {
            showYLabels = show
            invalidate()
        }
    }

    fun setViewMode(mode: ViewMode) {
        if (viewMode != mode) {
            viewMode = mode
            invalidate()
        }
    }


}
