// Stand-in for the MVPArms framework (not served): base fragment of every MVP screen. The
// fragment lifecycle callbacks (lifecycle.FragmentDelegate) set up the component, bind the views
// and run initParams, initEvent and initData.
package com.common.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.cache.CacheSize;
import app.cache.KeepCache;
import app.cache.MemoryCache;
import com.common.module.mvp.IPresenter;
import lifecycle.FragmentView;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements FragmentView {
    protected final String TAG = this.getClass().getSimpleName();
    private MemoryCache<String, Object> mCache;
    @Inject
    protected P mPresenter;

    @NonNull
    @Override
    public synchronized MemoryCache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = new KeepCache<>(CacheSize.SMALL.getCacheSize(requireContext()));
        }
        return mCache;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
