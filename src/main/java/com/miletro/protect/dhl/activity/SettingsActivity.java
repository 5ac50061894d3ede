/*
 * Routes taps on the settings screen to back, account deletion, logout, the privacy policy, the
 * user agreement and feedback. Logout runs in three steps: a confirm dialog, then
 * presenter.doLogout, then onLogoutSuccess. onLogoutSuccess disconnects the YcbtClientApi client,
 * clears the session, deletes the JPush alias and restarts at the login screen in a fresh task.
 * The policy pages open in WebViewActivity with a signed path.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import app.sdk.YcbtClientApi;

import cn.jpush.android.api.JPushInterface;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.mvp.component.DaggerSettingsComponent;
import com.miletro.protect.dhl.mvp.contract.SettingsContract;
import com.miletro.protect.dhl.mvp.presenter.SettingsPresenter;
import com.miletro.protect.ui.activity.WebViewActivity;
import com.miletro.protect.ui.dialog.CommonDialog;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.UrlSigner;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsContract.View {


    /**
     * Created on the first showLoading call and reused after that; hideLoading does nothing until
     * it exists.
     */
    private LoadingDialog loadingDialog;


    /**
     * Non-null only while the logout dialog is shown, so a second tap during that time does not
     * open another one.
     */
    private CommonDialog logoutDialog;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onLogoutSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure while initializing or disconnecting is only logged; the finally
                    // block still logs the user out and leaves for the login screen.
                    YcbtClientApi.initialize(SettingsActivity.this, false, false);
                    YcbtClientApi.disconnect();
                    Log.d("SettingsActivity", ">>>>>>>>>断开蓝牙>>>>>");
                } catch (Exception e) {
                    Log.e("SettingsActivity", "onLogoutSuccess: ", e);
                } finally {
                    // Clear session
                    AppSession.getInstance().clear();

                    // Delete JPush alias
                    JPushInterface.deleteAlias(SettingsActivity.this, 0);

                    // Navigate to login page and clear back stack
                    Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back_view, R.id.delete_account_view, R.id.logout_view, R.id.privacy_policy_view, R.id.user_agreement_view, R.id.feedback_view})
    public void onViewClicked(View view) {
        // Each id starts its own screen or action, and ids not listed fall through to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.back_view:
                killMyself();
                break;
            case R.id.delete_account_view:
                DeleteAccountActivity.startActivity(this);
                break;
            case R.id.logout_view:
                showLogoutDialog();
                break;
            case R.id.privacy_policy_view:
                enterPrivacy(this, "/PrivacyPolicy", "隐私政策");
                break;
            case R.id.user_agreement_view:
                enterPrivacy(this, "/UserAgreement", "用户协议");
                break;
            case R.id.feedback_view:
                FeedbackActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Built lazily on the first call and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void enterPrivacy(Context context, String url, String title) {
        // The path is signed first and then prefixed with the host; the URL and title reach
        // WebViewActivity as the web_url and web_title extras.
        String urlSigned = UrlSigner.appendSignParams(url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", "https://www.app-site.example" + urlSigned);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    private void showLogoutDialog() {
        if (logoutDialog == null) {
            // Confirming asks the presenter to log out, and the outcome comes back through
            // onLogoutSuccess; cancelling does nothing.
            logoutDialog = new CommonDialog(this, "是否退出登录","退出登录后，将清除所有信息", getString(R.string.confirm), new CommonDialog.OnDialogActionListener() {
                @Override
                public void onConfirm(View view) {
                    if (mPresenter != null) {
                        mPresenter.doLogout();
                    }
                }

                @Override
                public void onCancel(View view) {

                }
            });
            // Resetting the field on dismiss lets the next logout tap build a new dialog.
            logoutDialog.setOnDismissListener(dialog -> logoutDialog = null);
            logoutDialog.show();
        }
    }
}
