package com.miletro.protect.di.component;

import com.miletro.protect.ui.activity.SplashActivity;
import com.common.module.di.component.AppComponent;

import app.contract.SplashView;

/**
 * Builder takes AppComponent and a SplashView; build() yields the injector for
 * SplashActivity.
 */
public interface SplashComponent {

    public interface Builder {
        Builder appComponent(AppComponent appComponent);

        SplashComponent build();

        Builder view(SplashView sleepContract2);
    }

    void injectSplashActivity(SplashActivity splashActivity);
}
