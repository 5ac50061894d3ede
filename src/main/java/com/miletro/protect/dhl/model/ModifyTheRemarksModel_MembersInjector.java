package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.google.gson.Gson;

import m8.b_2;

/**
 * The fields are assigned directly, so they must remain package-private and in this package for
 * these writes to compile.
 */
public final class ModifyTheRemarksModel_MembersInjector implements b_2<ModifyTheRemarksModel> {
  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public ModifyTheRemarksModel_MembersInjector(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b_2<ModifyTheRemarksModel> create(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new ModifyTheRemarksModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ModifyTheRemarksModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static, so the factory can call it without an injector instance. Whatever is passed, including
   * null, is stored unchanged.
   */
  public static void injectMGson(ModifyTheRemarksModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ModifyTheRemarksModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
