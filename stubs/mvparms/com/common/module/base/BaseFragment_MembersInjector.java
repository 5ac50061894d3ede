// Stand-in for the MVPArms framework (not served): generated members injector of BaseFragment.
package com.common.module.base;

import com.common.module.mvp.IPresenter;

public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
