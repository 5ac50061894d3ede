/*
 * Dagger module binding RegistrationResultContract.Model to RegistrationResultModel; the contract
 * adds no methods, so the binding mainly supplies a model with onDestroy.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.RegistrationResultModel;
import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RegistrationResultModule {

    @Binds
    abstract RegistrationResultContract.Model bindRegistrationResultModule(RegistrationResultModel registrationResultModel);
}
