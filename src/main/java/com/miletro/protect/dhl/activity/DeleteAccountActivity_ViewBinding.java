/*
 * Binds DeleteAccountActivity's four annotated fields from its layout and wires its clicks. Each
 * view is looked up by id and must exist. The back and submit views get debounced listeners that
 * forward to onViewClicked. Both clickable views are kept so that unbind can detach their
 * listeners. unbind clears the target and every bound field and may run only once.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.miletro.protect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteAccountActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound check.
   */
  private DeleteAccountActivity target;
  /**
   * Submit button view, kept so unbind can remove its listener.
   */
  private View view7f0901bb;
  /**
   * Back arrow view, kept so unbind can remove its listener.
   */
  private View view7f0902aa;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity paramDeleteAccountActivity)
  {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(paramDeleteAccountActivity, paramDeleteAccountActivity.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity paramDeleteAccountActivity, View paramView)
  {
    this.target = paramDeleteAccountActivity;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that failure message.
    View localView = Utils.findRequiredView(paramView, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    paramDeleteAccountActivity.ivBack = Utils.castView(localView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.view7f0902aa = localView;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on submit does
    // not open two dialogs.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramDeleteAccountActivity.onViewClicked(paramView);
      }
    });
    paramDeleteAccountActivity.tvTitle = Utils.findRequiredViewAsType(paramView, R.id.tv_title, "field 'tvTitle'", TextView.class);
    paramDeleteAccountActivity.tvTips = Utils.findRequiredViewAsType(paramView, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // paramView is overwritten with the submit button here, so the two text-view lookups that use
    // it as root must come first.
    paramView = Utils.findRequiredView(paramView, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    paramDeleteAccountActivity.btnSubmit = Utils.castView(paramView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    this.view7f0901bb = paramView;
    paramView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramDeleteAccountActivity.onViewClicked(paramView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    DeleteAccountActivity localDeleteAccountActivity = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (localDeleteAccountActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localDeleteAccountActivity.ivBack = null;
    localDeleteAccountActivity.tvTitle = null;
    localDeleteAccountActivity.tvTips = null;
    localDeleteAccountActivity.btnSubmit = null;
    // Removing the listeners drops the anonymous classes' references to the activity.
    this.view7f0902aa.setOnClickListener(null);
    this.view7f0902aa = null;
    this.view7f0901bb.setOnClickListener(null);
    this.view7f0901bb = null;
  }
}
