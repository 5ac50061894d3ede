/*
 * Stores heart-rate samples in the heart_rate table of a Room database. The constructor builds
 * three adapters once; each holds a fixed SQL statement and binds a HeartRate's fields to it by
 * position. Every write runs inside its own transaction, and the two reads bind their arguments to
 * a pooled query that the shared query helper turns into HeartRate objects. Unsynced rows
 * (syncStatus 0) are read by device, then flipped to 1 by device and time.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miletro.protect.mvp.model.entity.HeartRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HeartRate Dao 实现类
 */
@SuppressWarnings("unchecked")
public final class HeartRateDaoImpl implements HeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeartRate> __insertionAdapterOfHeartRate;

  private final EntityDeletionOrUpdateAdapter<HeartRate> __deletionAdapterOfHeartRate;

  private final EntityDeletionOrUpdateAdapter<HeartRate> __updateAdapterOfHeartRate;

  public HeartRateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRate = new EntityInsertionAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets a fresh id from SQLite
        // while a non-zero id is kept; OR REPLACE makes a clashing row replace the stored one, so
        // inserting id 5 again overwrites row 5.
        return "INSERT OR REPLACE INTO `heart_rate` (`id`,`userId`,`deviceId`,`value`,`time`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HeartRate entity) {
        // Positions follow the column list in the query above; reordering columns there means
        // rebinding here.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        // Nullable text fields bind NULL explicitly, since bindString rejects null.
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getValue());
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTime());
        }
        statement.bindLong(6, entity.getSyncStatus());
      }
    };
    this.__deletionAdapterOfHeartRate = new EntityDeletionOrUpdateAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; the other fields of the passed entity are ignored.
        return "DELETE FROM `heart_rate` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HeartRate entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHeartRate = new EntityDeletionOrUpdateAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement's change on a constraint violation.
        return "UPDATE OR ABORT `heart_rate` SET `id` = ?,`userId` = ?,`deviceId` = ?,`value` = ?,`time` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HeartRate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getValue());
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTime());
        }
        statement.bindLong(6, entity.getSyncStatus());
        // The WHERE id takes the same value as the SET id, so an update never moves a row to
        // another id; an entity whose id has no row updates nothing.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public void insert(final HeartRate heartRate) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartRate.insert(heartRate);
      // Marked successful only after the adapter returns; if it throws, endTransaction in finally
      // rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<HeartRate> heartRates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one failing row rolls back the whole list.
      __insertionAdapterOfHeartRate.insert(heartRates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HeartRate heartRate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeartRate.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HeartRate heartRate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity whose id has no row changes nothing and does not throw.
      __deletionAdapterOfHeartRate.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HeartRate> findByDeviceAndTimeRange(final String deviceId, final String startTime,
      final String endTime) {
    // BETWEEN includes both ends and compares the time text, so rows at exactly startTime or
    // endTime are returned; a null deviceId binds NULL, which = never matches, giving an empty
    // list.
    final String _sql = "SELECT * FROM heart_rate WHERE  deviceId =? and time BETWEEN ? and ? order by time asc";
    // Takes a pooled statement with 3 argument slots; query releases it after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 3;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    return query(_statement);
  }

  @Override
  public List<HeartRate> findUnsyncedByDeviceId(final String deviceId) {
    // Rows stay in this result until updateSyncStatusByTime sets their syncStatus to 1.
    final String _sql = "SELECT * FROM heart_rate WHERE  deviceId = ? AND syncStatus = 0 ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return query(_statement);
  }

  @Override
  public void updateSyncStatusByTime(final String deviceId, final List<String> times) {
    __db.assertNotSuspendingTransaction();
    // The IN list length depends on times, so the SQL is built per call; for three times it ends
    // in time IN (?,?,?) and those bind at positions 2, 3 and 4 after the device id at 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE heart_rate SET syncStatus = 1 WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND time IN (");
    // A null list throws NullPointerException here, before any SQL is compiled.
    final int _inputSize = times.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    for (String _item : times) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs in the transaction; compiling and binding happen before it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Shared by both reads: resolves each column index by name once, then builds one HeartRate per
   * row in cursor order, so the ORDER BY of the caller's SQL is kept.
   */
  private List<HeartRate> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // getCount only presizes the list.
      final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartRate _item = new HeartRate();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        // Text columns become null when NULL; numeric columns go straight to getLong or getInt.
        _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        _item.setValue(_cursor.getInt(_cursorIndexOfValue));
        _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
        _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run even when mapping throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no column needs a type converter; every field is bound and read as an integer or
   * text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
