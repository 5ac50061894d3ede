/*
 * Attaches an ActivityDelegate to each activity that implements ActivityView and relays the
 * activity lifecycle to it. The delegate lives in the activity's own cache under DELEGATE_KEY:
 * onActivityCreated puts it there, every later callback finds it through fetch, and
 * onActivityDestroyed clears the cache. Activities that are not ActivityView are ignored
 * throughout. For activities that use fragments, one shared FragmentCallbacks instance is
 * registered on their fragment manager.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.cache.KeepCache;

/**
 * Gives every ActivityView an ActivityDelegate, kept in the activity's cache, and forwards the
 * activity callbacks to it. Fragments of such activities are handed to FragmentCallbacks.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * One key for all activities; each activity keeps its delegate in its own cache, so the key
     * never collides across activities.
     */
    static final String DELEGATE_KEY = KeepCache.keepKey("ACTIVITY_DELEGATE");
    private final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Returning here means fetch later finds no delegate, so every other callback does nothing
        // for this activity.
        if (!(activity instanceof ActivityView)) {
            return;
        }
        ActivityView view = (ActivityView) activity;
        ActivityDelegate delegate = new ActivityDelegate(activity);
        // Stored before onCreate runs, so callbacks that follow can always reach the delegate
        // through fetch.
        view.provideCache().put(DELEGATE_KEY, delegate);
        delegate.onCreate(savedInstanceState);
        // Registered with recursive true, so fragments nested inside other fragments are reported
        // as well.
        if (view.useFragment() && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) delegate.onStart();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) delegate.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) delegate.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) delegate.onStop();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityDelegate delegate = fetch(activity);
        if (delegate != null) {
            // The delegate is destroyed first, then the whole cache is cleared, which drops the
            // delegate together with any other entry kept there.
            delegate.onDestroy();
            ((ActivityView) activity).provideCache().clear();
        }
    }

    /**
     * Returns null when the activity is not an ActivityView or its cache holds no ActivityDelegate
     * under the key, for example after the cache was cleared on destroy.
     */
    @Nullable
    private static ActivityDelegate fetch(Activity activity) {
        if (activity instanceof ActivityView) {
            Object delegate = ((ActivityView) activity).provideCache().get(DELEGATE_KEY);
            if (delegate instanceof ActivityDelegate) {
                return (ActivityDelegate) delegate;
            }
        }
        return null;
    }
}
