/*
 * Connects HealthFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that forward taps
 * to onClick. unbind reverses all of this by nulling the fields and detaching the listeners, and
 * can succeed only once per binding.
 */
package com.miletro.protect.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.miletro.protect.widget.sleep.SleepCircleView;

public class HealthFragment_ViewBinding implements Unbinder {
    private HealthFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners. heart_card has no field on
     * the fragment, so this is its only reference.
     */
    private View rlSleepMoreView;
    private View heartCardView;

    @UiThread
    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        this.target = target;

        target.sleepChart = Utils.findRequiredViewAsType(source, R.id.sleep_chart, "field 'sleepChart'", SleepCircleView.class);
        target.tvSleepLongtime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_longtime, "field 'tvSleepLongtime'", TextView.class);
        target.tvSleepShorttime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_shorttime, "field 'tvSleepShorttime'", TextView.class);
        target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
        target.tvCurrDatetime = Utils.findRequiredViewAsType(source, R.id.tv_curr_datetime, "field 'tvCurrDatetime'", TextView.class);
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.rl_sleep_more, "field 'rlSleepMore' and method 'onClick'");
        target.rlSleepMore = Utils.castView(view, R.id.rl_sleep_more, "field 'rlSleepMore'", RelativeLayout.class);
        rlSleepMoreView = view;
        // The debouncing listener collapses rapid repeat taps into one, so a double tap does not
        // open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.heart_card, "method 'onClick'");
        heartCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthFragment target = this.target;
        // target is nulled just below, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepChart = null;
        target.tvSleepLongtime = null;
        target.tvSleepShorttime = null;
        target.tvHeart = null;
        target.tvCurrDatetime = null;
        target.rlSleepMore = null;

        rlSleepMoreView.setOnClickListener(null);
        rlSleepMoreView = null;
        heartCardView.setOnClickListener(null);
        heartCardView = null;
    }
}
