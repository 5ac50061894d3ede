/*
 * Dagger module mapping ModifyTheRemarksContract.Model to ModifyTheRemarksModel, so injecting the
 * contract model yields that concrete implementation.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.ModifyTheRemarksModel;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ModifyTheRemarksModule {

    @Binds
    abstract ModifyTheRemarksContract.Model bindModifyTheRemarksModule(ModifyTheRemarksModel modifyTheRemarksModel);
}
