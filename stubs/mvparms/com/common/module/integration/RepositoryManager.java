// Stand-in for the MVPArms framework (not served): the repository and app manager. Service
// proxies come from the app's Retrofit client and are cached per interface; registered as
// activity lifecycle callbacks it tracks the activity in the foreground.
package com.common.module.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RepositoryManager implements IntegrationManager, Application.ActivityLifecycleCallbacks {

    /** Creates a Retrofit service proxy, e.g. {@code ApiClient.getInstance()::create}. */
    public interface ServiceCreator {
        <T> T create(Class<T> service);
    }

    private final Application mApplication;
    private final ServiceCreator mCreator;
    private final Map<Class<?>, Object> mServiceCache = new HashMap<>();
    private WeakReference<Activity> mCurrentActivity;

    public RepositoryManager(@NonNull Application application, @NonNull ServiceCreator creator) {
        this.mApplication = application;
        this.mCreator = creator;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object proxy = mServiceCache.get(service);
        if (proxy == null) {
            proxy = mCreator.create(service);
            mServiceCache.put(service, proxy);
        }
        return (T) proxy;
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    @Override
    public void startActivity(@NonNull Intent intent) {
        Activity current = getCurrentActivity();
        if (current != null && !current.isFinishing()) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (getCurrentActivity() == activity) {
            mCurrentActivity = null;
        }
    }
}
