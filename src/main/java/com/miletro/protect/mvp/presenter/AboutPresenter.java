/*
 * Presenter for the about screen that hands its model and view to BasePresenter. It holds an error
 * handler, an integration manager, a data store and the application, and onDestroy nulls all four
 * after the base teardown.
 */
package com.miletro.protect.mvp.presenter;

import android.app.Application;

import app.contract.AboutView;
import app.contract.AboutDataModel;

import imageloader.AppDataStore;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.mvp.BasePresenter;

/**
 *
 * 描述：关于
 *
 **/
public class AboutPresenter extends BasePresenter<AboutDataModel, AboutView> {
    RxErrorHandler rxErrorHandler;
    IntegrationManager integrationManager;
    AppDataStore dataStore;
    Application application;

    public AboutPresenter(AboutDataModel model, AboutView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the four references are dropped.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationManager = null;
        this.dataStore = null;
        this.application = null;
    }
}
