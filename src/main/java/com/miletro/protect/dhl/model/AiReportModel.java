/*
 * Fetches AI health reports through the API service: a report list for a user id and a date, and
 * the details of one report by id. Each call returns the service Observable of BaseResp unchanged.
 * Gson and Application are injected after construction and released in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.AiReportData;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class AiReportModel extends BaseModel implements AiReportContract.Model {
    Gson mGson;
    Application mApplication;

    public AiReportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<AiReportData>> doQueryReportList(String userId, Long date) {
        // The boxed Long date is forwarded without a null check, so a null date reaches the
        // service as it is.
        return mRepositoryManager.getService(BizApiService.class).doQueryReportList(userId, date);
    }

    @Override
    public Observable<BaseResp<AiReportDetails>> doAiReportDetails(String reportId) {
        // Resolves to the service's single-argument doQueryReportList overload, passing the report
        // id, and returns its Observable of BaseResp<AiReportDetails>.
        return mRepositoryManager.getService(BizApiService.class).doQueryReportList(reportId);
    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base cleanup so the destroyed model holds no
        // Application.
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
