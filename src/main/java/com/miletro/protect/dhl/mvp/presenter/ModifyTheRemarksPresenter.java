/*
 * Saves an alias for a friend on the server and tells the view whether it worked. doFriendFollow
 * packs the friend id and alias into a FollowSetData, runs the model's request on the io
 * scheduler, delivers it on the main thread bound to the view's lifecycle, and maps the response
 * to success, the server's message, or a generic error. mErrorHandler is injected after
 * construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.FollowSetData;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class ModifyTheRemarksPresenter
    extends BasePresenter<ModifyTheRemarksContract.Model, ModifyTheRemarksContract.View> {

  RxErrorHandler mErrorHandler;

  public ModifyTheRemarksPresenter(ModifyTheRemarksContract.Model model,
      ModifyTheRemarksContract.View rootView) {
    super(model, rootView);
  }

  public void doFriendFollow(String friendId, String alias) {
    // A null or empty id sends nothing and leaves the view untouched; a non-numeric id such as
    // "12a" makes Long.parseLong throw NumberFormatException to the caller before any request
    // starts.
    if (friendId != null && !friendId.isEmpty()) {
      FollowSetData followSetData = new FollowSetData();
      followSetData.setFriendId(Long.parseLong(friendId));
      followSetData.setAlias(alias);
      mModel.doSetFriendFollow(followSetData)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
            @Override
            public void onNext(BaseResp mResp) {
              if (mResp != null) {
                if (mResp.isSuccess()) {
                  mRootView.submitFriendFollowSuccess();
                } else {
                  // A response that arrives but is not successful shows the server's own text from
                  // getMsg, while a null response falls back to the generic error.
                  mRootView.showError(mResp.getMsg());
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
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }
}
