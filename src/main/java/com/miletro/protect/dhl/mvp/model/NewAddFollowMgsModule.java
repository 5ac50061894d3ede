/*
 * Dagger module binding NewAddFollowMgsContract.Model to NewAddFollowMgsModel, letting a component
 * that installs it inject the contract interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.NewAddFollowMgsModel;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NewAddFollowMgsModule {

    @Binds
    abstract NewAddFollowMgsContract.Model bindNewAddFollowMgsModule(NewAddFollowMgsModel newAddFollowMgsModel);
}
