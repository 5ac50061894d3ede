/*
 * Registration-result component: the chained builder takes a RegistrationResultContract view and
 * the AppComponent, then build returns the component whose inject accepts a
 * RegistrationResultActivity for that screen.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.RegistrationResultActivity;
import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.common.module.di.component.AppComponent;

public interface RegistrationResultComponent {
    void inject(RegistrationResultActivity activity);

    interface Builder {
        RegistrationResultComponent.Builder view(RegistrationResultContract.View view);
        RegistrationResultComponent.Builder appComponent(AppComponent appComponent);
        RegistrationResultComponent build();
    }
}
