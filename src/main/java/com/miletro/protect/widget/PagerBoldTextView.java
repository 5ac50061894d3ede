/*
 * Pager title view based on ColorTransitionPagerTitleView that turns on fake bold text when it is
 * created and keeps a minimum scale value with a getter and setter.
 */
package com.miletro.protect.widget;

import android.content.Context;

import com.widget.module.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PagerBoldTextView extends ColorTransitionPagerTitleView {

    private float minScale = 0.85f;


    public PagerBoldTextView(Context context) {
        super(context);
        setBold(true);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Uses fake bold on the paint rather than a bold typeface; anti-aliasing follows the same
     * flag, so setBold(false) also turns anti-aliasing off.
     */
    public void setBold(boolean bold) {
        getPaint().setFakeBoldText(bold);
        getPaint().setAntiAlias(bold);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
