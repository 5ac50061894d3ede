/*
 * Draws a sleep timeline of three dashed rows, with awake on top, light in the middle and deep at
 * the bottom, plus one rounded bar for each minute range in the matching list. onDraw splits the
 * padded height into three equal rows and builds a mapping from minutes in startMinute..endMinute
 * to x. drawSleepBars uses that mapping to place each range just above its row's line.
 */
package downloader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import kotlin.math.max

class CustomSleepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var deepSleepRanges = listOf<IntRange>()
    private var lightSleepRanges = listOf<IntRange>()
    private var awakeRanges = listOf<IntRange>()
    private var startMinute = 0
    /**
     * The default window 0..1439 covers the minutes of one day; minToX stretches this window over
     * the full width.
     */
    private var endMinute = 1439
    /**
     * These sizes are in dp and are converted with dpToPx at draw time.
     */
    private val minHeight = 70f
    private val padding = 20f
    private val barHeight = 15f
    private val barOffset = 5f
    private val cornerRadius = 8f

    private var gridPaint = Paint().apply {
        color = 0xFFD5D5D5.toInt()
        strokeWidth = dpToPx(1f)
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(dpToPx(15f), dpToPx(15f)), 0f)
    }
    private var deepSleepPaint = Paint().apply {
        color = "#1062EC".toColorInt()
        style = Paint.Style.FILL
    }

    private var lightSleepPaint = Paint().apply {
        color = "#E3F2FD".toColorInt()
        style = Paint.Style.FILL
    }

    private var awakePaint = Paint().apply {
        color = "#FFDB2A".toColorInt()
        style = Paint.Style.FILL
    }



    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
    // 绘制水平虚线
    private fun drawHorizontalLine(canvas: Canvas, y: Float, width: Float, paint: Paint) {
        canvas.drawLine(0f, y, width, y, paint)
    }

    // 在指定行绘制睡眠区间条
    private fun drawSleepBars(
        canvas: Canvas,
        ranges: List<IntRange>,
        baseY: Float,
        paint: Paint,
        minToX: (Int) -> Float
    ) {
        val barMargin = dpToPx(barOffset)
        val barHeightPx = dpToPx(barHeight)
        val cornerRadiusPx = dpToPx(cornerRadius)
        for (range in ranges) {
            val startX = minToX(range.start)
            val endX = minToX(range.endInclusive)
            if (endX < 0 || startX > measuredWidth) continue
            val left = startX
            // Zero-length or reversed ranges still show as a bar at least 1 px wide.
            val right = max(left + 1f, endX)
            // Bars sit barOffset above the row line, so the dashed line runs just below each bar.
            val bottom = baseY - barMargin
            val top = bottom - barHeightPx
            val barRect = RectF(left, top, right, bottom)
            canvas.drawRoundRect(barRect, cornerRadiusPx, cornerRadiusPx, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val rawHeight = measuredHeight
        if (width <= 0 || rawHeight <= 0) return
        // Layout assumes at least 70 dp of height even when the view is shorter, so rows can fall
        // outside a small view.
        val height = max(rawHeight.toFloat(), dpToPx(minHeight))

        val paddingPx = dpToPx(padding)
        val availableHeight = (height - 2 * paddingPx)
        // Example: a 200 px view at density 2 has 40 px padding, leaving 120 px for three 40 px
        // rows with lines at 60, 100 and 140.
        val rowGap = availableHeight / 3f

        val rowAwake = paddingPx + rowGap / 2f
        val rowLight = rowAwake + rowGap
        val rowDeep = rowLight + rowGap

        drawHorizontalLine(canvas, rowAwake, width, gridPaint)
        drawHorizontalLine(canvas, rowLight, width, gridPaint)
        drawHorizontalLine(canvas, rowDeep, width, gridPaint)

        val range = (endMinute - startMinute).toFloat()
        // Grid lines are still drawn when the window is empty or reversed; only the bars are
        // skipped, which also avoids dividing by zero.
        if (range <= 0) return

        // Minutes at or beyond the window edges clamp to 0 or width. Example: with 0..1439 and a
        // 1439 px width, minute 720 lands at x = 720.
        val minToX: (Int) -> Float = { min ->
            when {
                min <= startMinute -> 0f
                min >= endMinute -> width
                else -> ((min - startMinute) / range) * width
            }
        }

        drawSleepBars(canvas, deepSleepRanges, rowDeep, deepSleepPaint, minToX)
        drawSleepBars(canvas, lightSleepRanges, rowLight, lightSleepPaint, minToX)
        drawSleepBars(canvas, awakeRanges, rowAwake, awakePaint, minToX)

    }

}
