/*
 * Unlike the activity components here, this one injects a fragment, NewDeviceFragment, and its
 * builder takes a DeviceView from app.contract rather than a nested contract View.
 */
package com.miletro.protect.dhl.mvp.component;

import app.contract.DeviceView;

import com.miletro.protect.dhl.fragment.NewDeviceFragment;
import com.common.module.di.component.AppComponent;

public interface NewDeviceComponent {
    void inject(NewDeviceFragment fragment);

    interface Builder {
        NewDeviceComponent.Builder view(DeviceView view);
        NewDeviceComponent.Builder appComponent(AppComponent appComponent);
        NewDeviceComponent build();
    }
}
