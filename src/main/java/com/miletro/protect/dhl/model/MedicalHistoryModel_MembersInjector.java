package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.google.gson.Gson;

import m8.b_2;

/**
 * This writes the model's fields directly. That only works while the fields stay package-private
 * and this class stays in the same package.
 */
public final class MedicalHistoryModel_MembersInjector implements b_2<MedicalHistoryModel> {
  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public MedicalHistoryModel_MembersInjector(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b_2<MedicalHistoryModel> create(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new MedicalHistoryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MedicalHistoryModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static, so the factory can set the field without building an injector. A null argument is
   * stored as it is.
   */
  public static void injectMGson(MedicalHistoryModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MedicalHistoryModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
