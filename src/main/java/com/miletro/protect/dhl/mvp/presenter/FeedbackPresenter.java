/*
 * Drives the feedback screen. doUserDeviceList loads the user's device list for the view.
 * submitFeedback sends the user id, answer text, contact text and attached file parts as one
 * multipart upload. Both calls do their work on the IO scheduler, deliver results on the Android
 * main thread and are bound to the view's lifecycle. Failures reach the view through showError,
 * and a failed upload also calls onShowUserFeedbackError. The error handler field is set by
 * injection after construction and released in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.DeviceData;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import lifecycle.RxLifecycleUtils;
import observer.ResponseBodyObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {

    RxErrorHandler mErrorHandler;

    public FeedbackPresenter(FeedbackContract.Model model, FeedbackContract.View rootView) {
        super(model, rootView);
    }


    public void doUserDeviceList() {
        // The model receives a BaseReq with no fields set here.
        BaseReq req = new BaseReq();
        mModel.doUserDeviceList(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<List<DeviceData>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<List<DeviceData>> respStatus) {
                        // Only a non-null successful body reaches the view. Any other body leaves
                        // the list untouched and shows no error.
                        if (respStatus != null && respStatus.isSuccess()) {
                            mRootView.onShowUserDeviceList(respStatus.getData());
                        }
                    }
                });
    }

    /**
     * 提交意见反馈
     */
    public void submitFeedback(long uid, String answer, String concat, List<MultipartBody.Part> files) {
        // Each text field goes out as its own text/plain part; for example, uid 42 becomes the
        // string "42" before it is wrapped.
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody uidMedia = RequestBody.create(mediaType, String.valueOf(uid));
        // answer and concat are wrapped exactly as given, and the file parts are passed straight
        // through to the model.
        RequestBody answerMedia = RequestBody.create(mediaType, answer);
        RequestBody concatMedia = RequestBody.create(mediaType, concat);
        mModel.doUserFeedback(uidMedia, answerMedia, concatMedia, files).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<String>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's onError is not called on this path. The view gets
                        // the feedback-specific error and then the generic one.
                        mRootView.onShowUserFeedbackError();
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<String> deviceRespStatus) {
                        // A null body or a body with isSuccess false gets the same two view calls
                        // as a stream error.
                        if (deviceRespStatus != null && deviceRespStatus.isSuccess()) {
                            // The success text passed to the view is a fixed string, not taken
                            // from the response.
                            mRootView.onShowUserFeedback("提交成功");
                        } else {
                            mRootView.onShowUserFeedbackError();
                            mRootView.showError();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown has run.
        this.mErrorHandler = null;
    }
}
