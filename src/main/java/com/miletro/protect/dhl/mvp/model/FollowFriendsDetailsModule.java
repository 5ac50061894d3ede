/*
 * Dagger module binding FollowFriendsDetailsContract.Model to FollowFriendsDetailsModel, so any
 * component including this module injects that implementation for the contract.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.FollowFriendsDetailsModel;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FollowFriendsDetailsModule {

    @Binds
    abstract FollowFriendsDetailsContract.Model bindFollowFriendsDetailsModule(FollowFriendsDetailsModel followFriendsDetailsModel);
}
