/*
 * Sends SMS-code login and verification-code requests through the model, runs each one on the IO
 * scheduler and delivers its result on the main thread, bound to the view's lifecycle. A
 * successful login stores the returned user, token and default device id before the view is told
 * whether the account was just registered. Responses that are not successful go back to the view
 * with their code or message. Errors are left to the base observer, which is built with the shared
 * error handler field that onDestroy clears.
 */
package com.miletro.protect.mvp.presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import app.contract.SmsLoginView;
import app.contract.SmsModel;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.utils.MmkvStore;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;

import lifecycle.RxLifecycleUtils;

/**
 * Presenter for SMS-code login and for sending verification codes. Results reach SmsLoginView on the
 * main thread.
 */
public class LoginPresenter extends BasePresenter<SmsModel, SmsLoginView> {
    /**
     * Handed to every response observer this presenter creates; onDestroy sets it to null after
     * the base cleanup.
     */
    RxErrorHandler rxErrorHandler;

    public LoginPresenter(SmsModel model, SmsLoginView rootView) {
        super(model, rootView);
    }

    public void login(String userName, String code) {
        SmsReq smsReq = new SmsReq(userName, code);
        // The subscribeOn nearest the source decides where the request runs, here the IO
        // scheduler. observeOn moves onNext and onError to the main thread, and the lifecycle
        // transformer ends the stream together with the view.
        mModel.requestSmsLogin(smsReq).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<LoginResp>(rxErrorHandler) {
                    @Override
                    public void onNext(LoginResp resp) {
                        // A response that is not successful goes to loginFailed with its code and message.
                        if (resp.isSuccess()) {
                            // Stays false when the response carries no data, so a successful but
                            // empty response still reaches loginSuccess(false).
                            boolean isRegister = false;
                            if (resp.getData() != null) {
                                //保存用户信息、Token和默认设备
                                AppSession.getInstance().setUser(resp.getData().getUser());
                                AppSession.getInstance().setToken(resp.getData().getToken());
                                // The default device id is written both to the key-value store
                                // under "key_default_device" and to the session, and both writes
                                // finish before loginSuccess runs.
                                MmkvStore.getInstance().putString("key_default_device", resp.getData().getDefaultDeviceId());
                                Log.d(">>>>>>>defaultDeviceId", ">>>>默认设备>>>" + resp.getData().getDefaultDeviceId());
                                
                                AppSession.getInstance().setDefaultDeviceId(resp.getData().getDefaultDeviceId());
                                isRegister = resp.getData().isRegister();
                            }
                            mRootView.loginSuccess(isRegister);
                        } else {
                            mRootView.loginFailed(resp.getCode(), resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Adds no handling of its own, so a failed request never calls loginFailed
                        // on the view.
                        super.onError(e);
                    }
                });
    }


    /**
     * Passes the string straight to the model. A successful response calls sendCodeSuccess; any
     * other response shows its message.
     */
    public void sendVerifyCode(String code) {
        mModel.doSendVerifyCode(code).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(rxErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        if (baseResp.isSuccess()) {
                            mRootView.sendCodeSuccess();
                        } else {
                            mRootView.showMessage(baseResp.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the handler reference is dropped.
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
