/*
 * Contract for following a friend: the Model's doFriendFollow sends the friend id and a remark as
 * an RxJava Observable of raw BaseResp, and the View reports success or an error message.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface AddFollowContract {

    interface Model extends IModel {
        Observable<BaseResp> doFriendFollow(String followFriendId, String followRemark);

        @Override
        void onDestroy();
    }

    interface View extends IView {
        void submitFriendFollowSuccess();
        void showError(String string);
    }
}
