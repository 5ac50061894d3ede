/*
 * Connects a CalendarWeekDialog to its layout: the constructor looks up each view by id, stores it
 * in the dialog's fields and routes clicks on the submit, cancel, previous and next views to the
 * dialog's onClick. It keeps those four clickable views so unbind can detach their listeners, and
 * unbind may run only once per binding.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.widget.module.calendar.CalendarView;

public class CalendarWeekDialog_ViewBinding implements Unbinder {
  private CalendarWeekDialog target;

  /**
   * Kept only so unbind can remove the listener; the dialog's own fields are cleared separately.
   */
  private View submitView;

  private View cancelView;

  private View previousView;

  private View nextView;

  /**
   * Each required lookup throws with a message naming the field when the id is missing or the view
   * has the wrong type, so the layout must contain all eight views.
   */
  @UiThread
  public CalendarWeekDialog_ViewBinding(CalendarWeekDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on submit runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrDateTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_date_time, "field 'tvCurrDateTime'", TextView.class);
    target.tvCurrDateYear = Utils.findRequiredViewAsType(source, R.id.tv_curr_date_year, "field 'tvCurrDateYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared so the dialog's fields can still be
    // nulled; a second call finds null and throws.
    CalendarWeekDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.calendarView = null;
    target.ivPrevious = null;
    target.tvCurrDateTime = null;
    target.tvCurrDateYear = null;
    target.ivNext = null;

    // Removing the listeners stops clicks from reaching the dialog after its view fields have been
    // set to null.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
