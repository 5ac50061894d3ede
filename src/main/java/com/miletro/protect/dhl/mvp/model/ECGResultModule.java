/*
 * Dagger module that maps ECGResultContract.Model to ECGResultModel, so injection points see only
 * the contract type.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.ECGResultModel;
import com.miletro.protect.dhl.mvp.contract.ECGResultContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ECGResultModule {

    @Binds
    abstract ECGResultContract.Model bindECGResultModule(ECGResultModel ecgResultModel);
}
