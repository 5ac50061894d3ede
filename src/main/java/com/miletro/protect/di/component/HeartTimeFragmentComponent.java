/*
 * Declares how HeartTimeFragment gets its dependencies. The builder needs a
 * BasePublicHeartRateView and the AppComponent before build() returns the injecting component.
 */
package com.miletro.protect.di.component;

import app.contract.BasePublicHeartRateView;

import com.miletro.protect.ui.fragment.HeartTimeFragment;
import com.common.module.di.component.AppComponent;

public interface HeartTimeFragmentComponent  {
  void inject(HeartTimeFragment fragment);

  interface Builder {
    Builder view(BasePublicHeartRateView mView);

    Builder appComponent(AppComponent appComponent);

    HeartTimeFragmentComponent build();
  }
}
