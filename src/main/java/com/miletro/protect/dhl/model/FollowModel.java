/*
 * Model for the follow screen that passes four requests to BizApiService through the inherited
 * repository manager: the friend list, the friends being followed, the details of one AI report
 * and the report previews. None of these methods takes a user id, and each returns the service's
 * Observable without changing it. FollowModel_MembersInjector sets the Gson and Application fields
 * after construction, and onDestroy sets them to null.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

public class FollowModel extends BaseModel implements FollowContract.Model {
    Gson mGson;
    Application mApplication;

    public FollowModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<List<FollowFriendData>>> getFriendList() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getFriendList();
    }

    @Override
    public Observable<BaseResp<List<FollowFriendData>>> getFriendFollow() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getFriendFollow();
    }

    @Override
    public Observable<BaseResp<AiReportDetails>> doAiReportDetails(String report) {
        // The report string is passed straight to doQueryReportList, so it must be in whatever
        // form that service method expects.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doQueryReportList(report);
    }

    @Override
    public Observable<BaseResp<List<FriendsPreviewsData>>> getReportPreviews() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getReportPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
