/*
 * Draws a single vertical dashed stroke from top to bottom down the horizontal centre of the view.
 * The constructors set up the paint once, and onDraw only builds the path for the current size.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashedLine extends View {
    private Paint paint;
    private Path path;

    public VerticalDashedLine(Context context) {
        super(context);
        initPaint();
    }

    public VerticalDashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width is 2 px, not dp, so the line looks thinner on denser screens.
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor(""));
        paint.setStyle(Paint.Style.STROKE);

        // 设置虚线效果
        PathEffect effects = new DashPathEffect(new float[]{12, 6}, 0);
        // The interval array draws 12 px and then skips 6 px, repeating from phase 0 at the top.
        paint.setPathEffect(effects);

        // 关闭硬件加速，保证虚线绘制效果
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centring at half the width keeps the stroke inside the view; a width of 10 gives x = 5
        // and a 2 px stroke that spans 4 to 6.
        float cx = getWidth() / 2f;
        float startY = 0;
        float stopY = getHeight();

        // The path is rebuilt on each draw so it follows the current height.
        path = new Path();
        path.moveTo(cx, startY);
        path.lineTo(cx, stopY);
        canvas.drawPath(path, paint);
    }
}
