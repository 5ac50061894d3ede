/*
 * Model contract with two Observable calls: an SMS login that maps an SmsReq to a LoginResp, and
 * sending a verification code to a mobile number string.
 */
package app.contract;

import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

public interface SmsModel extends IModel {
    Observable<LoginResp> requestSmsLogin(SmsReq params);
    Observable<BaseResp> doSendVerifyCode(String mobile);
}
