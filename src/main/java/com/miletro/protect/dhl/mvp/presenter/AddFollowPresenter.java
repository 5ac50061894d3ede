/*
 * Sends a follow request from one user to another through the model and reports the result to the
 * view. doFriendFollow asks the model for the request, runs it on the IO scheduler, delivers
 * results on the Android main thread and ties the subscription to the view's lifecycle, so view
 * callbacks run on the UI thread. The error handler is set by member injection after construction,
 * read when each request subscribes, and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class AddFollowPresenter
        extends BasePresenter<AddFollowContract.Model, AddFollowContract.View> {

    /**
     * Package-private so AddFollowPresenter_MembersInjector can assign it after the constructor
     * has run.
     */
    RxErrorHandler mErrorHandler;

    public AddFollowPresenter(AddFollowContract.Model model,
                              AddFollowContract.View view) {
        super(model, view);
    }

    /**
     * 提交关注给后台
     */
    public void doFriendFollow(String currentUserId, String followedId) {
        // A null or empty followedId returns before any request or view callback, so the view gets
        // no error for it; currentUserId is not checked here.
        if (followedId == null || followedId.isEmpty()) return;

        Observable<BaseResp> callback = mModel.doFriendFollow(currentUserId, followedId);

        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the throwable first, then the view gets the
                        // error callback that takes no arguments.
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        // Three outcomes: a success flag calls the success callback, a failed
                        // response shows its server message, and a null response shows the generic
                        // error.
                        if (data != null) {
                            if (data.isSuccess()){
                                mRootView.submitFriendFollowSuccess();
                            } else {
                                mRootView.showError(data.getMsg());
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
        // Cleared after the base teardown has run.
        this.mErrorHandler = null;
    }
}
