// Stand-in for the MVPArms framework (not served): writes the presenter into a BaseFragment; the
// generated components call it under both names.
package com.common.module.base;

import com.common.module.mvp.IPresenter;

public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static <P extends IPresenter> void inject(BaseFragment<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }

    public static <P extends IPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        inject(instance, presenter);
    }
}
