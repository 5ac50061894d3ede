/*
 * Binds the day-sleep screen's views into the given SleepDayFragment's fields and later clears
 * them. The constructor looks up each view by id in the source hierarchy with a type check, and
 * unbind nulls the same fields. unbind may run only once per binding, because it throws when the
 * target is already cleared.
 */
package com.miletro.protect.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.miletro.protect.widget.sleep.SleepCircleView;
import com.miletro.protect.widget.sleep.SleepStatusView;

/**
 * 睡眠按天～～
 */
public class SleepDayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which marks this binding as cleared.
   */
  private SleepDayFragment target;

  @UiThread
  public SleepDayFragment_ViewBinding(SleepDayFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class, so the layout and field types must agree.
    target.sleepStatusView = Utils.findRequiredViewAsType(source, R.id.sleep_status_view, "field 'sleepStatusView'", SleepStatusView.class);
    target.sleepCircleView = Utils.findRequiredViewAsType(source, R.id.sleep_circle_view, "field 'sleepCircleView'", SleepCircleView.class);
    target.tvSleepLongtime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_longtime, "field 'tvSleepLongtime'", TextView.class);
    target.tvSleepShortTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_short_time, "field 'tvSleepShortTime'", TextView.class);
    target.tvSleepAwake = Utils.findRequiredViewAsType(source, R.id.tv_sleep_awake, "field 'tvSleepAwake'", TextView.class);
    target.tvSleepRem = Utils.findRequiredViewAsType(source, R.id.tv_sleep_rem, "field 'tvSleepRem'", TextView.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tv_range_time, "field 'tvRangeTime'", TextView.class);
    target.btnAiAnalyze =
        Utils.findRequiredViewAsType(source, R.id.btn_ai_analyze, "field 'btnAiAnalyze'", ImageView.class);
    target.adviewContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container,
        "field 'adviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDayFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views that were bound.
    target.sleepStatusView = null;
    target.sleepCircleView = null;
    target.tvSleepLongtime = null;
    target.tvSleepShortTime = null;
    target.tvSleepAwake = null;
    target.tvSleepRem = null;
    target.tvRangeTime = null;
    target.btnAiAnalyze = null;
    target.adviewContainer = null;
  }
}
