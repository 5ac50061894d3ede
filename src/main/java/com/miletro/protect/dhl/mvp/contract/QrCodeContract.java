/*
 * Contract whose Model submits a HeartRateReq and returns an Observable of raw BaseResp, and whose
 * View has one callback, submitHeartSuccess, for a successful submission.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.mvp.model.remote.req.HeartRateReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * <p> @描述: 测心率
 */
public interface QrCodeContract {


    //不需要和P 交互，所以不需要继承IView
    interface Model extends IModel{

        Observable<BaseResp> doSubmitHeart(HeartRateReq request);

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }

    //和ui 交互，涉及到activity的生命远周期需继承IView
    interface View extends IView{
        void submitHeartSuccess();

    }
}
