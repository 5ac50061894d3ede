/*
 * Activity-level sport component; its builder chains a SportContract view and the AppComponent
 * into build, which returns the component injecting a SportActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.SportActivity;
import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.common.module.di.component.AppComponent;

public interface SportComponent {
    void inject(SportActivity activity);

    interface Builder {
        SportComponent.Builder view(SportContract.View view);
        SportComponent.Builder appComponent(AppComponent appComponent);
        SportComponent build();
    }
}
