/*
 * Loads one month of a user's sleep records and turns them into one bar per calendar day, plus
 * averages, for the month view. doQuerySleepData builds a window from noon on the last day of the
 * previous month to noon on the last day of the month given by currTime. For the logged-in user it
 * first reads local storage; if that returns records, it builds bars with buildMonthBars and stops
 * there. Otherwise it requests sleep data and parses the protobuf reply into Sleep entities. For
 * the logged-in user it saves those entities and reads them back before building bars, and the
 * bars and averages go to the view through showSleepBars.
 */
package com.miletro.protect.mvp.presenter;

import event.EventMessage;
import event.RxBus;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.contract.SleepMonthView;
import app.contract.SleepDataModel;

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
import com.google.gson.Gson;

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
 * 睡眠数据获取
 */
public class SleepMonthPresenter extends BasePresenter<SleepDataModel, SleepMonthView> {
    /**
     * Passed to the ResponseBodyObserver of each sleep request and set to null in onDestroy.
     */
    RxErrorHandler errorHandler;
    //数据处理
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The event-bus subscription starts as soon as the presenter is built, not when a query is
     * made.
     */
    public SleepMonthPresenter(SleepDataModel sleepDataModel, SleepMonthView sleepMonthView) {
        super(sleepDataModel, sleepMonthView);
        registerEvent();
    }

    /**
     * 构建按月显示的睡眠条形图数据
     * 将睡眠数据按照日期分组，并计算当月每天的睡眠统计数据
     * @param flatData 睡眠数据列表
     * @param calendar 当前月份对应的日历对象
     * @return 当月每天的睡眠条形图数据列表
     */
    private List<SleepBarChartView.SleepBar> buildMonthBars(List<Sleep> flatData, Calendar calendar) {
        // Entry i stands for day i + 1 of the month, and dayRanges uses the same index, so the day
        // range that matches a record gives the bar it adds to.
        List<SleepBarChartView.SleepBar> monthEntries = new ArrayList<>();


        // 按startTime去重，确保每个startTime只有一条记录
        // 使用LinkedHashMap保持顺序，key为startTime
        Map<String, Sleep> uniqueMap = new LinkedHashMap<>();
        for (Sleep d : flatData) {
            String startTime = d.getStartTime();
            if (startTime == null || startTime.trim().isEmpty()) {
                continue; // 跳过无效的startTime
            }
            // 如果已存在相同startTime的记录，保留第一条，忽略后续的
            if (!uniqueMap.containsKey(startTime)) {
                uniqueMap.put(startTime, d);
            }
        }
        
        // 将唯一的睡眠数据转换回列表
        List<Sleep> uniqueFlat = new ArrayList<>(uniqueMap.values());

        // Only the year and month of the calendar are read, so callers may pass a calendar set to
        // any day or time within the month.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // tmp is cleared so that fields not set explicitly start at zero; for February 2024
        // daysInMonth comes out as 29.
        Calendar tmp = Calendar.getInstance();
        tmp.clear();
        tmp.set(year, month, 1);
        int daysInMonth = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 创建时间格式化器
       SimpleDateFormat sdfFlat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // 预先为每一天计算 [start, end) 的时间戳（毫秒）区间
        List<Pair<Long, Long>> dayRanges = new ArrayList<>();
        // Day d covers [noon of the day before, noon of day d), so a night that starts at 23:00 on
        // the 4th is counted on the 5th. The ranges are contiguous and never overlap.
        for (int d = 1; d <= daysInMonth; d++) {
            tmp.set(year, month, d);
            // end 为当天12:00 的时间戳
            tmp.set(Calendar.HOUR_OF_DAY, 12);
            tmp.set(Calendar.MINUTE, 0);
            tmp.set(Calendar.SECOND, 0);
            tmp.set(Calendar.MILLISECOND, 0);
            long end = tmp.getTimeInMillis();

            long start;
            // The first day's range starts at noon on the previous month's last day; for March
            // 2024 that is Feb 29 12:00 up to Mar 1 12:00.
            if (d == 1) {
                // 第一天从上个月的最后一天12:00开始
                tmp.add(Calendar.MONTH, -1); // 切换到上个月
                int lastDay = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);
                tmp.set(Calendar.DAY_OF_MONTH, lastDay); // 移动到上个月的最后一天
                tmp.set(Calendar.HOUR_OF_DAY, 12);

                start = tmp.getTimeInMillis(); // 上个月最后一天12:00
                // The day tmp lands on after this step does not matter, because the next iteration
                // calls set(year, month, d) before reading it.
                tmp.add(Calendar.MONTH, 1);
            } else {
                // 其他天就是前一天的12:00
                tmp.set(Calendar.DAY_OF_MONTH, d - 1);
                tmp.set(Calendar.HOUR_OF_DAY, 12);

                start = tmp.getTimeInMillis();
                tmp.set(Calendar.DAY_OF_MONTH, d);
            }

            dayRanges.add(new Pair<>(start, end)); // [start, end)
        }

