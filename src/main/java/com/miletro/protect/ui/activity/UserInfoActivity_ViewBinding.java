/*
 * Connects UserInfoActivity's view fields and clicks to an inflated layout for ButterKnife, and
 * undoes that in unbind. The constructor finds each required view in source and assigns it to the
 * matching activity field. For the five clickable views it also installs a listener that forwards
 * to target.onClick and keeps the view here, so unbind can detach those listeners later. unbind
 * clears the activity fields and the listeners and may run only once.
 */
package com.miletro.protect.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.google.android.material.imageview.ShapeableImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private UserInfoActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View ivCoverView;

  private View tvBirthdayView;

  private View btnSubmitView;

  private View llHistoricalDiseasesView;

  /**
   * iv_close has no activity field, so this is the only reference to it.
   */
  private View closeView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in the error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioGirl = Utils.findRequiredViewAsType(source, R.id.radio_girl, "field 'radioGirl'", RadioButton.class);
    target.radioBoy = Utils.findRequiredViewAsType(source, R.id.radio_boy, "field 'radioBoy'", RadioButton.class);
    // Clickable views are looked up once and then cast, so one lookup serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ShapeableImageView.class);
    ivCoverView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick, which
    // hands the view to onClick for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_historical_diseases, "field 'llHistoricalDiseases' and method 'onClick'");
    target.llHistoricalDiseases = Utils.castView(view, R.id.ll_historical_diseases, "field 'llHistoricalDiseases'", LinearLayout.class);
    llHistoricalDiseasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close is bound only for its click, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails with IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.radioGroupGender = null;
    target.radioGirl = null;
    target.radioBoy = null;
    target.ivCover = null;
    target.tvBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etContactName = null;
    target.etPhone = null;
    target.btnSubmit = null;
    target.llHistoricalDiseases = null;

    // Each listener captured target, so removing the listeners also drops those references.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llHistoricalDiseasesView.setOnClickListener(null);
    llHistoricalDiseasesView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
