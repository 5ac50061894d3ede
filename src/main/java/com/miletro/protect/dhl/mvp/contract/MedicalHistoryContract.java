/*
 * Medical-history contract: the Model fetches the list of common diseases and uploads a User
 * object, and the View receives the disease names as strings or a signal that the update
 * succeeded.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述: 上传资料
 */
public interface MedicalHistoryContract {
    interface Model extends IModel {
        Observable<BaseResp<List<String>>> doCommonDiseasesInfo(BaseReq request);

        /**
         * Sends the whole User entity and returns a raw BaseResp; onUserUpdateSuccess takes no
         * arguments.
         */
        Observable<BaseResp> doUploadUserInfo(User user);

        @Override
        void onDestroy();
    }


    interface View extends IView {
        void onUserUpdateSuccess();

        void onShowCommonDiseasesInfo(List<String> data);
    }
}
