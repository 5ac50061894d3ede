package com.miletro.protect.di.component;

import app.contract.LoginView;

import com.miletro.protect.wxapi.WXEntryActivity;
import com.common.module.di.component.AppComponent;

/**
 * Builder takes a LoginView and AppComponent; build() yields the injector for WXEntryActivity.
 */
public interface WXEntryComponent {

    public interface Builder {
        WXEntryComponent build();

        Builder view(LoginView loginView);

        Builder appComponent(AppComponent appComponent);
    }

    void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
