/*
 * Runs the shared setup and teardown for an activity that also implements ActivityView. onCreate
 * optionally registers the activity on the event bus and then hands it a component built from it.
 * onDestroy undoes that registration and drops both references, and the other callbacks do
 * nothing.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.integration.EventBusHelper;

import utils.ComponentFactory;

public class ActivityDelegate implements ActivityLifecycle {
    private Activity activity;
    private ActivityView view;
    public ActivityDelegate(@NonNull Activity activity){
        this.activity = activity;
        // The cast throws ClassCastException at construction if the activity does not implement
        // ActivityView.
        this.view = (ActivityView) activity;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(view.useEventBus())
            EventBusHelper.getInstance().register(activity);
        view.setupActivityComponent(ComponentFactory.create(activity));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy harmless, because view is already cleared and
        // unregister is skipped.
        if(view != null && view.useEventBus())
            EventBusHelper.getInstance().unregister(activity);
        this.view = null;
        this.activity = null;
    }
}
