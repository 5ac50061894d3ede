/*
 * Model contract with two Observable queries that take the same HealthReq type; one yields a
 * HeartResp and the other a SleepResp.
 */
package app.contract;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.HeartResp;
import com.miletro.protect.mvp.model.remote.resp.SleepResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

/**
 * 测量数据contract
 */
public interface HealthDataModel extends IModel {

    Observable<HeartResp> doQueryHeartRate(HealthReq params);

    Observable<SleepResp> doQuerySleepData(HealthReq params);
}
