/*
 * Declares the Room queries on the sleep table, which SleepDaoImpl implements with fixed or
 * per-call SQL. Sessions are inserted once, listed by user and time or by device while unsynced,
 * looked up by exact start and end, and marked synced in bulk.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.miletro.protect.mvp.model.entity.Sleep;

import java.util.List;

/**
 * 睡眠数据 DAO
 */
@Dao
public interface SleepDao {

    /**
     * 插入睡眠数据，冲突时忽略并返回 -1
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Sleep sleep);

    /**
     * Matches by id; an id with no stored row changes nothing.
     */
    @Update
    void update(Sleep sleep);

    /**
     * 获取用户在时间范围内开始的睡眠数据（按开始时间正序）
     */
    @Query("SELECT * FROM sleep WHERE userId = :userId AND startTime BETWEEN :startTime AND :endTime ORDER BY startTime ASC")
    List<Sleep> getByDeviceAndTimeRange(long userId, String startTime, String endTime);

    /**
     * 获取未同步的睡眠数据
     */
    @Query("SELECT * FROM sleep WHERE deviceId = :deviceId AND syncStatus = 0 ORDER BY startTime ASC")
    List<Sleep> getUnsyncedByDevice(String deviceId);

    /**
     * Returns null when no session has exactly these device, start and end values.
     */
    @Query("SELECT * FROM sleep WHERE deviceId = :deviceId AND startTime = :startTime AND endTime = :endTime LIMIT 1")
    Sleep getOneByDeviceAndTimes(String deviceId, String startTime, String endTime);

    /**
     * 标记数据已同步
     */
    @Query("UPDATE sleep SET syncStatus = 1 WHERE deviceId = :deviceId AND startTime IN (:startTimes) AND endTime IN (:endTimes)")
    void markSynced(String deviceId, List<String> startTimes, List<String> endTimes);
}
