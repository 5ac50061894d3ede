/*
 * Declares injection for FollowFriendsDetailsActivity. The Builder's setters return the Builder,
 * so an AppComponent and a FollowFriendsDetailsContract view can be chained before build().
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.FollowFriendsDetailsActivity;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.common.module.di.component.AppComponent;

/**
 * 关注/好友的详情 的 Activity注入器
 */
public interface FollowFriendsDetailsComponent {

    void inject(FollowFriendsDetailsActivity activity);

    interface Builder {
        FollowFriendsDetailsComponent.Builder appComponent(AppComponent appComponent);

        FollowFriendsDetailsComponent.Builder view(FollowFriendsDetailsContract.View view);

        FollowFriendsDetailsComponent build();
    }
}
