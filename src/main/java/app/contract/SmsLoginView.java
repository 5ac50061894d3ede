package app.contract;

import com.common.module.mvp.IView;

/**
 * Repeats the loginSuccess of WxLoginView and adds sendCodeSuccess and loginFailed, without extending WxLoginView.
 */
public interface SmsLoginView extends IView {

    void loginSuccess(boolean syncHistoryData);

    void sendCodeSuccess();

    void loginFailed(int code, String msg);
}
