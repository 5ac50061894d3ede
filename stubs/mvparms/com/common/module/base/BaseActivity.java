// Stand-in for the MVPArms framework (not served): base activity of every MVP screen. The
// activity lifecycle callbacks (lifecycle.App) set up the component and inject mPresenter while
// super.onCreate runs; the layout, ButterKnife, initParams and initData follow in that order.
package com.common.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.cache.CacheSize;
import app.cache.KeepCache;
import app.cache.MemoryCache;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.common.module.mvp.IPresenter;
import lifecycle.ActivityView;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements ActivityView {
    protected final String TAG = this.getClass().getSimpleName();
    private MemoryCache<String, Object> mCache;
    private Unbinder mUnbinder;
    @Inject
    protected P mPresenter;

    @NonNull
    @Override
    public synchronized MemoryCache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = new KeepCache<>(CacheSize.SMALL.getCacheSize(this));
        }
        return mCache;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        int layoutResID = initView(savedInstanceState);
        // 0 means the subclass has already set its content view (ViewBinding screens).
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        initParams(getIntent().getExtras());
        initData(savedInstanceState);
    }

    public boolean isFullScreen() {
        return false;
    }

    public void initParams(@Nullable Bundle bundle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    /**
     * Returns false in this stub, whereas MVPArms' BaseActivity returns true by default, so a
     * screen here is registered for events only if it overrides this.
     */
    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    public void killMyself() {
        finish();
    }
}
