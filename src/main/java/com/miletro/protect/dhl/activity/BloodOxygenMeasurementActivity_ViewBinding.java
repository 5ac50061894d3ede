/*
 * Wires the activity's view fields and its two click handlers to the inflated layout, and undoes
 * that wiring. The constructor looks up each required view under the given root, casts it to the
 * field type and assigns it to the activity; the back image and the submit frame also get
 * debounced listeners that forward to onViewClicked. unbind may run at most once: it nulls every
 * field it set and removes both listeners.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class BloodOxygenMeasurementActivity_ViewBinding implements Unbinder {
  private BloodOxygenMeasurementActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewFlSubmit;

  @UiThread
  public BloodOxygenMeasurementActivity_ViewBinding(BloodOxygenMeasurementActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenMeasurementActivity_ViewBinding(final BloodOxygenMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables it, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeartValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_value, "field 'tvHeartValue'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.tvHeartTitle = Utils.findRequiredViewAsType(source, R.id.tv_heart_title, "field 'tvHeartTitle'", TextView.class);
    target.llHeartValue = Utils.findRequiredViewAsType(source, R.id.ll_heart_value, "field 'llHeartValue'", LinearLayout.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_submit, "field 'flSubmit' and method 'onViewClicked'");
    target.flSubmit = Utils.castView(view, R.id.fl_submit, "field 'flSubmit'", FrameLayout.class);
    viewFlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenMeasurementActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvHeartValue = null;
    target.btnSubmit = null;
    target.tvHeartTitle = null;
    target.llHeartValue = null;
    target.ivHeart = null;
    target.flSubmit = null;
    target.progressBar = null;
    target.imgProgress = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFlSubmit.setOnClickListener(null);
    viewFlSubmit = null;
  }
}
