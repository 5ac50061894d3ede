// Stand-in for the MVPArms framework (not served): the application-wide component whose objects
// the screen components take.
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

    default IRepositoryManager repositoryManager() {
        return integrationManager();
    }
}
