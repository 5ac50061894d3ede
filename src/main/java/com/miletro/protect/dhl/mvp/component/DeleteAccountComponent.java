/*
 * Declares how a DeleteAccountActivity is injected; the nested Builder takes an AppComponent and a
 * DeleteAccountContract view before build() returns the component.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.DeleteAccountActivity;
import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.common.module.di.component.AppComponent;

/**
 * 注销账户 的 Activity注入器
 */
public interface DeleteAccountComponent {

    void inject(DeleteAccountActivity activity);

    interface Builder {
        DeleteAccountComponent.Builder appComponent(AppComponent appComponent);

        DeleteAccountComponent.Builder view(DeleteAccountContract.View view);

        DeleteAccountComponent build();
    }
}
