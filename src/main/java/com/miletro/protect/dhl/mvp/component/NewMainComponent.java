/*
 * Fragment component: the chained builder takes a NewMainContract view and the AppComponent, and
 * build returns the component whose inject accepts a NewMainFragment.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.common.module.di.component.AppComponent;

public interface NewMainComponent {
    void inject(NewMainFragment fragment);

    interface Builder {
        NewMainComponent.Builder view(NewMainContract.View view);
        NewMainComponent.Builder appComponent(AppComponent appComponent);
        NewMainComponent build();
    }
}
