/*
 * Binds HeartActivity's view fields from a root view when constructed. Only the back button gets a
 * listener, a debounced one that forwards to onClick. The radio buttons and pager are only looked
 * up here and are wired in the activity. unbind nulls the fields and detaches the back listener,
 * and it can be called only once.
 */
package com.miletro.protect.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class HeartActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a second call can be detected.
   */
  private HeartActivity target;

  /**
   * Kept so unbind can detach the back listener after the activity's field is cleared.
   */
  private View ivBackView;

  @UiThread
  public HeartActivity_ViewBinding(final HeartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing, naming both the field and onClick in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Repeated taps are ignored until the listener re-enables itself on the main thread, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if the view is missing or of the wrong type.
    target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.date_radio_group, "field 'dateRadioGroup'", RadioGroup.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.dateRadioGroup = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.viewPager = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
