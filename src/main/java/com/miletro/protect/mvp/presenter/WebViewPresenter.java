package com.miletro.protect.mvp.presenter;

import android.app.Application;

import app.contract.WebPageView;
import app.contract.WebPageDataModel;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.mvp.BasePresenter;

import imageloader.AppDataStore;

/**
 * Presenter of the web page screen. The page loads in the screen's own view, so it asks nothing
 * of it.
 */
public class WebViewPresenter extends BasePresenter<WebPageDataModel, WebPageView> {
    RxErrorHandler rxErrorHandler;
    Application application;
    AppDataStore webViewHelper;
    IntegrationManager integrationManager;

    public WebViewPresenter(WebPageDataModel model, WebPageView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.application = null;
        this.webViewHelper = null;
        this.integrationManager = null;
    }
}
