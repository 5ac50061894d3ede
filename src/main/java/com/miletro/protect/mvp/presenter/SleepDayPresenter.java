/*
 * Turns one day's sleep records into chart segments and passes computed sleep data on to the chart
 * view. The static conversion parses the day, sorts a copy of the records by start time and maps
 * each record to a segment that starts a number of minutes after that day's midnight. The
 * constructor subscribes to bus events and hands the subscription to the base presenter for
 * disposal. Of the cached base presenter's display callbacks, only sleep reaches the view; heart
 * rate, blood oxygen and sport are empty.
 */
package com.miletro.protect.mvp.presenter;

import event.RxBus;
import event.EventMessage;

import app.contract.CachedSleepModel;
import app.contract.SleepChartView;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.miletro.protect.widget.sleep.SleepStatus;
import com.common.module.http.rxerror.core.RxErrorHandler;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SleepDayPresenter extends CachedNetworkBasePresenter<CachedSleepModel, SleepChartView> {

    RxErrorHandler rxErrorHandler;

    public SleepDayPresenter(CachedSleepModel model, SleepChartView rootView) {
        super(model, rootView);
        registerEvent();
    }

    /**
     * Returns an empty list for null or empty input, or when currTime cannot be parsed as
     * yyyy-MM-dd. A record whose start time fails to parse, or whose type is unknown, is skipped,
     * so the result can be shorter than the input.
     */
    public static List<SleepSegment> convertToSleepSegments(String currTime, List<SleepItem> sleepItems) {
        if (sleepItems == null || sleepItems.isEmpty()) {
            return new ArrayList<>();
        }

        List<SleepSegment> sleepSegments = new ArrayList<>();
        String tag = "SleepUtil";

        // 解析基准时间（当天 00:00）
        Date baseDate;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            baseDate = dateFormat.parse(currTime);
            if (baseDate == null) {
                Logger.warn(tag, "解析 currTime 失败: " + currTime);
                return sleepSegments;
            }
        } catch (ParseException e) {
            Logger.error(tag, "解析 currTime 异常: " + currTime, e);
            return sleepSegments;
        }

        // 设置基准时间的 Calendar 对象
        Calendar baseCalendar = Calendar.getInstance();
        baseCalendar.setTime(baseDate);
        // Clears the time fields so that baseTime is local midnight of currTime; start times are
        // compared against this value.
        baseCalendar.set(Calendar.HOUR_OF_DAY, 0);
        baseCalendar.set(Calendar.MINUTE, 0);
        baseCalendar.set(Calendar.SECOND, 0);
        baseCalendar.set(Calendar.MILLISECOND, 0);
        long baseTime = baseCalendar.getTimeInMillis();

        Calendar sleepCalendar = Calendar.getInstance();
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // ✅ 复制列表，避免修改原始数据
        List<SleepItem> sortedItems = new ArrayList<>(sleepItems);
        // ✅ 按睡眠开始时间排序（升序）
        Collections.sort(sortedItems, (a, b) -> a.getSleepStartTime().compareTo(b.getSleepStartTime()));

        // 处理每个睡眠记录
        for (SleepItem sleepItem : sortedItems) {
            String sleepStartTime = sleepItem.getSleepStartTime();
            String sleepType = sleepItem.getSleepType();
            long sleepLength = sleepItem.getSleepLen();

            // 解析睡眠开始时间
            Date sleepDate;
            try {
                sleepDate = fullDateFormat.parse(sleepStartTime);
                if (sleepDate == null) {
                    continue;
                }
            } catch (ParseException e) {
                e.printStackTrace();

                continue;
            }

            // 获取睡眠开始时间的时间戳
            sleepCalendar.setTime(sleepDate);
            long sleepTime = sleepCalendar.getTimeInMillis();

            int hour = sleepCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = sleepCalendar.get(Calendar.MINUTE);

            // sleepLen is divided by 60 and rounded: 1800 gives 30, and 90 gives 2 because 1.5
            // rounds up.
            int durationInSeconds = Math.round((float) sleepLength / 60);
            // 如果睡眠时间是跨天前一天晚上发生的，则需要将时间往后移一天
            // 判断是否为跨天（sleepTime < baseTime 表示在当天 0 点之前，即前一天）
            boolean isCrossDay = sleepTime < baseTime;
            // A record at 23:30 before midnight counts as cross-day and starts at 23*60 + 1440 +
            // 30 = 2850. A record at 01:15 that day starts at 75. Only the hour and minute are
            // used, so seconds are dropped.
            int startTimeMinutes = isCrossDay ? (hour * 60 + 24 * 60 + minute) : (hour * 60 + minute);

            // Types other than the four handled in toSleepStatus give null, and the record is
            // skipped after its time has already been parsed.
            SleepStatus status = toSleepStatus(sleepType);
            if (status == null) {
                continue;
            }
            SleepSegment segment = new SleepSegment(status, startTimeMinutes, durationInSeconds);
            sleepSegments.add(segment);

        }

        return sleepSegments;
    }

    private static SleepStatus toSleepStatus(String sleepType) {
        // Matching is exact and case-sensitive, so "Deep" does not match and gives null.
        switch (sleepType) {
            case "deep":
                return SleepStatus.DEEP_SLEEP;
            case "light":
                return SleepStatus.LIGHT_SLEEP;
            case "rem":
                return SleepStatus.REM;
            case "wake":
                return SleepStatus.AWAKE;

        }
        return null;
    }


    private void registerEvent() {
        // The event handler does nothing. addDispose exists so that the base presenter can dispose
        // of the subscription.
        Disposable disposable = RxBus.getDefault().toObservable(EventMessage.class).subscribe(eventMessage -> {
        });
        this.addDispose(disposable);
    }


    /**
     * The heart rate, blood oxygen and sport callbacks are left empty, so that data never reaches
     * this view.
     */
    @Override
    protected void showHeartRate(List<BasePublicData> data) {

    }


    @Override
    protected void showBloodOxygenRate(List<BasePublicData> data) {

    }

    @Override
    protected void showSleepData(List<SleepSegment> sleepSegments, float totalDeepHours,
                                 float totalLightHours, float totalRemHours, float totalWakeHours) {
        // The segments and the four hour totals from the base presenter are passed on unchanged.
        mRootView.showSleepChart(sleepSegments, totalDeepHours, totalLightHours, totalRemHours, totalWakeHours);
    }

    @Override
    protected void showSportRate(List<SportRate> data) {

    }

    @Override
    public void onDestroy() {
        // Base cleanup, including the disposal of the event subscription added above, runs before
        // the handler is cleared.
        super.onDestroy();
        this.rxErrorHandler = null;
    }

}
