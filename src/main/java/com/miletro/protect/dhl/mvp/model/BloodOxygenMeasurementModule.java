/*
 * Dagger module mapping BloodOxygenMeasurementContract.Model to BloodOxygenMeasurementModel, so
 * any injection point asking for the contract model receives that implementation.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.BloodOxygenMeasurementModel;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BloodOxygenMeasurementModule {

    @Binds
    abstract BloodOxygenMeasurementContract.Model bindBloodOxygenMeasurementModule(BloodOxygenMeasurementModel bloodOxygenMeasurementModel);
}
