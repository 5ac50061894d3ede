/*
 * Declares injection for FollowFriendSettingsActivity. Its Builder's setters return the Builder,
 * so an AppComponent and a FollowFriendSettingsContract view can be chained before build().
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.FollowFriendSettingsActivity;
import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.common.module.di.component.AppComponent;

/**
 * 编辑关注的好友信息 的 Activity注入器
 */
public interface FollowFriendSettingsComponent {

    void inject(FollowFriendSettingsActivity activity);

    interface Builder {
        FollowFriendSettingsComponent.Builder appComponent(AppComponent appComponent);

        FollowFriendSettingsComponent.Builder view(FollowFriendSettingsContract.View view);

        FollowFriendSettingsComponent build();
    }
}
