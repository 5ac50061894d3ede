/*
 * Dagger module binding BloodOxygenFragmentContract.Model to BloodOxygenFragmentModel; the
 * abstract @Binds method has no body because Dagger generates the delegation.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.BloodOxygenFragmentModel;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BloodOxygenFragmentModule {

    @Binds
    abstract BloodOxygenFragmentContract.Model bindBloodOxygenFragmentModel(BloodOxygenFragmentModel bloodOxygenFragmentModel);
}
