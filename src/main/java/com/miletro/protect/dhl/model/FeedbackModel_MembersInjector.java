/*
 * Fills the Gson and Application fields of an existing FeedbackModel. FeedbackModel_Factory calls
 * the static setters directly, while injectMembers draws both values from the providers given at
 * construction. The setters write fields that have no access modifier, so this class must stay in
 * the same package as FeedbackModel.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class FeedbackModel_MembersInjector implements MembersInjector<FeedbackModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FeedbackModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FeedbackModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FeedbackModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedbackModel instance) {
    // Gson is set before Application, each from a fresh provider call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FeedbackModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FeedbackModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
