/*
 * Fragment counterpart of SportComponent: the builder takes a SportFragmentContract view and the
 * AppComponent, and build returns the component whose inject takes a SportFragment.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.fragment.SportFragment;
import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.common.module.di.component.AppComponent;

public interface SportFragmentComponent {
    void inject(SportFragment fragment);

    interface Builder {
        SportFragmentComponent.Builder view(SportFragmentContract.View view);
        SportFragmentComponent.Builder appComponent(AppComponent appComponent);
        SportFragmentComponent build();
    }
}
