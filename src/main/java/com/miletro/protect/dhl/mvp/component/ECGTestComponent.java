/*
 * Declares injection for ECGTestActivity; the Builder is given an AppComponent and an
 * ECGTestContract view, then build() returns the component.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

/**
 * ECG测试 Activity注入器
 */
public interface ECGTestComponent {

    void inject(ECGTestActivity activity);

    interface Builder {
        ECGTestComponent.Builder appComponent(AppComponent appComponent);

        ECGTestComponent.Builder view(ECGTestContract.View view);

        ECGTestComponent build();
    }
}
