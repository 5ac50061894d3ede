/*
 * Singleton repository over a Room database of heart-rate, sleep, blood-oxygen, ECG, sport-rate
 * and bound-device rows. init must run with a Context before any other method, because every
 * method dereferences the database field it sets. Reads either filter by a time range together
 * with a user or device id taken from AppSession or a parameter, or fetch a device's rows not yet
 * synced; writes insert batches, and the update methods later mark rows synced by their time keys.
 * A sleep is stored as a parent row plus SleepItem children linked by sleepId, so reads reassemble
 * them and saveSleeps writes both inside one transaction.
 */
package com.miletro.protect.mvp.model.sqlite;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.sqlite.dao.AppDatabase;
import com.miletro.protect.mvp.model.sqlite.dao.BindDeviceDao;
import com.miletro.protect.mvp.model.sqlite.dao.SleepDao;
import com.miletro.protect.mvp.model.sqlite.dao.SleepItemDao;
import com.miletro.protect.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import logging.Logger;

public class AppDataRepository {
    private static final String TAG = "c";
    /**
     * Null until init runs; no method checks it, so any call made before init throws
     * NullPointerException.
     */
    private AppDatabase database;

    private AppDataRepository() {
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE when getInstance first touches this class, and
     * class initialization makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static AppDataRepository INSTANCE = new AppDataRepository();
    }

    public static AppDataRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens "miletro.db" with explicit migrations from version 4 upward and no destructive
     * fallback, so opening a file with no migration path fails. Main-thread queries are allowed,
     * which lets callers use these methods synchronously on the UI thread. Each statement and its
     * bind arguments are logged on a single background executor. Calling init again replaces the
     * field with a new database object.
     */
    public void init(Context context) {
        database = Room.databaseBuilder(context, AppDatabase.class, "miletro.db")
                .addMigrations(AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7)
                .allowMainThreadQueries()
                .setQueryCallback((s, list) -> {
                    Logger.d("ROOM_SQL", "Exec: " + s);
                    Logger.d("ROOM_ARGS", "Bind: " + list);
                }, Executors.newSingleThreadScheduledExecutor())
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .build();
    }

    /** 获取血氧 */
    public List<BloodOxygenInfo> getBloodOxygenInfos(long startTime, long endTime) {
        // The user id comes from AppSession rather than a parameter. The bounds are longs;
        // getBloodOxygenInfosByTime supplies epoch milliseconds from Date.getTime.
        return database.getBloodOxygenDao().doQueryByUserId(AppSession.getInstance().getUserId(), startTime, endTime);
    }

