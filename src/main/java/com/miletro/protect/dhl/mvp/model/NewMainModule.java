/*
 * Dagger module binding NewMainContract.Model to NewMainModel for injection through the contract
 * interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.NewMainModel;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NewMainModule {

    @Binds
    abstract NewMainContract.Model bindNewMainModel(NewMainModel newMainModel);
}
