/*
 * Loads heart rate, blood oxygen, sleep and activity records for a chart view. When the requested
 * user is the signed-in one, it reads the local AppDataRepository first, and it falls back to the
 * model's network calls when that cache is empty or for any other user. Each network result is a
 * protobuf DataMessages body, parsed on the main thread. Only messages of the query's own data
 * type are kept, turned into repository entities, stored for the signed-in user only, and handed
 * to one of four abstract show methods that a subclass implements. Heart rate, blood oxygen and
 * activity fall back to the cache on an error, a null body, a parse failure or zero points, and
 * show an empty list when the cache is empty too. The aggregate helpers turn records into one
 * entry per point, per weekday or per day of month, chosen by the type argument: 1 for week, 2 for
 * month, anything else for day.
 */
package com.miletro.protect.dhl.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.model.CachedNetworkDataModel;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.mvp.presenter.SleepDayPresenter;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;
import com.common.module.mvp.IView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import observer.ResponseBodyObserver;

import lifecycle.RxLifecycleUtils;

import okhttp3.ResponseBody;

import logging.Logger;

/**
 * ================================================
 * 带有先读缓存再读网络功能的 BasePresenter
 * 支持泛型参数 M（Model）和 V（View）
 * ================================================
 */
public abstract class CachedNetworkBasePresenter<M extends CachedNetworkDataModel, V extends IView> 
        extends BasePresenter<M, V>{

    /**
     * Error handler handed to each ResponseBodyObserver that the four query methods subscribe
     * with.
     */
    RxErrorHandler mErrorHandler;

    public CachedNetworkBasePresenter(M model, V rootView) {
        super(model, rootView);
    }


    /**
     * Shows heart rate for userId between startTime and endTime, with type choosing day, week or
     * month grouping around the day in currTime. For the signed-in user a non-empty cache result
     * is shown at once and no request is made. Otherwise the result, or the fallback, arrives
     * later on the main thread. Other users skip the cache and never get showLoading.
     */
    public void doQueryHeartRate(Long userId, int type, String currTime, String startTime, String endTime) {
        long myUserId = AppSession.getInstance().getUserId();
        // userId is a boxed Long compared with a long, so it is unboxed here and must not be null;
        // equal ids mean the data belongs to the signed-in user.
        boolean isSelf = userId == myUserId;

        // 优先从本地缓存读取数据（仅用于自己的数据）
        if (isSelf) {
            // The cache read takes only the time window and no user id, and it runs only when
            // isSelf holds, so another user's chart is never filled from the local store.
            List<HeartRate> cachedData = AppDataRepository.getInstance().getHeartRates(startTime, endTime);
            if (cachedData != null && !cachedData.isEmpty()) {
                Logger.info(TAG, ">>>>>>>> 本地心率数据共 " + cachedData.size() + " 条");
                List<BasePublicData> merged = aggregateHeartRatesToBasePublicData(cachedData, type, currTime);
                showHeartRate(merged);
                // Returning here skips the network entirely, so cached data for the window is not
                // refreshed by this call.
                return;
            }
            // 没有本地数据时才显示 loading（等待网络）
            mRootView.showLoading();
        }


        // 发起网络请求
        HealthReq healthReq = new HealthReq("heart", startTime, endTime, isSelf ? AppSession.getInstance().getDeviceId() : null);
        // For another user the request names that user and carries no device id; for the signed-in
        // user the session device id is sent instead.
        if (!isSelf) healthReq.setUserId(userId);

        // The request runs on the io scheduler and its callbacks are delivered on the Android main
        // thread, so the body read, parsing, repository writes and show calls below all happen on
        // the main thread. The subscription is bound to the view's lifecycle through
        // RxLifecycleUtils.
        mModel.doQueryHeartRate(healthReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs first on every callback path, whether or not
                        // showLoading was called, so the indicator is cleared before anything is
                        // displayed.
                        mRootView.hideLoading();
                        // 网络失败，回退到本地数据
                        handleHeartRateFallback(isSelf, type, currTime, startTime, endTime);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mRootView.hideLoading();
                        // A null body counts as no data and goes to the same fallback as a network
                        // error.
                        if (responseBody == null) {
                            // 网络返回空数据，回退到本地数据
                            handleHeartRateFallback(isSelf, type, currTime, startTime, endTime);
                            return;
                        }
                        try {
                            // Reads the whole body into memory and parses it as DataMessages. A
                            // malformed body throws and lands in the catch below, which falls back
                            // to the cache.
                            DataProto.DataMessages dataMessages = DataProto.DataMessages.parseFrom(responseBody.bytes());
                            List<DataProto.DataPoint> points = new ArrayList<>();
                            for (DataProto.DataMessage dataMessage : dataMessages.getDataMessagesList()) {
                                // Messages of any other DataType are dropped without logging, and
                                // the points from all heart-rate messages are concatenated in
                                // response order.
                                if (dataMessage.getType() == DataProto.DataType.HEART_RATE) {
                                    DataProto.HeartRateData heartRateData = dataMessage.getHeartRateData();
                                    if (heartRateData != null) {
                                        points.addAll(heartRateData.getDataPointsList());
                                    }
                                }
                            }
                            // 转换为 HeartRate 实体
                            String deviceId = AppSession.getInstance().getDeviceId();
                            List<HeartRate> entities = new ArrayList<>();
                            for (DataProto.DataPoint p : points) {
                                HeartRate hr = new HeartRate();
                                // Point times arrive as ISO strings and are converted by
                                // DateUtils.isoToLocalDateTime into the string form stored on
                                // HeartRate, which the week and month grouping later reads back
                                // with parseFlexible.
                                hr.setTime(DateUtils.isoToLocalDateTime(p.getTime()));
                                hr.setValue(p.getValue());
                                hr.setUserId(myUserId);
                                hr.setDeviceId(deviceId);
                                entities.add(hr);
                            }
                            // Zero points is handled like a failure. It goes to the fallback,
                            // which for the signed-in user re-reads the cache that was found empty
                            // before the request, and otherwise shows an empty list.
                            if (!entities.isEmpty()) {
                                // 只有自己的数据才持久化到本地数据库
                                if (isSelf) {
                                    // Entities are saved and the network list itself is then
                                    // shown; unlike blood oxygen and activity, heart rate does not
                                    // re-read the repository after saving.
                                    AppDataRepository.getInstance().saveHeartRates(entities);
                                }

                                // 无论是否持久化，都将网络返回的数据用于显示
                                List<BasePublicData> merged = aggregateHeartRatesToBasePublicData(entities, type, currTime);
                                showHeartRate(merged);
                            } else {
                                // 网络返回空，回退到本地
                                handleHeartRateFallback(isSelf, type, currTime, startTime, endTime);
                            }
                        } catch (Exception e) {
                            // Any exception from reading the body, parsing, conversion or saving
                            // ends here; it is logged and the fallback decides what is shown.
                            Logger.error(TAG, "Failed to parse protobuf response", e);
                            handleHeartRateFallback(isSelf, type, currTime, startTime, endTime);
                        }
                    }
                });
    }

    /**
     * Shared by every failure path of doQueryHeartRate. The signed-in user gets whatever the cache
     * holds for the window, aggregated the same way as a live result. Anyone else, or a signed-in
     * user with an empty cache, gets an empty list.
     */
    private void handleHeartRateFallback(boolean isSelf, int type, String currTime, String startTime, String endTime) {
        // 网络出错或返回空，回退到本地数据
        if (isSelf) {
            List<HeartRate> localData = AppDataRepository.getInstance().getHeartRates(startTime, endTime);
            if (localData != null && !localData.isEmpty()) {
                List<BasePublicData> merged = aggregateHeartRatesToBasePublicData(localData, type, currTime);
                showHeartRate(merged);

                Logger.info(TAG, "网络失败，使用本地心率数据共 " + localData.size() + " 条");
                return;
            }
        }
        // 网络失败且本地也无数据时，清空显示
        List<BasePublicData> emptyData = new ArrayList<>();
        // An empty list is passed rather than nothing, so showHeartRate still runs and the view
        // can clear an older chart.
        showHeartRate(emptyData);
    }


    /**
     * Same cache-first flow as heart rate, requested with type spo. userId arrives as a string: a
     * null or empty id returns before anything is shown, and a non-numeric one makes
     * Long.parseLong throw NumberFormatException out of this method. Aggregation is anchored on
     * the date part of startTime rather than on a separate current time.
     */
    public void doQueryBloodOxygen(String userId, int type, String startTime, String endTime) {
        if (TextUtils.isEmpty(userId)) return;

        long myUserId = AppSession.getInstance().getUserId();
        boolean isSelf = myUserId == Long.parseLong(userId);

        // 优先从本地缓存读取数据（仅用于自己的数据）
        if (isSelf) {
            List<BloodOxygenInfo> cachedData = AppDataRepository.getInstance().getBloodOxygenInfosByTime(startTime, endTime);
            if (cachedData != null && !cachedData.isEmpty()) {
                Log.d("CachedNetworkBasePresenter", ">>>>>>>>本地血氧数据共 " + cachedData.size() + " 条");
                // startTime is passed as the reference time, so its date part picks the week or
                // month that the chart covers.
                List<BasePublicData> merged = aggregateBloodOxygenToBasePublicData(cachedData, type, startTime);
                showBloodOxygenRate(merged);
                return;
            }
            // 没有本地数据时才显示 loading（等待网络）
            mRootView.showLoading();
        }


        // 发起网络请求
        HealthReq healthReq = new HealthReq("spo", startTime, endTime, isSelf ? AppSession.getInstance().getDeviceId() : null);
        if (!isSelf) healthReq.setUserId(Long.parseLong(userId));

        mModel.doQueryOxygenData(healthReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // 网络失败，回退到本地数据
                        handleBloodOxygenFallback(isSelf, myUserId, type, startTime, endTime);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mRootView.hideLoading();
                        if (responseBody == null) {
                            // 网络返回空数据，回退到本地数据
                            handleBloodOxygenFallback(isSelf, myUserId, type, startTime, endTime);
                            return;
                        }
                        try {
                            DataProto.DataMessages dataMessages = DataProto.DataMessages.parseFrom(responseBody.bytes());
                            List<DataProto.DataPoint> points = new ArrayList<>();

                            for (DataProto.DataMessage dataMessage : dataMessages.getDataMessagesList()) {
                                Log.d(">>>>", ">>解析到 血氧解析DataMessage, type=" + dataMessage.getType());
                                // Unlike the heart-rate parse, messages of other DataTypes are
                                // logged with a warning before being skipped.
                                if (dataMessage.getType() == DataProto.DataType.BLOOD_OXYGEN) {
                                    DataProto.BloodOxygenData bloodOxygenData = dataMessage.getBloodOxygenData();
                                    if (bloodOxygenData != null) {
                                        points.addAll(bloodOxygenData.getDataPointsList());
                                    }
                                } else {
                                    // 不支持的数据点类型
                                    Log.w("CachedNetworkBasePresenter", ">>>>跳过不支持的 DataType: " + dataMessage.getType());
                                }
                            }

                            // 转换为 BloodOxygenInfo 实体
                            String deviceId = AppSession.getInstance().getDeviceId();
                            List<BloodOxygenInfo> entities = new ArrayList<>();
                            for (DataProto.DataPoint p : points) {
                                // Each point becomes a BloodOxygenInfo built from myUserId, the
                                // point time converted to epoch milliseconds by
                                // DateUtils.parseToMillis, the session device id and the point
                                // value. The week and month grouping rebuild dates from that
                                // millisecond time.
                                BloodOxygenInfo info = new BloodOxygenInfo(myUserId,
                                        DateUtils.parseToMillis(p.getTime()),
                                        deviceId,
                                        p.getValue());
                                entities.add(info);
                            }
                            if (!entities.isEmpty()) {
                                // 只有自己的数据才持久化到本地数据库
                                if (isSelf) {
                                    // After saving, the window is read back from the repository
                                    // and that list is aggregated. The chart therefore shows
                                    // everything the cache returns for the window, including
                                    // points stored by earlier calls, not just this response.
                                    AppDataRepository.getInstance().saveBloodOxygenInfos(entities);
                                    // 从本地数据库读取并聚合显示
                                    List<BloodOxygenInfo> localData = AppDataRepository.getInstance().getBloodOxygenInfosByTime(startTime, endTime);
                                    List<BasePublicData> merged = aggregateBloodOxygenToBasePublicData(localData, type, startTime);
                                    showBloodOxygenRate(merged);
                                } else {
                                    // 非自己的数据直接用网络返回的数据显示
                                    List<BasePublicData> merged = aggregateBloodOxygenToBasePublicData(entities, type, startTime);
                                    showBloodOxygenRate(merged);
                                }
                            } else {
                                // 网络返回空，回退到本地
                                handleBloodOxygenFallback(isSelf, myUserId, type, startTime, endTime);
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "Failed to parse blood oxygen protobuf", e);
                            handleBloodOxygenFallback(isSelf, myUserId, type, startTime, endTime);
                        }
                    }
                });
    }

    /**
     * Mirrors the heart-rate fallback for blood oxygen: the cache for the signed-in user if it has
     * rows, otherwise an empty list, with each outcome logged.
     */
    private void handleBloodOxygenFallback(boolean isSelf, long myUserId, int type, String startTime, String endTime) {
        // 网络出错或返回空，回退到本地数据
        if (isSelf) {
            List<BloodOxygenInfo> localData = AppDataRepository.getInstance().getBloodOxygenInfosByTime(startTime, endTime);
            if (localData != null && !localData.isEmpty()) {
                List<BasePublicData> merged = aggregateBloodOxygenToBasePublicData(localData, type, startTime);
                showBloodOxygenRate(merged);

                Log.d("CachedNetworkBasePresenter", "网络失败，使用本地血氧数据，共 " + localData.size() + " 条");
                return;
            }
        }
        // 网络失败且本地也无数据时，清空显示
        List<BasePublicData> emptyData = new ArrayList<>();
        showBloodOxygenRate(emptyData);
        Log.d("CachedNetworkBasePresenter", "网络失败，本地也无数据");
    }

    /**
     * Shows one night of sleep stages plus deep, light, REM and wake totals in hours. The
     * signed-in user's cache is tried first, and when it has records nothing is requested.
     * Otherwise the response is deduplicated, stored for the signed-in user and summarised the
     * same way as the cache path. Unlike the other queries there is no loading indicator, and a
     * network error shows the view's error state instead of falling back.
     */
    public void doQuerySleepData(String userId, String currTime, String startTime, String endTime) {
        Logger.info(TAG, "==============================startTime:" + startTime);
        Logger.info(TAG, "==============================endTime:" + endTime);
        if (TextUtils.isEmpty(userId)) return;

        long myUserId = AppSession.getInstance().getUserId();
        boolean isSelf = myUserId == Long.parseLong(userId);

        // 优先从本地缓存读取数据（仅用于自己的数据）
        if (isSelf) {
            List<Sleep> cachedSleeps = AppDataRepository.getInstance().getSleeps(startTime, endTime);
            Gson gson = new Gson();
            // The cached list is serialised to JSON only for the log line below; Gson writes a
            // null list as the text null, so this step does not throw when the repository returns
            // null.
            String json = gson.toJson(cachedSleeps);
            Logger.info(TAG,"=====================>sleeps:" + json);
            if (cachedSleeps != null && !cachedSleeps.isEmpty()) {
                float totalRemSeconds = 0;
                float totalWakeSeconds = 0;
                float totalDeepHours = 0;
                float totalLightHours = 0;
                List<SleepItem> allItems = new ArrayList<>();

                // 按开始和结束时间去重睡眠段
                final Set<String> seenKeys = new HashSet<>();

                for (Sleep s : cachedSleeps) {
                    String startTime2 = s.getStartTime();
                    String endTime2 = s.getEndTime();

                    // 防止 null startTime 或 endTime
                    if (startTime2 == null || endTime2 == null) continue;

                    String key = startTime2.trim() + "___" + endTime2.trim();

                    if (!seenKeys.contains(key)) {
                        seenKeys.add(key);
                        // deepSleepTotal and lightSleepTotal are divided by 3600, treating them as
                        // seconds; for example 5400 becomes 1.5 hours.
                        totalDeepHours += s.getDeepSleepTotal() / 3600f;
                        totalLightHours += s.getLightSleepTotal() / 3600f;
                    }

                    // The key check does not cover this block. Every record that has both times
                    // contributes all its items to the segment list and to the REM and wake sums,
                    // which stay in seconds until the show call. Items of any type other than rem
                    // or wake go into the list but into neither sum.
                    if (s.getSleepData() != null) {
                        for (SleepItem it : s.getSleepData()) {
                            allItems.add(it);
                            if ("rem".equals(it.getSleepType())) {
                                totalRemSeconds += it.getSleepLen();
                            } else if ("wake".equals(it.getSleepType())) {
                                totalWakeSeconds += it.getSleepLen();
                            }
                        }
                    }
                }

                // SleepDayPresenter.convertToSleepSegments builds the chart segments from currTime
                // and the flat item list. REM and wake are converted to hours on the next line;
                // for example, rem items of 1800 and 900 seconds give 2700 / 3600 = 0.75 hours.
                List<SleepSegment> segments = SleepDayPresenter.convertToSleepSegments(currTime, allItems);
                showSleepData(segments, totalDeepHours, totalLightHours, totalRemSeconds / 3600f, totalWakeSeconds / 3600f);
                Logger.info(TAG, "==============================本地睡眠数据获取成功");
                return; // 有本地数据就不再请求网络
            }
        }


        // 走到这里 → 本地没有数据 或 不是自己 → 必须请求网络
        // 请求最近 31 天的数据
        Calendar calendar = Calendar.getInstance();
        // For the signed-in user the sleep request window ignores startTime and endTime. It always
        // runs from 12:00:00 thirty-one days before today to 12:00:00 today, in local time. %tF
        // gives the yyyy-MM-dd part, so both bounds come out as "yyyy-MM-dd 12:00:00". Another
        // user's nights are shown as received, not re-read from the cache, so they are asked for
        // the page's window only.
        String requestEndTime = String.format("%tF 12:00:00", calendar);
        // Moving back 31 days and then forward 31 again leaves calendar at today's date; only the
        // two formatted strings are used afterwards.
        calendar.add(Calendar.DAY_OF_MONTH, -31);
        String requestStartTime = String.format("%tF 12:00:00", calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 31);


        // isSelf also decides whether the session device id is sent; for another user the device
        // id is null and the user id is set on the request instead.
        HealthReq healthReq = new HealthReq("sleep", isSelf ? requestStartTime : startTime, isSelf ? requestEndTime : endTime, isSelf ? AppSession.getInstance().getDeviceId() : null);
        if (!isSelf) {
            healthReq.setUserId(Long.parseLong(userId));
        }
        mModel.doQuerySleepData(healthReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the error to ResponseBodyObserver's own handling
                        // before the view shows its error state; no cached data is offered on this
                        // path.
                        super.onError(e);
                        mRootView.showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A null body returns without calling showSleepData, so the view keeps
                        // whatever it showed before.
                        if (responseBody == null) return;
                        try {
                            DataProto.DataMessages dataMessages = DataProto.DataMessages.parseFrom(responseBody.bytes());
                            // 把所有返回的数据点展开
                            List<Sleep> points = new ArrayList<>();
                            // The display calls sit inside this loop. Each SLEEP message shows the
                            // records gathered so far, and each message of another type shows an
                            // empty result, so when there are several messages the last one
                            // processed decides what stays on screen.
                            for (DataProto.DataMessage dataMessage : dataMessages.getDataMessagesList()) {
                                Log.d(">>>>", ">>解析到 睡眠DataMessage, type=" + dataMessage.getType());
                                if (dataMessage.getType() == DataProto.DataType.SLEEP) {
                                    DataProto.SleepData sleepData = dataMessage.getSleepData();
                                    if (sleepData != null) {
                                        // The device id comes from the message here, while heart
                                        // rate and blood oxygen take it from the session; for the
                                        // signed-in user it is replaced by the session device id
                                        // before saving.
                                        String deviceId = dataMessage.getDeviceId();
                                        for (DataProto.SleepDataPoint point : sleepData.getDataPointsList()) {
                                            Sleep sleepItem = new Sleep();
                                            sleepItem.setStartTime(DateUtils.isoToLocalDateTime(point.getStartTime()));
                                            sleepItem.setEndTime(DateUtils.isoToLocalDateTime(point.getEndTime()));
                                            sleepItem.setLightSleepTotal(point.getLightSleepTotal());
                                            sleepItem.setDeepSleepTotal(point.getDeepSleepTotal());
                                            sleepItem.setRapidEyeMovementTotal(point.getRapidEyeMovementTotal());
                                            sleepItem.setWakeDuration(point.getWakeDuration());
                                            sleepItem.setDeviceId(deviceId);
                                            // When isSelf holds, myUserId equals the parsed
                                            // userId, so both branches give the same id: the user
                                            // whose sleep was requested.
                                            sleepItem.setUserId(isSelf ? myUserId : Long.parseLong(userId));

                                            // 解析睡眠周期数据
                                            List<SleepItem> sleepItems = new ArrayList<>();
                                            // Each period becomes a SleepItem whose type is one of
                                            // the lowercase strings light, deep, rem, wake or
                                            // unknown. Only rem and wake are summed later, so
                                            // changing these strings changes the totals.
                                            for (DataProto.SleepPeriod period : point.getSleepPeriodsList()) {
                                                SleepItem periodItem = new SleepItem();
                                                periodItem.setSleepStartTime(DateUtils.isoToLocalDateTime(period.getStartTime()));
                                                periodItem.setSleepLen(period.getSleepLen());
                                                // 睡眠类型
                                                switch (period.getSleepType()) {
                                                    case LIGHT:
                                                        periodItem.setSleepType("light");
                                                        break;
                                                    case DEEP:
                                                        periodItem.setSleepType("deep");
                                                        break;
                                                    case REM:
                                                        periodItem.setSleepType("rem");
                                                        break;
                                                    case WAKE:
                                                        periodItem.setSleepType("wake");
                                                        break;
                                                    default:
                                                        periodItem.setSleepType("unknown");
                                                        break;
                                                }
                                                sleepItems.add(periodItem);
                                            }

                                            sleepItem.setSleepData(sleepItems);
                                            points.add(sleepItem);

                                        }

                                        // Deduplication uses the same trimmed start and end key as
                                        // the cache path. The first record with a key is kept and
                                        // later ones are dropped; records with a null time are
                                        // left out.
                                        if (!points.isEmpty()) {
                                            // 按开始和结束时间去重睡眠段
                                            final Set<String> seenKeys = new HashSet<>();
                                            List<Sleep> uniqueSleeps = new ArrayList<>();

                                            for (Sleep sleep : points) {
                                                String startTime = sleep.getStartTime();
                                                String endTime = sleep.getEndTime();

                                                if (startTime == null || endTime == null) continue;

                                                String key = startTime.trim() + "___" + endTime.trim();
                                                if (!seenKeys.contains(key)) {
                                                    seenKeys.add(key);
                                                    uniqueSleeps.add(sleep);
                                                }
                                            }

                                            // 只有自己的数据才持久化到本地数据库
                                            if (isSelf) {
                                                // 设置用户ID、设备ID和同步状态
                                                for (Sleep sleep : uniqueSleeps) {
                                                    // Before saving, each kept record gets the session
                                                    // user id and device id and a sync status of 1.
                                                    sleep.setUserId(AppSession.getInstance().getUserId());
                                                    sleep.setDeviceId(AppSession.getInstance().getDeviceId());
                                                    sleep.setSyncStatus(1);
                                                }

                                                // 插入Sleep数据到本地数据库
                                                AppDataRepository.getInstance().saveSleeps(uniqueSleeps);

                                                // 从本地数据库重新查询并显示
                                                List<Sleep> cachedSleeps = AppDataRepository.getInstance().getSleeps(startTime, endTime);

                                                float totalRemSeconds = 0;
                                                float totalWakeSeconds = 0;
                                                float totalDeepHours = 0;
                                                float totalLightHours = 0;
                                                List<SleepItem> allItems = new ArrayList<>();

                                                // 按开始和结束时间去重睡眠段
                                                final Set<String> seenKeys2 = new HashSet<>();

                                                // Repeats the cache-path summary on the re-read
                                                // list, so a fresh fetch and a later cache hit
                                                // produce the same totals for the same window.
                                                for (Sleep s : cachedSleeps) {
                                                    String startTime2 = s.getStartTime();
                                                    String endTime2 = s.getEndTime();

                                                    // 防止 null startTime 或 endTime
                                                    if (startTime2 == null || endTime2 == null) continue;

                                                    String key = startTime2.trim() + "___" + endTime2.trim();

                                                    if (!seenKeys2.contains(key)) {
                                                        seenKeys2.add(key);
                                                        totalDeepHours += s.getDeepSleepTotal() / 3600f;
                                                        totalLightHours += s.getLightSleepTotal() / 3600f;
                                                    }

                                                    if (s.getSleepData() != null) {
                                                        for (SleepItem it : s.getSleepData()) {
                                                            allItems.add(it);
                                                            if ("rem".equals(it.getSleepType())) {
                                                                totalRemSeconds += it.getSleepLen();
                                                            } else if ("wake".equals(it.getSleepType())) {
                                                                totalWakeSeconds += it.getSleepLen();
                                                            }
                                                        }
                                                    }
                                                }
                                                List<SleepSegment> segments = SleepDayPresenter.convertToSleepSegments(currTime, allItems);

                                                showSleepData(segments, totalDeepHours, totalLightHours, totalRemSeconds / 3600f, totalWakeSeconds / 3600f);
                                            } else {

                                                // 非自己用户直接显示网络数据
                                                float totalRemSeconds = 0;
                                                float totalWakeSeconds = 0;
                                                float totalDeepHours = 0;
                                                float totalLightHours = 0;
                                                List<SleepItem> allItems = new ArrayList<>();

                                                // 按开始和结束时间去重睡眠段
                                                final Set<String> seenKeys2 = new HashSet<>();

                                                // uniqueSleeps is already unique by start and end,
                                                // so every record passes the seenKeys2 check and
                                                // adds its deep and light totals.
                                                for (Sleep s : uniqueSleeps) {
                                                    String startTime = s.getStartTime();
                                                    String endTime = s.getEndTime();

                                                    // 防止 null startTime 或 endTime
                                                    if (startTime == null || endTime == null) continue;

                                                    String key = startTime.trim() + "___" + endTime.trim();

                                                    if (!seenKeys2.contains(key)) {
                                                        seenKeys2.add(key);
                                                        totalDeepHours += s.getDeepSleepTotal() / 3600f;
                                                        totalLightHours += s.getLightSleepTotal() / 3600f;
                                                    }

                                                    if (s.getSleepData() != null) {
                                                        for (SleepItem it : s.getSleepData()) {
                                                            allItems.add(it);
                                                            if ("rem".equals(it.getSleepType())) {
                                                                totalRemSeconds += it.getSleepLen();
                                                            } else if ("wake".equals(it.getSleepType())) {
                                                                totalWakeSeconds += it.getSleepLen();
                                                            }
                                                        }
                                                    }
                                                }
                                                List<SleepSegment> segments = SleepDayPresenter.convertToSleepSegments(currTime, allItems);

                                                showSleepData(segments, totalDeepHours, totalLightHours, totalRemSeconds / 3600f, totalWakeSeconds / 3600f);
                                            }
                                        } else {
                                            // A SLEEP message with no records shows an empty chart
                                            // with all four totals at zero.
                                            showSleepData(new ArrayList<>(), 0, 0, 0, 0);
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "不支持的睡眠 DataType: " + dataMessage.getType());
                                    // 返回空数据
                                    showSleepData(new ArrayList<>(), 0, 0, 0, 0);
                                }
                            }
                        } catch (Exception e) {
                            // Failures from reading the body, parsing, conversion or the
                            // repository end here and show an empty chart rather than the error
                            // state.
                            Log.e(TAG, "睡眠解析异常: " + e.getMessage());
                            // 返回空数据
                            showSleepData(new ArrayList<>(), 0, 0, 0, 0);
                        }
                    }
                });
    }

    /**
     * Cache-first flow for activity records, requested with type activity. Results are SportRate
     * lists rather than BasePublicData. The day view passes records through unchanged, while the
     * week and month views sum steps, distance and calories per day.
     */
    public void doQuerySport(String userId, int type, String startTime, String endTime) {
        if (TextUtils.isEmpty(userId)) return;

        long myUserId = AppSession.getInstance().getUserId();
        boolean isSelf = myUserId == Long.parseLong(userId);

        // 优先从本地缓存读取数据（仅用于自己的数据）
        if (isSelf) {
            List<SportRate> cachedData = AppDataRepository.getInstance().getSportRates(startTime, endTime);
            if (cachedData != null && !cachedData.isEmpty()) {
                Log.d("CachedNetworkBasePresenter", ">>>>>>>>本地活动数据共 " + cachedData.size() + " 条");
                List<SportRate> merged = aggregateSportData(cachedData, type, startTime);
                showSportRate(merged);
                return;
            }
            // 没有本地数据时才显示 loading（等待网络）
            mRootView.showLoading();
        }


        // 发起网络请求
        HealthReq healthReq = new HealthReq("activity", startTime, endTime, isSelf ? AppSession.getInstance().getDeviceId() : null);
        if (!isSelf) healthReq.setUserId(Long.parseLong(userId));

        mModel.doQueryOxygenData(healthReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // 网络失败，回退到本地数据
                        handleActivityFallback(isSelf, myUserId, type, startTime, endTime);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mRootView.hideLoading();
                        if (responseBody == null) {
                            // 网络返回空数据，回退到本地数据
                            handleActivityFallback(isSelf, myUserId, type, startTime, endTime);
                            return;
                        }
                        try {
                            DataProto.DataMessages dataMessages = DataProto.DataMessages.parseFrom(responseBody.bytes());
                            List<DataProto.ActivityDataPoint> points = new ArrayList<>();

                            for (DataProto.DataMessage dataMessage : dataMessages.getDataMessagesList()) {
                                Log.d(">>>>", ">>解析到 活动解析DataMessage, type=" + dataMessage.getType());
                                if (dataMessage.getType() == DataProto.DataType.ACTIVITY) {
                                    DataProto.ActivityData activityData = dataMessage.getActivityData();
                                    if (activityData != null) {
                                        points.addAll(activityData.getDataPointsList());
                                    }
                                } else {
                                    // 不支持的数据点类型
                                    Log.w("CachedNetworkBasePresenter", ">>>>跳过不支持的 DataType: " + dataMessage.getType());
                                }
                            }

                            // 转换为 SportRate 实体
                            Log.d("CachedNetworkBasePresenter", ">>>>>>>>解析到活动 " + points.size() + " 条数据");
                            String deviceId = AppSession.getInstance().getDeviceId();
                            List<SportRate> entities = new ArrayList<>();
                            for (DataProto.ActivityDataPoint p : points) {
                                SportRate sportRate = new SportRate();
                                sportRate.setUserId(myUserId);
                                sportRate.setDeviceId(deviceId);
                                sportRate.setSportCalorie(p.getSportCalorie());
                                sportRate.setSportDistance(p.getSportDistance());
                                sportRate.setSportStep(p.getSportStep());
                                sportRate.setSportStartTime(DateUtils.isoToLocalDateTime(p.getSportStartTime()));
                                sportRate.setSportEndTime(DateUtils.isoToLocalDateTime(p.getSportEndTime()));
                                // Converted records are marked with sync status 1, as sleep
                                // records saved from the network are.
                                sportRate.setSyncStatus(1);
                                entities.add(sportRate);
                            }
                            if (!entities.isEmpty()) {
                                // 只有自己的数据才持久化到本地数据库
                                if (isSelf) {
                                    Log.d("CachedNetworkBasePresenter", ">>>>>>>>插入本地数据库 " + entities.size() + " 条数据");
                                    // Saved records are read back for the window and aggregated,
                                    // so the result includes activity already cached for that
                                    // window.
                                    AppDataRepository.getInstance().saveSportRates(entities);
                                    // 从本地数据库读取并聚合显示
                                    List<SportRate> localData = AppDataRepository.getInstance().getSportRates(startTime, endTime);
                                    Log.d("CachedNetworkBasePresenter", ">>>>>>>>本地活动数据共 " + localData.size() + " 条");
                                    List<SportRate> merged = aggregateSportData(localData, type, startTime);
                                    showSportRate(merged);
                                } else {
                                    // 非自己的数据直接用网络返回的数据显示
                                    List<SportRate> merged = aggregateSportData(entities, type, startTime);
                                    showSportRate(merged);
                                }
                            } else {
                                // 网络返回空，回退到本地
                                handleActivityFallback(isSelf, myUserId, type, startTime, endTime);
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "Failed to parse blood oxygen protobuf", e);
                            handleActivityFallback(isSelf, myUserId, type, startTime, endTime);
                        }
                    }
                });
    }

    /**
     * Activity counterpart of the other fallbacks: for the signed-in user, cached rows for the
     * window are aggregated if present; otherwise an empty list is shown and the outcome is
     * logged.
     */
    private void handleActivityFallback(boolean isSelf, long myUserId, int type, String startTime, String endTime) {
        // 网络出错或返回空，回退到本地数据
        if (isSelf) {
            List<SportRate> localData = AppDataRepository.getInstance().getSportRates(startTime, endTime);
            if (localData != null && !localData.isEmpty()) {
                List<SportRate> merged = aggregateSportData(localData, type, startTime);
                showSportRate(merged);

                Log.d("CachedNetworkBasePresenter", "网络失败，使用本地活动数据，共 " + localData.size() + " 条");
                return;
            }
        }
        // 网络失败且本地也无数据时，清空显示
        List<SportRate> emptyData = new ArrayList<>();
        showSportRate(emptyData);
        Log.d("CachedNetworkBasePresenter", "网络失败，本地也无数据");
    }


    /**
     * Picks the grouping by type. 1 gives seven weekday entries for the week containing the
     * reference day, 2 gives one entry per day of that month, and any other value gives one entry
     * per point. The reference day is the text of currTime before its first space with midnight
     * appended; if parseFlexible returns null the current time is used, and a null currTime
     * throws.
     */
    private List<BasePublicData> aggregateHeartRatesToBasePublicData(List<HeartRate> dataPoints, int type, String currTime) {
        // 取基准日期（当天0点），解析失败时使用当前时间
        Date date = DateUtils.parseFlexible(currTime.split(" ")[0] + " 00:00:00");

        if (date == null) {
            date = new Date();
        }

        if (type == 1) return heartByWeek(dataPoints, date);
        if (type == 2) return heartByMonth(dataPoints, date);

        // 默认按日展示（直接使用原始数据点）
        List<BasePublicData> out = new ArrayList<>();
        for (HeartRate hr : dataPoints) {
            String hhmm = DateUtils.extractHourMinute(hr.getTime());
            int v = hr.getValue();
            // In the day view, avg, max, min and sum all carry the single reading, so a value of
            // 72 becomes 72, 72, 72, 72 under the label from DateUtils.extractHourMinute.
            out.add(new BasePublicData(v, v, v, v, hhmm));
        }
        return out;
    }

    private List<BasePublicData> aggregateBloodOxygenToBasePublicData(List<BloodOxygenInfo> dataPoints, int type, String currTime) {
        // 取基准日期（当天0点），解析失败时使用当前时间
        Date date = DateUtils.parseFlexible(currTime.split(" ")[0] + " 00:00:00");

        if (date == null) {
            date = new Date();
        }

        if (type == 1) return bloodOxygenByWeek(dataPoints, date);
        if (type == 2) return bloodOxygenByMonth(dataPoints, date);

        // 默认按日展示（直接使用原始数据点）
        List<BasePublicData> out = new ArrayList<>();
        for (BloodOxygenInfo bo : dataPoints) {
            // Blood oxygen time is epoch milliseconds, so it is formatted back to a string by
            // DateUtils.formatTimestamp before the hour and minute label is extracted.
            String hhmm = DateUtils.extractHourMinute(DateUtils.formatTimestamp(bo.getTime()));
            int v = bo.getValue();
            out.add(new BasePublicData(v, v, v, v, hhmm));
        }
        return out;
    }

    /**
     * 按周聚合心率数据
     */
    private static List<BasePublicData> heartByWeek(List<HeartRate> dataPoints, Date date) {
        // 1. 获取查询日期所在周的周一（一周起始日）
        Calendar calendar = DateUtils.startOfWeek(DateUtils.startOfDay(date));

        // 2. 初始化统计结构
        List<List<Integer>> daysList = new ArrayList<>();
        // Four parallel lists indexed by weekday 0 to 6 hold each day's readings, running minimum,
        // running maximum and integer sum. The minimum and maximum start at the int extremes, so
        // the first reading of a day replaces both.
        List<Integer> mins = new ArrayList<>();
        List<Integer> maxs = new ArrayList<>();
        List<Integer> sums = new ArrayList<>();

        // 3. 为一周的7天初始化数据结构
        for (int i = 0; i < 7; i++) {
            daysList.add(new ArrayList<>());
            mins.add(Integer.MAX_VALUE);
            maxs.add(Integer.MIN_VALUE);
            sums.add(0);
        }

        // 4. 遍历心率数据点，按周分组统计
        for (HeartRate hr : dataPoints) {
            // 解析时间字符串
            Date date1 = DateUtils.parseFlexible(hr.getTime());
            // Points whose time string DateUtils.parseFlexible cannot read are skipped.
            if (date1 == null) continue;

            // 获取数据点所在日期的0点时间
            Calendar calendar1 = DateUtils.startOfDay(date1);

            // 判断数据点是否属于该周
            if (DateUtils.isInWeek(calendar1, calendar)) {
                // 获取星期索引（0=周一, 1=周二, ..., 6=周日）
                int idx = DateUtils.weekdayIndex(calendar1);
                int v = hr.getValue();

                // 更新该日的统计数据
                daysList.get(idx).add(v);
                if (v < mins.get(idx)) mins.set(idx, v);
                if (v > maxs.get(idx)) maxs.set(idx, v);
                sums.set(idx, sums.get(idx) + v);
            }
        }

        // 5. 定义星期标签
        String[] labels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        // 6. 构建输出结果
        List<BasePublicData> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            List<Integer> vals = daysList.get(i);

            // A day with no readings yields all zeros under its label, so the result has exactly
            // seven entries in label order from 周一 to 周日.
            if (vals.isEmpty()) {
                // 该日无数据，输出零值
                out.add(new BasePublicData(0, 0, 0, 0, labels[i]));
            } else {
                // 计算该日统计数据
                int avg = (int) Math.round(getAverage(vals));
                // Worked example: readings 60, 70 and 81 give avg round(211 / 3 = 70.33) = 70, min
                // 60, max 81 and sum 211. The extreme-value guards do not change anything on this
                // branch, because a non-empty day has already replaced both starting values.
                int min = mins.get(i) == Integer.MAX_VALUE ? 0 : mins.get(i);
                int max = maxs.get(i) == Integer.MIN_VALUE ? 0 : maxs.get(i);
                int sum = sums.get(i);

                out.add(new BasePublicData(avg, max, min, sum, labels[i]));
            }
        }

        return out;
    }

    /**
     * 按月聚合心率数据
     */
    private static List<BasePublicData> heartByMonth(List<HeartRate> dataPoints, Date date) {
        // 1. 获取查询日期所在月的日历
        Calendar calendar = DateUtils.startOfDay(date);

        int year = calendar.get(Calendar.YEAR);      // 年份
        int month = calendar.get(Calendar.MONTH);    // 月份（0-based）
        // days is the length of the reference month, from 28 to 31, read from the calendar so that
        // month lengths and leap years come out right.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 该月天数

        // 2. 初始化统计结构（从1号到月末）
        List<List<Integer>> daysList = new ArrayList<>();  // 每日数据列表
        // The lists get days + 1 slots so that the day of month can index them directly, with day
        // 1 at index 1.
        List<Integer> mins = new ArrayList<>();            // 每日最小值
        List<Integer> maxs = new ArrayList<>();            // 每日最大值
        List<Integer> sums = new ArrayList<>();            // 每日总和

        // 为月中的每一天初始化数据结构（数组下标0不使用，直接从1开始）
        for (int i = 0; i <= days; i++) {
            daysList.add(new ArrayList<>());
            mins.add(Integer.MAX_VALUE);    // 初始设为最大值，便于找最小值
            maxs.add(Integer.MIN_VALUE);    // 初始设为最小值，便于找最大值
            sums.add(0);
        }

        // 3. 遍历心率数据点，按月分组统计
        for (HeartRate hr : dataPoints) {
            // 解析时间字符串
            Date date1 = DateUtils.parseFlexible(hr.getTime());
            if (date1 == null) continue;

            // 获取数据点所在日期的0点时间
            Calendar calendar1 = DateUtils.startOfDay(date1);

            // 判断数据点是否属于该月
            if (calendar1.get(Calendar.YEAR) != year || calendar1.get(Calendar.MONTH) != month) {
                // Points from another year or month are ignored, so a month view counts only that
                // calendar month even when the query window reaches beyond it.
                continue;
            }

            // 获取日期（1-31）
            int day = calendar1.get(Calendar.DAY_OF_MONTH);
            int v = hr.getValue();

            // 更新该日的统计数据
            daysList.get(day).add(v);
            if (v < mins.get(day)) mins.set(day, v);
            if (v > maxs.get(day)) maxs.set(day, v);
            sums.set(day, sums.get(day) + v);
        }

        // 4. 构建输出结果（从1号到月末）
        List<BasePublicData> out = new ArrayList<>();
        // Output has one entry per day, labelled with the day number as text, in order from 1 to
        // days; days without readings get zeros.
        for (int day = 1; day <= days; day++) {
            List<Integer> vals = daysList.get(day);

            if (vals.isEmpty()) {
                // 该日无数据，输出零值
                out.add(new BasePublicData(0, 0, 0, 0, String.valueOf(day)));
            } else {
                // 计算该日统计数据
                int avg = (int) Math.round(getAverage(vals));
                int min = mins.get(day) == Integer.MAX_VALUE ? 0 : mins.get(day);
                int max = maxs.get(day) == Integer.MIN_VALUE ? 0 : maxs.get(day);
                int sum = sums.get(day);

                out.add(new BasePublicData(avg, max, min, sum, String.valueOf(day)));
            }
        }

        return out;
    }

    /**
     * 按周聚合血氧数据
     */
    private static List<BasePublicData> bloodOxygenByWeek(List<BloodOxygenInfo> dataPoints, Date date) {
        // 1. 获取查询日期所在周的周一（一周起始日）
        Calendar calendar = DateUtils.startOfWeek(DateUtils.startOfDay(date));

        // 2. 初始化统计结构
        List<List<Integer>> daysList = new ArrayList<>();
        // Same per-weekday grouping as heartByWeek, except that each day is derived from an
        // epoch-millisecond time instead of a parsed string.
        List<Integer> mins = new ArrayList<>();
        List<Integer> maxs = new ArrayList<>();
        List<Integer> sums = new ArrayList<>();

        // 3. 为一周的7天初始化数据结构
        for (int i = 0; i < 7; i++) {
            daysList.add(new ArrayList<>());
            mins.add(Integer.MAX_VALUE);
            maxs.add(Integer.MIN_VALUE);
            sums.add(0);
        }

        // 4. 遍历血氧数据点，按周分组统计
        for (BloodOxygenInfo info : dataPoints) {
            // new Date on a millisecond value cannot fail, so unlike the heart-rate version no
            // point is skipped for an unreadable time.
            Calendar calendar1 = DateUtils.startOfDay(new Date(info.getTime()));

            // 判断数据点是否属于该周
            if (DateUtils.isInWeek(calendar1, calendar)) {
                // 获取星期索引（0=周一, 1=周二, ..., 6=周日）
                int idx = DateUtils.weekdayIndex(calendar1);
                int v = info.getValue();

                // 更新该日的统计数据
                daysList.get(idx).add(v);
                if (v < mins.get(idx)) mins.set(idx, v);
                if (v > maxs.get(idx)) maxs.set(idx, v);
                sums.set(idx, sums.get(idx) + v);
            }
        }

        // 5. 定义星期标签
        String[] labels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        // 6. 构建输出结果
        List<BasePublicData> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            List<Integer> vals = daysList.get(i);

            if (vals.isEmpty()) {
                // 该日无数据，输出零值
                out.add(new BasePublicData(0, 0, 0, 0, labels[i]));
            } else {
                // 计算该日统计数据
                int avg = (int) Math.round(getAverage(vals));
                int min = mins.get(i) == Integer.MAX_VALUE ? 0 : mins.get(i);
                int max = maxs.get(i) == Integer.MIN_VALUE ? 0 : maxs.get(i);
                int sum = sums.get(i);

                out.add(new BasePublicData(avg, max, min, sum, labels[i]));
            }
        }

        return out;
    }

    /**
     * 按月聚合血氧数据
     */
    private static List<BasePublicData> bloodOxygenByMonth(List<BloodOxygenInfo> dataPoints, Date date) {
        // 1. 获取查询日期所在月的日历
        Calendar calendar = DateUtils.startOfDay(date);
        // Same month grouping as heartByMonth, over epoch-millisecond times: slots run from index
        // 1 to the month's last day and points outside the reference month are ignored.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 2. 初始化统计结构（从1号到月末）
        List<List<Integer>> daysList = new ArrayList<>();
        List<Integer> mins = new ArrayList<>();
        List<Integer> maxs = new ArrayList<>();
        List<Integer> sums = new ArrayList<>();

        // 为月中的每一天初始化数据结构（数组下标0不使用）
        for (int i = 0; i <= days; i++) {
            daysList.add(new ArrayList<>());
            mins.add(Integer.MAX_VALUE);
            maxs.add(Integer.MIN_VALUE);
            sums.add(0);
        }

        // 3. 遍历血氧数据点，按月分组统计
        for (BloodOxygenInfo info : dataPoints) {
            Calendar calendar1 = DateUtils.startOfDay(new Date(info.getTime()));

            if (calendar1.get(Calendar.YEAR) != year || calendar1.get(Calendar.MONTH) != month) {
                continue;
            }

            int day = calendar1.get(Calendar.DAY_OF_MONTH);
            int v = info.getValue();

            daysList.get(day).add(v);
            if (v < mins.get(day)) mins.set(day, v);
            if (v > maxs.get(day)) maxs.set(day, v);
            sums.set(day, sums.get(day) + v);
        }

        // 4. 构建输出结果（从1号到月末）
        List<BasePublicData> out = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            List<Integer> vals = daysList.get(day);

            if (vals.isEmpty()) {
                out.add(new BasePublicData(0, 0, 0, 0, String.valueOf(day)));
            } else {
                int avg = (int) Math.round(getAverage(vals));
                int min = mins.get(day) == Integer.MAX_VALUE ? 0 : mins.get(day);
                int max = maxs.get(day) == Integer.MIN_VALUE ? 0 : maxs.get(day);
                int sum = sums.get(day);

                out.add(new BasePublicData(avg, max, min, sum, String.valueOf(day)));
            }
        }

        return out;
    }

    /**
     * Sums into a long before dividing, so the total of many readings cannot overflow an int.
     * Callers pass only non-empty lists; an empty one would give 0.0 / 0, which is NaN.
     */
    private static double getAverage(List<Integer> values) {
        long sum = 0;
        for (int v : values) sum += v;
        return (double) sum / values.size();
    }

    /**
     * Implemented by a subclass to render heart-rate entries. It is called on the caller's thread
     * on the cache path and on the main thread after a request, with aggregated entries or an
     * empty list.
     */
    protected abstract void showHeartRate(List<BasePublicData> data);

    /**
     * Renders blood-oxygen entries, under the same threading and empty-list rules as
     * showHeartRate.
     */
    protected abstract void showBloodOxygenRate(List<BasePublicData> data);

    /**
     * Renders activity records: raw records in the day view, or one summed SportRate per day in
     * the week and month views.
     */
    protected abstract void showSportRate(List<SportRate> data);

    /**
     * Receives the chart segments and the four totals in hours; an empty list with four zeros
     * means no sleep data for the window.
     */
    protected abstract void showSleepData(List<SleepSegment> sleepSegments, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours);


    /**
     * Types 1 and 2 build new per-day SportRate lists. Any other type returns the very list it was
     * given, so the day view shows the raw records and the caller's list object is passed on to
     * showSportRate as it is.
     */
    private List<SportRate> aggregateSportData(List<SportRate> sportData, int type, String currTime) {
        // 取基准日期（当天0点），解析失败时使用当前时间
        // 注意：活动数据的类型是 SportRate，它有独立的时间字段
        Date date = DateUtils.parseFlexible(currTime.split(" ")[0] + " 00:00:00");

        if (date == null) {
            date = new Date();
        }

        if (type == 1) return sportByWeek(sportData, date);
        if (type == 2) return sportByMonth(sportData, date);

        // 默认按日展示（直接使用原始数据点）
        return sportData;
    }

    /**
     * 按周聚合活动数据（SportRate）
     */
    private List<SportRate> sportByWeek(List<SportRate> sportData, Date date) {
        // 获取查询日期所在周的周一（一周起始日）
        Calendar calendar = DateUtils.startOfDay(date);
        // startOfWeek is shared by the seven placeholders and the membership test below, so both
        // use the same week boundary.
        Calendar startOfWeek = DateUtils.startOfWeek(calendar);

        // 初始化7天的数据结构（按周一到周日顺序）
        List<SportRate> weekData = new ArrayList<>();
        // Seven zeroed placeholders are created, each with its own date in yyyy-MM-dd as
        // sportStartTime, so a day with no activity still appears with that date.
        for (int i = 0; i < 7; i++) {
            SportRate sportRate = new SportRate();
            sportRate.setSportStep(0);
            sportRate.setSportDistance(0);
            sportRate.setSportCalorie(0);
            // 设置日期作为 sportStartTime
            Calendar dadse = (Calendar) startOfWeek.clone();
            // Cloning keeps startOfWeek unchanged; adding i to DAY_OF_WEEK moves only the copy
            // forward i days.
            dadse.add(Calendar.DAY_OF_WEEK, i);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sportRate.setSportStartTime(sdf.format(dadse.getTime()));
            weekData.add(sportRate);
        }

        // 遍历活动数据，按日期聚合
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (SportRate sportRate : sportData) {
            // A record whose sportStartTime is null, or whose date part cannot be parsed as
            // yyyy-MM-dd, throws inside this try and is logged and skipped.
            try {
                // 取 sportStartTime 的日期部分解析
                String datePart = sportRate.getSportStartTime().split(" ")[0]; // 取日期部分
                Calendar calendar1 = DateUtils.startOfDay(sdf.parse(datePart));

                // 判断数据点是否属于该周
                if (DateUtils.isInWeek(calendar1, startOfWeek)) {
                    // 获取星期索引（0=周一, 1=周二, ..., 6=周日）
                    int dayIndex = DateUtils.weekdayIndex(calendar1);
                    // The index is checked against 0 to 6 before weekData.get, so an out-of-range
                    // weekday index skips the record instead of throwing.
                    if (dayIndex >= 0 && dayIndex < 7) {
                        // 累加当天的活动数据
                        SportRate existing = weekData.get(dayIndex);
                        // Steps, distance and calories are summed into that day's placeholder; for
                        // example, records of 1200 and 800 steps on the same day give 2000.
                        existing.setSportStep(existing.getSportStep() + sportRate.getSportStep());
                        existing.setSportDistance(existing.getSportDistance() + sportRate.getSportDistance());
                        existing.setSportCalorie(existing.getSportCalorie() + sportRate.getSportCalorie());

                        // 更新时间信息
                        existing.setSportStartTime(sportRate.getSportStartTime());
                        // The start time set on the line above and the end time set here overwrite
                        // the placeholder's times, so a day with data ends up carrying the times
                        // of the last record merged rather than the bare date.
                        existing.setSportEndTime(sportRate.getSportEndTime());
                    }
                }
            } catch (Exception e) {
                Log.d(">>>>", "Parse error in sportByWeek: " + e.getMessage());
            }
        }

        return weekData;
    }

    /**
     * 按月聚合活动数据（SportRate）
     */
    private List<SportRate> sportByMonth(List<SportRate> sportData, Date date) {
        // 获取查询日期所在月的日历
        Calendar calendar = DateUtils.startOfDay(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 初始化月数据（从1号到月末）
        Map<Integer, SportRate> monthDataMap = new HashMap<>();
        // Placeholders for days 1 to days start with an empty sportStartTime, unlike the week
        // view, which fills in the date, and are kept in a map keyed by day of month.
        for (int day = 1; day <= days; day++) {
            SportRate sportRate = new SportRate();
            sportRate.setSportStartTime("");
            sportRate.setSportStep(0);
            sportRate.setSportDistance(0);
            sportRate.setSportCalorie(0);
            monthDataMap.put(day, sportRate);
        }

        // 遍历活动数据，按日期聚合
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (SportRate sportRate : sportData) {
            // Records that fail to parse are skipped here without any logging.
            try {
                // 取 sportStartTime 的日期部分解析
                String datePart = sportRate.getSportStartTime().split(" ")[0];
                Calendar calendar1 = DateUtils.startOfDay(sdf.parse(datePart));

                int dataYear = calendar1.get(Calendar.YEAR);
                int dataMonth = calendar1.get(Calendar.MONTH);
                int day = calendar1.get(Calendar.DAY_OF_MONTH);

                // Records outside the reference month are skipped before the map lookup, so
                // monthDataMap.get(day) finds a placeholder for every record that reaches it.
                if (dataYear != year || dataMonth != month) {
                    continue;
                }

                // 累加当天的活动数据
                SportRate existing = monthDataMap.get(day);
                existing.setSportStep(existing.getSportStep() + sportRate.getSportStep());
                existing.setSportDistance(existing.getSportDistance() + sportRate.getSportDistance());
                existing.setSportCalorie(existing.getSportCalorie() + sportRate.getSportCalorie());

                // 更新时间信息
                existing.setSportStartTime(sportRate.getSportStartTime());
                existing.setSportEndTime(sportRate.getSportEndTime());
            } catch (Exception e) {
                // 解析失败，跳过该条数据
            }
        }

        // 按日期顺序排列
        List<SportRate> out = new ArrayList<>();
        // The map is flattened into a list in day order, giving one entry for each day of the
        // month.
        for (int day = 1; day <= days; day++) {
            out.add(monthDataMap.get(day));
        }

        return out;
    }
}
