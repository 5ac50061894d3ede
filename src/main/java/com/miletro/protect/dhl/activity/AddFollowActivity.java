/*
 * Screen for sending a follow request by phone number, or for opening QR code scanning or display.
 * Dagger injects the presenter through setupActivityComponent. initView inflates the binding, and
 * initData then wires the listeners, so the binding must exist before setOnClickListener runs.
 * Submitting passes the typed number to the presenter, which answers through
 * submitFriendFollowSuccess or showError. A text watcher strips non-digits as the user types.
 */
package com.miletro.protect.dhl.activity;

import event.EventMessage;
import event.RxBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.databinding.ActivityAddFollowBinding;
import com.miletro.protect.dhl.dialog.AddRequestSentDialog;
import com.miletro.protect.dhl.mvp.component.DaggerAddFollowComponent;
import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.miletro.protect.dhl.mvp.presenter.AddFollowPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

public class AddFollowActivity extends BaseActivity<AddFollowPresenter> implements AddFollowContract.View {


  //绑定视图
  private ActivityAddFollowBinding binding;

  /**
   * Starts the screen from any context; no extras are passed.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, AddFollowActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setOnClickListener();
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    // Inflated here because setOnClickListener, called later from initData, reads every view from
    // this binding.
    binding = ActivityAddFollowBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    return 0;
  }


  @Override
  public void killMyself() {
    finish();
  }

  /**
   * 设置点击监听
   */
  void setOnClickListener(){
    binding.firstImage.setOnClickListener(view ->{
      killMyself();
    });

    binding.secondLayout.setOnClickListener(view->{
      QrCodeScanActivity.startActivity(this);
    });

    binding.secondImage.setOnClickListener(view->{
      QrCodeActivity.startActivity(this);
    });

    // Only a non-empty field reaches the presenter. An empty field shows a prompt instead, and a
    // null presenter makes the tap do nothing.
    binding.firstLayout.setOnClickListener(view->{
      if (TextUtils.isEmpty(binding.editText.getText())){
        ToastUtils.showToast("请输入手机号");
      }else {
        if (mPresenter!=null)mPresenter.doFriendFollow("",binding.editText.getText().toString());
      }
    });

    binding.editText.addTextChangedListener(new TextWatcher() {
      // Re-entry guard: setText below fires afterTextChanged again, and this flag makes that
      // nested call return at once.
      private boolean isFormatting = false;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不做操作
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不做操作
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (isFormatting) return;

        // 移除所有非数字字符
        String input = s.toString();
        // For example, typing "138-12" yields "13812", so the field is rewritten. Input that is
        // already all digits is left untouched, which stops the rewriting from looping.
        String numericOnlyString = input.replaceAll("[^0-9]", "");
        if (!input.equals(numericOnlyString)) {
          isFormatting = true;
          binding.editText.setText(numericOnlyString);
          // 更新光标位置（最多11位）
          int newCursorPosition = Math.min(numericOnlyString.length(), 11);
          binding.editText.setSelection(newCursorPosition);
          isFormatting = false;
        }
      }
    });

  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerAddFollowComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }


  @Override
  public void submitFriendFollowSuccess() {
  // On success a dialog is shown. Only its confirm callback posts the ADDFOLLOW event on RxBus and
  // then dismisses the dialog.
  AddRequestSentDialog addRequestSentDialog = new AddRequestSentDialog(this);
  addRequestSentDialog.setOnDismissListener(new AddRequestSentDialog.OnDismissListener() {
      @Override
      public void onConfirmAndDismiss() {
        //发送添加关注事件
        RxBus.getInstance().post(new EventMessage(EventEnum.ADDFOLLOW));
        addRequestSentDialog.dismiss();
      }
    });
    addRequestSentDialog.show();

  }

  @Override
  public void showError(String message) {
    ToastUtils.showToast(message);
  }
}
