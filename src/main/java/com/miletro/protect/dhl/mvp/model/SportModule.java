/*
 * Dagger module binding SportContract.Model, the friend follow model, to SportModel for injection
 * by interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.SportModel;
import com.miletro.protect.dhl.mvp.contract.SportContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportModule {

    @Binds
    abstract SportContract.Model bindSportModule(SportModel sportModel);
}
