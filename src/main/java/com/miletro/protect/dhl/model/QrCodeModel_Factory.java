/*
 * Supplies QrCodeModel objects. get() reads the repository manager provider and constructs the
 * model through newInstance. It then sets mGson and mApplication with the static helpers in
 * QrCodeModel_MembersInjector. Nothing is cached, so every get() returns a fresh model.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class QrCodeModel_Factory implements Factory<QrCodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QrCodeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QrCodeModel get() {
    // The field values arrive only after the constructor finishes, so mGson and mApplication are
    // null during construction.
    QrCodeModel instance = newInstance(repositoryManagerProvider.get());
    QrCodeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    QrCodeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QrCodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new QrCodeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication unset; only get() fills them.
   */
  public static QrCodeModel newInstance(IRepositoryManager repositoryManager) {
    return new QrCodeModel(repositoryManager);
  }
}
