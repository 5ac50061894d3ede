/*
 * Writes Gson and Application into a QrCodeScanModel that has already been constructed.
 * injectMembers draws a fresh value from each stored provider and hands it to the matching static
 * setter. QrCodeScanModel_Factory calls the same setters after construction. create() only wraps
 * the providers.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class QrCodeScanModel_MembersInjector implements MembersInjector<QrCodeScanModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QrCodeScanModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<QrCodeScanModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new QrCodeScanModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(QrCodeScanModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(QrCodeScanModel instance, Gson mGson) {
    // This assigns the package-visible field directly. The value, null included, is stored
    // unchanged and replaces any earlier one.
    instance.mGson = mGson;
  }

  public static void injectMApplication(QrCodeScanModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
