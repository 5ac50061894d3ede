/*
 * Presenter for the heart view. On construction it subscribes to MomentEvent messages on the RxBus
 * and reads each event's content without passing it on. On destroy it clears its error handler.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.HeartDataModel;
import app.contract.HeartView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import event.MomentEvent;
import event.RxBus;

public class HeartPresenter extends BasePresenter<HeartDataModel, HeartView> {
    RxErrorHandler rxErrorHandler;


    public HeartPresenter(HeartDataModel model, HeartView rootView) {
        super(model, rootView);
        registerMomentEvent();
    }

    private void registerMomentEvent() {
        //订阅接收消息
        addDispose(RxBus.getInstance().toObservable(MomentEvent.class)
                .subscribe(momentEvent -> momentEvent.getContent())
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
