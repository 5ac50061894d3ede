/*
 * Presenter for the sleep screen. Its constructor subscribes to MomentEvent on the shared RxBus,
 * and onDestroy runs the base teardown and then clears errorHandler.
 */
package com.miletro.protect.mvp.presenter;

import event.MomentEvent;
import event.RxBus;

import app.contract.SleepScreenModel;
import app.contract.SleepView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

public class SleepPresenter extends BasePresenter<SleepScreenModel, SleepView> {
    RxErrorHandler errorHandler;

    public SleepPresenter(SleepScreenModel sleepDataModel, SleepView sleepViewView) {
        super(sleepDataModel, sleepViewView);
        registerMomentEvent();
    }

    /**
     * The subscription is handed to addDispose, so it is held with the presenter's other
     * disposables from construction onward.
     */
    private void registerMomentEvent() {
        addDispose(RxBus.getInstance().toObservable(MomentEvent.class).subscribe(entry -> {
                    switch (entry.getType()) {
                        case REST:
                            break;
                        case SUCESS:
                            break;
                        case FAIL:
                            break;
                        case PERFECT:
                            break;
                        case PUBLISH:
                            break;
                        default:
                            break;
                    }
                }

        ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
