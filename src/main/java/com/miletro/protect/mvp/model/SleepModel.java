/*
 * Has no data methods of its own; it only binds the repository manager and leaves cleanup to
 * BaseModel.
 */
package com.miletro.protect.mvp.model;

import app.contract.SleepScreenModel;

import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

public class SleepModel extends BaseModel implements SleepScreenModel {
    public SleepModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
