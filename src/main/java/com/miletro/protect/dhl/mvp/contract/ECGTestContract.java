/*
 * ECG test contract: the Model takes its operations from SyncDataModel, and the View exposes one
 * success callback, submitFriendFollowSuccess.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.model.SyncDataModel;
import com.common.module.mvp.IView;

/**
 * <p> @描述: ECG测量
 */
public interface ECGTestContract {
    interface Model extends SyncDataModel {
        @Override
        void onDestroy();
    }

    interface View extends IView{
        void submitFriendFollowSuccess();

    }
}
