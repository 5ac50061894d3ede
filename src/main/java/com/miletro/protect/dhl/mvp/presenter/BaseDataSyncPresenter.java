/*
 * Stores health readings from a device in the local database and later uploads every unsynced row
 * to the server in one protobuf request. Each local save path reads a per-type high-water
 * timestamp from MmkvStore and keeps only items newer than it. It stores those items with
 * syncStatus 0, advances the timestamp to the newest kept item, and calls DataSyncHelper's
 * markCompleted on each return path. doSubmitAllDataUnified queries the unsynced rows of five
 * types, packs the non-empty groups into a single DataMessages body and posts it through the
 * model. On a successful response it marks exactly the queried rows as synced. Subclasses supply
 * the tag and the per-type success callbacks, which receive the timestamp as it was before the
 * batch.
 */
package com.miletro.protect.dhl.mvp.presenter;

import android.util.Log;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.SportDataItem;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.javatoproto.DataProtoConverter;
import com.miletro.protect.dhl.model.SyncDataModel;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.dhl.utils.DataSyncHelper;
import com.miletro.protect.enums.SleepTypeEnum;
import com.miletro.protect.mvp.model.entity.BleHeartDataItem;
import com.miletro.protect.mvp.model.entity.BleSleepDataItem;
import com.miletro.protect.mvp.model.entity.BleSleepTotalData;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.MmkvStore;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;
import com.common.module.mvp.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lifecycle.RxLifecycleUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import observer.ResponseBodyObserver;
import logging.Logger;

/**
 * Generic over the model type, which must offer doSubmitPB, and the view type, whose showError is
 * called when an upload fails.
 */
public abstract class BaseDataSyncPresenter<M extends SyncDataModel, V extends IView> extends BasePresenter<M, V> {
    /**
     * Copies the device's sleep summary into a Sleep row with syncStatus 0, turning epoch
     * timestamps into strings through DateUtils.formatTimestamp. Each segment becomes a SleepItem
     * whose type code is replaced by its SleepTypeEnum label. A null segment list gives a Sleep
     * with no items.
     */
    private Sleep convertToSleep(BleSleepTotalData total, String deviceId,long userId) {
        Sleep sleep = new Sleep();
        sleep.setDeviceId(deviceId);
        sleep.setUserId(userId);
        sleep.setStartTime(DateUtils.formatTimestamp(total.getStartTime()));
        sleep.setEndTime(DateUtils.formatTimestamp(total.getEndTime()));
        sleep.setLightSleepTotal(total.getLightSleepTotal());
        sleep.setDeepSleepTotal(total.getDeepSleepTotal());
        sleep.setRapidEyeMovementTotal(total.getRapidEyeMovementTotal());
        sleep.setWakeCount(total.getWakeCount());
        sleep.setWakeDuration(total.getWakeDuration());
        sleep.setSyncStatus(0);
        if (total.getSleepData() != null) {
            for (BleSleepDataItem item : total.getSleepData()) {
                SleepItem sleepItem = new SleepItem();
                sleepItem.setSleepLen(item.getSleepLen());
                sleepItem.setSleepStartTime(DateUtils.formatTimestamp(item.getSleepStartTime()));
                sleepItem.setSleepType(SleepTypeEnum.getLabelByCode(item.getSleepType()));
                sleep.addSleepData(sleepItem);
            }
        }
        return sleep;
    }

