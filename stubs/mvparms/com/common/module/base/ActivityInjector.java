// Stand-in for the MVPArms framework (not served): writes the presenter into a BaseActivity; the
// generated components call it under both names.
package com.common.module.base;

import com.common.module.mvp.IPresenter;

public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static <P extends IPresenter> void inject(BaseActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }

    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        inject(instance, presenter);
    }
}
