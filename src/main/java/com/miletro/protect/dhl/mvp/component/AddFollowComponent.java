/*
 * Declares the dependency-graph interface for the add-follow screen: a builder that takes the
 * app-wide component and the view, and an injection method.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.AddFollowActivity;
import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.common.module.di.component.AppComponent;

public interface AddFollowComponent {

    /**
     * The build step needs both setters to have been called first.
     */
    interface Builder{
        AddFollowComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(AddFollowContract.View view);
    }

    void inject(AddFollowActivity addFollowActivity);
}
