/*
 * Hooks activity lifecycle handling into the application. onCreate registers the ActivityCallbacks
 * that drive the activity and fragment delegates and, when the app manager also implements
 * ActivityLifecycleCallbacks, that manager too; onTerminate unregisters both. Android calls
 * registered callbacks in registration order, so the delegate callbacks always run before the
 * manager's.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.common.module.base.IApp;

/**
 * Application delegate: registers the activity callbacks that drive ActivityDelegate and
 * FragmentDelegate (first) and the app manager's activity tracking (second).
 */
public class App implements ApplicationLifecycle {
    Application.ActivityLifecycleCallbacks firstCallbacks;
    Application.ActivityLifecycleCallbacks secondCallbacks;

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    /**
     * The application must implement IApp and have built its AppComponent already.
     */
    @Override
    public void onCreate(@NonNull Application app) {
        AppCallbacksInjector.injectFirstCallbacks(this, new ActivityCallbacks());
        // Casting throws ClassCastException if the application does not implement IApp.
        Object manager = ((IApp) app).getAppComponent().integrationManager();
        // A manager that does not implement ActivityLifecycleCallbacks is skipped, and only the
        // first callbacks get registered.
        if (manager instanceof Application.ActivityLifecycleCallbacks) {
            AppCallbacksInjector.injectSecondCallbacks(this, (Application.ActivityLifecycleCallbacks) manager);
        }
        app.registerActivityLifecycleCallbacks(firstCallbacks);
        if (secondCallbacks != null) {
            app.registerActivityLifecycleCallbacks(secondCallbacks);
        }
    }

    /**
     * The null checks let this run even if onCreate never ran or ran only partly; clearing both
     * fields makes a second call do nothing.
     */
    @Override
    public void onTerminate(@NonNull Application app) {
        if (firstCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(firstCallbacks);
        }
        if (secondCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(secondCallbacks);
        }
        firstCallbacks = null;
        secondCallbacks = null;
    }
}
