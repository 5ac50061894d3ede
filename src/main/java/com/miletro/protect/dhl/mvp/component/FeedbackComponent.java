/*
 * Declares injection for FeedbackActivity; its Builder collects an AppComponent and a
 * FeedbackContract view, then build() produces the component.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.FeedbackActivity;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.common.module.di.component.AppComponent;

/**
 * 反馈 的 Activity注入器
 */
public interface FeedbackComponent {

    void inject(FeedbackActivity activity);

    interface Builder {
        FeedbackComponent.Builder appComponent(AppComponent appComponent);

        FeedbackComponent.Builder view(FeedbackContract.View view);

        FeedbackComponent build();
    }
}
