/*
 * Has no data methods; its Gson and Application fields are filled by WebViewModelMembersInjector
 * and cleared in onDestroy, after the base cleanup.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import app.contract.WebPageDataModel;

import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

public class WebViewModel extends BaseModel implements WebPageDataModel {
    Gson gson;
    Application application;


    public WebViewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
