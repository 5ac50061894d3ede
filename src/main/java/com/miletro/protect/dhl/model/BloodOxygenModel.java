/*
 * Holds only the repository manager it passes to BaseModel and two fields that are filled in after
 * construction. It declares no data calls of its own.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

/**
 * described: 血氧的model
 */
public class BloodOxygenModel extends BaseModel implements BloodOxygenContract.Model {
    /**
     * Null until BloodOxygenModel_Factory or the injector sets it, so the constructor must not use
     * it.
     */
    Gson mGson;
    Application mApplication;

    public BloodOxygenModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after the base teardown, so a destroyed model keeps no reference
        // to the Application.
        this.mGson = null;
        this.mApplication = null;
    }
}
