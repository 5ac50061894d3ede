/*
 * Dagger module binding SettingsContract.Model, which performs logout, to SettingsModel for
 * injection through the contract interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.SettingsModel;
import com.miletro.protect.dhl.mvp.contract.SettingsContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SettingsModule {

    @Binds
    abstract SettingsContract.Model bindSettingsModule(SettingsModel settingsModel);
}
