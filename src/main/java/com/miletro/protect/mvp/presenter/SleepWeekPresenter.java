/*
 * Builds the weekly sleep chart for one user. doQuerySleepData turns a date into its week's Monday
 * and a noon-to-noon fetch range. For the signed-in user it reads records from the local
 * repository first. It asks the server when that user has no local records, or when another user
 * is asked for. Server replies arrive as protobuf and are converted to Sleep objects. The
 * signed-in user's records are also saved locally. buildWeekBars sums each record into the one day
 * window holding its start. showWeekBars averages those sums for the view.
 */
package com.miletro.protect.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import app.contract.SleepWeekView;
import app.contract.SleepWeekDataModel;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.widget.sleep.SleepBarChartView;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import observer.ResponseBodyObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lifecycle.RxLifecycleUtils;

import okhttp3.ResponseBody;

import logging.Logger;

/**
 * 睡眠数据获取（按周）
 * Seven bars, Monday to Sunday. A night belongs to the day on which it ends: day d collects the
 * records starting in [12:00 of day d-1, 12:00 of day d), as the month view does.
 */
public class SleepWeekPresenter extends BasePresenter<SleepWeekDataModel, SleepWeekView> {
    /**
     * Set from outside after construction and handed to the response observer; onDestroy clears
     * it.
     */
    RxErrorHandler errorHandler;

    /**
     * Indexed by day offset from Monday, so its seven entries must line up with the seven-day loop
     * in buildWeekBars.
     */
    private static final String[] WEEK_LABELS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public SleepWeekPresenter(SleepWeekDataModel sleepDataModel, SleepWeekView sleepBarsView) {
        super(sleepDataModel, sleepBarsView);
    }

    /**
     * Bar fields as in the month view: deep = deep sleep, awake = light sleep, light = REM,
     * score = awake time, all in hours.
     *
     * @param monday 周一 00:00
     */
    private List<SleepBarChartView.SleepBar> buildWeekBars(List<Sleep> flatData, Calendar monday) {
        List<SleepBarChartView.SleepBar> weekEntries = new ArrayList<>();
        // dayStarts[d] and dayEnds[d] bound day d as a half-open interval in epoch milliseconds.
        // Consecutive windows touch, so each instant in the fetched week falls into exactly one.
        long[] dayStarts = new long[7];
        long[] dayEnds = new long[7];
        for (int d = 0; d < 7; d++) {
            Calendar tmp = (Calendar) monday.clone();
            tmp.add(Calendar.DAY_OF_MONTH, d);
            // Only the hour is set; minutes, seconds and milliseconds come from monday, which
            // doQuerySleepData zeroes, so for d = 0 the window is Sunday 12:00:00.000 to Monday
            // 12:00:00.000.
            tmp.set(Calendar.HOUR_OF_DAY, 12);
            dayEnds[d] = tmp.getTimeInMillis();
            tmp.add(Calendar.DAY_OF_MONTH, -1);
            dayStarts[d] = tmp.getTimeInMillis();

            // Every day gets a zeroed bar up front, so the chart always has seven bars even for
            // days without records.
            SleepBarChartView.SleepBar entry = new SleepBarChartView.SleepBar();
            entry.setDeepMinutes(0f);
            entry.setAwakeMinutes(0f);
            entry.setLightMinutes(0f);
            entry.setScore(0f);
            entry.setLabel(WEEK_LABELS[d]);
            weekEntries.add(entry);
        }

        // 按startTime去重
        Map<String, Sleep> uniqueMap = new LinkedHashMap<>();
        // The first record seen for a start string wins and later ones are ignored. Records with a
        // null or blank start are dropped. The match is on the exact string, and the LinkedHashMap
        // keeps input order.
        for (Sleep s : flatData) {
            String startTime = s.getStartTime();
            if (startTime == null || startTime.trim().isEmpty()) {
                continue;
            }
            if (!uniqueMap.containsKey(startTime)) {
                uniqueMap.put(startTime, s);
            }
        }

        // Parsed in the device's default time zone, the same one the Calendar windows use, so both
        // sides compare as the same local time.
        SimpleDateFormat sdfFlat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        for (Sleep sd : uniqueMap.values()) {
            try {
                Date parsedDate = sdfFlat.parse(sd.getStartTime());
                if (parsedDate == null) continue;
                long start = parsedDate.getTime();
                // A start of Monday 11:59 falls into d = 0 and counts for Monday, while Monday
                // 12:00 fails start < dayEnds[0] and counts for Tuesday; a start outside all seven
                // windows adds to no bar.
                for (int i = 0; i < 7; i++) {
                    if (start >= dayStarts[i] && start < dayEnds[i]) {
                        SleepBarChartView.SleepBar agg = weekEntries.get(i);
                        // Totals are divided by 3600, so they are taken as seconds and summed as
                        // hours: a total of 5400 adds 1.5.
                        agg.setDeepMinutes(agg.getDeepMinutes() + (sd.getDeepSleepTotal() / 3600f));
                        agg.setAwakeMinutes(agg.getAwakeMinutes() + (sd.getLightSleepTotal() / 3600f));
                        agg.setLightMinutes(agg.getLightMinutes() + (sd.getRapidEyeMovementTotal() / 3600f));
                        agg.setScore(agg.getScore() + (sd.getWakeDuration() / 3600f));
                        break;
                    }
                }
            } catch (ParseException e) {
                // Only the record whose start does not parse is skipped; the rest of the week is
                // still summed.
                Logger.error(TAG, "解析睡眠时间异常: " + sd.getStartTime(), e);
            }
        }
        return weekEntries;
    }

