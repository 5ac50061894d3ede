/*
 * Pulls activity, heart-rate, blood-oxygen and sleep history from the connected band through
 * YcbtClientApi, converts each reply into app data objects and hands them to a
 * BaseDataSyncPresenter for local storage. syncAllHealthData first registers four pending tasks
 * and a finish step with the DataSyncHelper singleton, then fires the four requests without
 * waiting for any of them. Each reply callback either passes its data to the presenter or calls
 * markCompleted itself on a failed command, empty data, a parse error or a missing presenter. The
 * finish step submits everything through the presenter and then runs the caller's callback. The
 * delete and disable methods are separate one-shot device commands that only log their results.
 */
package com.miletro.protect.dhl.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.YcbtClientApi;
import com.miletro.protect.dhl.data.BleSportData;
import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.mvp.model.entity.BleHeartData;
import com.miletro.protect.mvp.model.entity.BleSleepData;
import com.miletro.protect.mvp.model.entity.BleSleepDataItem;
import com.miletro.protect.mvp.model.entity.BleSleepTotalData;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import callback.DataResponseListener;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 后台同步工具类
 */
public class BleDataSyncHelper {
    private static final String TAG = "BleDataSyncHelper";

    /**
     * 删除APP里的血氧数据
     */
    public static void deleteBloodOxygenDataIfConnected() {
        // 10 表示设备已连接
        if (YcbtClientApi.getConnectState() == 10) {
            // Nothing is sent and no callback fires when the band is in any other state, so
            // callers get no signal that the delete was skipped.
            YcbtClientApi.sendCommandWithCode(1348, (code, value, resultMap) -> {
                Logger.info(TAG, ">>> 删除血氧数据: " + code);
            });
        }
    }

