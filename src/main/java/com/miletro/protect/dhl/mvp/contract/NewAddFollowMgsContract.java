/*
 * Add-follow contract: the Model both follows a friend by id and remark and loads the current
 * followed list, and the View gets a success callback for the follow and the loaded list of
 * FollowFriendData.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewAddFollowMgsContract {


    //不需要和P 交互，所以不需要继承IView
    interface Model extends IModel {
        Observable<BaseResp> doFollowFriend(String followFriendId,String followRemark);
        Observable<BaseResp<List<FollowFriendData>>> getFriendFollow();

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }


    interface View extends IView{

        void doFollowFriendSuccess();

        void getFriendFollowListSuccess(List<FollowFriendData> data);

    }
}