        // Every day starts at zero, so a day without records still gets a bar, with all values at
        // zero.
        for (int d = 1; d <= daysInMonth; d++) {
            SleepBarChartView.SleepBar entry = new SleepBarChartView.SleepBar();
            entry.setDeepMinutes(0f);
            entry.setAwakeMinutes(0f);
            entry.setScore(0f);
            entry.setLightMinutes(0f);

            // Labels appear on days 1, 7, 14, 21, 28 and on the last day; in a 28-day month day 28
            // meets two conditions but still gets one label.
            if (d == 1 || d == 7 || d == 14 || d == 21 || d == 28 || d == daysInMonth) {
                entry.setLabel(String.valueOf(d));
            } else {
                entry.setLabel("");
            }
            monthEntries.add(entry);
        }

        // 将睡眠数据分配到对应的日期区间中
        for (Sleep sd : uniqueFlat) {
            String startTime = sd.getStartTime();
            try {

                // Start times must follow "yyyy-MM-dd HH:mm:ss"; a string that does not parse
                // throws ParseException, which skips only this record.
                Date parsedDate = sdfFlat.parse(startTime);
                if (parsedDate == null) continue; // 跳过无效日期
                
                long start = parsedDate.getTime();

                for (int i = 0; i < dayRanges.size(); i++) {
                    Pair<Long, Long> range = dayRanges.get(i);
                    long start2 = range.first;
                    long end = range.second;

                    // 判断时间是否落在 [start, end)
                    if (start >= start2 && start < end) {
                        SleepBarChartView.SleepBar agg = monthEntries.get(i);
                        // Every value is divided by 3600 and summed when several records fall on
                        // the same day. deepMinutes gets the deep total, awakeMinutes the light
                        // total, lightMinutes the REM total and score the wake duration. A
                        // deepSleepTotal of 5400 adds 1.5.
                        agg.setDeepMinutes(agg.getDeepMinutes() + (sd.getDeepSleepTotal() / 3600f));
                        agg.setAwakeMinutes(agg.getAwakeMinutes() + (sd.getLightSleepTotal() / 3600f));
                        agg.setLightMinutes(agg.getLightMinutes() + (sd.getRapidEyeMovementTotal() / 3600f));
                        agg.setScore(agg.getScore() + (sd.getWakeDuration() / 3600f));
                        break;
                    }
                }

            } catch (ParseException e) {
                // The failure is logged and the loop goes on with the next record; the bars built
                // so far are kept.
                Logger.error(TAG, "解析睡眠时间异常: " + startTime,e);
            } // Handle parse exceptions
        }


