/*
 * Dagger module mapping FollowFriendSettingsContract.Model to FollowFriendSettingsModel; the
 * binding resolves only if Dagger can construct FollowFriendSettingsModel itself.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.FollowFriendSettingsModel;
import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FollowFriendSettingsModule {

    @Binds
    abstract FollowFriendSettingsContract.Model bindFollowFriendSettingsModule(FollowFriendSettingsModel followFriendSettingsModel);
}
