/*
 * Implements the SleepItemDao operations on the sleep_item table through Room. The constructor
 * builds one insertion adapter, two delete-or-update adapters and a shared DELETE statement
 * against the same RoomDatabase, and every call reuses them. Each write method wraps its adapter
 * call in a transaction of its own and marks it successful only after the adapter returns, so a
 * thrown exception ends the transaction without committing. The query builds its SQL at call time
 * because the number of sleepId placeholders depends on the list size, and then maps each cursor
 * row into a new SleepItem.
 */
package com.miletro.protect.mvp.model.sqlite.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miletro.protect.mvp.model.entity.SleepItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SleepItemDaoImpl implements SleepItemDao {
  /**
   * Database handle that every adapter is created against; its begin/setSuccessful/end calls frame
   * each write below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepItem> __insertionAdapterOfSleepItem;

  private final EntityDeletionOrUpdateAdapter<SleepItem> __deletionAdapterOfSleepItem;

  private final EntityDeletionOrUpdateAdapter<SleepItem> __updateAdapterOfSleepItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SleepItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row whose key already exists instead of failing on the
    // conflict. nullif(?, 0) stores an id of 0 as a NULL key for the database to fill: an item
    // with id 0 gets a new key, while an item with id 12 replaces row 12.
    this.__insertionAdapterOfSleepItem = new EntityInsertionAdapter<SleepItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sleep_item` (`id`,`sleepId`,`sleepStartTime`,`sleepLen`,`sleepType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepItem value) {
        // Parameter indices follow the column order of the query: 1 id, 2 sleepId, 3 start time, 4
        // length, 5 type. The two nullable strings go through bindNull when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleepId());
        if (value.getSleepStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSleepStartTime());
        }
        stmt.bindLong(4, value.getSleepLen());
        if (value.getSleepType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSleepType());
        }
      }
    };
    // Matches rows on id alone, so the other fields of the passed item play no part. An id with no
    // row deletes nothing.
    this.__deletionAdapterOfSleepItem = new EntityDeletionOrUpdateAdapter<SleepItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sleep_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict. The id is bound twice, as the
    // new value (1) and in the WHERE clause (6), so the row keeps its key.
    this.__updateAdapterOfSleepItem = new EntityDeletionOrUpdateAdapter<SleepItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sleep_item` SET `id` = ?,`sleepId` = ?,`sleepStartTime` = ?,`sleepLen` = ?,`sleepType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleepId());
        if (value.getSleepStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSleepStartTime());
        }
        stmt.bindLong(4, value.getSleepLen());
        if (value.getSleepType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSleepType());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    // Removes every row in the table; the statement is compiled once and shared across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sleep_item";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SleepItem sleepItem) {
    // Room's guard against being called from inside a suspending transaction. The finally block
    // always ends the transaction, so a failed insert is never committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepItem.insert(sleepItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepItem> sleepItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element commits none of
      // them.
      __insertionAdapterOfSleepItem.insert(sleepItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SleepItem sleepItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the item's id through the adapter.
      __deletionAdapterOfSleepItem.handle(sleepItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepItem sleepItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all columns of the row whose id matches the item.
      __updateAdapterOfSleepItem.handle(sleepItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds, for three ids, "sleepId in (?,?,?) and sleepStartTime BETWEEN ? and ?", where the ids
   * take indices 1 to 3, startTime takes 4 and endTime takes 5. BETWEEN is inclusive at both ends
   * and compares the start times as text. Results come back in ascending start-time order.
   */
  @Override
  public List<SleepItem> findBySleepIdsAndTimeRange(final List<Long> sleepId, final String startTime,
      final String endTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sleep_item WHERE ");
    _stringBuilder.append(" sleepId in (");
    final int _inputSize = sleepId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and sleepStartTime BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    _stringBuilder.append("  order by sleepStartTime asc");
    final String _sql = _stringBuilder.toString();
    // Total bindings are the id count plus the two time bounds; with three ids that is 5.
    final int _argCount = 2 + _inputSize;
    // The statement is taken from Room's pool and is returned by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : sleepId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The start time sits right after the last id placeholder, whatever the ids bound.
    _argIndex = 1 + _inputSize;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 2 + _inputSize;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and the lookup throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepId");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepLen = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepLen");
      final int _cursorIndexOfSleepType = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepType");
      // Sized to the row count up front so the list never grows while filling.
      final List<SleepItem> _result = new ArrayList<SleepItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepItem _item_1;
        _item_1 = new SleepItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpSleepId;
        _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
        _item_1.setSleepId(_tmpSleepId);
        final String _tmpSleepStartTime;
        // Only the two string columns are checked for NULL so they can map to a null field; the
        // numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfSleepStartTime)) {
          _tmpSleepStartTime = null;
        } else {
          _tmpSleepStartTime = _cursor.getString(_cursorIndexOfSleepStartTime);
        }
        _item_1.setSleepStartTime(_tmpSleepStartTime);
        final int _tmpSleepLen;
        _tmpSleepLen = _cursor.getInt(_cursorIndexOfSleepLen);
        _item_1.setSleepLen(_tmpSleepLen);
        final String _tmpSleepType;
        if (_cursor.isNull(_cursorIndexOfSleepType)) {
          _tmpSleepType = null;
        } else {
          _tmpSleepType = _cursor.getString(_cursorIndexOfSleepType);
        }
        _item_1.setSleepType(_tmpSleepType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor closes before the pooled statement is released, on success or exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The entity needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
