/*
 * Dagger module mapping HeartRateMeasurementContract.Model to HeartRateMeasurementModel, so
 * consumers depend on the contract interface while Dagger supplies the concrete model.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.HeartRateMeasurementModel;
import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeartRateMeasurementModule {

    @Binds
    abstract HeartRateMeasurementContract.Model bindHeartRateMeasurementModule(HeartRateMeasurementModel heartRateMeasurementModel);
}
