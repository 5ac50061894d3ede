/*
 * Contract for AI health reports: the Model fetches a device's report list and one report's
 * details as Observables, and each View callback receives the matching unwrapped payload.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.AiReportData;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * 描述: Ai健康报告
 */
public interface AiReportContract {
    interface Model extends IModel {
        /**
         * The timestamp is a boxed Long, so the type admits null as well as a value.
         */
        Observable<BaseResp<AiReportData>> doQueryReportList(String deviceId, Long timestamp);
        Observable<BaseResp<AiReportDetails>> doAiReportDetails(String reportId);

        @Override
        void onDestroy();
    }


    interface View extends IView {

        void onShowReportList(AiReportData data);

        void onShowAiReportDetails(AiReportDetails details);

    }
}
