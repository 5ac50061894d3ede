/*
 * Creates, validates, clears and serves a Room database of seven tables (heart_rate, sleep,
 * sleep_item, bind_device, blood_oxygen_info, ecg_info, sport_rate). createOpenHelper wraps a
 * RoomOpenHelper delegate in the platform SQLite open helper, so table creation, destructive
 * drops, schema validation and the lifecycle callbacks run when the database file is opened.
 * onOpen stores the live handle in mDatabase and starts the invalidation tracker, which watches
 * the same seven table names. Each DAO getter builds its DAO at most once under this object's lock
 * and then returns that same instance. The table lists in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables must stay in step, or validation
 * fails or rows survive a clear.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.miletro.protect.dhl.room.dao.BloodOxygenDao;
import com.miletro.protect.dhl.room.dao.BloodOxygenDao_Impl;
import com.miletro.protect.dhl.room.dao.ECGDao;
import com.miletro.protect.dhl.room.dao.ECGDao_Impl;
import com.miletro.protect.dhl.room.dao.SportRateDao;
import com.miletro.protect.dhl.room.dao.SportRateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: the abstract AppDatabase declares the DAO getters, and this subclass
 * supplies the SQL schema, the open-helper wiring and one cached DAO per table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO cache is volatile so that a thread reading it outside the lock in its getter sees a
  // fully built DAO. The double-checked locking in the getters depends on this; without volatile,
  // another thread could see a partly constructed object.
  private volatile HeartRateDao heartRateDao;

  private volatile SleepDao sleepDao;

  private volatile SleepItemDao sleepItemDao;

  private volatile BindDeviceDao bindDeviceDao;

  private volatile BloodOxygenDao bloodOxygenDao;

  private volatile ECGDao ecgDao;

  private volatile SportRateDao sportRateDao;

  // Called by RoomDatabase during setup. It builds the delegate that defines the schema, wraps it
  // in a RoomOpenHelper, and asks the configured factory for the actual SupportSQLiteOpenHelper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 passed to the delegate is the schema version. When a stored database has a different
    // version, RoomOpenHelper runs migrations or, if destructive migration is allowed, calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only for a database that has no schema yet, or after dropAllTables. Each table is
      // followed by its unique index, and the master table row is written last.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses an AUTOINCREMENT integer id as its primary key, so row ids are not
        // reused after deletes. The other NOT NULL markers must match the notNull flags given to
        // TableInfo.Column in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `value` INTEGER NOT NULL, `time` TEXT, `syncStatus` INTEGER NOT NULL)");
        // The unique index rejects a second row with the same userId, deviceId and time. In
        // SQLite, NULLs count as distinct in a unique index, so rows whose deviceId or time is
        // NULL never collide here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_heart_rate_userId_deviceId_time` ON `heart_rate` (`userId`, `deviceId`, `time`)");
        // Sleep sessions are unique per user, device, startTime and endTime together. Two sessions
        // with the same start but different ends can both exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `deepSleepCount` INTEGER NOT NULL, `lightSleepCount` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `deepSleepTotal` INTEGER NOT NULL, `lightSleepTotal` INTEGER NOT NULL, `rapidEyeMovementTotal` INTEGER NOT NULL, `wakeCount` INTEGER NOT NULL, `wakeDuration` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sleep_userId_deviceId_startTime_endTime` ON `sleep` (`userId`, `deviceId`, `startTime`, `endTime`)");
        // sleep_item rows point to a session only through the sleepId integer. No foreign key is
        // declared, and onValidateSchema expects an empty foreign key set, so deleting a sleep row
        // leaves its items in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleepId` INTEGER NOT NULL, `sleepStartTime` TEXT, `sleepLen` INTEGER NOT NULL, `sleepType` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sleep_item_sleepId_sleepStartTime` ON `sleep_item` (`sleepId`, `sleepStartTime`)");
        // One bind_device row per user and deviceId pair, enforced by the unique index on the next
        // line. The on/off and value columns are all NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bind_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `deviceType` INTEGER NOT NULL, `deviceName` TEXT, `isDefault` INTEGER NOT NULL, `createTime` TEXT, `updateTime` TEXT, `heartRateOnOff` INTEGER NOT NULL, `heartRateWarningOnOff` INTEGER NOT NULL, `heartRateValue` INTEGER NOT NULL, `heartRateWarningValue` INTEGER NOT NULL, `bloodOxygenOnOff` INTEGER NOT NULL, `bloodOxygenWarningOnOff` INTEGER NOT NULL, `bloodOxygenValue` INTEGER NOT NULL, `bloodOxygenWarningValue` INTEGER NOT NULL, `sleepValue` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bind_device_userId_deviceId` ON `bind_device` (`userId`, `deviceId`)");
        // Unlike heart_rate, blood_oxygen_info stores time as a NOT NULL INTEGER, and its index
        // orders the key as userId, time, deviceId. Both differences are repeated exactly in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blood_oxygen_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `value` INTEGER NOT NULL, `time` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_blood_oxygen_info_userId_time_deviceId` ON `blood_oxygen_info` (`userId`, `time`, `deviceId`)");
        // ecg_info is the only table with a column default: syncStatus defaults to 0, so inserts
        // that leave it out still satisfy NOT NULL. The same default appears as the string "0" in
        // the validation column, and dropping either one makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ecg_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `time` TEXT, `heartRate` INTEGER NOT NULL, `systolicBP` INTEGER NOT NULL, `diastolicBP` INTEGER NOT NULL, `hrv` REAL NOT NULL, `heart` INTEGER NOT NULL, `qrstype` INTEGER NOT NULL, `isAtrialFibrillation` INTEGER NOT NULL, `ecgData` BLOB, `syncStatus` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ecg_info_userId_time_deviceId` ON `ecg_info` (`userId`, `time`, `deviceId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` TEXT, `value` INTEGER NOT NULL, `sportStartTime` TEXT, `sportEndTime` TEXT, `sportStep` INTEGER NOT NULL, `sportDistance` INTEGER NOT NULL, `sportCalorie` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sport_rate_userId_deviceId_sportStartTime` ON `sport_rate` (`userId`, `deviceId`, `sportStartTime`)");
        // room_master_table keeps the schema identity hash in a single row, which RoomOpenHelper
        // reads on later opens to detect schema drift. INSERT OR REPLACE on the fixed id keeps
        // that row unique across repeated creates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the identity hash passed to the RoomOpenHelper
        // constructor at the end of createOpenHelper. If they differ, the opened database is
        // treated as having a mismatched schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64ee9c400a027dc50f1b3d275bc09f22')");
      }

      // Used for destructive migration: each table is dropped, and then every registered callback
      // is told through onDestructiveMigration. The room_master_table row is not dropped here;
      // createAllTables rewrites it afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `heart_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep_item`");
        _db.execSQL("DROP TABLE IF EXISTS `bind_device`");
        _db.execSQL("DROP TABLE IF EXISTS `blood_oxygen_info`");
        _db.execSQL("DROP TABLE IF EXISTS `ecg_info`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_rate`");
        // mCallbacks is null when no callbacks were registered on the builder, so the loop is
        // skipped rather than failing. The same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created. It forwards to each registered callback in
      // registration order, so callbacks can seed data into the new tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be assigned before the invalidation tracker is set up and before callbacks
      // run. The tracker and any callback that queries through this database rely on a live
      // handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations, any full-text-search sync triggers Room created are dropped so
      // migration SQL can alter tables freely. createInvalidationTracker declares no shadow
      // tables, so there are no full-text tables here to rebuild afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, because onPreMigrate removed only triggers tied to
      // full-text tables and this schema declares none.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the seven tables, builds the expected TableInfo (columns, foreign keys,
      // indices), reads the real one with TableInfo.read, and compares them. It returns at the
      // first mismatch, so a failure message names only the first differing table in this order,
      // with the expected and found descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary key position and default value.
        // Here id has position 1 as the sole primary key column and every other column has 0. The
        // map capacity of 6 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<String, TableInfo.Column>(6);
        _columnsHeartRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRate = new HashSet<TableInfo.ForeignKey>(0);
        // Only user-declared indices take part in the comparison. The implicit primary key index
        // is not listed, so the set holds exactly the one unique index created in createAllTables.
        final HashSet<TableInfo.Index> _indicesHeartRate = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and per-column sort order. The column
        // order must match the CREATE UNIQUE INDEX statement, since (userId, deviceId, time) and
        // (userId, time, deviceId) count as different indices.
        _indicesHeartRate.add(new TableInfo.Index("index_heart_rate_userId_deviceId_time", true, Arrays.asList("userId", "deviceId", "time"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoHeartRate = new TableInfo("heart_rate", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
        final TableInfo _existingHeartRate = TableInfo.read(_db, "heart_rate");
        // TableInfo.equals compares the name, columns, foreign keys and indices. A column that is
        // TEXT in the database but INTEGER here, or a changed nullability, is enough to fail.
        if (!_infoHeartRate.equals(_existingHeartRate)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_rate(com.miletro.protect.mvp.model.entity.HeartRate).\n"
                  + " Expected:\n" + _infoHeartRate + "\n"
                  + " Found:\n" + _existingHeartRate);
        }
        final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(13);
        _columnsSleep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("deepSleepCount", new TableInfo.Column("deepSleepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("lightSleepCount", new TableInfo.Column("lightSleepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("deepSleepTotal", new TableInfo.Column("deepSleepTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("lightSleepTotal", new TableInfo.Column("lightSleepTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("rapidEyeMovementTotal", new TableInfo.Column("rapidEyeMovementTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("wakeCount", new TableInfo.Column("wakeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("wakeDuration", new TableInfo.Column("wakeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(1);
        _indicesSleep.add(new TableInfo.Index("index_sleep_userId_deviceId_startTime_endTime", true, Arrays.asList("userId", "deviceId", "startTime", "endTime"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoSleep = new TableInfo("sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep);
        final TableInfo _existingSleep = TableInfo.read(_db, "sleep");
        if (!_infoSleep.equals(_existingSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep(com.miletro.protect.mvp.model.entity.Sleep).\n"
                  + " Expected:\n" + _infoSleep + "\n"
                  + " Found:\n" + _existingSleep);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSleepItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("sleepId", new TableInfo.Column("sleepId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("sleepStartTime", new TableInfo.Column("sleepStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("sleepLen", new TableInfo.Column("sleepLen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("sleepType", new TableInfo.Column("sleepType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepItem = new HashSet<TableInfo.Index>(1);
        _indicesSleepItem.add(new TableInfo.Index("index_sleep_item_sleepId_sleepStartTime", true, Arrays.asList("sleepId", "sleepStartTime"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSleepItem = new TableInfo("sleep_item", _columnsSleepItem, _foreignKeysSleepItem, _indicesSleepItem);
        final TableInfo _existingSleepItem = TableInfo.read(_db, "sleep_item");
        if (!_infoSleepItem.equals(_existingSleepItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_item(com.miletro.protect.mvp.model.entity.SleepItem).\n"
                  + " Expected:\n" + _infoSleepItem + "\n"
                  + " Found:\n" + _existingSleepItem);
        }
        final HashMap<String, TableInfo.Column> _columnsBindDevice = new HashMap<String, TableInfo.Column>(17);
        _columnsBindDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("heartRateOnOff", new TableInfo.Column("heartRateOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("heartRateWarningOnOff", new TableInfo.Column("heartRateWarningOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("heartRateValue", new TableInfo.Column("heartRateValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("heartRateWarningValue", new TableInfo.Column("heartRateWarningValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("bloodOxygenOnOff", new TableInfo.Column("bloodOxygenOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("bloodOxygenWarningOnOff", new TableInfo.Column("bloodOxygenWarningOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("bloodOxygenValue", new TableInfo.Column("bloodOxygenValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("bloodOxygenWarningValue", new TableInfo.Column("bloodOxygenWarningValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindDevice.put("sleepValue", new TableInfo.Column("sleepValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBindDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBindDevice = new HashSet<TableInfo.Index>(1);
        _indicesBindDevice.add(new TableInfo.Index("index_bind_device_userId_deviceId", true, Arrays.asList("userId", "deviceId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBindDevice = new TableInfo("bind_device", _columnsBindDevice, _foreignKeysBindDevice, _indicesBindDevice);
        final TableInfo _existingBindDevice = TableInfo.read(_db, "bind_device");
        if (!_infoBindDevice.equals(_existingBindDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "bind_device(com.miletro.protect.mvp.model.entity.BindDevice).\n"
                  + " Expected:\n" + _infoBindDevice + "\n"
                  + " Found:\n" + _existingBindDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsBloodOxygenInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBloodOxygenInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenInfo.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is INTEGER with notNull true here, matching the blood_oxygen_info CREATE statement.
        // Changing it to TEXT in only one of the two places makes every open fail validation.
        _columnsBloodOxygenInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenInfo.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodOxygenInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodOxygenInfo = new HashSet<TableInfo.Index>(1);
        _indicesBloodOxygenInfo.add(new TableInfo.Index("index_blood_oxygen_info_userId_time_deviceId", true, Arrays.asList("userId", "time", "deviceId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoBloodOxygenInfo = new TableInfo("blood_oxygen_info", _columnsBloodOxygenInfo, _foreignKeysBloodOxygenInfo, _indicesBloodOxygenInfo);
        final TableInfo _existingBloodOxygenInfo = TableInfo.read(_db, "blood_oxygen_info");
        if (!_infoBloodOxygenInfo.equals(_existingBloodOxygenInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "blood_oxygen_info(com.miletro.protect.dhl.room.entity.BloodOxygenInfo).\n"
                  + " Expected:\n" + _infoBloodOxygenInfo + "\n"
                  + " Found:\n" + _existingBloodOxygenInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEcgInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsEcgInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("systolicBP", new TableInfo.Column("systolicBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("diastolicBP", new TableInfo.Column("diastolicBP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("hrv", new TableInfo.Column("hrv", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("qrstype", new TableInfo.Column("qrstype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("isAtrialFibrillation", new TableInfo.Column("isAtrialFibrillation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcgInfo.put("ecgData", new TableInfo.Column("ecgData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default value "0" is compared as text against the DEFAULT clause read from the
        // database. It must stay in step with DEFAULT 0 in the ecg_info CREATE statement.
        _columnsEcgInfo.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcgInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcgInfo = new HashSet<TableInfo.Index>(1);
        _indicesEcgInfo.add(new TableInfo.Index("index_ecg_info_userId_time_deviceId", true, Arrays.asList("userId", "time", "deviceId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoEcgInfo = new TableInfo("ecg_info", _columnsEcgInfo, _foreignKeysEcgInfo, _indicesEcgInfo);
        final TableInfo _existingEcgInfo = TableInfo.read(_db, "ecg_info");
        if (!_infoEcgInfo.equals(_existingEcgInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ecg_info(com.miletro.protect.dhl.room.entity.ECGDataInfo).\n"
                  + " Expected:\n" + _infoEcgInfo + "\n"
                  + " Found:\n" + _existingEcgInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSportRate = new HashMap<String, TableInfo.Column>(10);
        _columnsSportRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("sportStartTime", new TableInfo.Column("sportStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("sportEndTime", new TableInfo.Column("sportEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("sportStep", new TableInfo.Column("sportStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("sportDistance", new TableInfo.Column("sportDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("sportCalorie", new TableInfo.Column("sportCalorie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRate.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportRate = new HashSet<TableInfo.Index>(1);
        _indicesSportRate.add(new TableInfo.Index("index_sport_rate_userId_deviceId_sportStartTime", true, Arrays.asList("userId", "deviceId", "sportStartTime"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoSportRate = new TableInfo("sport_rate", _columnsSportRate, _foreignKeysSportRate, _indicesSportRate);
        final TableInfo _existingSportRate = TableInfo.read(_db, "sport_rate");
        if (!_infoSportRate.equals(_existingSportRate)) {
          // The label names the entity class that this table maps to, so a mismatch message points
          // to the class whose fields changed.
          return new RoomOpenHelper.ValidationResult(false, "sport_rate(com.miletro.protect.dhl.data.SportRate).\n"
                  + " Expected:\n" + _infoSportRate + "\n"
                  + " Found:\n" + _existingSportRate);
        }
        // Reached only when all seven tables matched. A null message goes with a true result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "64ee9c400a027dc50f1b3d275bc09f22", "1c61ec079d24bda892572aa2c8b62cef");
    // The helper configuration takes the context and file name from the Room configuration and
    // attaches the RoomOpenHelper as its callback, so every open, create and upgrade event passes
    // through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the database builder makes the helper. The file is not opened here;
    // the callbacks fire when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified only about the seven listed tables. The shadow table and view maps are
  // empty because the schema has no full-text tables or views, and a table missing from this list
  // would never trigger observer updates.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "heart_rate","sleep","sleep_item","bind_device","blood_oxygen_info","ecg_info","sport_rate");
  }

  // Deletes every row from all seven tables in one transaction, then reclaims file space. The
  // table schema, indices and master table row are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the seven deletes all-or-nothing. If any execSQL throws,
      // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
      // everything back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `heart_rate`");
      _db.execSQL("DELETE FROM `sleep`");
      _db.execSQL("DELETE FROM `sleep_item`");
      _db.execSQL("DELETE FROM `bind_device`");
      _db.execSQL("DELETE FROM `blood_oxygen_info`");
      _db.execSQL("DELETE FROM `ecg_info`");
      _db.execSQL("DELETE FROM `sport_rate`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full write-ahead-log checkpoint moves committed changes into the main file before
      // VACUUM. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction from the
      // caller is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation declares. Room checks
  // this map against the converters supplied on the builder, so every DAO must appear here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HeartRateDao.class, HeartRateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SleepItemDao.class, SleepItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BindDeviceDao.class, BindDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BloodOxygenDao.class, BloodOxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ECGDao.class, ECGDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportRateDao.class, SportRateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty set: no auto-migration needs a spec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are defined, so schema changes depend on manual migrations or destructive
  // recreation.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second null
  // check under the lock ensures that two racing threads still build only one BindDeviceDaoImpl.
  // Every later call returns that same instance.
  @Override
  public BindDeviceDao getBindDeviceDao() {
    if (bindDeviceDao != null) {
      return bindDeviceDao;
    } else {
      synchronized(this) {
        if(bindDeviceDao == null) {
          bindDeviceDao = new BindDeviceDaoImpl(this);
        }
        return bindDeviceDao;
      }
    }
  }

  // Same pattern for the heart rate DAO. The lock is this database object, shared with every other
  // getter, so first-time creation of different DAOs is serialized.
  @Override
  public HeartRateDao getHeartRateDao() {
    if (heartRateDao != null) {
      return heartRateDao;
    } else {
      synchronized(this) {
        if(heartRateDao == null) {
          heartRateDao = new HeartRateDaoImpl(this);
        }
        return heartRateDao;
      }
    }
  }

  // The sleep DAO is created once and shared by all callers. Work on sleep_item rows goes through
  // the separate getter below, not this DAO.
  @Override
  public SleepDao getSleepDao() {
    if (sleepDao != null) {
      return sleepDao;
    } else {
      synchronized(this) {
        if(sleepDao == null) {
          sleepDao = new SleepDaoImpl(this);
        }
        return sleepDao;
      }
    }
  }

  @Override
  public SleepItemDao getSleepItemDao() {
    if (sleepItemDao != null) {
      return sleepItemDao;
    } else {
      synchronized(this) {
        if(sleepItemDao == null) {
          sleepItemDao = new SleepItemDaoImpl(this);
        }
        return sleepItemDao;
      }
    }
  }

  // The blood oxygen, ECG and sport rate DAOs are built from the _Impl classes in another package,
  // but they are still bound to this database instance through the constructor argument.
  @Override
  public BloodOxygenDao getBloodOxygenDao() {
    if (bloodOxygenDao != null) {
      return bloodOxygenDao;
    } else {
      synchronized(this) {
        if(bloodOxygenDao == null) {
          bloodOxygenDao = new BloodOxygenDao_Impl(this);
        }
        return bloodOxygenDao;
      }
    }
  }

  @Override
  public ECGDao getEcgDao() {
    if (ecgDao != null) {
      return ecgDao;
    } else {
      synchronized(this) {
        if(ecgDao == null) {
          ecgDao = new ECGDao_Impl(this);
        }
        return ecgDao;
      }
    }
  }

  // The last of the seven lazy getters. A DAO added to the schema needs a field, a getter like
  // this one, a converter entry in getRequiredTypeConverters and its table in every table list
  // above.
  @Override
  public SportRateDao getSportRateDao() {
    if (sportRateDao != null) {
      return sportRateDao;
    } else {
      synchronized(this) {
        if(sportRateDao == null) {
          sportRateDao = new SportRateDao_Impl(this);
        }
        return sportRateDao;
      }
    }
  }
}
