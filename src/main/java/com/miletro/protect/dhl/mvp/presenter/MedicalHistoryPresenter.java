/*
 * Drives a medical-history screen's two server calls: it fetches a list of common disease names
 * and uploads a User, then reports each outcome to the view. Each request runs on the io
 * scheduler, is delivered on the Android main thread, and is bound to the view's lifecycle through
 * RxLifecycleUtils. Both observers are built with mErrorHandler and tell the view to show a
 * generic error when the stream fails. mErrorHandler is assigned after construction by the members
 * injector and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class MedicalHistoryPresenter extends BasePresenter<MedicalHistoryContract.Model, MedicalHistoryContract.View> {

  /**
   * Package-private so the members injector in this package can assign it after the constructor
   * runs; it is null before that and again after onDestroy.
   */
  RxErrorHandler mErrorHandler;

  public MedicalHistoryPresenter(MedicalHistoryContract.Model model, MedicalHistoryContract.View rootView) {
    super(model, rootView);
  }

  public void doCommonDiseasesInfo() {
    BaseReq mReq = new BaseReq();
    mModel.doCommonDiseasesInfo(mReq)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<List<String>>>(mErrorHandler) {
          @Override
          public void onNext(BaseResp<List<String>> mResp) {
            // A null or unsuccessful response is dropped without telling the view; the view hears
            // only of success here or of a thrown error in onError.
            if (mResp != null && mResp.isSuccess()){
              mRootView.onShowCommonDiseasesInfo(mResp.getData());
            }
          }

          @Override
          public void onError(Throwable t) {
            // The base observer's error handling runs first, and the view is updated after it.
            super.onError(t);
            mRootView.showError();
          }
        });
  }

  public void doUpdateMember(User mUser) {
    mModel.doUploadUserInfo(mUser)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
          @Override
          public void onNext(BaseResp mResp) {
            // As with the disease list, a null or failed response leaves the view unchanged; only
            // onUserUpdateSuccess or showError reach it.
            if (mResp != null && mResp.isSuccess()){
              mRootView.onUserUpdateSuccess();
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
    // A request started after this point hands its observer a null handler, so calls belong before
    // teardown.
    this.mErrorHandler = null;
  }
}
