/*
 * Blood-oxygen fragment contract: the Model adds nothing beyond CachedNetworkDataModel and
 * onDestroy, and showBloodOxygen receives the values as a list of BasePublicData.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.model.CachedNetworkDataModel;
import com.common.module.mvp.IView;

import java.util.List;

public interface BloodOxygenFragmentContract {
    interface Model extends CachedNetworkDataModel {
        @Override
        void onDestroy();
    }

    interface View extends IView {
        void showBloodOxygen(List<BasePublicData> data);
    }
}
