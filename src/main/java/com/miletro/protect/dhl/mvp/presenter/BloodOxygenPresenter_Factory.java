/*
 * Dagger factory for BloodOxygenPresenter. The presenter has no injected fields, so get only pulls
 * a model and a view from the providers and calls the constructor, producing a new presenter each
 * time.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodOxygenPresenter_Factory implements Factory<BloodOxygenPresenter> {
  private final Provider<BloodOxygenContract.Model> modelProvider;

  private final Provider<BloodOxygenContract.View> rootViewProvider;

  public BloodOxygenPresenter_Factory(Provider<BloodOxygenContract.Model> modelProvider,
      Provider<BloodOxygenContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public BloodOxygenPresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get());
  }

  public static BloodOxygenPresenter_Factory create(
      Provider<BloodOxygenContract.Model> modelProvider,
      Provider<BloodOxygenContract.View> rootViewProvider) {
    return new BloodOxygenPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Static entry used by get and also usable directly; it takes already resolved values rather
   * than providers.
   */
  public static BloodOxygenPresenter newInstance(BloodOxygenContract.Model model,
      BloodOxygenContract.View rootView) {
    return new BloodOxygenPresenter(model, rootView);
  }
}