    /** 获取血氧 */
    public List<BloodOxygenInfo> getBloodOxygenInfosByTime(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Both strings go through DateUtils.parseFlexible before the long-based query. Null is
            // returned if either is blank.
            return getBloodOxygenInfos(DateUtils.parseFlexible(startTime).getTime(), DateUtils.parseFlexible(endTime).getTime());
        }
        return null;
    }

    /** 获取未同步血氧数据 */
    public List<BloodOxygenInfo> getUnsyncedBloodOxygens(String deviceId) {
        return database.getBloodOxygenDao().getUnsyncedBloodOxygens(deviceId);
    }

    /** 获取心电 */
    public List<ECGDataInfo> getUnsyncedEcgData(long userId, String deviceId) {
        return database.getEcgDao().getUnsyncedECGDataInfo(userId, deviceId);
    }


    /** 获取心率 */
    public List<HeartRate> getHeartRates(String startTime, String endTime) {
        // Blank bounds return null here, while getSleeps returns an empty list for the same input,
        // so callers of this method must check for null.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }
        // The device id comes from AppSession. The range strings reach the DAO unchanged, so they
        // must use the same format as the stored time strings.
        return database.getHeartRateDao()
                .findByDeviceAndTimeRange(AppSession.getInstance().getDeviceId(), startTime, endTime);
    }

    /** 获取未同步的心率数据 */
    public List<HeartRate> getUnsyncedHeartRates(String deviceId) {
        return database.getHeartRateDao().findUnsyncedByDeviceId(deviceId);
    }

    /** 获取运动率 */
    public List<SportRate> getSportRates(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }

        // The blank check above is the only thing this method adds; getSportRatesInRange itself
        // accepts blank bounds.
        return getSportRatesInRange(startTime, endTime);
    }

    /** 获取一段时间内的运动率数据 */
    public List<SportRate> getSportRatesInRange(String startTime, String endTime) {
        // The session user id is the first argument passed to doQueryByDeviceId.
        return database.getSportRateDao().doQueryByDeviceId(AppSession.getInstance().getUserId(), startTime, endTime);
    }

    /** 获取未同步的运动率数据 */
    public List<SportRate> getUnsyncedSportRates(long userId, String deviceId) {
        return database.getSportRateDao().getUnsyncedSportRates(deviceId);
    }

    /** 获取睡眠 */
    public List<Sleep> getSleeps(String startTime, String endTime) {
        // Collections.emptyList is immutable, so callers must not add to the list returned on
        // these early exits.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return Collections.emptyList();
        }

        long userId = AppSession.getInstance().getUserId();
        // A user id of 0 returns an empty result without querying.
        if (userId == 0) {
            return Collections.emptyList();
        }

        SleepDao sleepDao = database.getSleepDao();
        SleepItemDao sleepItemDao = database.getSleepItemDao();

        // Parent rows are fetched first in one query; their items are fetched below in one batched
        // query instead of one query per sleep.
        List<Sleep> sleeps = sleepDao.getByDeviceAndTimeRange(userId, startTime, endTime);
        if (sleeps.isEmpty()) {
            return sleeps;
        }

        List<Long> sleepIds = new ArrayList<>();
        for (Sleep s : sleeps) {
            sleepIds.add(s.getId());
        }

        // Items are filtered both by the collected parent ids and by the same string range, so
        // items outside the range are not attached even if their parent matched.
        List<SleepItem> allItems = sleepItemDao.findBySleepIdsAndTimeRange(sleepIds, startTime, endTime);

        // 按 sleepId 分组
        Map<Long, List<SleepItem>> groupedItems = new HashMap<>();
        // Example: items with sleepId 5, 5, 7 become {5: [first, second], 7: [third]}.
        for (SleepItem item : allItems) {
            groupedItems.computeIfAbsent(item.getSleepId(), k -> new ArrayList<>()).add(item);
        }

        // 组装
        for (Sleep sleep : sleeps) {
            // A sleep with no matching items gets an immutable empty list rather than null.
            sleep.setSleepData(groupedItems.getOrDefault(sleep.getId(), Collections.emptyList()));
        }

        return sleeps;
    }

    /** 获取未同步的睡眠数据 */
    public List<Sleep> getUnsyncedSleeps(String deviceId) {
        List<Sleep> sleeps = database.getSleepDao().getUnsyncedByDevice(deviceId);
        for (Sleep sleep : sleeps) {
            // One item query per sleep, bounded by that sleep's own start and end times, so only
            // items inside its window are attached.
            sleep.setSleepData(database.getSleepItemDao().findBySleepIdsAndTimeRange(
                    Collections.singletonList(sleep.getId()), sleep.getStartTime(), sleep.getEndTime()));
        }
        return sleeps;
    }

    /**
     * 获取绑定设备
     */
    public BindDevice getBindDevice(long userId, String deviceId) {
        // A user id of 0 returns null without querying; null is also returned when no row matches.
        if (userId == 0) {
            return null;
        }
        BindDevice device;
        device = database.getBindDeviceDao().findByDeviceIdAndUserId(deviceId, userId);
        return device;
    }

    // 查询设备列表
    public List<BindDevice> getBindDevices(long userId) {
        if (userId == 0) {
            // A user id of 0 returns null rather than an empty list; otherwise rows come back
            // ordered by createTime ascending.
            return null;
        }
        List<BindDevice> devices;
        devices = database.getBindDeviceDao().getByUserId(userId);
        return devices;
    }

    // 根据设备id删除绑定设备
    public void deleteBindDeviceByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The DAO query matches on deviceId alone, so this removes that device's rows for every
        // user.
        database.getBindDeviceDao().deleteByDeviceId(deviceId);
    }

    /**
     * 保存血氧
     */
    public void saveBloodOxygenInfos(List<BloodOxygenInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        database.getBloodOxygenDao().insertAll(list);
    }

    /**
     * 添加绑定设备
     */
    public void addBindDevice(boolean isDefault, Long userId,
                              String macAddress, Integer deviceType, String deviceName,
                              boolean onOff, boolean warningOnOff, int hValue, int hWarningValue,
                              boolean ssSOnOff, boolean ssSWarningOnOff, int ssSValue,
                              int ssSWarningValue, int sValue) {
        // The MAC address becomes the deviceId; a blank one makes the call a silent no-op.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        BindDeviceDao bindDeviceDao = database.getBindDeviceDao();
        // One timestamp string is used for both createTime and updateTime, so a new row has the
        // two equal.
        String date = DateUtils.formatDateTime(new Date());
        BindDevice bindDevice = new BindDevice();
        bindDevice.setDefault(isDefault);
        bindDevice.setUserId(userId);
        bindDevice.setDeviceName(deviceName);
        bindDevice.setDeviceType(deviceType);
        bindDevice.setDeviceId(macAddress);
        bindDevice.setCreateTime(date);
        bindDevice.setUpdateTime(date);
        bindDevice.setHeartRateOnOff(onOff);
        bindDevice.setHeartRateWarningOnOff(warningOnOff);
        bindDevice.setHeartRateValue(hValue);
        bindDevice.setHeartRateWarningValue(hWarningValue);

        bindDevice.setBloodOxygenOnOff(ssSOnOff);
        bindDevice.setBloodOxygenWarningOnOff(ssSWarningOnOff);
        bindDevice.setBloodOxygenValue(ssSValue);
        bindDevice.setBloodOxygenWarningValue(ssSWarningValue);

        bindDevice.setSleepValue(sValue);
        // The DAO insert uses REPLACE, so a row that conflicts on the primary key or a unique
        // index is deleted and this one written in its place.
        bindDeviceDao.insert(bindDevice);
    }


    /**
     * 添加绑定设备
     */
    public void saveBindDevice(BindDevice bindDevice) {
        if (bindDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(bindDevice.getDeviceId())) {
            return;
        }
        BindDeviceDao bindDeviceDao = database.getBindDeviceDao();
        // Only updateTime is refreshed, and createTime is kept from the passed object; the REPLACE
        // insert then overwrites any conflicting row.
        String date = DateUtils.formatDateTime(new Date());
        bindDevice.setUpdateTime(date);
        bindDeviceDao.insert(bindDevice);
    }

    /**
     * 添加绑定设备
     */
    public void saveBindDevices(List<BindDevice> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        BindDeviceDao bindDeviceDao = database.getBindDeviceDao();
        String date = DateUtils.formatDateTime(new Date());
        // Both timestamps are overwritten on every element, including objects loaded earlier, and
        // the caller's objects are changed in place.
        for (BindDevice bindDevice : list) {
            bindDevice.setCreateTime(date);
            bindDevice.setUpdateTime(date);
        }
        bindDeviceDao.insertAll(list);
    }

    /**
     * 设置默认设备
     */
    public void setDefaultDevice(long userId, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        BindDeviceDao bindDeviceDao = database.getBindDeviceDao();
        Log.d(TAG, ">>>>>>>>>>setDefaultDevice:新的值为 " + macAddress);
        // The DAO checks that the device exists and then clears and sets the flag inside one
        // transaction; userId is not validated at this level.
        bindDeviceDao.setDefaultDevice(userId, macAddress);
    }

    /**
     * 设置默认设备
     */
    public void setDefaultDeviceChecked(long userId, String macAddress) {
        if (userId == 0 || TextUtils.isEmpty(macAddress)) {
            return;
        }
        // The only difference from setDefaultDevice is the additional guard that rejects a user id
        // of 0.
        setDefaultDevice(userId, macAddress);
    }

    /**
     * 保存心率
     */
    public void saveHeartRates(List<HeartRate> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        database.getHeartRateDao().insertAll(list);
    }

    /**
     * 更新心率数据的同步状态
     */
    public void updateHeartRateSyncStatus(String deviceId, List<String> times) {
        if (times == null || times.isEmpty()) {
            return;
        }
        // The rows to mark are chosen by device id together with the listed time strings.
        database.getHeartRateDao().updateSyncStatusByTime(deviceId, times);
    }

    /**
     * 保存运动率
     */
    public void saveSportRates(List<SportRate> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        database.getSportRateDao().insertAll(list);
    }

    /**
     * 更新运动率数据的同步状态
     */
    public void updateSportRateSyncStatus(List<SportRate> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first element's deviceId is the reference for the whole batch. For example, [A at
        // 10:00, A at 10:30, B at 11:00] marks A's 10:00 and 10:30 rows and logs B as skipped. A
        // null deviceId on any element makes equals throw.
        SportRate rate = list.get(0);
        rate.getUserId();
        String deviceId = rate.getDeviceId();
        List<String> times = new ArrayList<>();
        for (SportRate r : list) {
            if (r.getDeviceId().equals(deviceId)) {
                times.add(r.getSportStartTime());
            } else {
                Logger.w(TAG, ">>>>: 数据包含不同用户或设备，跳过: " + r);
            }
        }
        if (!times.isEmpty()) {
            database.getSportRateDao().updateSyncStatusByTime(deviceId, times);
        }
    }


    /**
     * 保存睡眠数据
     */
    @Transaction
    public void saveSleeps(List<Sleep> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // runInTransaction makes the parent upserts and the item batch insert commit or roll back
        // together.
        database.runInTransaction(() -> {
        SleepDao sleepDao = database.getSleepDao();
        SleepItemDao sleepItemDao = database.getSleepItemDao();

        List<SleepItem> allItems = new ArrayList<>();

        for (Sleep sleep : list) {
            if (sleep.getSyncStatus() == 0) {
                sleep.setSyncStatus(0);
            }
            long sleepId;

            // 已存在则更新，否则插入
            Sleep existingSleep = sleepDao.getOneByDeviceAndTimes(sleep.getDeviceId(),
                    sleep.getStartTime(), sleep.getEndTime());
            if (existingSleep != null) {
                sleep.setId(existingSleep.getId());
                sleepDao.update(sleep);
                sleepId = existingSleep.getId();
            } else {
                // insert returns the new row id, or -1 when no row was written.
                sleepId = sleepDao.insert(sleep);
                if (sleepId == -1) {
                    // 插入失败，跳过当前 sleep
                    Logger.w(">>>>>", ">>>>>插入睡眠数据失败");
                    // Skipping here also drops this sleep's items, because the item collection
                    // below is never reached.
                    continue;
                }
            }
            List<SleepItem> items = sleep.getSleepData();
            if (items != null && !items.isEmpty()) {
                for (SleepItem item : items) {
                    // Each item is stamped with its parent id in place before the batch insert, so
                    // the caller's SleepItem objects are changed.
                    item.setSleepId(sleepId);
                }
                allItems.addAll(items);
            }
        }

        // 批量插入所有 SleepItem
        if (!allItems.isEmpty()) {
            // One batch insert runs after the loop. Items that repeat an existing (sleepId,
            // sleepStartTime) meet the unique index created in MIGRATION_4_5, and the DAO's
            // conflict strategy decides the outcome.
            sleepItemDao.insertAll(allItems);
        }
        });
    }

    /**
     * 更新睡眠数据的同步状态
     */
    public void updateSleepSyncStatus(String deviceId, List<String> startTimeList, List<String> endTimeList) {
        if (startTimeList == null || startTimeList.isEmpty()) {
            return;
        }
        if (endTimeList == null || endTimeList.isEmpty()) {
            return;
        }
        // The two lists are passed unchanged; how start times pair with end times is up to the DAO
        // query.
        database.getSleepDao().markSynced(deviceId, startTimeList, endTimeList);
    }


    /**
     * 保存心电数据
     */
    public void saveEcgData(List<ECGDataInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        database.getEcgDao().insertAll(list);
    }

    /**
     * 更新心电数据的同步状态
     */
    public void updateEcgSyncStatus(long userId, String deviceId,List<ECGDataInfo> ecgDataList) {
        if (ecgDataList == null || ecgDataList.isEmpty()) {
            return;
        }

        List<String> times = new ArrayList<>();
        // Entries with a null time are dropped; if none remain, no update runs.
        for (ECGDataInfo ecgData : ecgDataList) {
            if (ecgData.getTime() != null) {
                times.add(ecgData.getTime());
            }
        }

        if (times.isEmpty()) {
            return;
        }
        // 更新同步状态
        database.getEcgDao().updateSyncStatusByTimes(userId, deviceId, times);
    }

    /**
     * 更新血氧数据的同步状态
     */
    public void updateBloodOxygenSyncStatus(List<BloodOxygenInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Uses the same first-element device check as updateSportRateSyncStatus, but the keys are
        // Long times rather than strings.
        String deviceId = list.get(0).getDeviceId();

        List<Long> times = new ArrayList<>();
        for (BloodOxygenInfo r : list) {
            if (r.getDeviceId().equals(deviceId)) {
                times.add(r.getTime());
            } else {
                Logger.w(TAG, "updateBloodOxygenSyncStatus: 数据包含不同用户或设备，跳过: " + r);
            }
        }
        if (!times.isEmpty()) {
            database.getBloodOxygenDao().updateSyncStatusByTimes(deviceId, times);
        }
    }

    /**
     * 更新绑定设备
     */
    public void updateBindDevice(BindDevice bindDevice) {
        if (bindDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(bindDevice.getDeviceId())) {
            return;
        }
        BindDeviceDao bindDeviceDao = database.getBindDeviceDao();
        String date = DateUtils.formatDateTime(new Date());
        bindDevice.setUpdateTime(date);
        // Room's @Update only changes an existing row with the same primary key; if there is none,
        // nothing is written.
        bindDeviceDao.update(bindDevice);
    }

}
