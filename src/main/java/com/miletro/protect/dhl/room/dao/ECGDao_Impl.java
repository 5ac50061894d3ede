/*
 * Implements ECGDao against the ecg_info table through a RoomDatabase. Inserts bind each
 * ECGDataInfo's thirteen fields into one reusable INSERT OR REPLACE statement inside a
 * transaction. The unsynced query maps each cursor row back into a new ECGDataInfo. The sync
 * update builds its SQL at call time, with one placeholder per time string. Each database method
 * first checks that the thread is not inside a suspending transaction.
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

import com.miletro.protect.dhl.room.entity.ECGDataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ECGDao_Impl implements ECGDao {
  private final RoomDatabase __db;

  // Binds each entity handed to insertAll into the statement from createQuery and runs it once per
  // entity.
  private final EntityInsertionAdapter<ECGDataInfo> __insertionAdapterOfECGDataInfo;

  public ECGDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfECGDataInfo = new EntityInsertionAdapter<ECGDataInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id: id 0 inserts a new
        // row, while id 7 replaces any existing row with key 7. The column order here fixes the
        // bind indexes in bind().
        return "INSERT OR REPLACE INTO `ecg_info` (`id`,`userId`,`deviceId`,`time`,`heart`,`hrv`,`diastolicBP`,`systolicBP`,`heartRate`,`isAtrialFibrillation`,`ecgData`,`qrstype`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECGDataInfo value) {
        // Indexes 1 to 13 follow the column list in createQuery, so reordering either side writes
        // values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        stmt.bindLong(5, value.getHeart());
        stmt.bindDouble(6, value.getHrv());
        stmt.bindLong(7, value.getDiastolicBP());
        stmt.bindLong(8, value.getSystolicBP());
        stmt.bindLong(9, value.getHeartRate());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as true for
        // any nonzero value.
        final int _tmp = value.isAtrialFibrillation() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getEcgData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getEcgData());
        }
        stmt.bindLong(12, value.getQrstype());
        stmt.bindLong(13, value.getSyncStatus());
      }
    };
  }

  @Override
  public void insertAll(final List<ECGDataInfo> list) {
    // Throws IllegalStateException when this thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row goes in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch. An empty list commits nothing.
      __insertionAdapterOfECGDataInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ECGDataInfo> getUnsyncedECGDataInfo(final long userId, final String deviceId) {
    final String _sql = "SELECT * FROM ecg_info WHERE userId = ? AND deviceId = ? AND syncStatus = 0 ORDER BY time ASC";
    // Takes a pooled query object sized for two arguments. It must be handed back with release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    // A null device id binds SQL NULL, and "deviceId = NULL" is never true, so the method then
    // returns an empty list.
    if (deviceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // result throws IllegalArgumentException here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolicBP");
      final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolicBP");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfIsAtrialFibrillation = CursorUtil.getColumnIndexOrThrow(_cursor, "isAtrialFibrillation");
      final int _cursorIndexOfEcgData = CursorUtil.getColumnIndexOrThrow(_cursor, "ecgData");
      final int _cursorIndexOfQrstype = CursorUtil.getColumnIndexOrThrow(_cursor, "qrstype");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // Sized to the row count up front. No matching rows gives an empty list, never null.
      final List<ECGDataInfo> _result = new ArrayList<ECGDataInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ECGDataInfo _item = new ECGDataInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
        _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
        // hrv is written with bindDouble but read back as a float, so it returns with float
        // precision.
        _item.setHrv(_cursor.getFloat(_cursorIndexOfHrv));
        _item.setDiastolicBP(_cursor.getInt(_cursorIndexOfDiastolicBP));
        _item.setSystolicBP(_cursor.getInt(_cursorIndexOfSystolicBP));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setAtrialFibrillation(_cursor.getInt(_cursorIndexOfIsAtrialFibrillation) != 0);
        // A NULL blob stays null rather than becoming an empty array.
        _item.setEcgData(_cursor.isNull(_cursorIndexOfEcgData) ? null : _cursor.getBlob(_cursorIndexOfEcgData));
        _item.setQrstype(_cursor.getInt(_cursorIndexOfQrstype));
        _item.setSyncStatus(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on success and on exception, so the cursor is closed and the pooled query
      // released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSyncStatusByTimes(final long userId, final String deviceId,
      final List<String> times) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ecg_info SET syncStatus = 1 WHERE userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND time IN (");
    // The IN list needs one placeholder per time, so the SQL is assembled on each call. Three
    // times give "IN (?,?,?)".
    final int _inputSize = times.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, userId);
    if (deviceId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deviceId);
    }
    // Indexes 1 and 2 hold userId and deviceId, so the times start at 3. With three times, they
    // bind to 3, 4 and 5.
    int _argIndex = 3;
    for (String _item : times) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens, and only its execution
    // runs inside it. The affected-row count is discarded, so a call that matches no rows is
    // silent.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column maps directly to a long, double, string or blob.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
