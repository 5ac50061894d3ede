/*
 * Attaches a CommonDialog to its layout by filling its four text view fields and sending clicks on
 * the cancel and confirm views to onViewClicked. The two clickable views are kept so unbind can
 * remove their listeners; unbind clears everything and throws if called a second time.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View cancelView;

  private View openView;

  /**
   * A missing id or a view of the wrong type fails here with a message naming the field.
   */
  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // Both listeners drop quick repeat clicks and call the same method, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCancel = null;
    target.tvOpen = null;

    // Listeners are removed as well so no later click reaches the dialog once its fields are null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
