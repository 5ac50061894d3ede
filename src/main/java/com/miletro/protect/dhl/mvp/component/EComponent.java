/*
 * Declares an inject method for ECGTestActivity and a Builder taking an AppComponent and an
 * ECGTestContract view, the same shape as ECGTestComponent.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

/**
 * ECG测试 的 Activity注入器
 */
public interface EComponent {

    void inject(ECGTestActivity activity);

    interface Builder {
        EComponent.Builder appComponent(AppComponent appComponent);

        EComponent.Builder view(ECGTestContract.View view);

        EComponent build();
    }
}
