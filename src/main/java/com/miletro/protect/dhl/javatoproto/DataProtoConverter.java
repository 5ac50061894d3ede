/*
 * Turns lists of device health records into one protobuf DataMessage per call, tagged with a
 * DataType and a device id and holding one repeated block of data points. Each static convert
 * method works on its own: it returns null for a null or empty list, builds one point per usable
 * record and wraps the block in the message. Blood oxygen times start as epoch milliseconds and
 * are formatted through the shared TIME_FORMAT under a lock. The other converters pass time
 * strings through unchanged, and sleep period labels go through mapSleepType.
 */
package com.miletro.protect.dhl.javatoproto;

import android.text.TextUtils;

import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.google.protobuf.ByteString;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * DataMessage Protobuf 转换器
 */
public class DataProtoConverter {

    // 统一的时间格式
    private static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    // ====================== Blood Oxygen ======================
    public static DataProto.DataMessage convertBloodOxygen(String deviceId, List<BloodOxygenInfo> dataList) {
        // A null or empty list gives null rather than an empty message, so callers must check the
        // result before serializing it.
        if (dataList == null || dataList.isEmpty()) return null;

        DataProto.BloodOxygenData.Builder oxygenBuilder = DataProto.BloodOxygenData.newBuilder();
        for (BloodOxygenInfo info : dataList) {
            // 时间戳→时间字符串
            String timeStr;
            // SimpleDateFormat keeps mutable state while formatting, so every use locks the one
            // shared instance; without the lock, concurrent conversions could produce garbled time
            // strings. The pattern uses the device's default locale and time zone, so the same
            // millisecond value prints differently on devices set to different zones.
            synchronized (TIME_FORMAT) {
                timeStr = TIME_FORMAT.format(new Date(info.getTime()));
            }
            DataProto.DataPoint point = DataProto.DataPoint.newBuilder()
                    .setTime(timeStr)
                    .setValue(info.getValue())
                    .build();
            oxygenBuilder.addDataPoints(point);
        }

        // Unlike the ECG, sleep and activity converters, deviceId is set here with no ""
        // substitute, so it must be non-null: protobuf string setters throw NullPointerException
        // on null.
        return DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.BLOOD_OXYGEN)
                .setDeviceId(deviceId)
                .setBloodOxygenData(oxygenBuilder.build())
                .build();
    }

    // ====================== ECG ======================
    public static DataProto.DataMessage convertECG(String deviceId, List<ECGDataInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) return null;

        DataProto.ECGData.Builder ecgBuilder = DataProto.ECGData.newBuilder();
        for (ECGDataInfo info : dataList) {
            // A null time becomes "" because protobuf string setters reject null; the numeric and
            // boolean fields are copied as they are.
            DataProto.ECGDataPoint.Builder pointBuilder = DataProto.ECGDataPoint.newBuilder()
                    .setTime(info.getTime() != null ? info.getTime() : "")
                    .setHeartRate(info.getHeartRate())
                    .setSystolicBP(info.getSystolicBP())
                    .setDiastolicBP(info.getDiastolicBP())
                    .setHrv(info.getHrv())
                    .setHeart(info.getHeart())
                    .setQrstype(info.getQrstype())
                    .setIsAtrialFibrillation(info.isAtrialFibrillation());

            // Raw ECG bytes are copied into an immutable ByteString only when the array is present
            // and non-empty; otherwise the field keeps its default empty bytes.
            if (info.getEcgData() != null && info.getEcgData().length > 0) {
                pointBuilder.setEcgData(ByteString.copyFrom(info.getEcgData()));
            }

            ecgBuilder.addDataPoints(pointBuilder.build());
        }

        return DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.ECG)
                .setDeviceId(deviceId != null ? deviceId : "")
                .setEcgData(ecgBuilder.build())
                .build();
    }

    // ====================== Sleep ======================
    public static DataProto.DataMessage convertSleep(String deviceId, List<Sleep> dataList) {
        if (dataList == null || dataList.isEmpty()) return null;

        DataProto.SleepData.Builder sleepDataBuilder = DataProto.SleepData.newBuilder();
        for (Sleep sleep : dataList) {
            // Builds one SleepDataPoint per Sleep record, with null start or end strings replaced
            // by "" for the same reason as in the ECG converter.
            DataProto.SleepDataPoint.Builder sdpBuilder = DataProto.SleepDataPoint.newBuilder()
                    .setStartTime(sleep.getStartTime() != null ? sleep.getStartTime() : "")
                    .setEndTime(sleep.getEndTime() != null ? sleep.getEndTime() : "")
                    .setLightSleepCount(sleep.getLightSleepCount())
                    .setLightSleepTotal(sleep.getLightSleepTotal())
                    .setDeepSleepCount(sleep.getDeepSleepCount())
                    .setDeepSleepTotal(sleep.getDeepSleepTotal())
                    .setWakeDuration(sleep.getWakeDuration())
                    .setRapidEyeMovementTotal(sleep.getRapidEyeMovementTotal());

            // sleepData 字段（SleepItem）
            List<SleepItem> items = sleep.getSleepData();
            if (items != null && !items.isEmpty()) {
                // A period with a null start time or a length of 0 or less, for example -5, is
                // dropped. A Sleep whose periods are all dropped is still added, with zero
                // periods.
                for (SleepItem item : items) {
                    // 没有开始时间或長度为 0 的片段跳过
                    if (item.getSleepStartTime() == null || item.getSleepLen() <= 0) continue;

                    DataProto.SleepPeriod period = DataProto.SleepPeriod.newBuilder()
                            .setStartTime(item.getSleepStartTime())
                            .setSleepLen(item.getSleepLen())
                            .setSleepType(mapSleepType(item.getSleepType()))
                            .build();
                    sdpBuilder.addSleepPeriods(period);
                }
            }

            sleepDataBuilder.addDataPoints(sdpBuilder.build());
        }

        return DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.SLEEP)
                .setDeviceId(deviceId != null ? deviceId : "")
                .setSleepData(sleepDataBuilder.build())
                .build();
        }

        /**
         * Trims and upper-cases with Locale.US, so " rem " maps to REM; null and any unknown label
         * map to SLEEP_TYPE_UNSPECIFIED. Locale.US keeps the case rules of locales such as
         * Turkish, with its dotless i, from changing how "light" upper-cases.
         */
        private static DataProto.SleepType mapSleepType(String type) {
            if (type == null) return DataProto.SleepType.SLEEP_TYPE_UNSPECIFIED;
            String t = type.trim().toUpperCase(Locale.US);
            switch (t) {
            case "DEEP":
                return DataProto.SleepType.DEEP;
            case "LIGHT":
                return DataProto.SleepType.LIGHT;
            case "REM":
                return DataProto.SleepType.REM;
                case "WAKE":
                return DataProto.SleepType.WAKE;
            default:
                return DataProto.SleepType.SLEEP_TYPE_UNSPECIFIED;
            }
        }

        // ====================== Activity ======================
    public static DataProto.DataMessage convertActivity(String deviceId, List<SportRate> dataList) {
        if (dataList == null || dataList.isEmpty()) return null;

        DataProto.ActivityData.Builder activityBuilder = DataProto.ActivityData.newBuilder();
        // Records whose start time is null or empty are skipped, and the count check after the
        // loop returns null when none are left.
        for (SportRate rate : dataList) {
            // 没有开始时间的数据跳过
            if (TextUtils.isEmpty(rate.getSportStartTime())) continue;

            DataProto.ActivityDataPoint.Builder pointBuilder = DataProto.ActivityDataPoint.newBuilder()
                    .setSportStartTime(rate.getSportStartTime())
                    .setSportStep(rate.getSportStep())
                    .setSportDistance(rate.getSportDistance())
                    .setSportCalorie(rate.getSportCalorie());

            // The end time is set only when it is non-empty; otherwise the field keeps its default
            // empty string.
            if (!TextUtils.isEmpty(rate.getSportEndTime())) {
                pointBuilder.setSportEndTime(rate.getSportEndTime());
            }

            activityBuilder.addDataPoints(pointBuilder.build());
        }

        // 如果所有数据点都被跳过，返回 null
        if (activityBuilder.getDataPointsCount() == 0) return null;

        return DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.ACTIVITY)
                .setDeviceId(deviceId != null ? deviceId : "")
                .setActivityData(activityBuilder.build())
                .build();
        }

    // ====================== Heart Rate ======================
    public static DataProto.DataMessage convertHeartRate(String deviceId, List<HeartRate> dataList) {
        if (dataList == null || dataList.isEmpty()) return null;

        DataProto.HeartRateData.Builder hrBuilder = DataProto.HeartRateData.newBuilder();
        for (HeartRate rate : dataList) {
            // 时间为空的数据跳过
            if (TextUtils.isEmpty(rate.getTime())) continue;

            DataProto.DataPoint point = DataProto.DataPoint.newBuilder()
                    .setTime(rate.getTime())
                    .setValue(rate.getValue())
                    .build();
            hrBuilder.addDataPoints(point);
        }

        // There is no zero-count check here. If every record had an empty time, a HEART_RATE
        // message with no points is still returned, and deviceId must be non-null, as in the blood
        // oxygen converter.
        return DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.HEART_RATE)
                .setDeviceId(deviceId)
                .setHeartRateData(hrBuilder.build())
                .build();
    }
}
