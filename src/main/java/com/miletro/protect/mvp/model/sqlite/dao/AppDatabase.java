/*
 * Declares Room schema version 7 over seven entity tables, with abstract DAO accessors whose
 * implementations Room generates. It also defines the three migrations that AppDataRepository.init
 * registers. When an older file is opened, Room chains them 4→5→6→7. Each one brings the tables
 * and indexes to the shape the next version expects, and Room checks the final schema against the
 * entities.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.room.dao.BloodOxygenDao;
import com.miletro.protect.dhl.room.dao.ECGDao;
import com.miletro.protect.dhl.room.dao.SportRateDao;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;

@Database(entities = {
        HeartRate.class, Sleep.class, SleepItem.class, BindDevice.class,
        BloodOxygenInfo.class, ECGDataInfo.class, SportRate.class,
        }
        , version = 7, exportSchema = true
)
public abstract class AppDatabase extends RoomDatabase {

    /** -------------- 实体dao ---------------- */
    public abstract HeartRateDao getHeartRateDao();

    // Room generates an implementation for each accessor; all of them share this database's
    // connection and transactions.
    public abstract SleepDao getSleepDao();

    public abstract SleepItemDao getSleepItemDao();

    public abstract BindDeviceDao getBindDeviceDao();

    public abstract BloodOxygenDao getBloodOxygenDao();

    public abstract ECGDao getEcgDao();

    public abstract SportRateDao getSportRateDao();



    // Every ADD COLUMN is guarded by a column check and every index uses IF NOT EXISTS, so this
    // runs without error on databases where some of these changes already exist. Existing
    // heart_rate, blood_oxygen_info and sleep rows receive syncStatus 1. The tables created in
    // MIGRATION_5_6 default syncStatus to 0.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        // 判断表中是否已有该列
        private boolean hasColumn(SupportSQLiteDatabase database, String table, String column) {
            Cursor cursor = database.query("PRAGMA table_info(" + table + ")");
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (cursor.getString(nameIndex).equals(column)) {
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
            return false;
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!hasColumn(database, "heart_rate", "syncStatus")) {
                database.execSQL("ALTER TABLE heart_rate ADD COLUMN syncStatus INTEGER NOT NULL DEFAULT 1");
            }
            // Creating a unique index fails if existing rows already repeat (userId, deviceId,
            // time), and that aborts the migration. The same holds for each unique index below.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_heart_rate_userId_deviceId_time ON heart_rate(userId, deviceId, time)");
            if (!hasColumn(database, "blood_oxygen_info", "syncStatus")) {
                database.execSQL("ALTER TABLE blood_oxygen_info ADD COLUMN syncStatus INTEGER NOT NULL DEFAULT 1");
            }
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_blood_oxygen_info_userId_time_deviceId ON blood_oxygen_info(userId, time, deviceId)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sleep_item_sleepId_sleepStartTime ON sleep_item(sleepId, sleepStartTime)");
            if (!hasColumn(database, "sleep", "syncStatus")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN syncStatus INTEGER NOT NULL DEFAULT 1");
            }
            if (!hasColumn(database, "sleep", "deepSleepCount")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN deepSleepCount INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "lightSleepCount")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN lightSleepCount INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "deepSleepTotal")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN deepSleepTotal INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "lightSleepTotal")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN lightSleepTotal INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "rapidEyeMovementTotal")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN rapidEyeMovementTotal INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "wakeCount")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN wakeCount INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasColumn(database, "sleep", "wakeDuration")) {
                database.execSQL("ALTER TABLE sleep ADD COLUMN wakeDuration INTEGER NOT NULL DEFAULT 0");
            }
            // This unique key on sleep backs the lookup-then-update logic in saveSleeps.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sleep_userId_deviceId_startTime_endTime ON sleep(userId, deviceId, startTime, endTime)");
        }
    };

    // Creates the ecg_info and sport_rate tables with their unique indexes. IF NOT EXISTS lets it
    // pass on a file where they already exist.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ecg_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `time` TEXT, `heartRate` INTEGER NOT NULL, `systolicBP` INTEGER NOT NULL, `diastolicBP` INTEGER NOT NULL, `hrv` REAL NOT NULL, `heart` INTEGER NOT NULL, `qrstype` INTEGER NOT NULL, `isAtrialFibrillation` INTEGER NOT NULL, `ecgData` BLOB, `syncStatus` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ecg_info_userId_time_deviceId` ON `ecg_info` (`userId`, `time`, `deviceId`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `sport_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `value` INTEGER NOT NULL, `sportStartTime` TEXT NOT NULL, `sportEndTime` TEXT, `sportStep` INTEGER NOT NULL DEFAULT 0, `sportDistance` INTEGER NOT NULL DEFAULT 0, `sportCalorie` INTEGER NOT NULL DEFAULT 0, `syncStatus` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sport_rate_userId_deviceId_sportStartTime` ON `sport_rate` (`userId`, `deviceId`, `sportStartTime`)");
        }
    };

    // SQLite cannot change a column's constraints in place, so sport_rate is rebuilt to make
    // sportStartTime nullable. The old index is dropped first, because a renamed table keeps its
    // indexes. Otherwise CREATE INDEX IF NOT EXISTS would find the old name and skip indexing the
    // new table. Copying the id column keeps every row's primary key.
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ① 删除旧索引
            database.execSQL("DROP INDEX IF EXISTS index_sport_rate_userId_deviceId_sportStartTime");

            // ② 改表名，不复制数据
            database.execSQL("ALTER TABLE sport_rate RENAME TO sport_rate_old");

            // ③ 创建新表
            database.execSQL("CREATE TABLE sport_rate (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "userId INTEGER NOT NULL, " +
                    "deviceId TEXT, " +
                    "value INTEGER NOT NULL, " +
                    "sportStartTime TEXT, " +
                    "sportEndTime TEXT, " +
                    "sportStep INTEGER NOT NULL DEFAULT 0, " +
                    "sportDistance INTEGER NOT NULL DEFAULT 0, " +
                    "sportCalorie INTEGER NOT NULL DEFAULT 0, " +
                    "syncStatus INTEGER NOT NULL DEFAULT 0)");

            // ④ 添加唯一索引
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sport_rate_userId_deviceId_sportStartTime " +
                    "ON sport_rate (userId, deviceId, sportStartTime)");

            // ⑤ 手动插入旧表数据
            database.execSQL("INSERT INTO sport_rate (id, userId, deviceId, value, sportStartTime, sportEndTime, sportStep, sportDistance, sportCalorie, syncStatus) " +
                    "SELECT id, userId, deviceId, value, sportStartTime, sportEndTime, sportStep, sportDistance, sportCalorie, syncStatus FROM sport_rate_old");

            // ⑥ 清理旧表
            database.execSQL("DROP TABLE sport_rate_old");
        }
    };
}
