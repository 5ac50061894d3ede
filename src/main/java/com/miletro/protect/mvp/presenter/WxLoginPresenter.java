/*
 * Sends a login code wrapped in an SmsReq to the server. On success it stores the returned user,
 * token and default device, then tells the view whether the account is newly registered. The
 * request runs on the IO scheduler, its results arrive on the main thread, and it is bound to the
 * view's lifecycle. A failed reply shows the server's message. Stream errors go to the observer's
 * own handling, which is given rxErrorHandler.
 */
package com.miletro.protect.mvp.presenter;

import androidx.annotation.NonNull;

import app.contract.WxLoginDataModel;
import app.contract.WxLoginView;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.utils.MmkvStore;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;

import lifecycle.RxLifecycleUtils;

/**
 * Presenter for WeChat login: the code from the WeChat authorisation is sent to the server, and the
 * session is stored as for an SMS login.
 */
public class WxLoginPresenter extends BasePresenter<WxLoginDataModel, WxLoginView> {
    RxErrorHandler rxErrorHandler;

    public WxLoginPresenter(WxLoginDataModel model, WxLoginView rootView) {
        super(model, rootView);
    }

    public void login(String wxCode) {
        mModel.requestLogin(new SmsReq(wxCode)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<LoginResp>(rxErrorHandler) {
                    @Override
                    public void onNext(LoginResp resp) {
                        if (resp.isSuccess()) {
                            boolean isRegister = false;
                            if (resp.getData() != null) {
                                //保存用户信息、Token和默认设备
                                AppSession.getInstance().setUser(resp.getData().getUser());
                                AppSession.getInstance().setToken(resp.getData().getToken());
                                // The default device id goes both to MMKV storage under
                                // key_default_device and to the session, so it is kept across
                                // restarts and usable at once.
                                MmkvStore.getInstance().putString("key_default_device", resp.getData().getDefaultDeviceId());
                                AppSession.getInstance().setDefaultDeviceId(resp.getData().getDefaultDeviceId());
                                // Without data the login still counts as successful and isRegister
                                // stays false.
                                isRegister = resp.getData().isRegister();
                            }
                            // Session values are set before this call so the screen opened from
                            // loginSuccess can read them.
                            mRootView.loginSuccess(isRegister);
                        } else {
                            mRootView.showMessage(resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only forwards to the superclass, which does the error handling.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
