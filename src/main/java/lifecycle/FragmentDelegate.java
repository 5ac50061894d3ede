/*
 * Runs the shared setup and teardown for a fragment that also implements FragmentView. onCreate
 * optionally registers the fragment on the event bus and gives it a component built from its host
 * activity. bindViews binds ButterKnife to the created view and keeps the Unbinder, and
 * initFragment feeds arguments, events and data to the fragment. onDestroyView releases the
 * bindings, and onDestroy unregisters and drops every reference, so it must come after
 * onDestroyView.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.module.integration.EventBusHelper;

import logging.Logger;
import utils.ComponentFactory;

public class FragmentDelegate implements FragmentLifecycle {
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FragmentView fragmentView;
    private Unbinder unbinder;
    public FragmentDelegate(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment){
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        // The cast throws ClassCastException if the fragment does not implement FragmentView.
        this.fragmentView = (FragmentView) fragment;
    }
    @Override
    public void onAttach(@NonNull Context context) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(fragmentView.useEventBus())
            EventBusHelper.getInstance().register(fragment);
        // getActivity returns null until the fragment is attached, so this call belongs after
        // onAttach.
        fragmentView.setupFragmentComponent(ComponentFactory.create(fragment.getActivity()));
    }

    @Override
    public void bindViews(@Nullable View view, @Nullable Bundle savedInstanceState) {
        // With a null view nothing is bound and unbinder keeps its previous value, which is null
        // if binding never ran.
        if (view != null) {
            this.unbinder = ButterKnife.bind(fragment, view);
        }
    }

    @Override
    public void initFragment(@Nullable Bundle savedInstanceState) {
        // The fixed order means the fragment's initData runs after initParams and initEvent have
        // had their turn.
        this.fragmentView.initParams(fragment.getArguments());
        this.fragmentView.initEvent();
        this.fragmentView.initData(savedInstanceState);
    }

    @Override
    public boolean isAdded() {
        // Returns false once onDestroy has cleared the fragment reference.
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onDestroy() {
        if(fragmentView != null && fragmentView.useEventBus())
            EventBusHelper.getInstance().unregister(fragment);
        // Clearing the unbinder here means bindings are released only if onDestroyView ran first.
        this.unbinder = null;
        this.fragmentManager = null;
        this.fragment = null;
        this.fragmentView = null;
    }

    @Override
    public void onDestroyView() {
        // EMPTY is skipped because it holds no bindings; an IllegalStateException from unbind is
        // printed and logged instead of propagating.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.log("onDestroyView: %s", e.getMessage());
            }
        }
    }
}
