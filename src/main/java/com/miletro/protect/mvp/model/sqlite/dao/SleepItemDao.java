/*
 * Room data access for sleep_item rows, with the implementation generated by Room; both insert
 * methods overwrite a row whose primary key already exists instead of failing.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.miletro.protect.mvp.model.entity.SleepItem;

import java.util.List;

/**
 * 睡眠片段 DAO
 */
@Dao
public interface SleepItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SleepItem sleepItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SleepItem> sleepItems);

    @Delete
    void delete(SleepItem sleepItem);

    @Update
    void update(SleepItem sleepItem);

    /**
     * BETWEEN includes both ends and compares the time strings as text, so the bounds must use the
     * same fixed-width format as the stored values for the order to hold.
     */
    @Query("SELECT * FROM sleep_item WHERE  sleepId in (:sleepId) and sleepStartTime BETWEEN :startTime and :endTime  order by sleepStartTime asc")
    List<SleepItem> findBySleepIdsAndTimeRange(List<Long> sleepId, String startTime, String endTime);
}
