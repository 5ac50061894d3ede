/*
 * Model contract with one login call that maps an SmsReq to an Observable LoginResp.
 */
package app.contract;

import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

public interface WxLoginDataModel extends IModel {
    Observable<LoginResp> requestLogin(SmsReq params);
}
