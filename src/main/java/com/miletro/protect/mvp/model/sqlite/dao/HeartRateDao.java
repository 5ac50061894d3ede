package com.miletro.protect.mvp.model.sqlite.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.miletro.protect.mvp.model.entity.HeartRate;

import java.util.List;

/**
 * 心率数据 DAO
 * 使用 Room 自动生成实现
 */
@Dao
public interface HeartRateDao {

    /**
     * 插入心率数据
     * 使用 REPLACE 策略，重复插入时覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HeartRate heartRate);

    /**
     * 批量插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HeartRate> heartRates);

    /**
     * 更新心率数据
     */
    @Update
    void update(HeartRate heartRate);

    /**
     * 删除心率数据
     */
    @Delete
    void delete(HeartRate heartRate);

    /**
     * 获取指定设备和时间范围的心率数据
     *
     * @param deviceId  设备ID
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 心率数据列表（按时间正序）
     */
    @Query("SELECT * FROM heart_rate WHERE  deviceId =:deviceId and time BETWEEN :startTime and :endTime order by time asc")
    List<HeartRate> findByDeviceAndTimeRange(String deviceId, String startTime, String endTime);

    /**
     * 获取未同步的心率数据
     *
     * @param deviceId 设备ID
     * @return 未同步的心率列表
     */
    @Query("SELECT * FROM heart_rate WHERE  deviceId = :deviceId AND syncStatus = 0 ORDER BY time ASC")
    List<HeartRate> findUnsyncedByDeviceId(String deviceId);

    /**
     * 标记数据已同步
     *
     * @param deviceId 设备ID
     * @param times    时间列表
     */
    @Query("UPDATE heart_rate SET syncStatus = 1 WHERE deviceId = :deviceId AND time IN (:times)")
    void updateSyncStatusByTime(String deviceId, List<String> times);

}
