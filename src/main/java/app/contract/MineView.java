/*
 * View for the profile screen; it receives the User.
 */
package app.contract;

import com.miletro.protect.mvp.model.entity.User;
import com.common.module.mvp.IView;

public interface MineView extends IView {
    void showUserProfile(User user);
}
