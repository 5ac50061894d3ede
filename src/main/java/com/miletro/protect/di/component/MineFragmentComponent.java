package com.miletro.protect.di.component;

import app.contract.MineView;

import com.miletro.protect.ui.fragment.MineFragment;
import com.common.module.di.component.AppComponent;

/**
 * Injects MineFragment. The builder takes a MineView and the app component before build().
 */
public interface MineFragmentComponent  {
  void inject(MineFragment fragment);

  interface Builder {
    Builder view(MineView mView);

    Builder appComponent(AppComponent appComponent);

    MineFragmentComponent build();
  }
}
