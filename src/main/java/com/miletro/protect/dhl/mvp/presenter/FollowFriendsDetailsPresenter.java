/*
 * Presents a followed friend's details. It fetches unread message data for a member id through the
 * model, and its overrides of the base class's show hooks pass heart rate, blood oxygen, sport and
 * sleep data to the view unchanged. The request runs on the io scheduler, delivers on the Android
 * main thread, is bound to the view's lifecycle and reports errors to the injected handler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class FollowFriendsDetailsPresenter extends CachedNetworkBasePresenter<FollowFriendsDetailsContract.Model, FollowFriendsDetailsContract.View> {

  /**
   * Filled by the members injector after construction; doMsgData passes it to its observer, so it
   * must be set before that call.
   */
  RxErrorHandler mErrorHandler;



  public FollowFriendsDetailsPresenter(FollowFriendsDetailsContract.Model model, FollowFriendsDetailsContract.View rootView) {
    super(model, rootView);
  }

  public void doMsgData(String memberId) {
    // An empty id returns without a request, a null id throws here, and an id that is not a
    // decimal long makes parseLong throw NumberFormatException.
    if (memberId.isEmpty()) return;
    BaseReq req = new BaseReq();
    req.setUserId(Long.parseLong(memberId));
    mModel.doMsgData(req).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseBodyObserver<BaseResp<MsgUnreadData>>(mErrorHandler) {
      @Override
      public void onNext(BaseResp<MsgUnreadData> dataBaseResp) {
        // Only a non-null success response reaches the view; a failed response gets no view
        // callback here.
        if (dataBaseResp != null && dataBaseResp.isSuccess()) {
          mRootView.showMsgData(dataBaseResp.getData());
        }
      }
    });

  }
  @Override
  protected void showHeartRate(List<BasePublicData> healthData) {
    mRootView.showHeartRate(healthData);
  }

  @Override
  protected void showBloodOxygenRate(List<BasePublicData> healthData) {

    mRootView.showBloodOxygenRate(healthData);
  }

  @Override
  protected void showSportRate(List<SportRate> sportRates) {
    mRootView.showSportRate(sportRates);
  }

  @Override
  protected void showSleepData(List<SleepSegment> sleepData, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours) {

    mRootView.showSleepData(sleepData, totalDeepHours, totalLightHours, totalRemHours, totalWakeHours);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }
}
