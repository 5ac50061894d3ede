package com.miletro.protect.di.component;

import com.miletro.protect.ui.activity.AboutActivity;
import com.common.module.di.component.AppComponent;

import app.contract.AboutView;

/**
 * Builder takes AppComponent and an AboutView; build() yields the injector for AboutActivity.
 */
public interface AboutComponent {

    public interface Builder {
        Builder appComponent(AppComponent appComponent);

        AboutComponent build();

        Builder view(AboutView settingsView);
    }

    void injectAboutActivity(AboutActivity aboutActivity);
}
