/*
 * Dagger module that maps AiReportContract.Model to AiReportModel, letting consumers inject the
 * contract interface instead of the class.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.AiReportModel;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AiReportModule {

    @Binds
    abstract AiReportContract.Model bindAiReportModule(AiReportModel aiReportModel);
}
