/*
 * Dagger module mapping DeviceSettingContract.Model to DeviceSettingModel; the abstract class is
 * never instantiated, only read by Dagger's generated code.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.DeviceSettingModel;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeviceSettingModule {

    @Binds
    abstract DeviceSettingContract.Model bindDeviceSettingModel(DeviceSettingModel deviceSettingModel);
}
