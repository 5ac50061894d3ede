/*
 * Dagger module binding AddFollowContract.Model to AddFollowModel, so injecting the contract model
 * yields that implementation.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.AddFollowModel;
import com.miletro.protect.dhl.mvp.contract.AddFollowContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AddFollowModule {

    @Binds
    abstract AddFollowContract.Model bindAddFollowModule(AddFollowModel addFollowModel);
}
