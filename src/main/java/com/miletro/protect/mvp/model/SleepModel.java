package com.miletro.protect.mvp.model;

import app.contract.BaseUserContract;

import com.common.module.integration.IntegrationManager2;
import com.common.module.mvp.BaseModel;

/**
 * Only the base-model lifecycle; this class declares no queries of its own.
 */
public class SleepModel extends BaseModel implements BaseUserContract {
    public SleepModel(IntegrationManager2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
