/*
 * Drives the profile screen through three independent requests. Each one runs on the IO scheduler,
 * reports on the main thread and is tied to the view's lifecycle. Errors go to
 * ResponseBodyObserver together with the shared rxErrorHandler. Replies follow one pattern:
 * success goes to its own view callback, a failed reply shows its message, and a null reply does
 * nothing.
 */
package com.miletro.protect.mvp.presenter;

import android.text.TextUtils;

import app.contract.UserApiModel;
import app.contract.UserView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lifecycle.RxLifecycleUtils;

import observer.ResponseBodyObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of the profile editor: loads the profile, uploads the avatar and saves the form.
 */
public class UserInfoPresenter extends BasePresenter<UserApiModel, UserView> {
    /**
     * Set from outside after construction; each request hands the current value to its observer,
     * and onDestroy clears it.
     */
    RxErrorHandler rxErrorHandler;

    public UserInfoPresenter(UserApiModel model, UserView rootView) {
        super(model, rootView);
    }

    public void getUserInfo() {
        mModel.fetchUserInfo(new BaseReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<UserInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<UserInfo> resp) {
                        // Success alone is not enough here: the profile is shown only when data is
                        // present too, and a successful reply without data shows its message
                        // instead.
                        if (resp != null && resp.isSuccess() && resp.getData() != null) {
                            mRootView.showUser(resp.getData().getUserInfo());
                        } else if (resp != null) {
                            mRootView.showMessage(resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the picked image (compressed or cropped copy when there is one) as the "file" part.
     */
    public void uploadAvatar(LocalMedia media) {
        String path = media.getAvailablePath();
        // With no path the method returns without a request or a message to the user.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        mModel.uploadAvatar(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<String>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<String> resp) {
                        if (resp != null && resp.isSuccess()) {
                            // The data string of a successful reply goes to the view without a
                            // null check.
                            mRootView.onAvatarUploaded(resp.getData());
                        } else if (resp != null) {
                            mRootView.showMessage(resp.getMsg());
                        }
                    }
                });
    }

    public void doUpdateMember(User user) {
        mModel.doUploadUserInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp resp) {
                        if (resp != null && resp.isSuccess()) {
                            mRootView.onUserUpdateSuccess();
                        } else if (resp != null) {
                            mRootView.showMessage(resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
