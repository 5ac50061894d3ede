/*
 * View contract with four callbacks: show a User, show a message, report a successful update, and
 * receive an avatar string.
 */
package app.contract;

import com.miletro.protect.mvp.model.entity.User;
import com.common.module.mvp.IView;

public interface UserView extends IView {
    void showUser(User user);
    void showMessage(String msg);
    void onUserUpdateSuccess();
    void onAvatarUploaded(String userFace);
}
