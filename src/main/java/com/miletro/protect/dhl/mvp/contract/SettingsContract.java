/*
 * Settings screen roles: the model turns a base logout request into an Observable of the base
 * response, and the view is notified when logout succeeds.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface SettingsContract {

    interface Model extends IModel {

        @Override
        void onDestroy();
        Observable<BaseResp> doLogout(BaseReq req);
    }

    interface View extends IView {
        void onLogoutSuccess();
    }
}
