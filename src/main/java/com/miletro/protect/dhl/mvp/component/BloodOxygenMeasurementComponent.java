/*
 * Declares the dependency-graph interface for the blood-oxygen measurement screen: a builder that
 * takes the app-wide component and the view, and an injection method for the activity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.BloodOxygenMeasurementActivity;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.common.module.di.component.AppComponent;

public interface BloodOxygenMeasurementComponent {
    /**
     * build() is expected after both the app-wide component and the view have been set.
     */
    interface Builder {
        BloodOxygenMeasurementComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(BloodOxygenMeasurementContract.View view);
    }

    void inject(BloodOxygenMeasurementActivity activity);
}
