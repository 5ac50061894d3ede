package app.contract;

import com.miletro.protect.mvp.model.entity.BindDevice;
import com.common.module.mvp.IView;

import java.util.List;

public interface DeviceView extends IView {

    /**
     * The four submit callbacks match those in MainView, and each receives a count as a long.
     */
    void submitHeartSuccess(long count);

    void submitSportSuccess(long count);

    void submitSleepSuccess(long count);

    void submitBloodOxygenSuccess(long count);

    void bindSuccess(String msg);

    void showDevices(List<BindDevice> bindDeviceList);

    void showbindError(String msg);
}
