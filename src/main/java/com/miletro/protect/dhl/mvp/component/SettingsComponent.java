/*
 * Settings screen component: the chained builder takes a SettingsContract view and the
 * AppComponent, and build returns the component that injects a SettingsActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.SettingsActivity;
import com.miletro.protect.dhl.mvp.contract.SettingsContract;
import com.common.module.di.component.AppComponent;

/**
 * 描述: 设置页面
 */
public interface SettingsComponent {
    void inject(SettingsActivity activity);

    interface Builder {
        SettingsComponent.Builder view(SettingsContract.View view);
        SettingsComponent.Builder appComponent(AppComponent appComponent);
        SettingsComponent build();
    }
}
