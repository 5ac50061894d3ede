/*
 * Sport fragment roles: the model builds on the cached network data model rather than on IModel
 * directly, and the view displays a list of sport rates.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.model.CachedNetworkDataModel;
import com.common.module.mvp.IView;

import java.util.List;

public interface SportFragmentContract {

    interface Model extends CachedNetworkDataModel {

        @Override
        void onDestroy();
    }

    interface View extends IView {

        void showSport(List<SportRate> sportDetails);
    }
}
