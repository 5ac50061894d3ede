package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.google.gson.Gson;

import m8.b_2;

/**
 * Writes go straight to the model's fields. Those fields must stay package-private and in this
 * package.
 */
public final class QrCodeScanModel_MembersInjector implements b_2<QrCodeScanModel> {
  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public QrCodeScanModel_MembersInjector(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b_2<QrCodeScanModel> create(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new QrCodeScanModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(QrCodeScanModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so the factory can use it without an injector instance. Null is stored unchanged.
   */
  public static void injectMGson(QrCodeScanModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(QrCodeScanModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
