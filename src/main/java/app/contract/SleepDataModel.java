/*
 * Model contract whose single query returns the raw okhttp ResponseBody for a HealthReq, leaving
 * parsing to the caller.
 */
package app.contract;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 睡眠数据contract
 */
public interface SleepDataModel extends IModel {

    Observable<ResponseBody> doQuerySleepData(HealthReq params);
}
