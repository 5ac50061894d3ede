/*
 * Remark-editing contract: doSetFriendFollow sends a FollowSetData object and returns an
 * Observable of raw BaseResp, and the View reports success or shows an error message; the change
 * travels as one object, not id and remark strings.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.FollowSetData;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * 描述: 修改备注
 */
public interface ModifyTheRemarksContract {
    interface Model extends IModel {
        Observable<BaseResp> doSetFriendFollow(FollowSetData setData);

        @Override
        void onDestroy();
    }


    interface View extends IView {
        void submitFriendFollowSuccess();
        void showError(String message);
    }
}
