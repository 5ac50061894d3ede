/*
 * Renders a scrolling ECG trace over a grid. Bluetooth byte packets are decoded on the UI thread
 * into millivolt samples, added to dataQueue and trimmed to about one view width. onDraw draws the
 * grid and then, once at least 20 samples have arrived and the last packet is under 5 s old, plots
 * every third sample 5 px apart. start() runs a 40 ms loop that grows scrollOffset and redraws;
 * stop(), or detaching the view, ends that loop. baseLineY and the grid cell counts are set in
 * onSizeChanged, so they stay 0 until the first layout.
 */
package com.miletro.protect.dhl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class NewECGView extends View {
    // === 标准心电参数 ===
    private static final float STANDARD_GAIN_MM_PER_MV = 10f; // 10mm/mV
    /**
     * Spacing between grid lines in pixels; onSizeChanged divides the padded area by it to get the
     * cell counts.
     */
    private static final float SMALL_GRID_SIZE = 25f;         // 网格间距（px）
    /**
     * Used both as the pixel gap between plotted samples and as the amount scrollOffset grows on
     * each animation tick.
     */
    private static final float SCROLL_SPEED_PX_PER_FRAME = 5f; // 每帧滚动5px

    // === 数据管理 ===
    private static final int DOWNSAMPLE_RATIO = 3;            // 降采样：每3个点取1个
    /**
     * hasEnoughData becomes true once the queue holds this many samples, and the curve is drawn
     * only after that.
     */
    private static final int MIN_DATA_POINTS_FOR_DRAWING = 20;

    /**
     * Samples in millivolts, oldest first. Packets reach it through post(), so it is read and
     * written only on the UI thread.
     */
    private final List<Float> dataQueue = new ArrayList<>(); // 当前可视窗口内的数据
    private float scrollOffset = 0f; // 滚动偏移量（像素）

    /**
     * Whole grid cells across and down the padded area. For example, 1080 px / 25 = 43 cells,
     * which gives 44 vertical lines.
     */
    private int bigGridWidth = 0, bigGridHeight = 0;
    private float baseLineY = 0;

    // === 画笔 ===
    private final Paint paintGrid = new Paint();
    private final Paint paintCurve = new Paint();
    private final Paint paintText = new Paint();
    private final Paint paintWarningBg = new Paint();
    private final Path path = new Path();

    /**
     * Created without a Looper argument, so the animation loop runs on the thread that constructs
     * the view.
     */
    private final Handler handler = new Handler();
    private Runnable animationRunnable;
    private boolean isRunning = false;

    // === 数据超时检测 ===
    private long lastDataTime = 0;

    private static final long SIGNAL_TIMEOUT_MS = 5000;
    private boolean hasEnoughData = false;

    public NewECGView(Context context) { super(context); init(); }
    public NewECGView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public NewECGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr); init();
    }

    private void init() {
        // Starting the clock here makes onDraw treat the view as connected for its first 5 s. Even
        // so, no curve shows until hasEnoughData is true.
        lastDataTime = System.currentTimeMillis();

        paintGrid.setStyle(Paint.Style.STROKE);
        paintGrid.setAntiAlias(true);
        paintGrid.setStrokeWidth(1);
        paintGrid.setColor(Color.LTGRAY);

        // 红色心电曲线
        paintCurve.setColor(Color.RED);
        paintCurve.setStyle(Paint.Style.STROKE);
        paintCurve.setStrokeWidth(3f);
        paintCurve.setAntiAlias(true);
        paintCurve.setStrokeCap(Paint.Cap.ROUND);
        paintCurve.setStrokeJoin(Paint.Join.ROUND);

        // 文字
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(48f);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setAntiAlias(true);
        paintText.setStyle(Paint.Style.FILL);

        // 警告背景
        paintWarningBg.setColor(Color.argb(180, 0, 0, 0));
        paintWarningBg.setStyle(Paint.Style.FILL);

        setupAnimation();
    }

    private void setupAnimation() {
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                checkSignalTimeout();
                // 更新滚动位置 → 走纸效果
                scrollOffset += SCROLL_SPEED_PX_PER_FRAME;
                invalidate();
                if (isRunning) {
                    // Waiting 40 ms between ticks gives 25 redraws per second. Re-posting only
                    // while isRunning is true lets stop() end the loop.
                    handler.postDelayed(this, 40); // 25 FPS
                }
            }
        };
    }

    /**
     * 外部API：接收蓝牙数据
     * 每个数据点为2字节小端有符号short，单位：0.001mV
     */
    public void onDataReceivedFromBluetooth(byte[] data) {
        // Decoding is deferred to the UI thread so dataQueue is never changed while onDraw is
        // reading it.
        post(() -> processBluetoothData(data)); // 确保UI线程
    }

    private void processBluetoothData(byte[] data) {
        lastDataTime = System.currentTimeMillis();
        // Each sample is two bytes, low byte first; a trailing odd byte is left unread.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 2) {
            short raw = buffer.getShort();
            // Raw counts are in 0.001 mV, so 1500 becomes 1.5 mV. The short range limits input to
            // about ±32.8 mV.
            float valueMv = raw / 1000f; // 单位：mV
            dataQueue.add(valueMv);
        }

        // 内存管理：只保留约一个视口宽度所需的数据
        trimOldData();

        // 判断是否开始绘制
        if (!hasEnoughData && dataQueue.size() >= MIN_DATA_POINTS_FOR_DRAWING) {
            // Set only once here; only clear() sets it back to false.
            hasEnoughData = true;
            Log.d("ECGView", "✅ hasEnoughData = true, size: " + dataQueue.size());
        }

        invalidate();
    }

    private void trimOldData() {
        // Before layout getWidth() is 0, so with no padding this gives 100 and the queue is capped
        // at 60 samples.
        int effectiveWidth = getWidth() - getPaddingLeft() - getPaddingRight() + 100; // 多留100像素缓冲
        // Keeps three raw samples per 5 px step. For example, 1080 px wide with no padding gives
        // (1080 + 100) / 5 * 3 = 708 samples.
        int maxPoints = (int)(effectiveWidth / SCROLL_SPEED_PX_PER_FRAME * DOWNSAMPLE_RATIO);
        if (dataQueue.size() > maxPoints && maxPoints > 0) {
            // 复制一份，避免SubList问题
            List<Float> newList = new ArrayList<>(dataQueue.subList(
                    dataQueue.size() - Math.min(dataQueue.size(), maxPoints),
                    dataQueue.size()
            ));
            dataQueue.clear();
            dataQueue.addAll(newList);
        }
    }

    private void checkSignalTimeout() {
        long now = System.currentTimeMillis();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        baseLineY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        bigGridWidth = (int)(availableWidth / SMALL_GRID_SIZE);
        bigGridHeight = (int)(availableHeight / SMALL_GRID_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip keeps the grid, and samples mapped far off-centre by large voltages, inside the
        // padded area.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        drawGrid(canvas);

        // Connected means a packet arrived within the last 5000 ms. Once data is older than that,
        // only the grid is drawn.
        boolean isConnected = (System.currentTimeMillis() - lastDataTime) <= SIGNAL_TIMEOUT_MS;

        if (hasEnoughData && isConnected) {
            drawECGCurve(canvas);
        }

    }

    private void drawGrid(Canvas canvas) {
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        int endX = getWidth() - getPaddingRight();
        int endY = getHeight() - getPaddingBottom();

        // 绘制网格
        for (int y = 0; y <= bigGridHeight; y++) {
            float posY = startY + y * SMALL_GRID_SIZE;
            canvas.drawLine(startX, posY, endX, posY, paintGrid);
        }
        for (int x = 0; x <= bigGridWidth; x++) {
            float posX = startX + x * SMALL_GRID_SIZE;
            canvas.drawLine(posX, startY, posX, endY, paintGrid);
        }

        // === 黑色参考线，位于有效宽度的 1/3 和 2/3 处 ===
        paintGrid.setColor(Color.BLACK);
        paintGrid.setStrokeWidth(2f);
        float leftRedLine = startX + (endX - startX) * 1.0f / 3.0f;
        float rightRedLine = startX + (endX - startX) * 2.0f / 3.0f;

        canvas.drawLine(leftRedLine, startY, leftRedLine, endY, paintGrid);
        canvas.drawLine(rightRedLine, startY, rightRedLine, endY, paintGrid);

        paintGrid.setColor(Color.LTGRAY);
        paintGrid.setStrokeWidth(1f);
    }



    private void drawECGCurve(Canvas canvas) {
        if (dataQueue.isEmpty()) return;

        path.reset();
        int startX = getPaddingLeft();
        int effectiveWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int totalPoints = (int)(effectiveWidth / SCROLL_SPEED_PX_PER_FRAME);
        // Starts three samples per step back from the newest. For example, 1080 / 5 = 216 steps
        // means starting 648 samples back, so the newest sample lands near the right edge. A
        // shorter queue starts at index 0 and ends before the right edge.
        int startIndex = Math.max(0, dataQueue.size() - totalPoints * DOWNSAMPLE_RATIO);
        boolean firstPoint = true;
        int pointCount = 0;

        for (int i = startIndex; i < dataQueue.size(); i += DOWNSAMPLE_RATIO) {
            // 整体向左偏移 scrollOffset，用取模避免跳跃
            float x = startX + pointCount * SCROLL_SPEED_PX_PER_FRAME - (scrollOffset % SCROLL_SPEED_PX_PER_FRAME);
            float y = mapVoltageToY(dataQueue.get(i));

            if (firstPoint) {
                path.moveTo(x, y);
                firstPoint = false;
            } else {
                path.lineTo(x, y);
            }
            pointCount++;
        }

        canvas.drawPath(path, paintCurve);
    }


    private float mapVoltageToY(float voltageMv) {
        // With a baseline of 400, 1.5 mV maps to y = 400 − 375 = 25; positive voltages plot
        // upward.
        float pixelsPerMv = 250f; // 每1mV = 250px
        return baseLineY - voltageMv * pixelsPerMv;
    }

    public void start() {
        // Without this guard, a second start() would post a second loop and double both the scroll
        // speed and the redraw rate.
        if (isRunning) return;
        isRunning = true;
        handler.post(animationRunnable);
    }

    public void stop() {
        isRunning = false;
        handler.removeCallbacks(animationRunnable);
    }

    public void clear() {
        resetInternalState();
        invalidate();
    }

    private void resetInternalState() {
        dataQueue.clear();
        scrollOffset = 0;
        hasEnoughData = false;
        // Resetting the clock keeps the view counted as connected for 5 s, but the curve stays
        // hidden until 20 new samples arrive.
        lastDataTime = System.currentTimeMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
