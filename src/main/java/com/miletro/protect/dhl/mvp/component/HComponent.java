/*
 * Same shape as GComponent: a builder takes the ECGTestContract view and an AppComponent, then
 * build returns a component whose inject accepts an ECGTestActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

public interface HComponent {
    void inject(ECGTestActivity activity);

    interface Builder {
        HComponent.Builder view(ECGTestContract.View view);
        HComponent.Builder appComponent(AppComponent appComponent);
        HComponent build();
    }
}
