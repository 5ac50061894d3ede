package com.miletro.protect.di.component;

import app.contract.WxLoginView;

import com.miletro.protect.wxapi.WXEntryActivity;
import com.common.module.di.component.AppComponent;

/**
 * Builder takes a WxLoginView and AppComponent; build() yields the injector for WXEntryActivity.
 */
public interface WXEntryComponent {

    public interface Builder {
        WXEntryComponent build();

        Builder view(WxLoginView loginView);

        Builder appComponent(AppComponent appComponent);
    }

    void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
