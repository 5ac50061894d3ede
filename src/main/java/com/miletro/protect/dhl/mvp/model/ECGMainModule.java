/*
 * Dagger module binding ECGMainContract.Model to ECGMainModel for injection through the contract
 * interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.ECGMainModel;
import com.miletro.protect.dhl.mvp.contract.ECGMainContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ECGMainModule {

    @Binds
    abstract ECGMainContract.Model bindECGMainModule(ECGMainModel ecgMainModel);
}
