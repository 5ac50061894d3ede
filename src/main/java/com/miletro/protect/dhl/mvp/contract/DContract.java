/*
 * Follow-request contract identical in members to CContract: the Model's doFriendFollow returns an
 * Observable of raw BaseResp, and the View only learns of success, with no error method.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

public interface DContract {



    //不需要和P 交互，所以不需要继承IView
    interface Model extends IModel {

        Observable<BaseResp> doFriendFollow(String followFriendId,String followRemark);

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }

    //和ui 交互，涉及到activity的生命远周期需继承IView
    interface View extends IView{

        void submitFriendFollowSuccess();//添加关注提交请求,返回结果

    }
}
