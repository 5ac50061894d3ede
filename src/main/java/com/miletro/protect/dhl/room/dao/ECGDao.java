/*
 * Declares the Room access to the ecg_info table: a batch insert that replaces rows with
 * conflicting keys, a read of one user's unsynced records for a device, and a write that marks
 * records synced by their exact time strings.
 */
package com.miletro.protect.dhl.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.miletro.protect.dhl.room.entity.ECGDataInfo;

import java.util.List;

/**
 * 心电数据 DAO
 */
@Dao
public interface ECGDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ECGDataInfo> list);

    @Query("SELECT * FROM ecg_info WHERE userId = :userId AND deviceId = :deviceId AND syncStatus = 0 ORDER BY time ASC")
    List<ECGDataInfo> getUnsyncedECGDataInfo(long userId, String deviceId);

    /**
     * A row is marked only when its time text equals a list entry exactly, so a differently
     * formatted time leaves the row unsynced.
     */
    @Query("UPDATE ecg_info SET syncStatus = 1 WHERE userId = :userId AND deviceId = :deviceId AND time IN (:times)")
    void updateSyncStatusByTimes(long userId, String deviceId, List<String> times);
}