        return monthEntries;
    }

    /**
     * Listens for EventMessage on the shared RxBus. The disposable is handed to addDispose
     * together with the presenter's other subscriptions.
     */
    private void registerEvent() {
        addDispose(RxBus.getInstance().toObservable(EventMessage.class).subscribe(entry -> {
                    switch (entry.getType()) {
                        case UPDATE:
                            break;
                        default:
                            break;
                    }
                }
        ));
    }


    /**
     * Only the yyyy-MM-dd date in currTime picks the month; startTime and endTime are only logged.
     * An empty userId returns before any view call, and a userId that is not a number makes
     * Long.parseLong throw NumberFormatException.
     */
    public void doQuerySleepData(String userId, String currTime, String startTime, String endTime) {
        Logger.info(TAG, "==============================currTime:" + currTime);
        Logger.info(TAG, "==============================startTime:" + startTime);
        Logger.info(TAG, "==============================endTime:" + endTime);
        if (TextUtils.isEmpty(userId)) {
            return;
        }


        // Decides whether the local-first path runs and which fields the request carries.
        boolean isSelf = AppSession.getInstance().getUserId() == Long.parseLong(userId);

        // 格式化到 yyyy-MM-dd
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //格式化全格式 yyyy-MM-dd HH:mm:ss
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Calendar cal = Calendar.getInstance();

        // If currTime does not parse, the method logs and returns without calling the view.
        try {
            Date tdateTime = parser.parse(currTime);
            if (tdateTime != null) {
                cal.setTime(tdateTime);
            }
        } catch (ParseException e) {
            Logger.error(TAG, "Failed to parse currTime: " + currTime, e);
            e.printStackTrace();
            return;
        }

        //将时分秒都设置为 0:00：自动计算当前需要计算的时间区间

        // 先设置为当天的0点0分0秒
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // 获取上个月的最后一天 12:00:00
        cal.add(Calendar.MONTH, -1); // 减去一个月
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为上个月的最后一天
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        String startTime2 = timestampFormat.format(cal.getTime());

        // 获取这个月的最后一天 12:00:00

        cal.add(Calendar.MONTH, 1); // 加上一个月
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为这个月的最后一天
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        String endTime2 = timestampFormat.format(cal.getTime());
        Logger.info(TAG, ">>>>>整月参考区间: " + startTime2 + " 至 " + endTime2);


        // 本地优先获取：若查询是本人且本地有数据，则直接使用本地数据按月展示
        if (isSelf) {
            // If local storage returns null or an empty list, the method falls through to the
            // network request.
            List<Sleep> localSleeps = AppDataRepository.getInstance().getSleeps(startTime2, endTime2);
            Logger.info(TAG, ">>>>本地查询结果: " + new Gson().toJson(localSleeps));
            if (localSleeps != null && !localSleeps.isEmpty()) {
                // 构造按月的条形图数据
                List<SleepBarChartView.SleepBar> localBars = buildMonthBars(localSleeps, cal);
                // 计算 summary
                float totalDeep = 0, totalAwake = 0, totalLight = 0, totalScore = 0;
                int dayCountD = 0, dayCountA = 0, dayCountL = 0, dayCountS = 0;
                for (SleepBarChartView.SleepBar e : localBars) {
                    totalDeep += e.getDeepMinutes();
                    totalAwake += e.getAwakeMinutes();
                    totalLight += e.getLightMinutes();
                    totalScore += e.getScore();
                    if (e.getDeepMinutes() > 0) {
                        dayCountD++;
                    }
                    if (e.getAwakeMinutes() > 0) {
                        dayCountA++;
                    }
                    if (e.getLightMinutes() > 0) {
                        dayCountL++;
                    }
                    if (e.getScore() > 0) {
                        dayCountS++;
                    }
                }
                float avgDeep = dayCountD > 0 ? totalDeep / dayCountD : 0f;
                float avgAwake = dayCountA > 0 ? totalAwake / dayCountA : 0f;
                float avgLight = dayCountL > 0 ? totalLight / dayCountL : 0f;
                float avgScore = dayCountS > 0 ? totalScore / dayCountS : 0f;
                // Averages of 1.5, 0.5 and 4 give (1.5 + 0.5 + 4) / 2 = 3. The page shows the fourth
                // display string as the average light sleep (kept in awake) and the fifth as deep.
                float overallScore = (avgDeep + avgAwake + avgLight) / 2f;
                // String.format without a locale uses the default locale, so 1.5 becomes "1.50" or
                // "1,50" depending on the device. The arguments are passed in the order avgDeep,
                // avgAwake, avgAwake, avgDeep.
                mRootView.showSleepBars(localBars, String.format("%.2f", avgDeep), String.format("%.2f", avgAwake), String.format("%.2f", avgAwake), String.format("%.2f", avgDeep));
                Logger.info(TAG, "本地睡眠数据按月展示成功");
                return;
            }
        }


        // For the logged-in user the request carries the session device id; for another user it
        // carries no device id and sets userId instead.
        HealthReq req = null;
        if (isSelf) {
            req = new HealthReq("sleep", startTime2, endTime2, AppSession.getInstance().getDeviceId());
        } else {
            req = new HealthReq("sleep", startTime2, endTime2, null);
            req.setUserId(Long.parseLong(userId));
        }
        final boolean isSelfCopy = isSelf;

        // The network call runs on the io scheduler and its result arrives on the main thread. The
        // subscription is bound to the view's lifecycle, and any error only calls showError.
        mModel.doQuerySleepData(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseBodyObserver<ResponseBody>(errorHandler) {
            @Override
            public void onError(Throwable t) {
                mRootView.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // A null body returns without any view call.
                if (responseBody == null) return;

                // 直接使用 Protobuf 解析
                try {
                    // The whole body is read once and parsed as a single DataMessages message.
                    byte[] data = responseBody.bytes();
                    DataProto.DataMessages messages = DataProto.DataMessages.parseFrom(data);



                    // 解析 Protobuf 数据并转换为睡眠数据
                    List<Sleep> sleeps = new ArrayList<>();
                    // sleeps is created once, outside this loop, and is shared by all messages.
                    // Every SLEEP message rebuilds and shows bars from every record collected so
                    // far, and a message of another type shows empty bars. So with several
                    // messages, the last one decides what the view ends up showing.
                    for (DataProto.DataMessage message : messages.getDataMessagesList()) {
                        Log.d(">>>>", ">>解析到 睡眠DataMessage, type=" + message.getType());
                        Log.d(SleepMonthPresenter.this.TAG, ">>睡眠解析 type=" + message.getType());
                        if (message.getType() == DataProto.DataType.SLEEP) {
                            DataProto.SleepData sleepData = message.getSleepData();
                            if (sleepData != null) {
                                // 从消息的 deviceId 中获取设备ID，而不是从 sleepData 中
                                String deviceId = message.getDeviceId();
                                for (DataProto.SleepDataPoint point : sleepData.getDataPointsList()) {
                                    Sleep sleep = new Sleep();

                                    // These strings are later parsed in buildMonthBars as
                                    // "yyyy-MM-dd HH:mm:ss", so DateUtils.isoToLocalDateTime must
                                    // produce that pattern or the record adds to no bar.
                                    sleep.setStartTime(DateUtils.isoToLocalDateTime(point.getStartTime()));
                                    sleep.setEndTime(DateUtils.isoToLocalDateTime(point.getEndTime()));
                                    sleep.setLightSleepTotal(point.getLightSleepTotal());
                                    sleep.setDeepSleepTotal(point.getDeepSleepTotal());
                                    sleep.setRapidEyeMovementTotal(point.getRapidEyeMovementTotal());
                                    sleep.setWakeDuration(point.getWakeDuration());
                                    sleep.setDeviceId(deviceId); // 使用从消息中提取的设备ID
                                    // The requested userId is set here; for the logged-in user it
                                    // is replaced with the session id before saving.
                                    sleep.setUserId(Long.parseLong(userId));

                                    List<SleepItem> sleepPeriodsList = new ArrayList<>();
                                    for (DataProto.SleepPeriod period : point.getSleepPeriodsList()) {
                                        SleepItem spd = new SleepItem();
                                        spd.setSleepStartTime(DateUtils.isoToLocalDateTime(period.getStartTime()));
                                        spd.setSleepLen(period.getSleepLen());

                                        // 映射 protobuf 的 SleepType 到字符串
                                        switch (period.getSleepType()) {
                                            case LIGHT:
                                                spd.setSleepType("light");
                                                break;
                                            case DEEP:
                                                spd.setSleepType("deep");
                                                break;
                                            case REM:
                                                spd.setSleepType("rem");
                                                break;
                                            case WAKE:
                                                spd.setSleepType("wake");
                                                break;
                                            default:
                                                spd.setSleepType("unknown");
                                                break;
                                        }


                                        sleepPeriodsList.add(spd);
                                    }
                                    sleep.setSleepData(sleepPeriodsList);
                                    sleeps.add(sleep);
                                }


                                // With no records, the view gets an empty bar list and "0" for all
                                // four strings.
                                if (!sleeps.isEmpty()) {
                                    List<SleepBarChartView.SleepBar> bars;

                                    // The logged-in user's records are stamped with the session
                                    // user and device ids and a syncStatus of 1, saved, and then
                                    // the whole window is read back. The bars therefore also
                                    // include records that were already stored, and buildMonthBars
                                    // keeps one record per start time.
                                    if (isSelfCopy) {
                                        // 如果是本人的数据，先存入本地
                                        for (Sleep sleep : sleeps) {
                                            sleep.setUserId(AppSession.getInstance().getUserId()); // 使用当前登录的用户ID
                                            sleep.setDeviceId(AppSession.getInstance().getDeviceId()); // 使用当前设备ID
                                            sleep.setSyncStatus(1); // 标记为已同步状态
                                        }
                                        AppDataRepository.getInstance().saveSleeps(sleeps);
                                        List<Sleep> localData = AppDataRepository.getInstance().getSleeps(startTime2, endTime2);
                                        // cal is the calendar captured from the enclosing method,
                                        // still on the last day of the requested month.
                                        bars = buildMonthBars(localData, cal); // 使用同步后的数据
                                    } else {
                                        // 直接使用解析后的数据
                                        bars = buildMonthBars(sleeps, cal);
                                    }



                                    // 使用相同的统计方法
                                    float totalDeep = 0, totalAwake = 0, totalScore = 0, totalOverall = 0,totalLight = 0;
                                    int scoreDays = 0, deepDays = 0, awakeDays = 0, overallDays = 0,lightDays=0;
                                    for (SleepBarChartView.SleepBar bar : bars) {
                                        totalDeep += bar.getDeepMinutes();
                                        totalAwake += bar.getAwakeMinutes();
                                        totalOverall += bar.getScore();
                                        totalLight += bar.getLightMinutes();
                                        if (bar.getDeepMinutes() > 0) deepDays++;
                                        if (bar.getLightMinutes() > 0) lightDays++;
                                        if (bar.getAwakeMinutes() > 0) awakeDays++;
                                        if (bar.getScore() > 0) overallDays++;
                                    }
                                    float avgDeep = deepDays > 0 ? totalDeep / deepDays : 0;
                                    float avgAwake = awakeDays > 0 ? totalAwake / awakeDays : 0;
                                    float avgLight = lightDays > 0 ? totalLight / lightDays : 0;
                                    float avgScore = overallDays > 0 ? totalOverall / overallDays : 0;
                                    //总评分
                                    float overall = (avgDeep + avgAwake+avgLight) / 2;

                                    // The same argument order as the local path, so both paths
                                    // fill the page the same way.
                                    mRootView.showSleepBars(bars,
                                            String.format("%.2f", avgDeep),
                                            String.format("%.2f", avgAwake),
                                            String.format("%.2f", avgAwake),
                                            String.format("%.2f", avgDeep));
                                } else {
                                    mRootView.showSleepBars(
                                            new ArrayList<>(),
                                            String.valueOf(0),
                                            String.valueOf(0),
                                            String.valueOf(0),
                                            String.valueOf(0)
                                    );
                                }
                            }
                        } else {
                            Log.e(SleepMonthPresenter.this.TAG, "不支持的睡眠 DataType: " + message.getType());
                            mRootView.showSleepBars(
                            new ArrayList<>(),
                            String.valueOf(0), String.valueOf(0), String.valueOf(0), String.valueOf(0)
                            );
                        }
                    }
                } catch (Exception e) {
                    // Any exception, from reading the body, parsing the protobuf or parsing
                    // userId, leads to empty bars with "0" strings. Bars shown for earlier
                    // messages in the loop are replaced by these.
                    Log.e(SleepMonthPresenter.this.TAG, "睡眠解析异常: " + e.getMessage());
                    mRootView.showSleepBars(
                            new ArrayList<>(),
                            String.valueOf(0), String.valueOf(0), String.valueOf(0), String.valueOf(0)
                    );
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is cleared after the base class has run its own teardown.
        this.errorHandler = null;
    }
}
