/*
 * Declares injection for a FollowFragment rather than an activity, with a Builder that takes an
 * AppComponent and a FollowContract view.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.fragment.FollowFragment;
import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.common.module.di.component.AppComponent;

/**
 * 关注的 Fragment注入器
 */
public interface FollowComponent {

    void inject(FollowFragment fragment);

    interface Builder {
        FollowComponent.Builder appComponent(AppComponent appComponent);

        FollowComponent.Builder view(FollowContract.View view);

        FollowComponent build();
    }
}
