/*
 * A colour-transition pager title whose paint can switch to fake bold, with a minimum scale that
 * defaults to 0.75 and is only stored and returned here.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.text.TextPaint;

import com.widget.module.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScalePagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.75f;

    public ScalePagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Toggles fake bold and anti-aliasing together on the view's own paint.
     */
    public void setBold(boolean isBold) {
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(isBold);
        textPaint.setAntiAlias(isBold);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
