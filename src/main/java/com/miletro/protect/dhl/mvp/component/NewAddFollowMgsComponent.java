/*
 * Component for the add-follow screen: a chained builder takes a NewAddFollowMgsContract view plus
 * the AppComponent, and build returns the component whose inject takes a NewAddFollowMgsActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.common.module.di.component.AppComponent;

/**
 * <p> @描述: 添加关注
 */
public interface NewAddFollowMgsComponent {
    void inject(NewAddFollowMgsActivity activity);

    interface Builder {
        NewAddFollowMgsComponent.Builder view(NewAddFollowMgsContract.View view);
        NewAddFollowMgsComponent.Builder appComponent(AppComponent appComponent);
        NewAddFollowMgsComponent build();
    }
}
