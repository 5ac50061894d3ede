/*
 * Binds each view field of HeartRateMeasurementActivity by id in the decor view or a given root.
 * The back icon and the submit frame are routed through debouncing click listeners to
 * onViewClicked. unbind() clears the fields and detaches both listeners, and it may be called only
 * once.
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

public class HeartRateMeasurementActivity_ViewBinding implements Unbinder {
  private HeartRateMeasurementActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View ivBackView;

  /**
   * Kept so that unbind can remove the click listener from the submit frame.
   */
  private View flSubmitView;

  @UiThread
  public HeartRateMeasurementActivity_ViewBinding(HeartRateMeasurementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateMeasurementActivity_ViewBinding(HeartRateMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a rapid second click before it reaches onViewClicked.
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
    flSubmitView = view;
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
    HeartRateMeasurementActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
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

    // Removing the listeners stops them from calling the activity after the fields are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flSubmitView.setOnClickListener(null);
    flSubmitView = null;
  }
}
