/*
 * Declares the injection entry point for DeviceSettingActivity, plus a Builder that takes an
 * AppComponent and a DeviceSettingContract view and then builds the component.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.DeviceSettingActivity;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.common.module.di.component.AppComponent;

/**
 * 设备设置
 */
public interface DeviceSettingComponent {

    void inject(DeviceSettingActivity activity);

    interface Builder {
        DeviceSettingComponent.Builder appComponent(AppComponent appComponent);

        DeviceSettingComponent.Builder view(DeviceSettingContract.View view);

        DeviceSettingComponent build();
    }
}
