/*
 * Sport screen roles: the model sends a friend follow request with a friend id and a percentage
 * string as an Observable, and the view hears of success.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface SportContract {

    interface Model extends IModel {

        @Override
        void onDestroy();

        /**
         * 关注好友
         */
        Observable<BaseResp> doFriendFollow(String friendId, String percentage);
    }

    interface View extends IView {
        void submitFriendFollowSuccess();
    }
}
