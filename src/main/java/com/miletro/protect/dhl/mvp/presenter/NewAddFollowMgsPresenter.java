/*
 * Handles two follow requests for the view: doFollowFriend asks the server to follow a friend by
 * app id and phone number, and doFriendFollow fetches the list of followed friends. Both run on
 * the io scheduler, deliver on the main thread bound to the view's lifecycle, and turn a null or
 * unsuccessful response, a thrown error, or an exception from the success path into showError.
 * mErrorHandler is injected after the constructor and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class NewAddFollowMgsPresenter extends BasePresenter<NewAddFollowMgsContract.Model, NewAddFollowMgsContract.View> {

  public NewAddFollowMgsPresenter(NewAddFollowMgsContract.Model model, NewAddFollowMgsContract.View rootView) {
    super(model, rootView);
  }

  /**
   * Package-private so the members injector can set it; it is null until injection and after
   * onDestroy.
   */
  RxErrorHandler mErrorHandler;

  public void doFollowFriend(String appId, String friendPhone) {
    mModel.doFollowFriend(appId, friendPhone)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
          @Override
          public void onNext(BaseResp mResp) {
            if (mResp != null && mResp.isSuccess()) {
              // An exception thrown by the view's success callback is caught here and shown as an
              // error instead of propagating out of onNext.
              try {
                mRootView.doFollowFriendSuccess();
              } catch (Exception e) {
                mRootView.showError();
              }

            } else {
              mRootView.showError();
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            mRootView.showError();
          }
        });
  }


  /**
   * 获取关注列表
   */
  public void doFriendFollow() {
    mModel.getFriendFollow()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<List<FollowFriendData>>>(mErrorHandler) {
          @Override
          public void onNext(BaseResp mResp) {
            if (mResp != null && mResp.isSuccess()) {
              try {
                // onNext receives the raw BaseResp, so getData is cast to a List: data that is not
                // a List throws ClassCastException, caught below and shown as an error, while the
                // element type is not checked here.
                List<FollowFriendData> friendList = (List<FollowFriendData>) mResp.getData();
                mRootView.getFriendFollowListSuccess(friendList);
              } catch (Exception e) {
                mRootView.showError();
              }

            } else {
              mRootView.showError();
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            mRootView.showError();
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }
}
