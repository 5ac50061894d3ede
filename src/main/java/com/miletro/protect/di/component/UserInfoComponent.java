/*
 * Declares the injector for UserInfoActivity, whose Builder collects an AppComponent and a
 * UserView before build() returns it.
 */
package com.miletro.protect.di.component;

import com.miletro.protect.ui.activity.UserInfoActivity;
import com.common.module.di.component.AppComponent;

import app.contract.UserView;

public interface UserInfoComponent {

    public interface Builder {
        Builder appComponent(AppComponent appComponent);

        UserInfoComponent build();

        Builder view(UserView userView);
    }

    void injectUserInfoActivity(UserInfoActivity userInfoActivity);
}
