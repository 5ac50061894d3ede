/*
 * Dagger module binding FollowContract.Model to FollowModel for injection through the contract
 * interface type.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.FollowModel;
import com.miletro.protect.dhl.mvp.contract.FollowContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FollowModule {

    @Binds
    abstract FollowContract.Model bindFollowModule(FollowModel followModel);
}
