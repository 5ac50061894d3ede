/*
 * Fetches the current user's info on the IO scheduler and shows the nested user on the profile
 * view from the main thread, within the view's lifecycle. Errors go through the base observer and
 * then call showError. A null or unsuccessful response shows nothing.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.MineDataModel;
import app.contract.MineView;

import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;

import lifecycle.RxLifecycleUtils;

/**
 * Presenter for the user profile page. It loads user info and shows it through MineView.
 */
public class MinePresenter extends BasePresenter<MineDataModel, MineView> {
    RxErrorHandler rxErrorHandler;

    public MinePresenter(MineDataModel model, MineView rootView) {
        super(model, rootView);
    }

    public void loadUserInfo() {
        // The request is an empty base request with no fields set here.
        BaseReq baseReq = new BaseReq();
        mModel.fetchUserInfo(baseReq).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<UserInfo>>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<UserInfo> resp) {
                        if (resp != null && resp.isSuccess()) {
                            User userInfo = resp.getData().getUserInfo();
                            // Only the nested User reaches the view, through showUserProfile.
                            mRootView.showUserProfile(userInfo);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the handler is cleared.
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
