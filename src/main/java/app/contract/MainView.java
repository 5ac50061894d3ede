/*
 * View side of the main screen: four submit callbacks, each taking a lastUploadTime long, plus
 * calls that hand the view a User and a VersionInfo.
 */
package app.contract;

import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.mvp.model.entity.User;
import com.common.module.mvp.IView;

public interface MainView extends IView {
    /**
     * Same four submit callbacks as DeviceView.
     */
    void submitHeartSuccess(long lastUploadTime);

    void submitSportSuccess(long lastUploadTime);

    void submitSleepSuccess(long lastUploadTime);

    void submitBloodOxygenSuccess(long lastUploadTime);

    void showUserInfo(User userInfo);

    void showVersionInfo(VersionInfo versionInfo);
}
