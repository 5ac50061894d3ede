/*
 * Sends a follow request from the ECG result screen and reports success or failure to its view.
 * doFriendFollow subscribes to the model's request on the IO scheduler, observes on the Android
 * main thread and binds the stream to the view's lifecycle. It then calls
 * submitFriendFollowSuccess or showError. The error handler used by the observer is set by
 * injection after construction and dropped in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.ECGResultContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lifecycle.RxLifecycleUtils;
import observer.ResponseBodyObserver;

public class ECGResultPresenter extends BasePresenter<ECGResultContract.Model, ECGResultContract.View> {

    /**
     * Left without an access modifier so ECGResultPresenter_MembersInjector can assign it
     * directly; null until that happens.
     */
    RxErrorHandler mErrorHandler;

    public ECGResultPresenter(ECGResultContract.Model model, ECGResultContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 关注好友
     */
    public void doFriendFollow(String uid, String followUid) {
        // With a null or empty followUid the method does nothing and the view gets no callback.
        if (followUid != null && !followUid.isEmpty()) {
            mModel.doFriendFollow(uid, followUid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {

                        @Override
                        public void onError(Throwable e) {
                            // The base observer sees the error before the view is told to show its
                            // generic error.
                            super.onError(e);
                            mRootView.showError();
                        }

                        @Override
                        public void onNext(BaseResp respStatus) {
                            // Both a missing body and one reporting failure lead to showError.
                            if (respStatus != null && respStatus.isSuccess()) {
                                mRootView.submitFriendFollowSuccess();
                            } else {
                                mRootView.showError();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, so the base teardown runs with the handler still set.
        this.mErrorHandler = null;
    }
}
