/*
 * Creates DeviceSettingModel instances. get() constructs each model with a repository manager from
 * its provider, then sets Gson and Application through DeviceSettingModel_MembersInjector's static
 * setters. Every call yields a new model and asks each provider once.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class DeviceSettingModel_Factory implements Factory<DeviceSettingModel> {
  /**
   * Asked inside get(), so each model receives whatever manager the provider returns at that
   * moment.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeviceSettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DeviceSettingModel get() {
    // Built before injection, so DeviceSettingModel's constructor runs with both injected fields
    // still null.
    DeviceSettingModel instance = newInstance(repositoryManagerProvider.get());
    DeviceSettingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Application is set last. Neither field is read during injection, so the order is not
    // significant.
    DeviceSettingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only records the providers; nothing is resolved here.
   */
  public static DeviceSettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeviceSettingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Gives a bare model with unset mGson and mApplication; injection happens in get().
   */
  public static DeviceSettingModel newInstance(IRepositoryManager repositoryManager) {
    return new DeviceSettingModel(repositoryManager);
  }
}