    /**
     * 删除APP里的心率数据
     */
    public static void deleteHeartDataIfConnected() {
        // Same connected-state guard as the blood-oxygen delete; the reply is only logged, and a
        // nonzero code is not retried.
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendCommandWithCode(1346, (code, value, resultMap) -> {
                Logger.info(TAG, ">>> 删除心率数据: " + code);
            });
        }
    }

    /**
     * 删除APP里的测试睡眠数据
     */
    public static void deleteSleepDataIfConnected() {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendCommandWithCode(1345, (code, value, resultMap) -> {
                Logger.info(TAG, ">>> 删除睡眠数据: " + code);
            });
        }
    }

    /**
     * 删除APP里的测试活动数据
     */
    public static void deleteActivityDataIfConnected() {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendCommandWithCode(1344, (code, value, resultMap) -> {
                Logger.info(TAG, ">>> 删除活动数据: " + code);
            });
        }
    }

    /**
     * 关闭湿度、体温、血压、呼吸率检测
     */
    public static void disableAllMonitoring() {
        // 关闭湿度检测
        YcbtClientApi.sendHumidityMonitor(false, 60, logResponse("关闭湿度监测"));

        // 关闭体温检测
        YcbtClientApi.sendTemperatureMonitor(false, 60, logResponse("关闭体温检测"));

        // 关闭血压检测
        YcbtClientApi.sendBloodAlarm(0, 140, 90, 50, 40, logResponse("关闭血压检测"));

        // 关闭呼吸率检测
        YcbtClientApi.sendRespiratoryRateAlarm(0, 0, 0, logResponse("关闭呼吸率检测"));
    }

    /**
     * 触发运动数据的回调逻辑
     *
     * @param context
     * @param presenter 如果 presenter 非 null，使用 presenter 实例保存数据
     */

    private static void getActivity(Context context, BaseDataSyncPresenter presenter, String address) {
        Log.d(TAG, ">>>===================开始获取数据，运动===================");
        YcbtClientApi.sendEmptyCommand(1282, (code, value, resultMap) -> {
            Logger.info(TAG, ">>>===================获取数据，运动===================：code：" + code);
            // A nonzero code or a null or empty map skips parsing and marks this task done, so the
            // four-task count still advances.
            if (code == 0 && resultMap != null && !resultMap.isEmpty()) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    // The SDK's raw map is turned into JSON and read back so Jackson can bind it
                    // to BleSportData; this mapper keeps Jackson's default handling of unknown
                    // properties, unlike the sleep parser.
                    String json = objectMapper.writeValueAsString(resultMap);
                    BleSportData data = objectMapper.readValue(json, BleSportData.class);
                    // When a presenter is given, this callback does not call markCompleted and
                    // leaves completion of the task to the save path.
                    if (presenter != null) {
                        presenter.saveSportToLocalOnly(address, data.getData());
                    } else {
                        DataSyncHelper.getInstance().markCompleted();
                    }

                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    DataSyncHelper.getInstance().markCompleted();
                    Logger.error(TAG, "活动解析失败", e);
                }
            } else {
                DataSyncHelper.getInstance().markCompleted();
            }
        });
    }


    /**
     * 触发血氧数据的回调逻辑
     *
     * @param context
     * @param presenter 如果 presenter 非 null，使用 presenter 实例保存数据
     */
    private static void getBloodOxygen(Context context, BaseDataSyncPresenter presenter, long userId, String address) {
        YcbtClientApi.sendEmptyCommand(1289, (code, value, resultMap) -> {
            Logger.info(TAG, ">>>===================获取数据，血氧===================：code：" + code);
            // One catch of Exception wraps the whole callback, so a failed cast below also marks
            // the task done instead of leaving the count short.
            try {
                if (code == 0) {
                    if (resultMap == null || resultMap.isEmpty()) {
                        DataSyncHelper.getInstance().markCompleted();
                        return;
                    }

                    ArrayList<HashMap<String, Object>> dataList = (ArrayList<HashMap<String, Object>>) resultMap.get("data");
                    List<BloodOxygenInfo> sqlDataList = new ArrayList<>();

                    if (dataList != null) {
                        for (HashMap<String, Object> item : dataList) {
                            // Casting an Object to int or long unboxes it, so OOValue must arrive
                            // as an Integer and startTime as a Long; any other boxed type throws,
                            // and the whole batch is dropped through the catch.
                            int oxygenValue = (int) item.get("OOValue");
                            long time = (long) item.get("startTime");
                            // Each reading is tagged with the caller's userId and the device
                            // address, which together with time form the entity's unique index.
                            sqlDataList.add(new BloodOxygenInfo(userId, time, address, oxygenValue));
                        }
                        // A list that exists but is empty still reaches the presenter as an empty
                        // batch; it is not marked done here.
                        if (presenter != null) {
                            presenter.saveBloodOxygenToLocalOnly(address, sqlDataList);
                        } else {
                            // presenter 为 null 时无法保存，手动标记完成
                            DataSyncHelper.getInstance().markCompleted();
                        }
                    } else {
                        // 没有数据，需要手动标记完成
                        DataSyncHelper.getInstance().markCompleted();
                    }
                } else {
                    // 命令执行失败，手动标记完成以避免阻塞同步流程
                    DataSyncHelper.getInstance().markCompleted();
                }
            } catch (Exception e) {
                DataSyncHelper.getInstance().markCompleted();
                Logger.error(TAG, "血氧解析失败", e);
            }
        });
    }


    /**
     * 触发心率数据的回调逻辑
     *
     * @param context
     * @param presenter 如果 presenter 非 null，使用 presenter 实例保存数据
     */
    private static void getHeartData(Context context, BaseDataSyncPresenter presenter, String address) {
        YcbtClientApi.sendEmptyCommand(1286, (code, value, resultMap) -> {
            Logger.info(TAG, ">>>===================获取数据，心率===================：code：" + code);
            // Same gate as the activity fetch: a failed command or an empty reply marks the task
            // done here.
            if (code == 0 && resultMap != null && !resultMap.isEmpty()) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    String json = objectMapper.writeValueAsString(resultMap);
                    BleHeartData data = objectMapper.readValue(json, BleHeartData.class);

                    if (presenter != null) {
                        presenter.saveHeartToLocalOnly(address, data.getData());
                    } else {
                        DataSyncHelper.getInstance().markCompleted();
                    }
                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    DataSyncHelper.getInstance().markCompleted();
                    Logger.error(TAG, "心率解析失败", e);
                }
            } else {
                // 命令执行失败或无数据
                DataSyncHelper.getInstance().markCompleted();
            }
        });
    }


    /**
     * 触发睡眠数据的回调逻辑
     *
     * @param context
     * @param presenter 如果 presenter 非 null，使用 presenter 实例保存数据
     */
    private static void getSleepData(Context context, BaseDataSyncPresenter presenter, long userId, String address) {
        YcbtClientApi.sendEmptyCommand(1284, (code, value, resultMap) -> {
            Logger.info(TAG, ">>>===================获取数据，睡眠===================：code：" + code);
            if (code == 0 && resultMap != null && !resultMap.isEmpty()) {
                try {
                    // Unknown properties are ignored here, so extra keys in the sleep reply do not
                    // make the parse fail.
                    ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    String json = objectMapper.writeValueAsString(resultMap);
                    BleSleepData data = objectMapper.readValue(json, BleSleepData.class);
                    // For each sleep record, segment lengths are summed by type: 0xf3 goes into
                    // the rapid-eye-movement total and 0xf4 into the wake total, and other types
                    // are ignored; segments (0xf3, 30), (0xf4, 10), (0xf3, 20) give 50 and 10.
                    for (BleSleepTotalData item : data.getData()) {
                        int wakeDuration = 0;
                        int rapidEyeMovementDuration = 0;
                        List<BleSleepDataItem> dataItemList = item.getSleepData();
                        // A null segment list leaves both totals at 0, and those zeros still
                        // overwrite whatever the parsed record held.
                        if (dataItemList != null) {
                            for (BleSleepDataItem itemTemp : dataItemList) {
                                int type = itemTemp.getSleepType();
                                int sleepLen = itemTemp.getSleepLen();
                                if (type == 0xf3) {
                                    rapidEyeMovementDuration += sleepLen;
                                }
                                if (type == 0xf4) {
                                    wakeDuration += sleepLen;
                                }
                            }
                        }
                        // The totals are written before the save, so the presenter receives
                        // records with these fields filled in.
                        item.setWakeDuration(wakeDuration);
                        item.setRapidEyeMovementTotal(rapidEyeMovementDuration);
                    }

                    if (presenter != null) {
                        // Unlike the other data types, this save also receives the reply's
                        // dataType.
                        presenter.saveSleepToLocalOnly(address, data.getDataType(), data.getData());
                    } else {
                        DataSyncHelper.getInstance().markCompleted();
                    }
                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    DataSyncHelper.getInstance().markCompleted();
                    Logger.error(TAG, ">>>>睡眠解析失败", e);
                }
            } else {
                // 命令执行失败或无数据
                DataSyncHelper.getInstance().markCompleted();
            }
        });
    }

    /**
     * 通用的响应回调处理（打印日志）
     */
    private static DataResponseListener logResponse(String action) {
        // Builds a listener that only logs the action and the result code, so callers such as
        // disableAllMonitoring never check whether the band accepted a command.
        return (code, value, resultMap) ->
                Log.d("BleDataSyncHelper", ">>>=================== " + action + " ===================：code：" + code);
    }

    /**
     * 外部调用的同步入口
     */
    public static void syncAllHealthData(@NonNull Context context, @Nullable BaseDataSyncPresenter presenter, long userId, @NonNull String address, @Nullable Runnable completionCallback) {
        // The count of 4 must match the four fetches below; the finish step submits through the
        // presenter and then runs completionCallback. The sync is registered before any request is
        // sent, so a reply that arrives quickly finds the sync already started.
        DataSyncHelper.getInstance().startSync(4, () -> {
            if (presenter != null) {
                presenter.doSubmitAllDataUnified(address);
            }
            if (completionCallback != null) completionCallback.run();
        });

        // 并发触发四类数据的获取
        getActivity(context, presenter, address);
        // The fetches are not chained, so replies may arrive in any order; adding or removing a
        // fetch means changing the 4 passed to startSync.
        getHeartData(context, presenter, address);
        getBloodOxygen(context, presenter, userId, address);
        getSleepData(context, presenter, userId, address);
    }


}
