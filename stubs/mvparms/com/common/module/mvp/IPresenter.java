// Stand-in for the MVPArms framework (not served): the presenter side of an MVP screen.
package com.common.module.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
