/*
 * Connects the MineFragment layout to the fragment in one constructor pass. Each required view is
 * looked up in the source root and stored into the fragment's field when it has one. Each click
 * target gets a listener that forwards to the fragment's single onClick. unbind reverses this by
 * nulling the fragment's view fields and removing each listener, and it can succeed only once per
 * binding.
 */
package com.miletro.protect.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

/**
 * Binds the three profile fields and six click targets; each click view is kept in a field so
 * unbind can clear its listener.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivAvatarView;

  private View tvUserNameView;

  private View llUserInfoView;

  private View llAboutView;

  private View llSettingsView;

  private View ivQrCodeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // ivAvatar is both a field and a click target, so the looked-up view is cast to ImageView for
    // the field and also kept in ivAvatarView for unbind; castView fails if the layout holds
    // another view type under that id.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Every listener here is a DebouncingOnClickListener, which drops a click that follows another
    // before the main thread runs its queued reset, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvUserId is a field only, with no listener, so no View reference is kept for it and unbind
    // only nulls the field.
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUserInfo, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSettings, "method 'onClick'");
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "method 'onClick'");
    ivQrCodeView = view;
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
    // The local copy lets the fragment's fields be cleared after this.target is nulled, and that
    // null is what makes a second unbind throw.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvUserId = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
  }
}
