/*
 * Asks the Settings model to log out and tells the view when that succeeded. The request is sent
 * with a new BaseReq, results are observed on the Android main thread, and the stream is bound to
 * the view's lifecycle. Errors pass through a ResponseBodyObserver built with mErrorHandler before
 * the view shows a generic error.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.SettingsContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class SettingsPresenter extends BasePresenter<SettingsContract.Model, SettingsContract.View> {

    RxErrorHandler mErrorHandler;

    public SettingsPresenter(SettingsContract.Model model, SettingsContract.View rootView) {
        super(model, rootView);
    }

    public void doLogout() {
        // A new empty BaseReq is built for every call, so no request state carries over between
        // logouts.
        mModel.doLogout(new BaseReq()).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base observer has handled the error.
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Only a non-null, successful response reaches onLogoutSuccess. A null or
                        // unsuccessful response triggers no view callback at all, unlike the error
                        // path.
                        if (resp != null && resp.isSuccess()) {
                            mRootView.onLogoutSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so a later logout would build its observer with a null
        // handler.
        this.mErrorHandler = null;
    }
}
