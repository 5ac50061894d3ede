// Stand-in for the MVPArms framework (not served): the model side of an MVP screen.
package com.common.module.mvp;

public interface IModel {
    void onDestroy();
}
