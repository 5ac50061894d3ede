// Stand-in for the MVPArms framework (not served): the application-wide component whose objects
// the screen components take. The get* names are the same accessors under a second name.
package com.common.module.di.component;

import android.app.Application;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.common.module.integration.IntegrationManager;
import com.google.gson.Gson;

import imageloader.AppDataStore;

public interface AppComponent {
    Application application();

    Gson gson();

    RxErrorHandler rxErrorHandler();

    IntegrationManager integrationManager();

    AppDataStore imageLoader();

    default Application getApplication() {
        return application();
    }

    default Gson getGson() {
        return gson();
    }

    default RxErrorHandler getRxErrorHandler() {
        return rxErrorHandler();
    }

    default IRepositoryManager repositoryManager() {
        return integrationManager();
    }

    default IRepositoryManager integrationManager2() {
        return integrationManager();
    }

    default IRepositoryManager getIntegrationManager() {
        return integrationManager();
    }
}
