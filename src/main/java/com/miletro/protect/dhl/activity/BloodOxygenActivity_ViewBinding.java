/*
 * Binds BloodOxygenActivity's back button, title, day/week/month radio group and buttons, and
 * ViewPager2 from a source view. Back taps go to onClick through a debouncing listener. The
 * single-argument constructor uses the activity window's decor view. unbind nulls every bound
 * field and removes the back listener; calling it again throws IllegalStateException.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  private View view2131296938;

  @UiThread
  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenActivity_ViewBinding(final BloodOxygenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // ivBack is typed as a plain View, so unlike the other fields it needs no cast.
    target.ivBack = view;
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Each required lookup throws if its id is absent or the view has the wrong class, so the
    // layout must contain all of these views.
    target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.date_radio_group, "field 'dateRadioGroup'", RadioGroup.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of touching the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.dateRadioGroup = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.viewPager = null;

    // Removes the debounced listener so it no longer references the target.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
