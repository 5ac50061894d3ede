/*
 * ButterKnife view binder for SleepWeekFragment: its constructor looks up each view by ID in the
 * inflated layout and stores it in the fragment's @BindView fields, and unbind clears those fields
 * again. The target reference is the only state, and it also marks whether the bindings are still
 * live. The constructor must run after the layout is inflated and before the fragment touches its
 * views, and unbind must come only once.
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

public class SleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so a second unbind can be detected.
   */
  private SleepWeekFragment target;

  @UiThread
  public SleepWeekFragment_ViewBinding(SleepWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type, so layout and field types must stay in step; the quoted text names the field
    // in that error.
    target.sleepBarChartView = Utils.findRequiredViewAsType(source, R.id.sleepBarChartView, "field 'sleepBarChartView'", SleepBarChartView.class);
    target.llSleepPop = Utils.findRequiredViewAsType(source, R.id.ll_sleep_pop, "field 'llSleepPop'", LinearLayout.class);
    target.tvSleepInfo = Utils.findRequiredViewAsType(source, R.id.tv_sleep_info, "field 'tvSleepInfo'", TextView.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tv_range_time, "field 'tvRangeTime'", TextView.class);
    target.tvAvgDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_deep_time, "field 'tvAvgDeepTime'", TextView.class);
    target.tvAvgLightTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_light_time, "field 'tvAvgLightTime'", TextView.class);
    target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deepSleep, "field 'tvDeepSleep'", TextView.class);
    target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_lightSleep, "field 'tvLightSleep'", TextView.class);
    target.tvAwakeSleep = Utils.findRequiredViewAsType(source, R.id.tv_awakeSleep, "field 'tvAwakeSleep'", TextView.class);
    target.tvRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_remSleep, "field 'tvRemSleep'", TextView.class);
    target.btnAiAnalyze = Utils.findRequiredViewAsType(source, R.id.btn_ai_analyze, "field 'btnAiAnalyze'", ImageView.class);
    target.adviewContainer = Utils.findRequiredViewAsType(source, R.id.adview_container, "field 'adviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since the first call set target to null.
    SleepWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree; code that
    // runs after this, such as the ad callbacks, sees null views.
    target.sleepBarChartView = null;
    target.llSleepPop = null;
    target.tvSleepInfo = null;
    target.tvRangeTime = null;
    target.tvAvgDeepTime = null;
    target.tvAvgLightTime = null;
    target.tvDeepSleep = null;
    target.tvLightSleep = null;
    target.tvAwakeSleep = null;
    target.tvRemSleep = null;
    target.btnAiAnalyze = null;
    target.adviewContainer = null;
  }
}
