/*
 * Room's implementation of BloodOxygenDao. Each read binds its arguments into a pooled statement
 * and passes it to the private query helper, which maps cursor rows to BloodOxygenInfo objects.
 * The insert and the sync update each run inside their own transaction. Every method first asserts
 * that it is not inside a suspending transaction.
 */
package com.miletro.protect.dhl.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodOxygenDao_Impl implements BloodOxygenDao {
  private final RoomDatabase __db;

  // One compiled INSERT OR REPLACE statement, reused for every row of insertAll.
  private final EntityInsertionAdapter<BloodOxygenInfo> __insertionAdapterOfBloodOxygenInfo;

  public BloodOxygenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodOxygenInfo = new EntityInsertionAdapter<BloodOxygenInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database assigns a new id. For example, a
        // new entity with id 0 adds a row, while id 42 replaces row 42.
        return "INSERT OR REPLACE INTO `blood_oxygen_info` (`id`,`userId`,`deviceId`,`syncStatus`,`time`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodOxygenInfo value) {
        // The bind indexes follow the column order of the INSERT: id, userId, deviceId,
        // syncStatus, time, value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null device id is stored as SQL NULL.
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        stmt.bindLong(4, value.getSyncStatus());
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getValue());
      }
    };
  }

  @Override
  public void insertAll(final List<BloodOxygenInfo> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a failure on any row rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodOxygenInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BloodOxygenInfo> doQueryByUserId(final long userId, final long startTime,
      final long endTime) {
    final String _sql = "SELECT * FROM blood_oxygen_info WHERE userId = ? AND time BETWEEN ? AND ? ORDER BY time ASC";
    // The statement comes from Room's pool and is released in the finally block of query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, startTime);
    // BETWEEN includes both ends, so readings at exactly startTime or endTime are returned.
    _statement.bindLong(3, endTime);
    return query(_statement);
  }

  @Override
  public List<BloodOxygenInfo> getUnsyncedBloodOxygens(final String deviceId) {
    final String _sql = "SELECT * FROM blood_oxygen_info WHERE deviceId = ? AND syncStatus = 0 ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null device id is bound as NULL, and `deviceId = NULL` matches no row in SQL, so the
    // result is then empty.
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    return query(_statement);
  }

  @Override
  public void updateSyncStatusByTimes(final String deviceId, final List<Long> times) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built at run time because the IN list has one placeholder per timestamp. For
    // example, 3 times give "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE blood_oxygen_info SET syncStatus = 1 WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND time IN (");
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
    // The timestamps start at index 2 because index 1 holds the device id.
    _argIndex = 2;
    for (Long _item : times) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The compiled update runs in its own transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<BloodOxygenInfo> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, and the lookup throws if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is sized to the cursor's row count before reading.
      final List<BloodOxygenInfo> _result = new ArrayList<BloodOxygenInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
        final int _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        // The constructor takes userId, time, deviceId and value. id and syncStatus are set after
        // construction.
        final BloodOxygenInfo _item = new BloodOxygenInfo(_tmpUserId, _tmpTime, _tmpDeviceId, _tmpValue);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
