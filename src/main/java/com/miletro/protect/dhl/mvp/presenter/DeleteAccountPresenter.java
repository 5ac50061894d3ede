/*
 * Presenter for the delete account screen that sends two requests through its model, each with an
 * empty BaseReq: one deactivates the account and one fetches a description text. Both follow the
 * same path. The call runs on the io scheduler, results arrive on the main thread, and the
 * subscription is tied to the view's lifecycle. A successful response's data string goes to the
 * view, while errors go to the error handler and then to showError.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lifecycle.RxLifecycleUtils;

import observer.ResponseBodyObserver;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountContract.Model,
    DeleteAccountContract.View> {

  /**
   * Passed to each ResponseBodyObserver. It is set after construction and cleared in onDestroy, so
   * a request started after onDestroy would hand its observer a null handler.
   */
  RxErrorHandler mErrorHandler;

  public DeleteAccountPresenter(DeleteAccountContract.Model model,
      DeleteAccountContract.View rootView) {
    super(model, rootView);
  }

  public void doDeactivate() {
    mModel.doDeactivate(new BaseReq())
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindView(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<String>>(mErrorHandler) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.showError();
          }

          @Override
          public void onNext(BaseResp<String> tBaseResp) {
            // A null or unsuccessful response is dropped silently: neither onShowDeactivate nor
            // showError is called.
            if (tBaseResp != null && tBaseResp.isSuccess()) {
              String msg = tBaseResp.getData();
              mRootView.onShowDeactivate(msg);
            }
          }
        });
  }

  public void doDeleteDescriptionInfo() {
    BaseReq req = new BaseReq();
    mModel.doDeleteDescriptionInfo(req)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindView(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<String>>(mErrorHandler) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.showError();
          }

          @Override
          public void onNext(BaseResp<String> baseResp) {
            // The same silent drop applies here: a failed or null response triggers no view call.
            if (baseResp != null && baseResp.isSuccess()) {
              String msg = baseResp.getData();
              mRootView.onShowDescriptionInfo(msg);
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }
}
