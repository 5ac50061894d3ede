/*
 * Drives the follow screen by requesting the friend list, report previews, the friend follow list
 * and an AI report's details from the model. It hands each result, or a failure signal, to the
 * view. Every request subscribes on the io scheduler, observes on the Android main thread and is
 * bound to the view's lifecycle. Each observer is built around the injected RxErrorHandler, and
 * onDestroy drops that reference after the base teardown.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class FollowPresenter extends BasePresenter<FollowContract.Model, FollowContract.View> {

  /**
   * Set by the members injector after construction and passed to every observer created in this
   * class.
   */
  RxErrorHandler mErrorHandler;

  public FollowPresenter(FollowContract.Model model, FollowContract.View rootView) {
    super(model, rootView);
  }

    /**
     * On success the view gets the list through getFriendListSuccess. A null body, a non-success
     * flag, an exception during the cast or the view callback, or a stream error all end in
     * showError.
     */
    public void getFriendList() {
      mModel.getFriendList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<List<FollowFriendData>>>(mErrorHandler) {
          @Override
          public void onNext(BaseResp baseResp) {
            if (baseResp != null && baseResp.isSuccess()) {
              try {
                List<FollowFriendData> data = (List<FollowFriendData>) baseResp.getData();
                mRootView.getFriendListSuccess(data);
              }catch (Exception e){
                mRootView.showError();
              }
            } else {
              mRootView.showError();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.showError();
          }
        });
  }
  /**
   * Same flow as getFriendList, but the data is a list of FriendsPreviewsData delivered to
   * getReportPreviewsSuccess.
   */
  public void getReportPreviews() {
      mModel.getReportPreviews()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<List<FriendsPreviewsData>>>(mErrorHandler) {
          @Override
          public void onNext(BaseResp baseResp) {
            if (baseResp != null && baseResp.isSuccess()) {
              try {
                List<FriendsPreviewsData> data = (List<FriendsPreviewsData>) baseResp.getData();
                mRootView.getReportPreviewsSuccess(data);
              }catch (Exception e){
                mRootView.showError();
              }
            } else {
              mRootView.showError();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.showError();
          }
        });
  }
  /**
   * Requests through getFriendFollow and reports to getFriendFollowSuccess, with the same failure
   * paths to showError.
   */
  public void doFriendFollow() {
    mModel.getFriendFollow()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
      .subscribe(new ResponseBodyObserver<BaseResp<List<FollowFriendData>>>(mErrorHandler) {
        @Override
        public void onNext(BaseResp dataBaseResp) {
          if (dataBaseResp != null && dataBaseResp.isSuccess()) {
            try {
              List<FollowFriendData> data = (List<FollowFriendData>) dataBaseResp.getData();
              mRootView.getFriendFollowSuccess(data);
            }catch (Exception e){
              mRootView.showError();
            }
          }else {
            mRootView.showError();
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mRootView.showError();
        }
      });
  }


  /**
   * The id goes to the model as given; the typed observer needs no cast, and a success response
   * passes its data on even if that data is null.
   */
  public void doAiReportDetails(String id) {
    mModel.doAiReportDetails(id).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseBodyObserver<BaseResp<AiReportDetails>>(mErrorHandler) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
          mRootView.showError();
      }

      @Override
      public void onNext(BaseResp<AiReportDetails> dataBaseResp) {
        // As with the other requests here, a null or unsuccessful response and any stream error
        // reach showError.
        if (dataBaseResp != null && dataBaseResp.isSuccess()) {
          AiReportDetails data = dataBaseResp.getData();
          mRootView.onShowAiReportDetails(data);
        } else {
          mRootView.showError();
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
