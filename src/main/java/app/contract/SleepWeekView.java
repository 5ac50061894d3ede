/*
 * View contract that takes SleepBar entries with start and end time strings, but no total or
 * quality values.
 */
package app.contract;

import com.miletro.protect.widget.sleep.SleepBarChartView;
import com.common.module.mvp.IView;

import java.util.List;

/**
 * 睡眠汇总图表视图接口
 */
public interface SleepWeekView extends IView {
    void showSleepBarsSummary(List<SleepBarChartView.SleepBar> entries, String startTime, String endTime);
}
