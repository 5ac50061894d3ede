/*
 * Injects Gson and Application into a QrCodeModel that already exists. injectMembers fetches one
 * value from each stored provider and writes it through the static setters. QrCodeModel_Factory
 * also uses those setters directly. Nothing is checked or cached, so repeated calls overwrite the
 * fields.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class QrCodeModel_MembersInjector implements MembersInjector<QrCodeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QrCodeModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<QrCodeModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new QrCodeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(QrCodeModel instance) {
    // Gson is set before Application, but neither setter depends on the other.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(QrCodeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(QrCodeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
