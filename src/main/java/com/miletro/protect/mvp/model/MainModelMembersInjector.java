/*
 * Dagger members injector for MainModel. It keeps providers for Gson and Application, and
 * injectMembers writes one value from each into the model's package-private fields.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注入器
 */
public final class MainModelMembersInjector implements MembersInjector<MainModel> {
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;

    public MainModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static void setApplication(MainModel instance, Application application) {
        instance.application = application;
    }

    public static void setGson(MainModel instance, Gson gson) {
        instance.gson = gson;
    }

    @Override
    public void injectMembers(MainModel instance) {

        // Injection must run after construction and before the fields are used; onDestroy later
        // sets both back to null.
        setGson(instance, gsonProvider.get());
        setApplication(instance, applicationProvider.get());
    }
}
