/*
 * Loads version info, device configuration and user info for the main screen, each on the IO
 * scheduler with results on the main thread and tied to the view's lifecycle. Version and user
 * data go to the view, while device configuration is only stored in the app session. A null or
 * unsuccessful response is dropped without telling the view. Any error goes through the base
 * observer and then calls showError. The base class's upload callbacks for sport, heart rate,
 * blood oxygen and sleep are passed on to the view with their last upload time.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.ConfigModel;
import app.contract.MainView;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.ConfigResp;
import com.common.module.http.rxerror.core.RxErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import observer.ResponseBodyObserver;

import lifecycle.RxLifecycleUtils;

/**
 * 主页面 Presenter
 * 用于处理业务逻辑和数据获取
 */
public class MainPresenter extends BaseDataSyncPresenter<ConfigModel, MainView> {
    /**
     * Given to each response observer built here and set to null in onDestroy.
     */
    RxErrorHandler rxErrorHandler;

    public MainPresenter(ConfigModel model, MainView rootView) {
        super(model, rootView);
    }

    /**
     * 加载版本信息
     */
    public void loadVersionInfo() {
        mModel.fetchVersionInfo().subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<VersionInfo>>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<VersionInfo> resp) {
                        // A successful response passes its data to the view as is, even when that
                        // data is null.
                        if (resp != null && resp.isSuccess()) {
                            mRootView.showVersionInfo(resp.getData());
                        }
                    }
                });
    }

    public void loadDeviceConfig() {
        mModel.doQueryDeviceConfig().subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<ConfigResp>(rxErrorHandler) {
                    @Override
                    public void onNext(ConfigResp resp) {
                        if (resp != null && resp.isSuccess()) {
                            // 保存设备配置
                            AppSession.getInstance().setDeviceConfig((List) resp.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }
                });

    }

    public void loadUserInfo() {
        // User info is requested with an empty base request, with no parameters set here.
        BaseReq baseReq = new BaseReq();
        mModel.fetchUserInfo(baseReq).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<UserInfo>>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<UserInfo> resp) {
                        if (resp != null && resp.isSuccess()) {
                            // The view gets the nested User, not the UserInfo wrapper.
                            User userInfo = resp.getData().getUserInfo();
                            mRootView.showUserInfo(userInfo);
                        }
                    }
                });
    }


    @Override
    protected String getTag() {
        // The base class gets an empty tag from this presenter.
        return "";
    }

    @Override
    protected void onSportSuccess(long lastUploadTime) {
        // Each upload callback below only forwards the base class's last upload time to the
        // matching view method.
        mRootView.submitSportSuccess(lastUploadTime);
    }

    @Override
    protected void onHeartSuccess(long lastUploadTime) {
        mRootView.submitHeartSuccess(lastUploadTime);
    }

    @Override
    protected void onBloodOxygenSuccess(long lastUploadTime) {
        mRootView.submitBloodOxygenSuccess(lastUploadTime);
    }

    @Override
    protected void onSleepSuccess(long lastUploadTime) {
        mRootView.submitSleepSuccess(lastUploadTime);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the handler is cleared.
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
