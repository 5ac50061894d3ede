/*
 * Declares injection for ECGResultActivity, with a Builder that receives an AppComponent and an
 * ECGResultContract view before building.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGResultActivity;
import com.miletro.protect.dhl.mvp.contract.ECGResultContract;
import com.common.module.di.component.AppComponent;

/**
 * ECG结果的 Activity注入器
 */
public interface ECGResultComponent {

    void inject(ECGResultActivity activity);

    interface Builder {
        ECGResultComponent.Builder appComponent(AppComponent appComponent);

        ECGResultComponent.Builder view(ECGResultContract.View view);

        ECGResultComponent build();
    }
}
