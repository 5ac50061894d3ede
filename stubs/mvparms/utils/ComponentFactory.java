// Stand-in for the MVP framework's ArmsUtils (not served): reaches the AppComponent from a
// context, starts activities and shows short messages from code that has no activity at hand.
package utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.common.module.base.IApp;
import com.common.module.di.component.AppComponent;

public final class ComponentFactory {
    private static IApp sApp;

    private ComponentFactory() {
    }

    @NonNull
    public static AppComponent create(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof IApp)) {
            throw new IllegalStateException("Application does not implement " + IApp.class.getName());
        }
        sApp = (IApp) appContext;
        return sApp.getAppComponent();
    }

    private static AppComponent appComponent() {
        if (sApp == null) {
            throw new IllegalStateException("No AppComponent yet: no screen has been set up");
        }
        return sApp.getAppComponent();
    }

    public static void startActivity(@NonNull Intent intent) {
        appComponent().integrationManager().startActivity(intent);
    }

    public static void displayMessage(@NonNull String message) {
        Toast.makeText(appComponent().application(), message, Toast.LENGTH_SHORT).show();
    }
}
