/*
 * View contract that receives SleepBarChartView.SleepBar entries together with start time, end
 * time, total time and quality, all as strings.
 */
package app.contract;

import com.miletro.protect.widget.sleep.SleepBarChartView;
import com.common.module.mvp.IView;

import java.util.List;

/**
 * 睡眠图表视图接口
 */
public interface SleepMonthView extends IView {
    void showSleepBars(List<SleepBarChartView.SleepBar> entries, String startTime, String endTime, String totalTime, String quality);
}
