package com.miletro.protect.di.component;

import com.miletro.protect.ui.activity.WebViewActivity;
import com.common.module.di.component.AppComponent;

import app.contract.WebPageView;

/**
 * Builder takes a WebPageView and AppComponent; build() yields the injector for
 * WebViewActivity.
 */
public interface WebViewComponent {

    public interface Builder {
        WebViewComponent build();

        Builder view(WebPageView heartRateContract);

        Builder appComponent(AppComponent appComponent);
    }

    void injectWebViewActivity(WebViewActivity webViewActivity);
}
