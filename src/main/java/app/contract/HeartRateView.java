/*
 * View contract that receives a list of HeartRate values and, separately, a float range passed as
 * max then min.
 */
package app.contract;

import com.miletro.protect.mvp.model.entity.HeartRate;
import com.common.module.mvp.IView;

import java.util.List;

public interface HeartRateView extends IView {
    void showHeartRate(List<HeartRate> datas);

    void showHeartRateRange(float max, float min);
}
