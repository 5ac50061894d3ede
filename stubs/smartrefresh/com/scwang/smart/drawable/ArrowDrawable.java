// Stand-in for SmartRefreshLayout's arrow drawable (refresh-drawable-path, not served): a
// downward arrow painted in the drawable's colour, used by ClassicsHeader.
package com.scwang.smart.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {
    private final Path mPath = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        float stem = Math.max(1f, width / 10f);
        float cx = bounds.left + width / 2f;
        mPath.reset();
        // stem
        mPath.addRect(cx - stem, bounds.top, cx + stem, bounds.bottom - stem, Path.Direction.CW);
        // head
        mPath.moveTo(bounds.left, bounds.top + height / 2f);
        mPath.lineTo(cx, bounds.bottom);
        mPath.lineTo(bounds.right, bounds.top + height / 2f);
        mPath.lineTo(bounds.right - stem * 1.5f, bounds.top + height / 2f - stem * 1.5f);
        mPath.lineTo(cx, bounds.bottom - stem * 3f);
        mPath.lineTo(bounds.left + stem * 1.5f, bounds.top + height / 2f - stem * 1.5f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
