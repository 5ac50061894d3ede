/*
 * Builds QrCodeScanModel objects in two steps inside get(). First newInstance passes the
 * repository manager to the constructor. Then the static setters of
 * QrCodeScanModel_MembersInjector assign Gson and Application. The three providers are kept as
 * given and asked for a value on each get(), which always returns a new model.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class QrCodeScanModel_Factory implements Factory<QrCodeScanModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QrCodeScanModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QrCodeScanModel get() {
    // The instance must exist before the setters run, and until they do both fields are null.
    QrCodeScanModel instance = newInstance(repositoryManagerProvider.get());
    QrCodeScanModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    QrCodeScanModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QrCodeScanModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only wraps the providers; no provider is read here.
    return new QrCodeScanModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static QrCodeScanModel newInstance(IRepositoryManager repositoryManager) {
    return new QrCodeScanModel(repositoryManager);
  }
}
