/*
 * Binds the month-sleep screen's views (chart, bar popup, stat labels, AI button and ad container)
 * into the given SleepMonthFragment's fields, and clears them on unbind. Each view is looked up by
 * id in the source hierarchy with a type check, and unbind nulls the same fields. A second unbind
 * throws, because the cleared target marks the binding as finished.
 */
package com.miletro.protect.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.miletro.protect.widget.sleep.SleepBarChartView;

public class SleepMonthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. unbind sets it to null, which is what the later check uses to detect a
   * repeat call.
   */
  private SleepMonthFragment target;

  @UiThread
  public SleepMonthFragment_ViewBinding(SleepMonthFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has another class,
    // so the layout must contain all twelve views with these types.
    target.sleepBarChartView = Utils.findRequiredViewAsType(source, R.id.sleep_bar_chart_view, "field 'sleepBarChartView'", SleepBarChartView.class);
    target.llSleepPop = Utils.findRequiredViewAsType(source, R.id.ll_sleep_pop, "field 'llSleepPop'", LinearLayout.class);
    target.tvSleepInfo = Utils.findRequiredViewAsType(source, R.id.tv_sleep_info, "field 'tvSleepInfo'", TextView.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tv_range_time, "field 'tvRangeTime'", TextView.class);
    target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
    target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tvLightSleep'", TextView.class);
    target.tvAwakeSleep = Utils.findRequiredViewAsType(source, R.id.tv_awake_sleep, "field 'tvAwakeSleep'", TextView.class);
    target.tvRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_rem_sleep, "field 'tvRemSleep'", TextView.class);
    target.tvAvgDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_deep_time, "field 'tvAvgDeepTime'", TextView.class);
    target.tvAvgLightTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_light_time, "field 'tvAvgLightTime'", TextView.class);
    target.btnAiAnalyze =
        Utils.findRequiredViewAsType(source, R.id.btn_ai_analyze, "field 'btnAiAnalyze'", ImageView.class);
    target.adviewContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container,
        "field 'adviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMonthFragment target = this.target;
    // Guards against a second unbind call, which would otherwise silently re-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as released even while the
    // fields are being nulled.
    this.target = null;

    // Every bound field is nulled, so the fragment keeps no references to the unbound views.
    target.sleepBarChartView = null;
    target.llSleepPop = null;
    target.tvSleepInfo = null;
    target.tvRangeTime = null;
    target.tvDeepSleep = null;
    target.tvLightSleep = null;
    target.tvAwakeSleep = null;
    target.tvRemSleep = null;
    target.tvAvgDeepTime = null;
    target.tvAvgLightTime = null;
    target.btnAiAnalyze = null;
    target.adviewContainer = null;
  }
}
