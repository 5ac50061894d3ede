/*
 * Presenter for the device settings screen that reads and writes bound devices both in the local
 * AppDataRepository and on the server through its model. A query looks in the local store first
 * and goes to the server only when the device is missing there, caching the server list
 * afterwards. Unbinding removes the local record and then asks the server, and settings are
 * submitted without touching the view. Requests bound to the view run on the io scheduler, report
 * on the main thread and are tied to the view's lifecycle.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceResp;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import lifecycle.RxLifecycleUtils;

import observer.ResponseBodyObserver;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeviceSettingPresenter extends
    BasePresenter<DeviceSettingContract.Model, DeviceSettingContract.View> {

  private static final Log log = LogFactory.getLog(DeviceSettingPresenter.class);

  RxErrorHandler mErrorHandler;

  public DeviceSettingPresenter(DeviceSettingContract.Model model,
      DeviceSettingContract.View rootView) {
    super(model, rootView);
  }

  public void doQueryDeviceList(String deviceId) {
    // The local lookup is keyed by the session's current user id and the given device id; a hit
    // shows the device at once and sends no request.
    BindDevice device = AppDataRepository.getInstance().getBindDevice(AppSession.getInstance().getUserId(), deviceId);
    if (device != null) {
      mRootView.showDevices(device);
    } else {
      DeviceReq req = new DeviceReq();
      mModel.doQueryDeviceList(req)
          .subscribeOn(Schedulers.io())
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindView(mRootView))
          .subscribe(new ResponseBodyObserver<DeviceListResp>(mErrorHandler) {
            @Override
            public void onError(Throwable e) {
              super.onError(e);
              mRootView.showError();
            }

            @Override
            public void onNext(DeviceListResp deviceListResp) {
              if (deviceListResp != null && deviceListResp.isSuccess()) {
                List<BindDevice> devices = deviceListResp.getData();
                // An empty or missing list leaves the view without a showDevices call, and nothing
                // is cached.
                if (devices != null && !devices.isEmpty()) {
                  BindDevice bindDevice = null;
                  for (BindDevice device : devices) {
                    String deviceNoStr = device.getDeviceId();
                    // The first entry whose id equals deviceId wins; with no match, bindDevice
                    // stays null and showDevices receives null.
                    if (deviceNoStr.equals(deviceId)) {
                      bindDevice = device;
                      break;
                    }
                  }

                  mRootView.showDevices(bindDevice);
                  // The whole returned list is handed to the repository, not only the matching
                  // device.
                  AppDataRepository.getInstance().saveBindDevices(devices);
                }
              }
            }
          });
    }
  }

  public void doSubmitDeviceSetting(DeviceSettingResp resp) {
    // Both subscription and delivery stay on the io scheduler and the observer is not tied to the
    // view, so results are only logged and never reach the screen.
    mModel.doSubmitDeviceSetting(resp)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new DisposableObserver<BaseResp>() {

          @Override
          public void onError(Throwable e) {
            android.util.Log.d(">>>>", e.toString());
          }

          @Override
          public void onNext(BaseResp baseResp) {
            android.util.Log.d(">>>>", baseResp.toString());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  public void doUnbindDevice(String deviceId, Integer userId) {
    DeviceReq req = new DeviceReq(userId, deviceId);
    // The local record is deleted before the request is sent, so it is gone even if the server
    // call fails.
    AppDataRepository.getInstance().deleteBindDeviceByDeviceId(deviceId);
    mModel.doUnbindDevice(req)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindView(mRootView))
        .subscribe(new ResponseBodyObserver<DeviceResp>(mErrorHandler) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.showError();
          }

          @Override
          public void onNext(DeviceResp deviceResp) {
            if (deviceResp != null && deviceResp.isSuccess()) {
              BindDevice data = deviceResp.getData();
              mRootView.unbindSuccess(data);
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
   * An existing device is updated in place; a new one is saved and the view is told it was
   * created. The view gets no call on an update.
   */
  public void updateLocalDeviceSettings(BindDevice bd, boolean isNewDevice) {
    if (!isNewDevice) {
      AppDataRepository.getInstance().updateBindDevice(bd);
    } else {
      AppDataRepository.getInstance().saveBindDevice(bd);
      mRootView.showCreateDevice();
    }
  }
}
