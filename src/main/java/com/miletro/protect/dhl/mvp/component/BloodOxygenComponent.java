/*
 * Declares the dependency-graph interface for the blood-oxygen screen: a builder that takes the
 * app-wide component and the view, and an injection method.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.BloodOxygenActivity;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;
import com.common.module.di.component.AppComponent;

public interface BloodOxygenComponent {

    /**
     * The app-wide component and the view are both required inputs to build().
     */
    interface Builder{
        BloodOxygenComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(BloodOxygenContract.View view);
    }

    void inject(BloodOxygenActivity activity);
}
