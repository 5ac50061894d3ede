/*
 * Sends a follow request for followUid on behalf of uid and reports the result to the
 * follow-friend settings view. Both ids go straight to the model, with no check before
 * subscribing. The result has three outcomes: success calls doFollowFriendSuccess, a non-success
 * body shows the server's message through showError(getMsg()), and a null body or stream error
 * shows the generic error. The handler is injected after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lifecycle.RxLifecycleUtils;
import observer.ResponseBodyObserver;

public class FollowFriendSettingsPresenter extends BasePresenter<FollowFriendSettingsContract.Model, FollowFriendSettingsContract.View> {

    RxErrorHandler mErrorHandler;

    public FollowFriendSettingsPresenter(FollowFriendSettingsContract.Model model, FollowFriendSettingsContract.View rootView) {
        super(model, rootView);
    }

    public void doFollowFriend(String uid, String followUid) {
        // The request runs on the IO scheduler, its callbacks run on the main thread, and the
        // stream is bound to the view's lifecycle.
        mModel.doFollowFriend(uid, followUid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // Base observer error handling runs before the view's generic error.
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // A null body is kept apart from a failed one, so a message from the body
                        // can be shown whenever a body exists.
                        if (baseResp != null) {
                            if (baseResp.isSuccess()) {
                                mRootView.doFollowFriendSuccess();
                            } else {
                                mRootView.showError(baseResp.getMsg());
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
        // Cleared after the base presenter's teardown.
        this.mErrorHandler = null;
    }
}
