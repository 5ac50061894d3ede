/*
 * Follow-settings contract: doFollowFriend sends a friend id and a remark and returns an
 * Observable of raw BaseResp, and the View reports either success or an error message string.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface FollowFriendSettingsContract {

    //不需要和P 交互，所以不需要继承IView
    interface Model extends IModel {

        Observable<BaseResp> doFollowFriend(String followFriendId,String followRemark);

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }


    interface View extends IView{

        void doFollowFriendSuccess();
        void showError(String message);

    }
}
