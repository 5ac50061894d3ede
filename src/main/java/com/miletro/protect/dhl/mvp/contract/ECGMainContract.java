/*
 * ECG main screen contract: the Model's doFriendFollow sends a friend id and remark as an
 * Observable of raw BaseResp, and the View has only a success callback.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * <p> @描述: ECG测量
 */
public interface ECGMainContract {
    interface Model extends IModel {
        Observable<BaseResp> doFriendFollow(String followFriendId,String followRemark);

        @Override
        void onDestroy();
    }

    interface View extends IView{
        void submitFriendFollowSuccess();

    }
}
