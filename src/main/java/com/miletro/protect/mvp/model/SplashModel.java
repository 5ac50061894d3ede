/*
 * Has no data methods of its own; it only binds the repository manager and leaves cleanup to
 * BaseModel.
 */
package com.miletro.protect.mvp.model;

import app.contract.SplashDataModel;

import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

public class SplashModel extends BaseModel implements SplashDataModel {
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
