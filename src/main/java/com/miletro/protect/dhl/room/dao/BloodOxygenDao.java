/*
 * Room DAO for blood oxygen readings: a bulk upsert, a time-range read for one user, and sync
 * bookkeeping per device. A syncStatus of 0 marks a row not yet synced, and
 * updateSyncStatusByTimes sets it to 1 for rows chosen by their timestamps.
 */
package com.miletro.protect.dhl.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;

import java.util.List;

/**
 * 血氧数据 DAO
 */
@Dao
public interface BloodOxygenDao {

    /**
     * A row that conflicts with an existing one replaces it rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BloodOxygenInfo> list);

    /**
     * 获取用户在时间范围内的血氧数据（毫秒时间戳，按时间正序）
     */
    @Query("SELECT * FROM blood_oxygen_info WHERE userId = :userId AND time BETWEEN :startTime AND :endTime ORDER BY time ASC")
    List<BloodOxygenInfo> doQueryByUserId(long userId, long startTime, long endTime);

    /**
     * Returns one device's unsynced rows, oldest first.
     */
    @Query("SELECT * FROM blood_oxygen_info WHERE deviceId = :deviceId AND syncStatus = 0 ORDER BY time ASC")
    List<BloodOxygenInfo> getUnsyncedBloodOxygens(String deviceId);

    /**
     * Rows are matched by device and by exact time values. A time with no matching row changes
     * nothing.
     */
    @Query("UPDATE blood_oxygen_info SET syncStatus = 1 WHERE deviceId = :deviceId AND time IN (:times)")
    void updateSyncStatusByTimes(String deviceId, List<Long> times);
}
