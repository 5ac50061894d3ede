/*
 * Sends a friend-follow request through the QrCodeScan model and reports the outcome to the view.
 * doFriendFollow runs the model call on the io scheduler, delivers results on the Android main
 * thread and binds the stream to the view's lifecycle. Failures go through a ResponseBodyObserver
 * built with mErrorHandler, so the handler must be injected before the first call.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class QrCodeScanPresenter extends BasePresenter<QrCodeScanContract.Model, QrCodeScanContract.View> {
    RxErrorHandler mErrorHandler;

    public QrCodeScanPresenter(QrCodeScanContract.Model model, QrCodeScanContract.View rootView) {
        super(model, rootView);
    }

    public void doFriendFollow(String customId, String remark) {
        // A null or empty id returns at once, with no request and no view callback, so the view
        // hears nothing in that case.
        if (customId == null || customId.isEmpty()) {
            return;
        }
        mModel.doFriendFollow(customId, remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // There are three outcomes: success reports the submission, a failed
                        // response shows its own message, and a null response falls back to the
                        // generic error.
                        if (resp != null) {
                            if (resp.isSuccess()) {
                                mRootView.submitFriendFollowSuccess();
                            } else {
                                mRootView.showError(resp.getMsg());
                            }
                        } else {
                            mRootView.showError();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so a request started later would build its observer
        // with a null handler.
        this.mErrorHandler = null;
    }
}
