/*
 * Blood-oxygen contract whose Model only redeclares onDestroy and whose View adds nothing beyond
 * IView.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

/**
 * 描述: 血氧测量
 */
public interface BloodOxygenContract {
    interface Model extends IModel {
        @Override
        void onDestroy();
    }

    interface View extends IView {

    }
}
