// Stand-in for the pager-indicator fork com.widget.module.indicator (not served): a pager tab
// title. It is a centred one-line TextView; subclasses style its paint.
package com.widget.module.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ColorTransitionPagerTitleView extends TextView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }
}
