/*
 * Remark-editing component: the builder chains the ModifyTheRemarksContract view and the
 * AppComponent, and build returns the component that injects a ModifyTheRemarksActivity into its
 * fields.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ModifyTheRemarksActivity;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.common.module.di.component.AppComponent;

/**
 * 描述: 修改好友备注
 */
public interface ModifyTheRemarksComponent {
    void inject(ModifyTheRemarksActivity activity);

    interface Builder {
        ModifyTheRemarksComponent.Builder view(ModifyTheRemarksContract.View view);
        ModifyTheRemarksComponent.Builder appComponent(AppComponent appComponent);
        ModifyTheRemarksComponent build();
    }
}
