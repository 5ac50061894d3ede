/*
 * Dagger module binding MedicalHistoryContract.Model to MedicalHistoryModel; the abstract method
 * only declares the mapping, and Dagger generates its use.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.MedicalHistoryModel;
import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MedicalHistoryModule {

    @Binds
    abstract MedicalHistoryContract.Model bindMedicalHistoryModule(MedicalHistoryModel medicalHistoryModel);
}
