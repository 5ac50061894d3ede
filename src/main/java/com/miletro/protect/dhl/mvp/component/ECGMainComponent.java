/*
 * Declares injection for ECGMyMainActivity; its Builder takes an AppComponent and an
 * ECGMainContract view before build() yields the component.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGMyMainActivity;
import com.miletro.protect.dhl.mvp.contract.ECGMainContract;
import com.common.module.di.component.AppComponent;

/**
 * ECG的 Activity注入器
 */
public interface ECGMainComponent {

    void inject(ECGMyMainActivity activity);

    interface Builder {
        ECGMainComponent.Builder appComponent(AppComponent appComponent);

        ECGMainComponent.Builder view(ECGMainContract.View view);

        ECGMainComponent build();
    }
}
