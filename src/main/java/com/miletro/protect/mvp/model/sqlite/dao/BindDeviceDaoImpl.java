/*
 * Stores and reads BindDevice records in the bind_device table by binding entity fields to SQL
 * parameters and copying cursor columns back into new objects. The constructor builds three entity
 * adapters and three shared statements once, and the public methods reuse them. Every write method
 * opens a transaction, runs one adapter or statement, marks success and ends the transaction in
 * finally, so an exception rolls the write back. The two read methods bind arguments into a pooled
 * RoomSQLiteQuery, resolve every column index by name, and close the cursor and release the query
 * in finally. setDefaultDevice runs the interface's default logic inside one outer transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miletro.protect.mvp.model.entity.BindDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BindDevice Dao 实现类
 */
public final class BindDeviceDaoImpl implements BindDeviceDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against; the adapters
   * and shared statements built in the constructor are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seventeen columns with INSERT OR REPLACE; insert and insertAll both go through it.
   */
  private final EntityInsertionAdapter<BindDevice> __insertionAdapterOfBindDevice;

  /**
   * Deletes by primary key alone, so only the id of the passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<BindDevice> __deletionAdapterOfBindDevice;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<BindDevice> __updateAdapterOfBindDevice;

  /**
   * Reusable statement for deleteByDeviceId; it must be released after each acquire so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  /**
   * Reusable statement for clearDefault, bound only with the user id.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDefault;

  /**
   * Reusable statement for markDefault, bound with the device id first and the user id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDefault;

  public BindDeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBindDevice = new EntityInsertionAdapter<BindDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose id is still 0 does not
        // write 0 as its key. Any nonzero id is written as given, and OR REPLACE then overwrites
        // any row it conflicts with instead of failing.
        return "INSERT OR REPLACE INTO `bind_device` (`id`,`userId`,`deviceId`,`deviceType`,`deviceName`,`isDefault`,`createTime`,`updateTime`,`heartRateOnOff`,`heartRateWarningOnOff`,`heartRateValue`,`heartRateWarningValue`,`bloodOxygenOnOff`,`bloodOxygenWarningOnOff`,`bloodOxygenValue`,`bloodOxygenWarningValue`,`sleepValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BindDevice entity) {
        // Parameter indexes 1 to 17 must follow the column order in the INSERT text above; adding
        // or moving a column means renumbering every bind after it.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        // A null string is bound with bindNull so the column stores SQL NULL, which the read
        // methods turn back into null through their isNull checks.
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getDeviceType());
        if (entity.getDeviceName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceName());
        }
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdateTime());
        }
        final int _tmp_1 = entity.isHeartRateOnOff() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.isHeartRateWarningOnOff() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        // The int measurement and threshold fields are widened to long by bindLong, so no value is
        // lost.
        statement.bindLong(11, entity.getHeartRateValue());
        statement.bindLong(12, entity.getHeartRateWarningValue());
        final int _tmp_3 = entity.isBloodOxygenOnOff() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.isBloodOxygenWarningOnOff() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        statement.bindLong(15, entity.getBloodOxygenValue());
        statement.bindLong(16, entity.getBloodOxygenWarningValue());
        statement.bindLong(17, entity.getSleepValue());
      }
    };
    this.__deletionAdapterOfBindDevice = new EntityDeletionOrUpdateAdapter<BindDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bind_device` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BindDevice entity) {
        // Only the key is bound; a BindDevice whose id matches no row deletes nothing and raises
        // no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBindDevice = new EntityDeletionOrUpdateAdapter<BindDevice>(__db) {
      @Override
      public String createQuery() {
        // The statement has eighteen parameters: seventeen SET values and then the id again for
        // the WHERE clause. OR ABORT makes a constraint violation abort the statement and throw,
        // which rolls back the enclosing transaction in update.
        return "UPDATE OR ABORT `bind_device` SET `id` = ?,`userId` = ?,`deviceId` = ?,`deviceType` = ?,`deviceName` = ?,`isDefault` = ?,`createTime` = ?,`updateTime` = ?,`heartRateOnOff` = ?,`heartRateWarningOnOff` = ?,`heartRateValue` = ?,`heartRateWarningValue` = ?,`bloodOxygenOnOff` = ?,`bloodOxygenWarningOnOff` = ?,`bloodOxygenValue` = ?,`bloodOxygenWarningValue` = ?,`sleepValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BindDevice entity) {
        // The SET id and the WHERE id both come from getId, so the key column is rewritten with
        // its own value and the row keeps its key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getDeviceType());
        if (entity.getDeviceName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceName());
        }
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdateTime());
        }
        final int _tmp_1 = entity.isHeartRateOnOff() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.isHeartRateWarningOnOff() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, entity.getHeartRateValue());
        statement.bindLong(12, entity.getHeartRateWarningValue());
        final int _tmp_3 = entity.isBloodOxygenOnOff() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.isBloodOxygenWarningOnOff() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        statement.bindLong(15, entity.getBloodOxygenValue());
        statement.bindLong(16, entity.getBloodOxygenWarningValue());
        statement.bindLong(17, entity.getSleepValue());
        // Position 18 selects the row to change; if no row has this id, the update touches
        // nothing.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this deviceId, whatever its userId. A null deviceId binds NULL,
        // and deviceId = NULL never matches in SQL, so nothing is deleted.
        final String _query = "DELETE FROM bind_device where deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isDefault to 0 on every device of the user, including devices that were not
        // default.
        final String _query = "UPDATE bind_device SET isDefault = 0 WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag only on the row that matches both keys and leaves the user's other rows
        // alone. Running it without clearDefault first can therefore leave several rows of one
        // user marked default.
        final String _query = "UPDATE bind_device SET isDefault = 1 WHERE deviceId = ? AND userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BindDevice entity) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the transaction back.
      __insertionAdapterOfBindDevice.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BindDevice> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list runs in one transaction, so a failure on any item rolls back the items
      // already written. An empty list writes nothing and commits an empty transaction.
      __insertionAdapterOfBindDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BindDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by handle but ignored here, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfBindDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BindDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped; an entity with an unknown id updates
      // silently nothing.
      __updateAdapterOfBindDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDeviceId(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens. The release in finally hands it
    // back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is not passed on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  @Override
  public BindDevice findByDeviceIdAndUserId(final String deviceId, final long userId) {
    // Callers get one device or null. A null deviceId binds NULL and cannot match, so that call
    // always returns null.
    final String _sql = "SELECT * FROM bind_device WHERE deviceId = ? AND userId = ?";
    // The query object comes from Room's pool, sized for two arguments, and must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly; the false argument asks Room not to copy it first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
      // missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHeartRateOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateOnOff");
      final int _cursorIndexOfHeartRateWarningOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateWarningOnOff");
      final int _cursorIndexOfHeartRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateValue");
      final int _cursorIndexOfHeartRateWarningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateWarningValue");
      final int _cursorIndexOfBloodOxygenOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenOnOff");
      final int _cursorIndexOfBloodOxygenWarningOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenWarningOnOff");
      final int _cursorIndexOfBloodOxygenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenValue");
      final int _cursorIndexOfBloodOxygenWarningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenWarningValue");
      final int _cursorIndexOfSleepValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepValue");
      final BindDevice _result;
      // Only the first matching row is mapped. If several rows share this deviceId and userId, the
      // others are ignored; if none match, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new BindDevice();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        // The isNull check keeps a stored NULL as a Java null instead of reading it through
        // getString.
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final boolean _tmpIsDefault;
        final int _tmp;
        // A stored 1 becomes true and a stored 0 becomes false, the reverse of the 1/0 mapping
        // used when binding.
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _result.setDefault(_tmpIsDefault);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpHeartRateOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHeartRateOnOff);
        _tmpHeartRateOnOff = _tmp_1 != 0;
        _result.setHeartRateOnOff(_tmpHeartRateOnOff);
        final boolean _tmpHeartRateWarningOnOff;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeartRateWarningOnOff);
        _tmpHeartRateWarningOnOff = _tmp_2 != 0;
        _result.setHeartRateWarningOnOff(_tmpHeartRateWarningOnOff);
        final int _tmpHeartRateValue;
        _tmpHeartRateValue = _cursor.getInt(_cursorIndexOfHeartRateValue);
        _result.setHeartRateValue(_tmpHeartRateValue);
        final int _tmpHeartRateWarningValue;
        _tmpHeartRateWarningValue = _cursor.getInt(_cursorIndexOfHeartRateWarningValue);
        _result.setHeartRateWarningValue(_tmpHeartRateWarningValue);
        final boolean _tmpBloodOxygenOnOff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBloodOxygenOnOff);
        _tmpBloodOxygenOnOff = _tmp_3 != 0;
        _result.setBloodOxygenOnOff(_tmpBloodOxygenOnOff);
        final boolean _tmpBloodOxygenWarningOnOff;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBloodOxygenWarningOnOff);
        _tmpBloodOxygenWarningOnOff = _tmp_4 != 0;
        _result.setBloodOxygenWarningOnOff(_tmpBloodOxygenWarningOnOff);
        final int _tmpBloodOxygenValue;
        _tmpBloodOxygenValue = _cursor.getInt(_cursorIndexOfBloodOxygenValue);
        _result.setBloodOxygenValue(_tmpBloodOxygenValue);
        final int _tmpBloodOxygenWarningValue;
        _tmpBloodOxygenWarningValue = _cursor.getInt(_cursorIndexOfBloodOxygenWarningValue);
        _result.setBloodOxygenWarningValue(_tmpBloodOxygenWarningValue);
        final int _tmpSleepValue;
        _tmpSleepValue = _cursor.getInt(_cursorIndexOfSleepValue);
        _result.setSleepValue(_tmpSleepValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when a column lookup or
      // getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BindDevice> getByUserId(final long userId) {
    // createTime is read as a string, so the ordering compares text: "10" sorts before "9", and
    // rows with a NULL createTime come first in ascending order.
    final String _sql = "SELECT * FROM bind_device WHERE userId = ? order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHeartRateOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateOnOff");
      final int _cursorIndexOfHeartRateWarningOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateWarningOnOff");
      final int _cursorIndexOfHeartRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateValue");
      final int _cursorIndexOfHeartRateWarningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateWarningValue");
      final int _cursorIndexOfBloodOxygenOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenOnOff");
      final int _cursorIndexOfBloodOxygenWarningOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenWarningOnOff");
      final int _cursorIndexOfBloodOxygenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenValue");
      final int _cursorIndexOfBloodOxygenWarningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenWarningValue");
      final int _cursorIndexOfSleepValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepValue");
      // The list is presized from the row count. When no row matches, the method returns an empty
      // list, not null.
      final List<BindDevice> _result = new ArrayList<BindDevice>(_cursor.getCount());
      // moveToNext starts from before the first row, so every matching row is visited exactly
      // once.
      while (_cursor.moveToNext()) {
        final BindDevice _item;
        _item = new BindDevice();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpHeartRateOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHeartRateOnOff);
        _tmpHeartRateOnOff = _tmp_1 != 0;
        _item.setHeartRateOnOff(_tmpHeartRateOnOff);
        final boolean _tmpHeartRateWarningOnOff;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeartRateWarningOnOff);
        _tmpHeartRateWarningOnOff = _tmp_2 != 0;
        _item.setHeartRateWarningOnOff(_tmpHeartRateWarningOnOff);
        final int _tmpHeartRateValue;
        _tmpHeartRateValue = _cursor.getInt(_cursorIndexOfHeartRateValue);
        _item.setHeartRateValue(_tmpHeartRateValue);
        final int _tmpHeartRateWarningValue;
        _tmpHeartRateWarningValue = _cursor.getInt(_cursorIndexOfHeartRateWarningValue);
        _item.setHeartRateWarningValue(_tmpHeartRateWarningValue);
        final boolean _tmpBloodOxygenOnOff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBloodOxygenOnOff);
        _tmpBloodOxygenOnOff = _tmp_3 != 0;
        _item.setBloodOxygenOnOff(_tmpBloodOxygenOnOff);
        final boolean _tmpBloodOxygenWarningOnOff;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBloodOxygenWarningOnOff);
        _tmpBloodOxygenWarningOnOff = _tmp_4 != 0;
        _item.setBloodOxygenWarningOnOff(_tmpBloodOxygenWarningOnOff);
        final int _tmpBloodOxygenValue;
        _tmpBloodOxygenValue = _cursor.getInt(_cursorIndexOfBloodOxygenValue);
        _item.setBloodOxygenValue(_tmpBloodOxygenValue);
        final int _tmpBloodOxygenWarningValue;
        _tmpBloodOxygenWarningValue = _cursor.getInt(_cursorIndexOfBloodOxygenWarningValue);
        _item.setBloodOxygenWarningValue(_tmpBloodOxygenWarningValue);
        final int _tmpSleepValue;
        _tmpSleepValue = _cursor.getInt(_cursorIndexOfSleepValue);
        _item.setSleepValue(_tmpSleepValue);
        // Each row becomes its own new BindDevice, so changing one item never affects another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cleanup matches findByDeviceIdAndUserId: the cursor is closed, then the pooled query
      // is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setDefaultDevice(final long userId, final String deviceId) {
    // 在一个事务中执行接口的默认实现
    __db.beginTransaction();
    // Any transactions that the default method opens through this DAO nest inside this one. If a
    // nested transaction ends without being marked successful, the outer one rolls back as well.
    try {
      // Calls the interface's default body rather than an override, so any change to that body
      // takes effect here inside the transaction.
      BindDeviceDao.super.setDefaultDevice(userId, deviceId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markDefault(final long userId, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as deleteByDeviceId: bind first, then execute inside a transaction, and release
    // the statement in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefault.acquire();
    int _argIndex = 1;
    // A null deviceId binds NULL, so no row matches and no device becomes default.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // The user id goes to the second placeholder because the WHERE clause lists deviceId before
    // userId.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // If no row matches both keys, nothing changes. Run after clearDefault, that would leave the
      // user with no default device.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDefault.release(_stmt);
    }
  }

  @Override
  public void clearDefault(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDefault.acquire();
    int _argIndex = 1;
    // The user id is the only parameter; a user with no rows makes this a no-op that still
    // commits.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count of cleared rows is not returned, so callers cannot tell how many devices were
      // reset.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDefault.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column here is a primitive, a boolean or a String that the
   * code above converts by hand, so no type converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
