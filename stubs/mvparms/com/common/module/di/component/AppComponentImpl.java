// Stand-in for the MVPArms framework (not served): the application component, holding one
// instance of each application-wide object.
package com.common.module.di.component;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.google.gson.Gson;

import imageloader.AppDataStore;

public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final Gson mGson;
    private final RxErrorHandler mRxErrorHandler;
    private final IntegrationManager mIntegrationManager;
    private final AppDataStore mAppDataStore;

    public AppComponentImpl(@NonNull Application application, @NonNull Gson gson,
                            @NonNull RxErrorHandler rxErrorHandler,
                            @NonNull IntegrationManager integrationManager,
                            @NonNull AppDataStore appDataStore) {
        this.mApplication = application;
        this.mGson = gson;
        this.mRxErrorHandler = rxErrorHandler;
        this.mIntegrationManager = integrationManager;
        this.mAppDataStore = appDataStore;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public IntegrationManager integrationManager() {
        return mIntegrationManager;
    }

    @Override
    public AppDataStore imageLoader() {
        return mAppDataStore;
    }
}
