/*
 * Implements SportRateDao over the sport_rate table. Both SELECT methods only bind their arguments
 * and pass the pooled statement to the private query helper, which turns each cursor row into a
 * SportRate and releases the statement. Inserts reuse one INSERT OR REPLACE adapter inside a
 * transaction. The sync update builds its IN list on each call. Each database method first checks
 * that the thread is not inside a suspending transaction.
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

import com.miletro.protect.dhl.data.SportRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportRateDao_Impl implements SportRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportRate> __insertionAdapterOfSportRate;

  public SportRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportRate = new EntityInsertionAdapter<SportRate>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed alphabetically, so id is the second placeholder. nullif maps an id of
        // 0 to NULL so that SQLite assigns a new row id, while a nonzero id replaces the row with
        // that key.
        return "INSERT OR REPLACE INTO `sport_rate` (`deviceId`,`id`,`sportCalorie`,`sportDistance`,`sportEndTime`,`sportStartTime`,`sportStep`,`syncStatus`,`userId`,`value`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportRate value) {
        // Bind indexes 1 to 10 follow the column list above: deviceId is 1 and id is 2, not the
        // reverse.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getSportCalorie());
        stmt.bindLong(4, value.getSportDistance());
        if (value.getSportEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSportEndTime());
        }
        if (value.getSportStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSportStartTime());
        }
        stmt.bindLong(7, value.getSportStep());
        stmt.bindLong(8, value.getSyncStatus());
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getValue());
      }
    };
  }

  @Override
  public void insertAll(final List<SportRate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list. An exception skips setTransactionSuccessful, so
      // endTransaction rolls every row back.
      __insertionAdapterOfSportRate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SportRate> doQueryByDeviceId(final long userId, final String startTime,
      final String endTime) {
    // BETWEEN includes both ends and compares the strings as text. Start times therefore order
    // correctly only when they share one fixed-width format: "9:05" sorts after "10:00". A null
    // bound makes the comparison NULL, so no rows come back.
    final String _sql = "SELECT * FROM sport_rate WHERE userId = ? AND sportStartTime BETWEEN ? AND ? ORDER BY sportStartTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // query releases _statement in its finally block, so the statement must not be touched after
    // this call.
    return query(_statement);
  }

  @Override
  public List<SportRate> getUnsyncedSportRates(final String deviceId) {
    final String _sql = "SELECT * FROM sport_rate WHERE deviceId = ? AND syncStatus = 0 ORDER BY sportStartTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null device id binds NULL, and "deviceId = NULL" never matches, so the result is an empty
    // list.
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    return query(_statement);
  }

  @Override
  public void updateSyncStatusByTime(final String deviceId, final List<String> times) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sport_rate SET syncStatus = 1 WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sportStartTime IN (");
    // One placeholder is added per start time. Two times give "IN (?,?)".
    final int _inputSize = times.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    if (deviceId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, deviceId);
    }
    // Index 1 holds deviceId, so the times bind from 2 onward. With two times, they bind to 2 and
    // 3.
    int _argIndex = 2;
    for (String _item : times) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction. Matching is exact text equality on
    // sportStartTime, and the affected-row count is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Serves both SELECT methods. It takes ownership of the statement and releases it even if
  // mapping a row throws.
  private List<SportRate> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is resolved by name once. A missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSportCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "sportCalorie");
      final int _cursorIndexOfSportDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "sportDistance");
      final int _cursorIndexOfSportEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sportEndTime");
      final int _cursorIndexOfSportStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sportStartTime");
      final int _cursorIndexOfSportStep = CursorUtil.getColumnIndexOrThrow(_cursor, "sportStep");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Pre-sized to the row count. No matching rows gives an empty list, not null.
      final List<SportRate> _result = new ArrayList<SportRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportRate _item = new SportRate();
        _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSportCalorie(_cursor.getInt(_cursorIndexOfSportCalorie));
        _item.setSportDistance(_cursor.getInt(_cursorIndexOfSportDistance));
        _item.setSportEndTime(_cursor.isNull(_cursorIndexOfSportEndTime) ? null : _cursor.getString(_cursorIndexOfSportEndTime));
        _item.setSportStartTime(_cursor.isNull(_cursorIndexOfSportStartTime) ? null : _cursor.getString(_cursorIndexOfSportStartTime));
        _item.setSportStep(_cursor.getInt(_cursorIndexOfSportStep));
        _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setValue(_cursor.getInt(_cursorIndexOfValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a string, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
