package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.google.gson.Gson;

import m8.b_2;

/**
 * The model's fields are written directly. They must stay package-private, with this class in the
 * same package.
 */
public final class QrCodeModel_MembersInjector implements b_2<QrCodeModel> {
  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public QrCodeModel_MembersInjector(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b_2<QrCodeModel> create(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new QrCodeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(QrCodeModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so the factory can set the field without an injector instance. A null value is stored
   * as it is.
   */
  public static void injectMGson(QrCodeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(QrCodeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
