package app.contract;

import com.common.module.mvp.IView;

public interface LoginView extends IView {

    /**
     * Same callback as LoginView2.loginSuccess.
     */
    void loginSuccess(boolean syncHistoryData);
}
