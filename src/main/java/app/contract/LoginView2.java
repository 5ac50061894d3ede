package app.contract;

import com.common.module.mvp.IView;

/**
 * Repeats the loginSuccess of LoginView and adds sendCodeSuccess and loginFailed, without extending LoginView.
 */
public interface LoginView2 extends IView {

    void loginSuccess(boolean syncHistoryData);

    void sendCodeSuccess();

    void loginFailed(int code, String msg);
}
