/*
 * Attaches a FragmentDelegate to each fragment that implements FragmentView and relays the
 * fragment lifecycle to it. The delegate lives in the fragment's own cache under DELEGATE_KEY: it
 * is created or reused on attach, reached through fetch by every later callback, and removed on
 * detach. Once the fragment's view exists, views are bound and the fragment is initialised in that
 * order. Fragments that are not FragmentView get no delegate, so every callback skips them.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cache.KeepCache;

/**
 * Gives every FragmentView a FragmentDelegate, kept in the fragment's cache, and forwards the
 * fragment callbacks to it: component set-up on create, view binding and init once the view
 * exists.
 */
public class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * One key for all fragments; each fragment keeps its delegate in its own cache.
     */
    static final String DELEGATE_KEY = KeepCache.keepKey("FRAGMENT_DELEGATE");

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        if (f instanceof FragmentView) {
            FragmentDelegate delegate = fetch(f);
            // A cached delegate is reused only while its isAdded() is true; otherwise a new one
            // replaces it in the cache, so a fragment attached again after detach gets a fresh
            // delegate.
            if (delegate == null || !delegate.isAdded()) {
                delegate = new FragmentDelegate(fm, f);
                ((FragmentView) f).provideCache().put(DELEGATE_KEY, delegate);
            }
            // Called for a reused delegate as well as a new one.
            delegate.onAttach(context);
        }
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) {
            // bindViews runs before initFragment so that initialisation sees views already bound;
            // both run again each time the fragment creates a new view.
            delegate.bindViews(v, savedInstanceState);
            delegate.initFragment(savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onStart();
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onResume();
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onPause();
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onStop();
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        // Only the view is torn down here; the delegate stays cached so a later view of the same
        // fragment is bound by it again.
        if (delegate != null) delegate.onDestroyView();
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) {
            // The cache entry survives destroy; it is removed only on detach, so onDetach below
            // can still find the delegate.
            delegate.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) {
            delegate.onDetach();
            ((FragmentView) f).provideCache().remove(DELEGATE_KEY);
        }
    }

    /**
     * Returns null when the fragment is not a FragmentView or nothing of type FragmentDelegate is
     * cached under the key, for example after detach.
     */
    @Nullable
    private static FragmentDelegate fetch(Fragment fragment) {
        if (fragment instanceof FragmentView) {
            Object delegate = ((FragmentView) fragment).provideCache().get(DELEGATE_KEY);
            if (delegate instanceof FragmentDelegate) {
                return (FragmentDelegate) delegate;
            }
        }
        return null;
    }
}