    /**
     * Shows the bars with the average deep and light sleep hours over the days that have any.
     */
    private void showWeekBars(List<SleepBarChartView.SleepBar> bars) {
        // Averages count only days whose value is above zero: deep sums of 2.0 and 1.0 with five
        // empty days give 1.50, not 0.43.
        float totalDeep = 0, totalLight = 0;
        int deepDays = 0, lightDays = 0;
        for (SleepBarChartView.SleepBar bar : bars) {
            totalDeep += bar.getDeepMinutes();
            totalLight += bar.getAwakeMinutes();
            if (bar.getDeepMinutes() > 0) deepDays++;
            if (bar.getAwakeMinutes() > 0) lightDays++;
        }
        // With no day above zero the average is 0 instead of a division by zero.
        float avgDeep = deepDays > 0 ? totalDeep / deepDays : 0f;
        float avgLight = lightDays > 0 ? totalLight / lightDays : 0f;
        // Both averages are formatted to two decimals with the default locale's number format.
        mRootView.showSleepBarsSummary(bars, String.format("%.2f", avgDeep), String.format("%.2f", avgLight));
    }

    /**
     * currDate (yyyy-MM-dd) picks the week; the query runs from the Sunday before it, 12:00, to
     * its Sunday, 12:00. startTime and endTime are only logged. userId must be a decimal long.
     */
    public void doQuerySleepData(String userId, String currDate, String startTime, String endTime) {
        Logger.info(TAG, "==============================currDate:" + currDate + " " + startTime + " ~ " + endTime);
        // Without a user id nothing is queried and the view keeps what it showed.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // This comparison alone picks between the local-first, device-based path and a server
        // request by user id.
        boolean isSelf = AppSession.getInstance().getUserId() == Long.parseLong(userId);

        Calendar monday = Calendar.getInstance();
        try {
            // A date that does not parse ends the method after logging, leaving the view
            // unchanged; a parsed date replaces the current time that Calendar.getInstance()
            // started with.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currDate);
            if (date != null) {
                monday.setTime(date);
            }
        } catch (ParseException e) {
            Logger.error(TAG, "Failed to parse currDate: " + currDate, e);
            return;
        }
        monday = DateUtils.startOfWeek(monday);
        // Midnight is forced because the window code here and in buildWeekBars keeps monday's
        // minutes and seconds when it sets the hour to 12.
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Working on a clone leaves monday at midnight for buildWeekBars.
        Calendar cal = (Calendar) monday.clone();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        String startTime2 = timestampFormat.format(cal.getTime());
        // Adding seven days to the opening Sunday noon makes the fetched range equal the union of
        // the seven day windows in buildWeekBars.
        cal.add(Calendar.DAY_OF_MONTH, 7);
        String endTime2 = timestampFormat.format(cal.getTime());
        Logger.info(TAG, ">>>>>整周参考区间: " + startTime2 + " 至 " + endTime2);
        // A final copy lets the anonymous observer below capture the week start.
        final Calendar weekStart = monday;

        // 本地优先：本人且本地有数据时直接展示
        if (isSelf) {
            List<Sleep> localSleeps = AppDataRepository.getInstance().getSleeps(startTime2, endTime2);
            // Local data is used only when at least one record is found; null or empty falls
            // through to the server, and local and server records are never merged.
            if (localSleeps != null && !localSleeps.isEmpty()) {
                showWeekBars(buildWeekBars(localSleeps, weekStart));
                return;
            }
        }

        HealthReq req;
        // The signed-in user's request names the session device; another user's request has no
        // device and carries the parsed user id instead.
        if (isSelf) {
            req = new HealthReq("sleep", startTime2, endTime2, AppSession.getInstance().getDeviceId());
        } else {
            req = new HealthReq("sleep", startTime2, endTime2, null);
            req.setUserId(Long.parseLong(userId));
        }

        mModel.doQuerySleepData(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseBodyObserver<ResponseBody>(errorHandler) {
            @Override
            public void onError(Throwable t) {
                // Any stream error only switches the view to its error state; this override does
                // not call super.onError.
                mRootView.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // A null body leaves the chart as it was.
                if (responseBody == null) return;
                try {
                    DataProto.DataMessages messages = DataProto.DataMessages.parseFrom(responseBody.bytes());
                    List<Sleep> sleeps = new ArrayList<>();
                    for (DataProto.DataMessage message : messages.getDataMessagesList()) {
                        // Messages of any other type are logged and skipped without failing the
                        // reply.
                        if (message.getType() != DataProto.DataType.SLEEP) {
                            Log.e(TAG, "不支持的睡眠 DataType: " + message.getType());
                            continue;
                        }
                        for (DataProto.SleepDataPoint point : message.getSleepData().getDataPointsList()) {
                            Sleep sleep = new Sleep();
                            // buildWeekBars parses startTime as yyyy-MM-dd HH:mm:ss, so a
                            // converted value in any other form is skipped there.
                            sleep.setStartTime(DateUtils.isoToLocalDateTime(point.getStartTime()));
                            sleep.setEndTime(DateUtils.isoToLocalDateTime(point.getEndTime()));
                            sleep.setLightSleepCount(point.getLightSleepCount());
                            sleep.setLightSleepTotal(point.getLightSleepTotal());
                            sleep.setDeepSleepCount(point.getDeepSleepCount());
                            sleep.setDeepSleepTotal(point.getDeepSleepTotal());
                            sleep.setRapidEyeMovementTotal(point.getRapidEyeMovementTotal());
                            sleep.setWakeDuration(point.getWakeDuration());
                            sleep.setDeviceId(message.getDeviceId());
                            sleep.setUserId(Long.parseLong(userId));
                            List<SleepItem> items = new ArrayList<>();
                            for (DataProto.SleepPeriod period : point.getSleepPeriodsList()) {
                                SleepItem item = new SleepItem();
                                item.setSleepStartTime(DateUtils.isoToLocalDateTime(period.getStartTime()));
                                item.setSleepLen(period.getSleepLen());
                                // Each period stores a lower-case type string; enum values other
                                // than the four listed become unknown.
                                switch (period.getSleepType()) {
                                    case LIGHT:
                                        item.setSleepType("light");
                                        break;
                                    case DEEP:
                                        item.setSleepType("deep");
                                        break;
                                    case REM:
                                        item.setSleepType("rem");
                                        break;
                                    case WAKE:
                                        item.setSleepType("wake");
                                        break;
                                    default:
                                        item.setSleepType("unknown");
                                        break;
                                }
                                items.add(item);
                            }
                            sleep.setSleepData(items);
                            sleeps.add(sleep);
                        }
                    }

                    // Only the signed-in user's records are saved. Before saving they are stamped
                    // with the session user and device and sync status 1. Other users' records are
                    // shown but never stored.
                    if (isSelf && !sleeps.isEmpty()) {
                        // 本人数据存入本地（已同步）
                        for (Sleep sleep : sleeps) {
                            sleep.setUserId(AppSession.getInstance().getUserId());
                            sleep.setDeviceId(AppSession.getInstance().getDeviceId());
                            sleep.setSyncStatus(1);
                        }
                        AppDataRepository.getInstance().saveSleeps(sleeps);
                    }
                    // Server data is drawn even when empty, which gives seven zero bars.
                    showWeekBars(buildWeekBars(sleeps, weekStart));
                } catch (Exception e) {
                    Log.e(TAG, "睡眠解析异常: " + e.getMessage());
                    // Any failure while reading, parsing or saving replaces the chart with seven
                    // empty bars instead of keeping the previous week's.
                    showWeekBars(buildWeekBars(new ArrayList<>(), weekStart));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
