/*
 * Dagger module binding BloodOxygenContract.Model to BloodOxygenModel; Dagger must be able to
 * build BloodOxygenModel itself for this binding to resolve.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.BloodOxygenModel;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BloodOxygenModule {

    @Binds
    abstract BloodOxygenContract.Model bindBloodOxygenModel(BloodOxygenModel bloodOxygenModel);
}
