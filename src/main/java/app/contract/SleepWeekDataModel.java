/*
 * Same shape as SleepDataModel: one query that turns a HealthReq into an Observable of raw okhttp
 * ResponseBody.
 */
package app.contract;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 睡眠数据contract
 */
public interface SleepWeekDataModel extends IModel {

    Observable<ResponseBody> doQuerySleepData(HealthReq params);
}
