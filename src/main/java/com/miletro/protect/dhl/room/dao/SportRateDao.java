/*
 * Declares Room access to the sport_rate table: a batch insert that replaces rows with conflicting
 * keys, a user's records whose start time falls in an inclusive text range, a device's unsynced
 * records, and marking a device's records synced by start time.
 */
package com.miletro.protect.dhl.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.miletro.protect.dhl.data.SportRate;

import java.util.List;

/**
 * 运动数据 DAO
 */
@Dao
public interface SportRateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SportRate> list);

    /**
     * 获取用户在时间范围内开始的运动数据（按开始时间正序）
     */
    @Query("SELECT * FROM sport_rate WHERE userId = :userId AND sportStartTime BETWEEN :startTime AND :endTime ORDER BY sportStartTime ASC")
    List<SportRate> doQueryByDeviceId(long userId, String startTime, String endTime);

    /**
     * Filters by device only, so the unsynced rows of every user on that device come back
     * together.
     */
    @Query("SELECT * FROM sport_rate WHERE deviceId = :deviceId AND syncStatus = 0 ORDER BY sportStartTime ASC")
    List<SportRate> getUnsyncedSportRates(String deviceId);

    @Query("UPDATE sport_rate SET syncStatus = 1 WHERE deviceId = :deviceId AND sportStartTime IN (:times)")
    void updateSyncStatusByTime(String deviceId, List<String> times);
}
