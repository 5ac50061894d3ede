/*
 * Loads one page of a user's AI reports and the details of a single report, and passes each result
 * to the view. Both methods follow the same path: call the model, subscribe on the IO scheduler,
 * observe on the Android main thread, bind to the view's lifecycle, and send errors through the
 * injected handler before showing a generic error. Only non-null, successful responses reach the
 * view. The error handler is set by member injection after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.AiReportData;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseBodyObserver;
import lifecycle.RxLifecycleUtils;

public class AiReportPresenter extends BasePresenter<AiReportContract.Model, AiReportContract.View> {

    /**
     * Package-private so AiReportPresenter_MembersInjector can assign it after construction.
     */
    RxErrorHandler mErrorHandler;


    public AiReportPresenter(AiReportContract.Model model, AiReportContract.View view) {
        super(model, view);
    }

    /**
     * 分页查询AI报告列表
     * @param pageNumber 分页
     */
    public void doQueryReportList(String userId, String pageNumber){
        // pageNumber is parsed here, so "3" becomes 3L. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException in the caller, before any request is built.
        Observable<BaseResp<AiReportData>> callback = mModel
                .doQueryReportList(userId, Long.parseLong(pageNumber));
        callback.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<AiReportData>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<AiReportData> data) {
                        // A null response, or one with a false success flag, ends here with no
                        // view callback; the unwrapped data may still be null and is passed on as
                        // it is.
                        if (data != null && data.isSuccess()) {
                            AiReportData reportData = data.getData();
                            mRootView.onShowReportList(reportData);
                        }

                    }
                });
    }


    /**
     * 查看AI报告详情
     */
    public void doAiReportDetails(String reportId) {
        // reportId goes to the model without any check.
        Observable<BaseResp<AiReportDetails>> callback = mModel.doAiReportDetails(reportId);

        callback.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp<AiReportDetails>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(BaseResp<AiReportDetails> data) {
                        // As in the list query, only a successful response reaches the view; other
                        // responses are dropped silently.
                        if (data != null && data.isSuccess()) {
                            AiReportDetails rdData = data.getData();
                            mRootView.onShowAiReportDetails(rdData);
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown has run.
        this.mErrorHandler = null;
    }
}
