/*
 * View contract with one callback that receives a list of BasePublicData entries to show.
 */
package app.contract;

import com.miletro.protect.dhl.data.BasePublicData;
import com.common.module.mvp.IView;

import java.util.List;

public interface BasePublicHeartRateView extends IView {
    void showHeartRate(List<BasePublicData> datas);
}
