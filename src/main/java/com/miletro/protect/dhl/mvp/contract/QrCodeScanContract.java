/*
 * Pairs a model that sends a friend follow request, returning an RxJava Observable of the base
 * response, with a view that is told of success or given an error message.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface QrCodeScanContract {

    interface Model extends IModel {

        @Override
        void onDestroy();
        /**
         * 关注好友
         */
        Observable<BaseResp> doFriendFollow(String friendId, String percentage);

    }

    interface View extends IView {

        void showError(String error);

        void submitFriendFollowSuccess();
    }
}
