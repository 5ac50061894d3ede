/*
 * Dagger module binding ECGTestContract.Model to ECGTestModel; Dagger generates the delegation for
 * the bodiless method.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.ECGTestModel;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ECGTestModule {

    @Binds
    abstract ECGTestContract.Model bindECGTestModule(ECGTestModel ecgTestModel);
}
