/*
 * Dagger members injector for MineModel. It stores providers for Gson and Application, and
 * injectMembers pulls one value from each and assigns it to the model.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注入器
 */
public final class MineModelMembersInjector implements MembersInjector<MineModel> {
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;

    public MineModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static void setApplication(MineModel instance, Application application) {
        instance.application = application;
    }

    public static void setGson(MineModel instance, Gson gson) {
        instance.gson = gson;
    }

    @Override
    public void injectMembers(MineModel instance) {

        // The static setters do the assignments, so these fields can also be set without an
        // injector instance; Gson is assigned first.
        setGson(instance, gsonProvider.get());
        setApplication(instance, applicationProvider.get());
    }
}
