/*
 * Dagger module mapping SportFragmentContract.Model, a cached network data model, to
 * SportFragmentModel for injection through the contract.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.SportFragmentModel;
import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportFragmentModule {

    @Binds
    abstract SportFragmentContract.Model bindSportFragmentModel(SportFragmentModel sportFragmentModel);
}
