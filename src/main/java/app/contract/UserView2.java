package app.contract;

import com.miletro.protect.mvp.model.entity.User;
import com.common.module.mvp.IView;

public interface UserView2 extends IView {
    void showUserProfile(User user);
}
