/*
 * Dagger members injector that fills App's two activity-lifecycle-callback fields from two
 * providers. injectMembers calls get on the first provider and then the second, so each injection
 * receives whatever instance the provider returns at that moment.
 */
package lifecycle;

import javax.inject.Provider;
import android.app.Application;

public final class AppCallbacksInjector implements dagger.MembersInjector<App> {
    private Provider<Application.ActivityLifecycleCallbacks> firstCallbacks;
    private Provider<Application.ActivityLifecycleCallbacks> secondCallbacks;

    public AppCallbacksInjector(Provider<Application.ActivityLifecycleCallbacks> firstCallbacks,
            Provider<Application.ActivityLifecycleCallbacks> secondCallbacks) {
        this.firstCallbacks = firstCallbacks;
        this.secondCallbacks = secondCallbacks;
    }

    /**
     * The static setters assign App's fields directly, so those fields must be visible from this
     * package.
     */
    public static void injectFirstCallbacks(App instance, Application.ActivityLifecycleCallbacks firstCallbacks) {
        instance.firstCallbacks = firstCallbacks;
    }

    public static void injectSecondCallbacks(App instance, Application.ActivityLifecycleCallbacks secondCallbacks) {
        instance.secondCallbacks = secondCallbacks;
    }

    @Override
    public void injectMembers(App instance) {
        injectFirstCallbacks(instance, firstCallbacks.get());
        injectSecondCallbacks(instance, secondCallbacks.get());
    }
}
