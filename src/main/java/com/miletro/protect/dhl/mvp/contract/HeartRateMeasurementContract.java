/*
 * Heart-rate measurement contract: the Model inherits SyncDataModel's operations and the View has
 * one success callback for submission.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.model.SyncDataModel;
import com.common.module.mvp.IView;

/**
 * 描述: 心率测量页面
 */
public interface HeartRateMeasurementContract {
    interface Model extends SyncDataModel {
        @Override
        void onDestroy();
    }

    interface View extends IView {
        void submitHeartSuccess();
    }
}
