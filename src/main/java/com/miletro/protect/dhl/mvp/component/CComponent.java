/*
 * Declares a dependency-graph interface whose builder takes the app-wide component and an
 * ECGTestContract view, and whose inject method takes an ECGTestActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.di.component.AppComponent;

public interface CComponent {
    interface Builder {
        CComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(ECGTestContract.View view);
    }

    void inject(ECGTestActivity activity);
}
