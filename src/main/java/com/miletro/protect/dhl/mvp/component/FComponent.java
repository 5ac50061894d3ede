/*
 * Declares an inject method for ECGTestActivity and a Builder taking an AppComponent and an
 * ECGTestContract view, matching ECGTestComponent in shape.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

/**
 * ECG测试 的 Activity注入器
 */
public interface FComponent {

    void inject(ECGTestActivity activity);

    interface Builder {
        FComponent.Builder appComponent(AppComponent appComponent);

        FComponent.Builder view(ECGTestContract.View view);

        FComponent build();
    }
}
