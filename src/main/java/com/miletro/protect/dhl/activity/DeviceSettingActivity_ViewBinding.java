/*
 * Attaches the views of DeviceSettingActivity's layout to the activity's fields and routes clicks
 * on four of them to its single onViewClicked handler, using ButterKnife's lookup and cast
 * helpers. The constructor does every lookup at once, so the activity's content must already be
 * set before it runs. unbind later nulls each bound field and detaches each listener, and it may
 * be called only once.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.miletro.protect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null value is what makes a second unbind
   * call throw.
   */
  private DeviceSettingActivity target;

  private View ivBackClickView;

  private View bloodOxygenIntervalClickView;

  private View btnDeleteClickView;

  /**
   * Holds the heart_rate_interval view, which gets a click listener but no activity field, so this
   * reference is the only way unbind can detach it.
   */
  private View clickView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // With no explicit root, the window's decor view is searched, so every id below must be
    // somewhere in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent; the quoted description names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The listener captures target and forwards the clicked view, so onViewClicked must branch on
    // its id to tell back, blood oxygen interval, delete and heart rate interval apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchHeartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'switchHeartRate'", Switch.class);
    target.subItemOfHeartRate = Utils.findRequiredViewAsType(source, R.id.sub_item_of_heart_rate, "field 'subItemOfHeartRate'", LinearLayout.class);
    target.switchBloodOxygen = Utils.findRequiredViewAsType(source, R.id.blood_oxygen, "field 'switchBloodOxygen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.bloodOxygen_interval, "field 'bloodOxygenInterval' and method 'onViewClicked'");
    target.bloodOxygenInterval = Utils.castView(view, R.id.bloodOxygen_interval, "field 'bloodOxygenInterval'", LinearLayout.class);
    bloodOxygenIntervalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bloodOxygenSubItem = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_sub_item, "field 'bloodOxygenSubItem'", LinearLayout.class);
    target.bloodOxygenIntervalText = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_interval_text, "field 'bloodOxygenIntervalText'", TextView.class);
    target.heartRateIntervalText = Utils.findRequiredViewAsType(source, R.id.heart_rate_interval_text, "field 'heartRateIntervalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blood_oxygen_un_bind, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.blood_oxygen_un_bind, "field 'btnDelete'", Button.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rate_interval, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.switchHeartRate = null;
    target.subItemOfHeartRate = null;
    target.switchBloodOxygen = null;
    target.bloodOxygenInterval = null;
    target.bloodOxygenSubItem = null;
    target.bloodOxygenIntervalText = null;
    target.heartRateIntervalText = null;
    target.btnDelete = null;

    // Listeners are removed before the view references are dropped, because the anonymous
    // listeners hold the activity and would otherwise keep it reachable through the views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    bloodOxygenIntervalClickView.setOnClickListener(null);
    bloodOxygenIntervalClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
