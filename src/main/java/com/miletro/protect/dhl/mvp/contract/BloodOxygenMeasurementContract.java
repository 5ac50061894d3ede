/*
 * Blood-oxygen measurement contract: the Model inherits its operations from SyncDataModel, and the
 * View has one callback, invoked when a submission succeeds.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.model.SyncDataModel;
import com.common.module.mvp.IView;

/**
 * 描述: 血氧 测量页面
 */
public interface BloodOxygenMeasurementContract {
    interface Model extends SyncDataModel {
        @Override
        void onDestroy();
    }


    interface View extends IView {
        void submitBloodOxygenSuccess();
    }
}
