/*
 * Account-deletion contract: the Model has two calls taking a BaseReq, one for deactivation and
 * one for the deletion description info, each emitting a BaseResp wrapping a String, and the View
 * has one String callback per call.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * 描述: 删除账户
 */
public interface DeleteAccountContract {
    interface Model extends IModel {
        Observable<BaseResp<String>> doDeactivate(BaseReq request);
        Observable<BaseResp<String>> doDeleteDescriptionInfo(BaseReq request);

        @Override
        void onDestroy();
    }


    interface View extends IView {

        void onShowDeactivate(String data);

        void onShowDescriptionInfo(String data);
    }
}
