// Stand-in for the MVPArms framework (not served): generated members injector of BaseActivity.
package com.common.module.base;

import com.common.module.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
