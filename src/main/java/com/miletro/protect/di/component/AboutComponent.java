package com.miletro.protect.di.component;

import com.miletro.protect.ui.activity.AboutActivity;
import com.common.module.di.component.AppComponent;

import app.contract.SettingsView;

/**
 * Builder takes AppComponent and a SettingsView; build() yields the injector for AboutActivity.
 */
public interface AboutComponent {

    public interface Builder {
        Builder appComponent(AppComponent appComponent);

        AboutComponent build();

        Builder view(SettingsView settingsView);
    }

    void injectAboutActivity(AboutActivity aboutActivity);
}
