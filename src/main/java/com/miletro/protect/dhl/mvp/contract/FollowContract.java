/*
 * Contract for the follow screen: the Model loads followed friends, the friend list, report
 * previews and one AI report's details as Observables, and each View callback receives the
 * unwrapped data of one of those calls.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FollowContract {


    //不需要和P 交互，所以不需要继承IView
    interface Model extends IModel{
        /**
         * getFriendFollow and getFriendList take no arguments and both return lists of
         * FollowFriendData; getFriendFollowSuccess and getFriendListSuccess receive them
         * respectively.
         */
        Observable<BaseResp<List<FollowFriendData>>> getFriendFollow();
        Observable<BaseResp<List<FollowFriendData>>> getFriendList();
        Observable<BaseResp<List<FriendsPreviewsData>>> getReportPreviews();
        Observable<BaseResp<AiReportDetails>> doAiReportDetails(String reportId);

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }

    //和ui 交互，涉及到activity的生命远周期需继承IView
    interface View extends IView{
        void getFriendFollowSuccess(List<FollowFriendData> data);
        void getFriendListSuccess(List<FollowFriendData> data);
        void getReportPreviewsSuccess(List<FriendsPreviewsData> data);
        void onShowAiReportDetails(AiReportDetails details);

    }

}
