/*
 * Connects an UpVersionDialog to its views. The constructor looks up each bound id in the given
 * root view, casts it into the matching dialog field, and attaches debouncing click listeners on
 * the two buttons that call onViewClicked. It keeps the button views so unbind can detach those
 * listeners, and it clears its target so that a second unbind is rejected.
 */
package com.miletro.protect.dhl.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class UpVersionDialog_ViewBinding implements Unbinder {
  private UpVersionDialog target;

  private View btnLaterView;

  private View btnUpdateView;

  @UiThread
  public UpVersionDialog_ViewBinding(UpVersionDialog target) {
    // Binds against the window's decor view, so the dialog's content must already be in place when
    // this runs; each required lookup throws if its id is not found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpVersionDialog_ViewBinding(final UpVersionDialog target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUpdateDescription = Utils.findRequiredViewAsType(source, R.id.tv_update_description, "field 'tvUpdateDescription'", TextView.class);
    // The button is fetched as a plain View so that one reference serves the field cast, the saved
    // reference for unbind, and the click listener. The description names both the field and the
    // method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'onViewClicked'");
    target.btnLater = Utils.castView(view, R.id.btn_later, "field 'btnLater'", TextView.class);
    btnLaterView = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpVersionDialog target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvUpdateDescription = null;
    target.btnLater = null;
    target.btnUpdate = null;

    // Listeners are removed through the saved views because the target's button fields were nulled
    // just above.
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
