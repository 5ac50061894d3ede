/*
 * View contract that takes SleepSegment values plus four float totals, passed in deep, light, REM
 * and wake order.
 */
package app.contract;

import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.mvp.IView;

import java.util.List;

/**
 * 睡眠视图接口
 */
public interface SleepChartView extends IView {
    void showSleepChart(List<SleepSegment> segments, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours);
}
