/*
 * Shows the account-deactivation screen. On start it asks the presenter for description text,
 * which comes back through onShowDescriptionInfo into tvTips. Tapping submit opens a confirmation
 * dialog, and confirming calls the presenter's doDeactivate. The presenter answers through
 * onShowDeactivate, which disconnects the band SDK, clears the session and restarts at the login
 * screen. The back arrow just finishes. Dagger injects the presenter in setupActivityComponent,
 * and every presenter call here is guarded by a null check.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.sdk.YcbtClientApi;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.dhl.mvp.component.DaggerDeleteAccountComponent;
import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.miletro.protect.dhl.mvp.presenter.DeleteAccountPresenter;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import utils.ComponentFactory;
import dagger.internal.Preconditions;

public class DeleteAccountActivity
  extends BaseActivity<DeleteAccountPresenter>
  implements DeleteAccountContract.View
{
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.tv_tips)
  TextView tvTips;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Builds a confirm/cancel dialog warning that personal data is deleted permanently and a new
   * account would be needed. Cancel (onLater) does nothing; only the confirm callback,
   * onUpdateNow, starts deactivation.
   */
  private void showDialog()
  {
    CustomTipDialog localCustomTipDialog = new CustomTipDialog(this);
    localCustomTipDialog.setConfirmText("确定").setTitle("确定注销账号吗").setMessage("注销账号将导致以下后果：\n所有个人数据将被永久删除，无法恢复\n账号一旦注销，如需使用服务，需重新注册新账号").setCancelText("取消").setOnUpdateListener(new CustomTipDialog.OnUpdateListener() { 
    @Override
    public void onLater() {}

    @Override
    public void onUpdateNow()
    {
      // If injection left mPresenter null, confirming closes nothing and sends no request.
      if (DeleteAccountActivity.this.mPresenter != null)
        ((DeleteAccountPresenter)DeleteAccountActivity.this.mPresenter).doDeactivate();
    }
     });
    localCustomTipDialog.show();
  }

  public static void startActivity(Context paramContext)
  {
    paramContext.startActivity(new Intent(paramContext, DeleteAccountActivity.class));
  }

  @Override
  public void initData(@Nullable Bundle paramBundle)
  {
    if (this.mPresenter != null)
      ((DeleteAccountPresenter)this.mPresenter).doDeleteDescriptionInfo();
  }

  @Override
  public int initView(@Nullable Bundle paramBundle)
  {
    return R.layout.activity_delete_account;
  }

  @Override
  public void killMyself()
  {
    finish();
  }

  @Override
  public void launchActivity(@NonNull Intent paramIntent)
  {
    Preconditions.checkNotNull(paramIntent);
    ComponentFactory.startActivity(paramIntent);
  }

  /**
   * Called once the presenter reports deactivation done; the string argument is not used.
   */
  @Override
  public void onShowDeactivate(String paramString)
  {
    ToastUtils.showToast("操作成功");
    // SDK errors are only logged. The finally block still clears the session, opens login and
    // finishes, so the user ends up logged out even when initialize or disconnect throws.
    try
    {
      YcbtClientApi.initialize(this, false, false);
      YcbtClientApi.disconnect();
    }
    catch (Exception localException)
    {
      Log.e("SettingsActivity", "onLogoutSuccess: ", localException);
    }
    finally
    {
      // Clear the session and go back to a fresh login screen
      AppSession.getInstance().clear();
      // The login intent is started from the application context rather than from this activity,
      // which is finished right after.
      Intent localIntent = new Intent(GlobalApplication.getInstance(), LoginActivity.class);
      localIntent.setFlags(268468224);
      GlobalApplication.getInstance().startActivity(localIntent);
      killMyself();
    }
  }

  @Override
  public void onShowDescriptionInfo(String paramString)
  {
    this.tvTips.setText(paramString);
  }

  @OnClick({R.id.iv_back, R.id.btn_submit})
  public void onViewClicked(View paramView)
  {
    // Submit returns early after showing the dialog, and any other id returns with no action. The
    // back-arrow case has no statements, so it leaves the switch and reaches killMyself.
    switch (paramView.getId())
    {
    default:
      return;
    case R.id.btn_submit:
      showDialog();
      return;
    case R.id.iv_back:
    }
    killMyself();
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent paramAppComponent)
  {
    DaggerDeleteAccountComponent.builder().appComponent(paramAppComponent).view(this).build().inject(this);
  }

  @Override
  public void showMessage(@NonNull String paramString)
  {
    // A null message throws NullPointerException here, before anything is displayed.
    Preconditions.checkNotNull(paramString);
    ComponentFactory.displayMessage(paramString);
  }
}
