package com.miletro.protect.mvp.presenter;

import android.app.Application;

import app.contract.SettingsView;
import app.contract.UserRequestModel;

import imageloader.AppDataStore;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.mvp.BasePresenter;

/**
 *
 * 描述：关于
 *
 **/
public class AboutPresenter extends BasePresenter<UserRequestModel, SettingsView> {
    /**
     * Cleared in onDestroy so that a destroyed presenter keeps no references to these objects.
     */
    RxErrorHandler rxErrorHandler;
    IntegrationManager integrationManager;
    AppDataStore dataStore;
    Application application;

    public AboutPresenter(UserRequestModel model, SettingsView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationManager = null;
        this.dataStore = null;
        this.application = null;
    }
}
