/*
 * Lets the dependency graph obtain SportFragmentModel instances. It holds three Providers and
 * reads them only when get is called.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Builds a SportFragmentModel by calling the constructor with the IRepositoryManager, then setting
 * Gson and Application with SportFragmentModel_MembersInjector.
 */
public final class SportFragmentModel_Factory implements Factory<SportFragmentModel> {
  /**
   * Supplies the single constructor argument; the other two Providers feed the field setters.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SportFragmentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Builds a new instance on each call and sets both fields before returning it, so the model is
   * complete when handed out. If a Provider throws, the exception propagates and no instance is
   * returned.
   */
  @Override
  public SportFragmentModel get() {
    SportFragmentModel instance = newInstance(repositoryManagerProvider.get());
    SportFragmentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SportFragmentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SportFragmentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SportFragmentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so the returned model has null mGson and mApplication unless the
   * injector's static setters are applied afterward.
   */
  public static SportFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new SportFragmentModel(repositoryManager);
  }
}
