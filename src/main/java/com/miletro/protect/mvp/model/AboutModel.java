/*
 * Makes no network calls of its own; its Gson and Application fields are filled by
 * AboutModelMembersInjector and cleared in onDestroy, after the base cleanup.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import app.contract.AboutDataModel;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

public class AboutModel extends BaseModel implements AboutDataModel {
    Gson gson;
    Application application;

    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
