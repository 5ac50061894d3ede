/*
 * Room DAO for bind_device. It provides REPLACE inserts, lookups by user and device, deletion by
 * device id, and a switch of a user's default device built from two update queries.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.miletro.protect.mvp.model.entity.BindDevice;

import java.util.List;

@Dao
public interface BindDeviceDao {
    /**
     * REPLACE deletes any row that conflicts on a key or unique index and then inserts, so saving
     * a device again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BindDevice bindDevice);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BindDevice> bindDevices);

    @Query("SELECT * FROM bind_device WHERE deviceId = :deviceId AND userId = :userId")
    BindDevice findByDeviceIdAndUserId(String deviceId,long userId);

    @Query("SELECT * FROM bind_device WHERE userId = :userId order by createTime asc")
    List<BindDevice> getByUserId(long userId);

    /**
     * Matches on deviceId only, so the device's rows for every user are removed.
     */
    @Query("DELETE FROM bind_device where deviceId = :deviceId")
    void deleteByDeviceId(String deviceId);

    @Update
    void update(BindDevice bindDevice);

    @Delete
    void delete(BindDevice bindDevice);


    /**
     * 将指定设备设为默认，并将该用户下的其他设备设为非默认。
     * 使用 @Transaction 保证操作的原子性。
     *
     * @param deviceId 要设置为默认的设备ID。
     * @param userId 设备所属用户的ID。
     */
    @Transaction
    default void setDefaultDevice(long userId, String deviceId) {
        // A missing device returns before anything changes, so the current default stays set.
        // Clearing runs before marking so the chosen device keeps its new flag.
        if(findByDeviceIdAndUserId(deviceId, userId) == null) {
            Log.w("BindDeviceDao", ">>>>>>>设备不存在，无法设置为默认: " + deviceId);
            return;
        }
        clearDefault(userId);
        markDefault(userId, deviceId);
    }

    /**
     * 将指定设备设为默认。
     *
     * @param deviceId 要设置为默认的设备ID。
     * @param userId 设备所属用户的ID。
     */
    @Query("UPDATE bind_device SET isDefault = 1 WHERE deviceId = :deviceId AND userId = :userId")
    void markDefault(long userId, String deviceId);

    /**
     * 清除用户的所有默认设备标志。
     *
     * @param userId 用户的ID。
     */
    @Query("UPDATE bind_device SET isDefault = 0 WHERE userId = :userId")
    void clearDefault(long userId);
}
