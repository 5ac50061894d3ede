/*
 * Has no remote calls of its own. It keeps the repository manager from BaseModel, plus Gson and
 * Application references set after construction. onDestroy clears both references after the base
 * cleanup.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

public class RegistrationResultModel extends BaseModel implements RegistrationResultContract.Model {

    Gson mGson;
    Application mApplication;

    public RegistrationResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
