/*
 * View of a login screen with one success callback.
 */
package app.contract;

import com.common.module.mvp.IView;

public interface WxLoginView extends IView {

    /**
     * Same callback as SmsLoginView.loginSuccess.
     */
    void loginSuccess(boolean syncHistoryData);
}
