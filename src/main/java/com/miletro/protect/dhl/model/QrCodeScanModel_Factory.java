package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.b_2;

/**
 * Each get() creates a new QrCodeScanModel with values freshly taken from all three fields' get().
 * Nothing is cached between calls.
 */
public final class QrCodeScanModel_Factory implements b_2<QrCodeScanModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public QrCodeScanModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider,
      a_2<Gson> mGsonProvider, a_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QrCodeScanModel get() {
    // The model is built first and its fields are injected second. The constructor must not depend
    // on mGson or mApplication.
    QrCodeScanModel instance = newInstance(repositoryManagerProvider.get());
    QrCodeScanModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    QrCodeScanModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QrCodeScanModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider, a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new QrCodeScanModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static QrCodeScanModel newInstance(IntegrationManager2 repositoryManager) {
    return new QrCodeScanModel(repositoryManager);
  }
}
