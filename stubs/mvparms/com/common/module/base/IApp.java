// Stand-in for the MVPArms framework (not served): implemented by the Application that owns the
// AppComponent, so screens can reach it from any context.
package com.common.module.base;

import androidx.annotation.NonNull;

import com.common.module.di.component.AppComponent;

public interface IApp {
    @NonNull
    AppComponent getAppComponent();
}
