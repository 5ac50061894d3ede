/*
 * Feeds the main screen: it fetches unread-message data on request and forwards the blood-oxygen,
 * heart-rate, sleep and sport figures that the CachedNetworkBasePresenter superclass hands it to
 * the matching view methods. The constructor also subscribes to EventMessage events on RxBus.
 * doMsgData runs on the io scheduler, delivers on the main thread bound to the view's lifecycle,
 * and acts only on a non-null successful response. mErrorHandler is this class's own handler; the
 * factory injects a second one into the superclass from a separate provider.
 */
package com.miletro.protect.dhl.mvp.presenter;

import event.EventMessage;
import event.RxBus;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class NewMainPresenter
    extends CachedNetworkBasePresenter<NewMainContract.Model, NewMainContract.View> {

  RxErrorHandler mErrorHandler;

  private void registerEvent() {
    // The Disposable is handed to addDispose rather than dropped, so the presenter keeps a
    // reference to the subscription.
    addDispose(
        RxBus.getInstance().toObservable(EventMessage.class).subscribe(event -> {
          // received events are currently ignored
        })
    );
  }

  public NewMainPresenter(NewMainContract.Model model, NewMainContract.View rootView) {
    super(model, rootView);
    // Runs during construction, before field injection, so the subscription exists even for a
    // presenter built through newInstance alone.
    registerEvent();
  }


  public void doMsgData() {
    BaseReq mReq = new BaseReq();
    mModel.doMsgData(mReq)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new ResponseBodyObserver<BaseResp<MsgUnreadData>>(mErrorHandler) {
          @Override
          public void onNext(BaseResp<MsgUnreadData> mResp) {
            if (mResp != null && mResp.isSuccess()) {
              mRootView.showMsgData(mResp.getData());
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }

  /**
   * This and the other show overrides below are the hooks the superclass calls; each passes its
   * arguments to the view unchanged, so the sleep totals arrive in the same deep, light, REM, wake
   * order.
   */
  @Override
  protected void showBloodOxygenRate(List<BasePublicData> mMachineHeats) {
    mRootView.showBloodOxygenRate(mMachineHeats);
  }

  @Override
  protected void showHeartRate(List<BasePublicData> mHeartRate) {
    mRootView.showHeartRate(mHeartRate);
  }

  @Override
  protected void showSleepData(List<SleepSegment> mSleepData, float totalDeepHours,
      float totalLightHours, float totalRemHours, float totalWakeHours) {
    mRootView.showSleepData(mSleepData, totalDeepHours, totalLightHours, totalRemHours,
        totalWakeHours);
  }

  @Override
  protected void showSportRate(List<SportRate> mList) {
    mRootView.showSportRate(mList);
  }
}
