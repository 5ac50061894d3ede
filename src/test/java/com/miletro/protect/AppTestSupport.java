package com.miletro.protect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;



import com.miletro.protect.app.AppSession;
import com.miletro.protect.app.GlobalApplication;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests share: a store of this test's own, and following the screens the app opens. */
public final class AppTestSupport {
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /**
     * The backend stand-in on the loopback address, one for the whole run; the app's base URL
     * setting points at it. Call from @BeforeClass, before the app starts.
     */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
        }
        // Each Robolectric sandbox has a server of its own; the setting follows the one in use.
        System.setProperty(GlobalApplication.BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds: network answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Points the key-value store at this test's files directory, so no test sees another's session. */
    public static Context freshStore() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        AppSession.getInstance().init(context);
        enableClicks();
        newEventBus();
        return context;
    }

    /**
     * ButterKnife ignores clicks until the main looper runs after the last one; the looper is
     * cleared between tests, so a test that ends right after a click would leave clicks off.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screens of earlier tests are never destroyed and stay subscribed to the app-wide bus; a
     * bus of this test's own keeps them from reacting to its events.
     */
    private static void newEventBus() {
        try {
            java.lang.reflect.Field bus = event.RxBus.class.getDeclaredField("bus");
            bus.setAccessible(true);
            bus.set(event.RxBus.getDefault(), io.reactivex.subjects.PublishSubject.create().toSerialized());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The next activity that the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(Duration.ofMillis(50).toMillis());
        return controller.get();
    }
}
