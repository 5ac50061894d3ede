package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.b_2;

/**
 * get() produces a new QrCodeModel on every call and calls get() on each of the three fields. No
 * instance is reused.
 */
public final class QrCodeModel_Factory implements b_2<QrCodeModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public QrCodeModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider,
      a_2<Gson> mGsonProvider, a_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QrCodeModel get() {
    // Construction happens before field injection. The QrCodeModel constructor cannot see mGson or
    // mApplication.
    QrCodeModel instance = newInstance(repositoryManagerProvider.get());
    QrCodeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    QrCodeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QrCodeModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider, a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new QrCodeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static QrCodeModel newInstance(IntegrationManager2 repositoryManager) {
    return new QrCodeModel(repositoryManager);
  }
}
