/*
 * Contract for a followed friend's health details, with the same members as NewMainContract: the
 * Model adds a message-data request to CachedNetworkDataModel, and the View shows message,
 * heart-rate, blood-oxygen, sport and sleep data.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.model.CachedNetworkDataModel;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FollowFriendsDetailsContract {



    //不需要和P 交互，所以不需要继承IView
    interface Model extends CachedNetworkDataModel {

        /**
         * doMsgData is the only request declared here; the other Model operations come from
         * CachedNetworkDataModel.
         */
        Observable<BaseResp<MsgUnreadData>> doMsgData(BaseReq request);

        //必须实现的公有接口，销毁对象常用来释放内存
        @Override
        void onDestroy();
    }

    //和ui 交互，涉及到activity的生命远周期需继承IView
    interface View extends IView{

        void showMsgData(MsgUnreadData data);

        void showHeartRate(List<BasePublicData> tData);

        void showBloodOxygenRate(List<BasePublicData> tData);

        void showSportRate(List<SportRate> sportRates);

        /**
         * Takes the segments together with four float totals, in hours by their names, for the
         * deep, light, REM and wake stages.
         */
        void showSleepData(List<SleepSegment> sleepData, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours);

    }
}
