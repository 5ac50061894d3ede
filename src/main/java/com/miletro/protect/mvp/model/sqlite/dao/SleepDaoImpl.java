/*
 * Reads and writes sleep sessions in the sleep table of a Room database. Two adapters built in the
 * constructor carry the insert and update SQL and share bindSleep, so both write the 13 columns in
 * one order. Writes run in their own transactions; the three reads bind into pooled queries mapped
 * by the shared query helper. Unsynced sessions are listed per device and later marked synced by
 * device, start times and end times.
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

import com.miletro.protect.mvp.model.entity.Sleep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sleep Dao 实现类
 */
@SuppressWarnings("unchecked")
public final class SleepDaoImpl implements SleepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sleep> __insertionAdapterOfSleep;

  private final EntityDeletionOrUpdateAdapter<Sleep> __updateAdapterOfSleep;

  public SleepDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleep = new EntityInsertionAdapter<Sleep>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite assigns a new id; OR IGNORE then skips a
        // clashing row instead of replacing the stored one.
        return "INSERT OR IGNORE INTO `sleep` (`id`,`userId`,`deviceId`,`startTime`,`endTime`,`deepSleepCount`,`deepSleepTotal`,`lightSleepCount`,`lightSleepTotal`,`rapidEyeMovementTotal`,`wakeCount`,`wakeDuration`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Sleep entity) {
        bindSleep(statement, entity);
      }
    };
    this.__updateAdapterOfSleep = new EntityDeletionOrUpdateAdapter<Sleep>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement's change on a constraint violation; the WHERE id is bound
        // separately as argument 14.
        return "UPDATE OR ABORT `sleep` SET `id` = ?,`userId` = ?,`deviceId` = ?,`startTime` = ?,`endTime` = ?,`deepSleepCount` = ?,`deepSleepTotal` = ?,`lightSleepCount` = ?,`lightSleepTotal` = ?,`rapidEyeMovementTotal` = ?,`wakeCount` = ?,`wakeDuration` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Sleep entity) {
        bindSleep(statement, entity);
        // Binding 14 with the same id as argument 1 keeps the row's id unchanged; an id with no
        // row makes the update a no-op.
        statement.bindLong(14, entity.getId());
      }
    };
  }

  /** Binds the 13 columns in the order of the insert and update statements. */
  private static void bindSleep(final SupportSQLiteStatement statement, final Sleep entity) {
    // Argument 1 feeds nullif in the insert but is a plain SET id in the update.
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getUserId());
    // Text fields bind NULL explicitly, as bindString rejects null.
    if (entity.getDeviceId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDeviceId());
    }
    if (entity.getStartTime() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getStartTime());
    }
    if (entity.getEndTime() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getEndTime());
    }
    // The eight count, duration and status fields are bound as longs with no null check.
    statement.bindLong(6, entity.getDeepSleepCount());
    statement.bindLong(7, entity.getDeepSleepTotal());
    statement.bindLong(8, entity.getLightSleepCount());
    statement.bindLong(9, entity.getLightSleepTotal());
    statement.bindLong(10, entity.getRapidEyeMovementTotal());
    statement.bindLong(11, entity.getWakeCount());
    statement.bindLong(12, entity.getWakeDuration());
    statement.bindLong(13, entity.getSyncStatus());
  }

  @Override
  public long insert(final Sleep sleep) {
    // Returns the new row id from the same transaction that inserts it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when the row was ignored because of the unique index.
      final long _result = __insertionAdapterOfSleep.insertAndReturnId(sleep);
      // The id is captured before commit and returned once endTransaction in finally has run.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Sleep sleep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleep.handle(sleep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Sleep> getByDeviceAndTimeRange(final long userId, final String startTime,
      final String endTime) {
    // Filters on userId, not device; BETWEEN is inclusive and compares start times as text, so a
    // session starting exactly at endTime is included and one starting before startTime is not,
    // wherever it ends.
    final String _sql = "SELECT * FROM sleep WHERE userId = ? AND startTime BETWEEN ? AND ? ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // userId is a primitive long, so it binds with no null branch.
    _statement.bindLong(1, userId);
    if (startTime == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, startTime);
    }
    if (endTime == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, endTime);
    }
    return query(_statement);
  }

  @Override
  public List<Sleep> getUnsyncedByDevice(final String deviceId) {
    // A null deviceId binds NULL, which never equals a column value, so the list comes back empty.
    final String _sql = "SELECT * FROM sleep WHERE deviceId = ? AND syncStatus = 0 ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    return query(_statement);
  }

  @Override
  public Sleep getOneByDeviceAndTimes(final String deviceId, final String startTime,
      final String endTime) {
    // All three values must match exactly as text.
    final String _sql = "SELECT * FROM sleep WHERE deviceId = ? AND startTime = ? AND endTime = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    if (startTime == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, startTime);
    }
    if (endTime == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, endTime);
    }
    final List<Sleep> _list = query(_statement);
    // LIMIT 1 leaves at most one row; an empty result becomes null rather than an exception.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public void markSynced(final String deviceId, final List<String> startTimes,
      final List<String> endTimes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sleep SET syncStatus = 1 WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND startTime IN (");
    // Both IN lists are sized per call, so the SQL is rebuilt each time; with two start and two
    // end times it reads startTime IN (?,?) AND endTime IN (?,?), binding the device at 1, starts
    // at 2 and 3, ends at 4 and 5.
    final int _inputSize = startTimes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND endTime IN (");
    final int _inputSize_1 = endTimes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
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
    // Each list is matched on its own: a row is marked when its start is anywhere in startTimes
    // and its end is anywhere in endTimes, whatever their positions in the lists.
    for (String _item : startTimes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // _argIndex carries on from the last start time, so end times bind right after them.
    for (String _item_1 : endTimes) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The update runs in its own transaction; a failure rolls back every row it touched.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps each cursor row to a Sleep in the order the SQL returned them; column indexes are looked
   * up by name once, so the column order of SELECT * does not matter.
   */
  private List<Sleep> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepCount");
      final int _cursorIndexOfDeepSleepTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleepTotal");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepCount");
      final int _cursorIndexOfLightSleepTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightSleepTotal");
      final int _cursorIndexOfRapidEyeMovementTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rapidEyeMovementTotal");
      final int _cursorIndexOfWakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeCount");
      final int _cursorIndexOfWakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeDuration");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Sleep _item = new Sleep();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        // Only the three text columns check for NULL; the integer columns are read directly.
        _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        _item.setDeepSleepCount(_cursor.getInt(_cursorIndexOfDeepSleepCount));
        _item.setDeepSleepTotal(_cursor.getInt(_cursorIndexOfDeepSleepTotal));
        _item.setLightSleepCount(_cursor.getInt(_cursorIndexOfLightSleepCount));
        _item.setLightSleepTotal(_cursor.getInt(_cursorIndexOfLightSleepTotal));
        _item.setRapidEyeMovementTotal(_cursor.getInt(_cursorIndexOfRapidEyeMovementTotal));
        _item.setWakeCount(_cursor.getInt(_cursorIndexOfWakeCount));
        _item.setWakeDuration(_cursor.getInt(_cursorIndexOfWakeDuration));
        _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, returning the pooled statement to Room even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no column of Sleep needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
