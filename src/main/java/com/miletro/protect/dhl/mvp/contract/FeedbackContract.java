/*
 * Problem-report contract: the Model loads the user's devices and uploads feedback as a multipart
 * request, and the View receives the device list, the String payload or an error signal.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.DeviceData;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述: 上报问题
 */
public interface FeedbackContract {

    interface Model extends IModel {

        Observable<BaseResp<List<DeviceData>>> doUserDeviceList(BaseReq request);

        /**
         * Text fields travel as okhttp RequestBody parts and images as a list of
         * MultipartBody.Part, the form a multipart upload takes.
         */
        Observable<BaseResp<String>> doUserFeedback(RequestBody description, RequestBody title, RequestBody userId, List<MultipartBody.Part> imgPaths);

        @Override
        void onDestroy();
    }


    interface View extends IView {

        void onShowUserFeedback(String data);
        void onShowUserFeedbackError();

        void onShowUserDeviceList(List<DeviceData> data);
    }
}
