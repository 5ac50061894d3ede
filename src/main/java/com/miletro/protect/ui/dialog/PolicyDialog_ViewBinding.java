/*
 * Fills PolicyDialog's annotated fields from views under a source view and routes clicks on
 * btnAgree, btnReject and btnExit to its onViewClicked through debouncing listeners. BaseDialog
 * gets this binder from ButterKnife.bind and calls unbind from dismiss; unbind may run once,
 * nulling every bound field and detaching the three listeners.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class PolicyDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is caught.
   */
  private PolicyDialog target;

  /**
   * The three click views are held here because unbind nulls the dialog's fields before detaching
   * listeners.
   */
  private View btnAgreeView;

  private View btnRejectView;

  private View btnExitView;

  @UiThread
  public PolicyDialog_ViewBinding(PolicyDialog target, View source) {
    this.target = target;

    View view;
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", ScrollView.class);
    target.llPrivacyTip = Utils.findRequiredViewAsType(source, R.id.llPrivacyTip, "field 'llPrivacyTip'", LinearLayout.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.tvPrivacyTipTitle = Utils.findRequiredViewAsType(source, R.id.tvPrivacyTipTitle, "field 'tvPrivacyTipTitle'", TextView.class);
    // Required: a missing id throws, with this description naming the field and handler.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", TextView.class);
    btnAgreeView = view;
    // Each listener captures the dialog and calls onViewClicked with the clicked view, which the
    // dialog switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", TextView.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", TextView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views are fields only; no listener is attached, so unbind just nulls them.
    target.tvPrivacyReject = Utils.findRequiredViewAsType(source, R.id.tvPrivacyReject, "field 'tvPrivacyReject'", TextView.class);
    target.tvPrivacyRead = Utils.findRequiredViewAsType(source, R.id.tvPrivacyRead, "field 'tvPrivacyRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDialog target = this.target;
    // A second call, such as from a repeated dismiss, throws here; BaseDialog nulls its binder
    // after the first to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPrivacy = null;
    target.llPrivacyTip = null;
    target.tvPrivacy = null;
    target.tvPrivacyTipTitle = null;
    target.btnAgree = null;
    target.btnReject = null;
    target.btnExit = null;
    target.tvPrivacyReject = null;
    target.tvPrivacyRead = null;

    // Detaching drops the listeners' reference to the dialog so the views no longer keep it alive.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
