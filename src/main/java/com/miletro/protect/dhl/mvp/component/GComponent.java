/*
 * Component for the ECG test screen: its nested builder takes the ECGTestContract view and the
 * AppComponent, and build returns the component that injects an ECGTestActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

/**
 * <p> @描述: ECG测量
 */
public interface GComponent {
    void inject(ECGTestActivity activity);

    interface Builder {
        GComponent.Builder view(ECGTestContract.View view);
        GComponent.Builder appComponent(AppComponent appComponent);
        GComponent build();
    }
}
