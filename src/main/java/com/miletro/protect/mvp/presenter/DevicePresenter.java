/*
 * Drives the device-binding screen. It binds a device both locally and on the server, fetches the
 * bound-device list from the server with the local database as fallback, and submits a
 * default-device choice. The constructor subscribes to the RxBus so that an UPDATE event triggers
 * queryDeviceList, and a successful bind posts COMPLETED on that same bus. Network results reach
 * the view on the main thread. The sport, heart, sleep and blood-oxygen upload callbacks are
 * forwarded to the view unchanged.
 */
package com.miletro.protect.mvp.presenter;

import android.util.Log;

import app.contract.DeviceDataModel;
import app.contract.DeviceView;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.common.module.http.rxerror.core.RxErrorHandler;

import event.EventMessage;
import event.RxBus;
import lifecycle.RxLifecycleUtils;
import logging.Logger;
import observer.ResponseBodyObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *
 * 描述：设备绑定
 *
 **/
public class DevicePresenter extends BaseDataSyncPresenter<DeviceDataModel, DeviceView> {
    /**
     * Error handler given to each ResponseBodyObserver; onDestroy clears it.
     */
    RxErrorHandler rxErrorHandler;

    public DevicePresenter(DeviceDataModel model, DeviceView rootView) {
        super(model, rootView);
        registerEvent();
    }

    //加载已绑定
    private void loadLocalDevices() {
        // Local fallback for the session user. When the repository returns null or an empty list,
        // the view is left as it was.
        long userId = AppSession.getInstance().getUserId();
        List<BindDevice> deviceList = AppDataRepository.getInstance().getBindDevices(userId);
        if (deviceList != null && !deviceList.isEmpty()) {
            mRootView.showDevices(deviceList);
        }
    }

    /**
     * 更新设备列表
     *
     */
    private void registerEvent() {
        // Events of any other type than UPDATE are ignored. The subscription is registered through
        // addDispose.
        addDispose(RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(
                        eventMessage -> {
                            if (eventMessage.getEvent() == EventEnum.UPDATE) {
                                queryDeviceList();
                            }
                        }
                ));
    }

    //设备绑定
    public void bindDevice(boolean isDef, String deviceId, Integer deviceType, String deviceName) {
        // The request and the local row carry the same fixed settings values, so both sides start
        // with matching settings. The local row is written before the network call, whatever the
        // server answers.
        DeviceReq req = new DeviceReq(isDef, deviceType, deviceId, deviceName, true, true, 60,
                50, true, true, 60, 80, 8);
        AppDataRepository.getInstance().addBindDevice(isDef, AppSession.getInstance().getUserId(), deviceId, deviceType,
                deviceName, true, true, 60,
                50, true, true, 60, 80, 8);
        // The request runs on an IO thread, and the callbacks switch to the main thread because
        // they touch the view. The chain is also tied to the view's lifecycle.
        mModel.doBindDevice(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<String>>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<String> resp) {
                        // Only a non-null successful response counts as bound; otherwise the
                        // server message, or null when there is no response, goes to
                        // showBindError.
                        if ((resp != null) && resp.isSuccess()) {
                            mRootView.bindSuccess(deviceId);
                            //更新设备
                            RxBus.getInstance().post(new EventMessage(EventEnum.COMPLETED));
                        } else {
                            Logger.error("Device", ">>>>>>>设备绑定失败，resp: " + resp);
                            mRootView.showBindError(resp != null ? resp.getMsg() : null);
                        }
                    }
                });
    }

    //查询绑定设备列表
    public void queryDeviceList() {
        // The query sends an empty request.
        DeviceReq req = new DeviceReq();
        mModel.doQueryDeviceList(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<DeviceListResp>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On a network error, locally stored devices are shown before the error is
                        // signalled.
                        loadLocalDevices();
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(DeviceListResp resp) {
                        // Server data is shown first and then saved, so a later fallback reads
                        // what was last received.
                        if (resp != null && resp.isSuccess()) {
                            List<BindDevice> deviceList = resp.getData();
                            mRootView.showDevices(deviceList);
                            AppDataRepository.getInstance().saveBindDevices(deviceList);
                        } else {
                            loadLocalDevices();
                        }
                    }
                });
    }

    //提交设备设置，目前是把已设置设为默认
    public void doSubmitDeviceSetting(DeviceSettingResp settingResp) {
        // 目前本地先同步
        AppDataRepository.getInstance().setDefaultDeviceChecked(settingResp.userId, settingResp.deviceId);
        Log.d(">>>>", ">>>>>>>>设置默认设备"+settingResp.deviceId);
        // The default device is set locally first. The server call runs and is observed entirely
        // on IO threads, only logs its outcome, never touches the view and is not tied to the view
        // lifecycle.
        mModel.doSubmitDeviceSetting(settingResp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        Log.d(">>>>", resp.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(">>>>", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }

    @Override
    protected String getTag() {
        return "";
    }

    @Override
    protected void onSportSuccess(long lastUploadTime) {
        // Each upload-success hook passes the last upload time straight to the matching view
        // method.
        mRootView.submitSportSuccess(lastUploadTime);
    }

    @Override
    protected void onHeartSuccess(long lastUploadTime) {
        mRootView.submitHeartSuccess(lastUploadTime);
    }

    @Override
    protected void onSleepSuccess(long lastUploadTime) {
        mRootView.submitSleepSuccess(lastUploadTime);
    }

    @Override
    protected void onBloodOxygenSuccess(long lastUploadTime) {
        mRootView.submitBloodOxygenSuccess(lastUploadTime);
    }
}
