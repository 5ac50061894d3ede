package com.miletro.protect.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.WxLoginView;

import com.miletro.protect.di.component.DaggerWXEntryComponent;
import com.miletro.protect.mvp.presenter.WxLoginPresenter;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面：WeChat opens it with the result of a login request (or of a share). The code of a
 * granted login is exchanged for the session on the server.
 */
public class WXEntryActivity extends BaseActivity<WxLoginPresenter> implements WxLoginView, IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWXEntryComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWXEntryActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        // An intent that does not come from WeChat carries no result; there is nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            killMyself();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (mPresenter != null) {
                mPresenter.login(code);
                return;
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            ToastUtils.showToast("微信授权失败");
        }
        killMyself();
    }

    @Override
    public void loginSuccess(boolean isUserInfoComplete) {
        // As after an SMS login, the next screen is Main or, for an incomplete profile, the user info
        // screen; the login screen below is closed together with this one.
        Intent intent = new Intent(this, isUserInfoComplete ? MainActivity.class : UserInfoActivity.class);
        if (!isUserInfoComplete) {
            intent.putExtra("isFirstRegistration", false);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchActivity(intent);
        killMyself();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A refused login leaves nothing to show on this page, so it closes.
        ToastUtils.showToast(message);
        killMyself();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
