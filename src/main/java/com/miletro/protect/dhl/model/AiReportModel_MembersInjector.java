/*
 * Assigns AiReportModel's package-private Gson and Application fields from providers.
 * injectMembers sets both on an existing instance, and AiReportModel_Factory calls the static
 * inject methods right after construction.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AiReportModel_MembersInjector implements MembersInjector<AiReportModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AiReportModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AiReportModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AiReportModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AiReportModel instance) {
    // Both providers are queried on every call, so injecting twice may replace the fields with
    // different objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which needs this class and the model to share a package.
   */
  public static void injectMGson(AiReportModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AiReportModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
