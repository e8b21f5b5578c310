/*
 * Stores, updates, deletes and lists the sharings rows through a RoomDatabase, with one prepared
 * SQL statement per operation built once in the constructor. Insert, update and both deletes each
 * run inside their own begin/setTransactionSuccessful/end transaction, so a failure rolls back
 * that single call only. The delete statements are shared objects, borrowed with acquire and
 * handed back with release around each use. getItems reads every row with SELECT * and rebuilds
 * SharingsViewObject instances column by column, matching columns by name.
 */
package com.teltetia.ui.activity.sharings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharingsDAO_Impl implements SharingsDAO {
  /**
   * The database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by each insertItem call.
   */
  private final EntityInsertionAdapter<SharingsViewObject> __insertionAdapterOfSharingsViewObject;

  /**
   * Built once and reused by each updateItem call.
   */
  private final EntityDeletionOrUpdateAdapter<SharingsViewObject> __updateAdapterOfSharingsViewObject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItem;

  public SharingsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharingsViewObject = new EntityInsertionAdapter<SharingsViewObject>(__db) {
      @Override
      protected String createQuery() {
        // The six placeholders bind in column order; nullif turns a keyid of 0 into NULL, so 0
        // means "no key yet": keyid 0 is stored as NULL, keyid 5 is stored as 5.
        return "INSERT OR IGNORE INTO `sharings` (`name`,`type`,`id`,`mediaAttachmentAvatarId`,`schoolId`,`keyid`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SharingsViewObject value) {
        // A null name is bound as SQL NULL, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getMediaAttachmentAvatarId());
        stmt.bindLong(5, value.getSchoolId());
        stmt.bindLong(6, value.getKeyid());
      }
    };
    this.__updateAdapterOfSharingsViewObject = new EntityDeletionOrUpdateAdapter<SharingsViewObject>(__db) {
      @Override
      protected String createQuery() {
        // The row is matched on its current keyid, not on id.
        return "UPDATE OR ABORT `sharings` SET `name` = ?,`type` = ?,`id` = ?,`mediaAttachmentAvatarId` = ?,`schoolId` = ?,`keyid` = ? WHERE `keyid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SharingsViewObject value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getMediaAttachmentAvatarId());
        stmt.bindLong(5, value.getSchoolId());
        stmt.bindLong(6, value.getKeyid());
        // keyid is bound a second time for the WHERE clause, so an update can never move a row to
        // a new keyid; it only rewrites the row that already has that key.
        stmt.bindLong(7, value.getKeyid());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the id column, so every row sharing that id is removed, whatever its keyid.
        final String _query = "DELETE FROM sharings WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this empties the whole table.
        final String _query = "DELETE FROM sharings ";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(SharingsViewObject item) {
    // Room rejects this blocking call while a suspending transaction is running on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; because of OR IGNORE, a conflicting row is skipped and Room then
      // returns -1 instead of throwing.
      final long _result = __insertionAdapterOfSharingsViewObject.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(SharingsViewObject item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this keyid.
      _total +=__updateAdapterOfSharingsViewObject.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and the outer finally returns it to the
    // shared pool even if the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Returns the count of deleted rows, which is 0 when no row has this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public int deleteAllItem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItem.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllItem.release(_stmt);
    }
  }

  @Override
  public List<SharingsViewObject> getItems() {
    final String _sql = "SELECT * FROM sharings";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of giving wrong data later.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMediaAttachmentAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaAttachmentAvatarId");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfKeyid = CursorUtil.getColumnIndexOrThrow(_cursor, "keyid");
      // An empty table gives an empty list, never null.
      final List<SharingsViewObject> _result = new ArrayList<SharingsViewObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SharingsViewObject _item;
        final String _tmpName;
        // Name is the only column read as nullable; the other five go straight into int fields.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMediaAttachmentAvatarId;
        _tmpMediaAttachmentAvatarId = _cursor.getInt(_cursorIndexOfMediaAttachmentAvatarId);
        final int _tmpSchoolId;
        _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
        final int _tmpKeyid;
        _tmpKeyid = _cursor.getInt(_cursorIndexOfKeyid);
        _item = new SharingsViewObject(_tmpName,_tmpType,_tmpId,_tmpMediaAttachmentAvatarId,_tmpSchoolId,_tmpKeyid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped column is a String or an int and needs no type
   * converter.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
