/*
 * Declares the dependency-graph interface for the blood-oxygen fragment: a builder that takes the
 * app-wide component and the view, and an injection method for the fragment.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.fragment.BloodOxygenFragment;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.common.module.di.component.AppComponent;

public interface BloodOxygenFragmentComponent {

    interface Builder {
        BloodOxygenFragmentComponent build();
        Builder appComponent(AppComponent appComponent);
        Builder view(BloodOxygenFragmentContract.View view);
    }

    /**
     * This method takes a fragment, not an activity.
     */
    void inject(BloodOxygenFragment bloodOxygenFragment);
}
