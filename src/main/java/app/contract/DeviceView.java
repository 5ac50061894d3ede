package app.contract;

import com.miletro.protect.mvp.model.entity.BindDevice;
import com.common.module.mvp.IView;

import java.util.List;

public interface DeviceView extends IView {

    /**
     * The four submit callbacks match those in MainView, and each receives the upload watermark
     * read before the batch.
     */
    void submitHeartSuccess(long lastUploadTime);

    void submitSportSuccess(long lastUploadTime);

    void submitSleepSuccess(long lastUploadTime);

    void submitBloodOxygenSuccess(long lastUploadTime);

    void bindSuccess(String msg);

    void showDevices(List<BindDevice> bindDeviceList);

    void showBindError(String msg);
}
