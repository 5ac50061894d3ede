package com.miletro.protect.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.module.base.IApp;
import com.common.module.di.component.AppComponent;
import com.common.module.di.component.AppComponentImpl;
import com.common.module.http.manager.HttpManager;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.RepositoryManager;
import com.google.gson.Gson;
import com.miletro.protect.R;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.mvp.model.remote.ApiClient;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.utils.MmkvStore;

import imageloader.AppDataStore;
import lifecycle.App;
import logging.Logger;
import retrofit2.HttpException;
import utils.ComponentFactory;

/**
 * Application class: opens the stores, points the HTTP clients at the backend and builds the
 * AppComponent that every screen component takes.
 */
public class GlobalApplication extends Application implements IApp {
    private static final String TAG = "GlobalApplication";
    /**
     * System property that overrides the string resource api_base_url, e.g. for a test server.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static GlobalApplication instance;
    private final App appDelegate = new App();
    private AppComponent appComponent;

    public static GlobalApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MmkvStore.getInstance().init(this);
        AppSession.getInstance().init(this);
        AppDataRepository.getInstance().init(this);

        String baseUrl = getBaseUrl();
        // Requests marked "Domain-Name: api" go to the same backend as the rest.
        HttpManager.getInstance().putDomain("api", baseUrl);
        ApiClient.getInstance().init(baseUrl);

        RepositoryManager repositoryManager = new RepositoryManager(this, ApiClient.getInstance()::create);
        RxErrorHandler rxErrorHandler = new RxErrorHandler(this, GlobalApplication::handleResponseError);
        appComponent = new AppComponentImpl(this, new Gson(), rxErrorHandler, repositoryManager, new AppDataStore());
        ComponentFactory.create(this);
        appDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The backend base URL: the system property api.base.url when set, otherwise the string
     * resource api_base_url.
     */
    private String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? getString(R.string.api_base_url) : url;
    }

    /**
     * A 401 means the login has expired: the login screen opens with the expiry notice. Other
     * errors are logged; the screens report them themselves.
     */
    private static void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
        if (t instanceof HttpException && ((HttpException) t).code() == 401) {
            LoginActivity.startLoginActivity(context, true);
            return;
        }
        Logger.error(TAG, "request failed", t);
    }
}
