/*
 * Heart-rate measurement component whose builder methods each return the builder, so the view and
 * appComponent calls chain before build returns the component that injects a
 * HeartRateMeasurementActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.HeartRateMeasurementActivity;
import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.common.module.di.component.AppComponent;

/**
 * 描述: 心率测试
 */
public interface HeartRateMeasurementComponent {
    void inject(HeartRateMeasurementActivity activity);

    interface Builder {
        Builder view(HeartRateMeasurementContract.View view);
        Builder appComponent(AppComponent appComponent);
        HeartRateMeasurementComponent build();
    }
}