    /**
     * 仅本地处理 - 保存数据到本地，不立即同步到云端
     */
    private void processNewBloodOxygenDataLocalOnly(String deviceId, List<BloodOxygenInfo> oxygenInfoList, long userId) {
        // Null and empty input still send the completion signal, so DataSyncHelper hears back even
        // when nothing is saved.
        if (oxygenInfoList == null || oxygenInfoList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        // High-water mark for blood oxygen, compared against each reading's time value.
        long lastUploadTime = MmkvStore.getInstance().getLong("key_blood_oxygen_last_time");
        List<BloodOxygenInfo> newItems = new ArrayList<>();
        long maxTimestamp = 0;

        for (BloodOxygenInfo item : oxygenInfoList) {
            // Readings at or before the mark are dropped. With a mark of 1000 and times 900, 1000,
            // 1500 and 1200, only 1500 and 1200 are kept and maxTimestamp ends at 1500.
            if (item.getTime() <= lastUploadTime) {
                continue;
            }

            // A new entity is built instead of reusing the input, so it carries the current
            // session's userId and the given deviceId.
            BloodOxygenInfo bloodOxygenInfo = new BloodOxygenInfo(userId,item.getTime(), deviceId,item.getValue());
            bloodOxygenInfo.setSyncStatus(0);
            newItems.add(bloodOxygenInfo);

            if (item.getTime() > maxTimestamp) {
                maxTimestamp = item.getTime();
            }
        }

        // Every reading was at or before the mark, so nothing is written and the mark stays as it
        // was.
        if (newItems.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        // 保存到本地（syncStatus=0，未同步）
        AppDataRepository.getInstance().saveBloodOxygenInfos(newItems);

        // Every kept reading is newer than lastUploadTime, so this holds whenever execution
        // reaches this point.
        if (maxTimestamp > lastUploadTime) {
            // The mark is advanced only after the rows are written, so an exception thrown by the
            // save leaves it unchanged and the same readings are accepted on the next call.
            MmkvStore.getInstance().putLong("key_blood_oxygen_last_time", maxTimestamp);
        }

        // The subclass receives the mark from before this batch, not the new maximum.
        onBloodOxygenSuccess(lastUploadTime);
        DataSyncHelper.getInstance().markCompleted();
    }

    /**
     * 保存 ECG 数据到本地
     */
    private void processNewECGDataLocalOnly(String deviceId, List<ECGDataInfo> ecgInfoList, long userId) {
        // Empty input still sends the completion signal.
        if (ecgInfoList == null || ecgInfoList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        long lastUploadTime = MmkvStore.getInstance().getLong("key_ecg_last_time");
        List<ECGDataInfo> newItems = new ArrayList<>();
        long maxTimestamp = 0;

        // ECG times arrive as text, so they are parsed in the default locale and time zone to get
        // comparable millisecond values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        for (ECGDataInfo item : ecgInfoList) {
            long itemTs;
            try {
                // A reading whose time string does not parse is logged and skipped. It neither
                // blocks the batch nor moves the mark.
                itemTs = sdf.parse(item.getTime()).getTime();
            } catch (ParseException e) {
                Log.e(">>>>", ">>ECG时间解析失败: " + item.getTime(), e);
                continue;
            }
            // Same rule as for blood oxygen: a reading stamped exactly at the mark counts as
            // already stored.
            if (itemTs <= lastUploadTime) {
                continue;
            }

            // The copy keeps the original time string, while the parsed millisecond value is used
            // only for filtering and for the mark.
            ECGDataInfo ecgDataInfo = new ECGDataInfo();
            ecgDataInfo.setUserId(userId);
            ecgDataInfo.setDeviceId(deviceId);
            ecgDataInfo.setTime(item.getTime());
            ecgDataInfo.setHeartRate(item.getHeartRate());
            ecgDataInfo.setHeart(item.getHeart());
            ecgDataInfo.setQrstype(item.getQrstype());
            ecgDataInfo.setAtrialFibrillation(item.isAtrialFibrillation());
            ecgDataInfo.setSystolicBP(item.getSystolicBP());
            ecgDataInfo.setDiastolicBP(item.getDiastolicBP());
            ecgDataInfo.setHrv(item.getHrv());
            ecgDataInfo.setEcgData(item.getEcgData());
            ecgDataInfo.setSyncStatus(0);

            newItems.add(ecgDataInfo);

            if (itemTs > maxTimestamp) {
                maxTimestamp = itemTs;
            }
        }

        if (newItems.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        AppDataRepository.getInstance().saveEcgData(newItems);

        if (maxTimestamp > lastUploadTime) {
            MmkvStore.getInstance().putLong("key_ecg_last_time", maxTimestamp);
        }

        // ECG has no subclass success hook; this path only logs before signalling completion.
        Logger.log(TAG, ">>>>>>> ECG 数据保存成功");
        DataSyncHelper.getInstance().markCompleted();
    }

    private void processNewHeartDataLocalOnly(String deviceId, List<BleHeartDataItem> heartDataList, long userId) {
        // Empty input still sends the completion signal.
        if (heartDataList == null || heartDataList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        long lastUploadTime = MmkvStore.getInstance().getLong("key_heart_last_time");
        List<HeartRate> newItems = new ArrayList<>();
        long maxTimestamp = 0;
        for (BleHeartDataItem item : heartDataList) {
            // Heart readings are filtered and ordered by their start time, which is later stored
            // as a formatted string.
            if (item.getHeartStartTime() <= lastUploadTime) {
                continue;
            }

            HeartRate heartRate = new HeartRate();
            heartRate.setTime(DateUtils.formatTimestamp(item.getHeartStartTime()));
            heartRate.setValue(item.getHeartValue());
            heartRate.setDeviceId(deviceId);
            heartRate.setUserId(userId);
            heartRate.setSyncStatus(0);

            newItems.add(heartRate);
            if (item.getHeartStartTime() > maxTimestamp) {
                maxTimestamp = item.getHeartStartTime();
            }
        }

        if (newItems.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }
        AppDataRepository.getInstance().saveHeartRates(newItems);

        // Advanced after saving, so an exception from saveHeartRates leaves the mark unchanged.
        if (maxTimestamp > lastUploadTime) {
            MmkvStore.getInstance().putLong("key_heart_last_time", maxTimestamp);
        }
        // Receives the mark from before this batch.
        onHeartSuccess(lastUploadTime);
        DataSyncHelper.getInstance().markCompleted();
    }

    private void processNewSleepDataLocalOnly(String deviceId, List<BleSleepTotalData> sleepList, long userId) {
        // Empty input still sends the completion signal.
        if (sleepList == null || sleepList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        long lastUploadTime = MmkvStore.getInstance().getLong("key_sleep_last_time");
        List<Sleep> newSleepList = new ArrayList<>();
        long maxTimestamp = 0;

        for (BleSleepTotalData sleepData : sleepList) {
            // Sleep sessions are compared by start time only, so a session that starts at or
            // before the mark is ignored even if it ended later.
            if (sleepData.getStartTime() <= lastUploadTime) {
                continue;
            }
            newSleepList.add(convertToSleep(sleepData, deviceId,userId));
            if (sleepData.getStartTime() > maxTimestamp) {
                maxTimestamp = sleepData.getStartTime();
            }
        }

        if (newSleepList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        AppDataRepository.getInstance().saveSleeps(newSleepList);

        // Advanced only after saveSleeps returns.
        if (maxTimestamp > lastUploadTime) {
            MmkvStore.getInstance().putLong("key_sleep_last_time", maxTimestamp);
        }
        onSleepSuccess(lastUploadTime);
        DataSyncHelper.getInstance().markCompleted();
    }

    private void processNewSportDataLocalOnly(String deviceId, List<SportDataItem> sportList, long userId) {
        // Empty input still sends the completion signal.
        if (sportList == null || sportList.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        long lastUploadTime = MmkvStore.getInstance().getLong("key_sport_last_time");
        List<SportRate> newItems = new ArrayList<>();
        long maxTimestamp = 0;

        for (SportDataItem item : sportList) {
            // Sport records are filtered by start time; the end time is only formatted and stored.
            if (item.getSportStartTime() <= lastUploadTime) {
                continue;
            }

            SportRate sportRate = new SportRate();
            sportRate.setSportCalorie(item.getSportCalorie());
            sportRate.setSportDistance(item.getSportDistance());
            sportRate.setSportStep(item.getSportStep());
            sportRate.setSportStartTime(DateUtils.formatTimestamp(item.getSportStartTime()));
            sportRate.setSportEndTime(DateUtils.formatTimestamp(item.getSportEndTime()));
            sportRate.setDeviceId(deviceId);
            sportRate.setUserId(userId);
            sportRate.setSyncStatus(0);
            newItems.add(sportRate);

            if (item.getSportStartTime() > maxTimestamp) {
                maxTimestamp = item.getSportStartTime();
            }
        }

        if (newItems.isEmpty()) {
            DataSyncHelper.getInstance().markCompleted();
            return;
        }

        AppDataRepository.getInstance().saveSportRates(newItems);

        // The mark takes the latest start time among the kept records.
        if (maxTimestamp > lastUploadTime) {
            MmkvStore.getInstance().putLong("key_sport_last_time", maxTimestamp);
        }

        onSportSuccess(lastUploadTime);
        DataSyncHelper.getInstance().markCompleted();
    }

    /**
     * 公共方法 - 上传功能
     */
    public void doSubmitAllDataUnified(String deviceId) {
        // userId is used only by the ECG and sport queries and by the ECG status update; the other
        // three types are looked up by deviceId alone.
        long userId = AppSession.getInstance().getUserId();
        // 1. 查询所有未同步的数据
        List<HeartRate> unsyncedHeartRates = AppDataRepository.getInstance().getUnsyncedHeartRates(deviceId);
        List<BloodOxygenInfo> unsyncedBloodOxygens = AppDataRepository.getInstance().getUnsyncedBloodOxygens(deviceId);
        List<Sleep> unsyncedSleeps = AppDataRepository.getInstance().getUnsyncedSleeps(deviceId);
        List<ECGDataInfo> unsyncedEcgData = AppDataRepository.getInstance().getUnsyncedEcgData(userId,deviceId);
        List<SportRate> unsyncedSportRates = AppDataRepository.getInstance().getUnsyncedSportRates(userId,deviceId);

        // 2. 构建多数据类型消息
        List<DataProto.DataMessage> dataMessages = new ArrayList<>();

        // Each type is converted only when it has rows, and a null result from the converter
        // leaves that type out of the request.
        if (!unsyncedHeartRates.isEmpty()) {
            Log.d(">>>>", ">>未同步心率数据>>" + unsyncedHeartRates.size());
            DataProto.DataMessage heartMsg = DataProtoConverter.convertHeartRate(deviceId, unsyncedHeartRates);
            if (heartMsg != null) {
                dataMessages.add(heartMsg);
            }
        }

        if (!unsyncedBloodOxygens.isEmpty()) {
            Log.d(">>>>", ">>未同步血氧数据>>" + unsyncedBloodOxygens.size());
            DataProto.DataMessage bloodMsg = DataProtoConverter.convertBloodOxygen(deviceId, unsyncedBloodOxygens);
            if (bloodMsg != null) {
                dataMessages.add(bloodMsg);
            }
        }

        if (!unsyncedSleeps.isEmpty()) {
            Log.d(">>>>", ">>未同步睡眠数据>>" + unsyncedSleeps.size());
            DataProto.DataMessage sleepMsg = DataProtoConverter.convertSleep(deviceId, unsyncedSleeps);
            if (sleepMsg != null) {
                dataMessages.add(sleepMsg);
            }
        }

        if (!unsyncedSportRates.isEmpty()) {
            Log.d(">>>>", ">>未同步运动数据>>" + unsyncedSportRates.size());
            DataProto.DataMessage activityMsg = DataProtoConverter.convertActivity(deviceId, unsyncedSportRates);
            if (activityMsg != null) {
                dataMessages.add(activityMsg);
            }
        }

        if (!unsyncedEcgData.isEmpty()) {
            Log.d(">>>>", ">>未同步ECG数据>>" + unsyncedEcgData.size());
            DataProto.DataMessage ecgMsg = DataProtoConverter.convertECG(deviceId, unsyncedEcgData);
            if (ecgMsg != null) {
                dataMessages.add(ecgMsg);
            }
        }

        // 3. 检查是否有数据需要上传
        if (dataMessages.isEmpty()) {
            Log.d(">>>>", ">>无待同步数据>>");
            return;
        }

        // 4. 构建最终请求
        DataProto.DataMessages request = DataProto.DataMessages.newBuilder()
                .addAllDataMessages(dataMessages)
                .build();

        // 5. 发送请求
        RequestBody body = RequestBody.create(
                request.toByteArray(),
                MediaType.parse("application/x-protobuf")
        );

        // The request runs on the io scheduler, and results are delivered on the Android main
        // thread, where the view is touched.
        mModel.doSubmitPB(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<BaseResp>(mErrorHandler) {
                    // On a transport error the shared handler runs first, then the view is told.
                    // Rows keep syncStatus 0, so the next call sends them again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError();
                        Log.d(">>>>", ">>网络同步失败 syncStatus>>");
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Only the lists captured before the request are marked synced, so rows
                        // saved while the upload was in flight stay unsynced for the next run.
                        if (resp != null && resp.isSuccess()) {
                            Log.d(">>>>", ">>上传成功 syncStatus>>");



                            if (!unsyncedHeartRates.isEmpty()) {
                                // 提取心率数据的时间作为标识
                                List<String> heartRateTime = unsyncedHeartRates.stream().map(HeartRate::getTime).collect(Collectors.toList());
                                AppDataRepository.getInstance().updateHeartRateSyncStatus(deviceId, heartRateTime);
                                Log.d(">>>>", ">>心率同步成功 syncStatus>>");
                            }

                            if (!unsyncedBloodOxygens.isEmpty()) {
                                AppDataRepository.getInstance().updateBloodOxygenSyncStatus(unsyncedBloodOxygens);
                                Log.d(">>>>", ">>血氧同步成功 syncStatus>>");
                            }

                            if (!unsyncedSleeps.isEmpty()) {
                                // Sleep rows are matched on the parallel lists of start and end
                                // times taken in the same order.
                                List<String> startTime = unsyncedSleeps.stream().map(Sleep::getStartTime).collect(Collectors.toList());
                                List<String> endTime = unsyncedSleeps.stream().map(Sleep::getEndTime).collect(Collectors.toList());
                                AppDataRepository.getInstance().updateSleepSyncStatus(deviceId,startTime,endTime);
                                Log.d(">>>>", ">>睡眠同步成功 syncStatus>>");
                            }

                            if (!unsyncedSportRates.isEmpty()) {
                                AppDataRepository.getInstance().updateSportRateSyncStatus(unsyncedSportRates);
                                Log.d(">>>>", ">>活动同步成功 syncStatus>>");
                            }

                            if (!unsyncedEcgData.isEmpty()) {
                                AppDataRepository.getInstance().updateEcgSyncStatus(userId, deviceId, unsyncedEcgData);
                                Log.d(">>>>", ">>ECG同步成功 syncStatus>>");
                            }


                        } else {
                            mRootView.showError();
                            Log.d(">>>>", ">>网络同步失败 syncStatus>>" + (resp != null ? resp.getMsg() : null));
                        }
                    }
                });

    }

    /**
     * Package-visible so the members injector can set it. It is handed to each
     * ResponseBodyObserver created for an upload.
     */
    RxErrorHandler mErrorHandler;

    public BaseDataSyncPresenter(M model, V rootView) {
        super(model, rootView);
    }

    /**
     * 抽象方法：子类返回 TAG
     */
    protected abstract String getTag();

    /**
     * 抽象方法：子类实现成功回调
     */
    protected abstract void onBloodOxygenSuccess(long lastUploadTime);

    /**
     * Called after new heart rows are saved, with the previous mark.
     */
    protected abstract void onHeartSuccess(long lastUploadTime);

    /**
     * Called after new sleep rows are saved, with the previous mark.
     */
    protected abstract void onSleepSuccess(long lastUploadTime);

    /**
     * Called after new sport rows are saved, with the previous mark.
     */
    protected abstract void onSportSuccess(long lastUploadTime);

    /**
     * Each public save entry point reads the current user id from AppSession and hands off to its
     * matching local-only processor.
     */
    public void saveBloodOxygenToLocalOnly(String deviceId, List<BloodOxygenInfo> oxygenInfoList) {
        long userId = AppSession.getInstance().getUserId();
        processNewBloodOxygenDataLocalOnly(deviceId, oxygenInfoList, userId);
    }

    public void saveECGLocalOnly(String deviceId, List<ECGDataInfo> ecgInfoList) {
        long userId = AppSession.getInstance().getUserId();
        processNewECGDataLocalOnly(deviceId, ecgInfoList, userId);
    }

    public void saveHeartToLocalOnly(String deviceId, List<BleHeartDataItem> heartDataList) {
        long userId = AppSession.getInstance().getUserId();
        processNewHeartDataLocalOnly(deviceId, heartDataList, userId);
    }

    public void saveSleepToLocalOnly(String deviceId, Integer deviceSleepMode, List<BleSleepTotalData> sleepList) {
        long userId = AppSession.getInstance().getUserId();
        processNewSleepDataLocalOnly(deviceId, sleepList, userId);
    }

    public void saveSportToLocalOnly(String deviceId, List<SportDataItem> sportList) {
        long userId = AppSession.getInstance().getUserId();
        processNewSportDataLocalOnly(deviceId, sportList, userId);
    }
}
