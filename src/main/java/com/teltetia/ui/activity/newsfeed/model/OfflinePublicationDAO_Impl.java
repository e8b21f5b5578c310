/*
 * Implements the offline-queue DAO on top of a RoomDatabase: two insertion adapters write queued
 * publish and delete posts, three shared statements delete rows by id or clear the publish table,
 * and two cursor readers rebuild the queued objects. Each write wraps its one statement in a
 * begin, set-successful, end sequence, so a failure leaves the table unchanged. Statements and
 * queries are borrowed from Room pools and handed back in finally blocks, so they are reused
 * across calls.
 */
package com.teltetia.ui.activity.newsfeed.model;

import android.database.Cursor;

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

/**
 * Room DAO for the offline queue, written as Room would generate it for OfflinePublicationDAO.
 * Every write runs inside its own transaction; an id of 0 lets the database assign the key.
 */
public final class OfflinePublicationDAO_Impl implements OfflinePublicationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostDtoToPublish> __insertionAdapterOfPostDtoToPublish;

  private final EntityInsertionAdapter<PostDtoToDelete> __insertionAdapterOfPostDtoToDelete;

  /**
   * Each shared statement holds one compiled query. acquire hands out the cached copy when it is
   * free and release returns it, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostDtoToPublish;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostDtoToDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPostDtoToPublish;

  public OfflinePublicationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostDtoToPublish = new EntityInsertionAdapter<PostDtoToPublish>(__db) {
      @Override
      protected String createQuery() {
        // Column 1 is the JSON text and column 2 the key. For example, a queued post with id 0 is
        // stored with NULL in the key column, SQLite picks the next rowid (say 7), and
        // insertAndReturnId returns 7. A nonzero id that already exists makes OR ABORT throw a
        // constraint error instead.
        return "INSERT OR ABORT INTO `PostDtoToPublish` (`createPostEntity`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostDtoToPublish value) {
        // A null JSON string is stored as SQL NULL, because bindString does not accept null.
        if (value.getCreatePostEntity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatePostEntity());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfPostDtoToDelete = new EntityInsertionAdapter<PostDtoToDelete>(__db) {
      @Override
      protected String createQuery() {
        // Same scheme as the publish table: an id of 0 becomes NULL, so the delete request gets a
        // fresh key.
        return "INSERT OR ABORT INTO `PostDtoToDelete` (`deletePostEntity`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostDtoToDelete value) {
        if (value.getDeletePostEntity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeletePostEntity());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfDeletePostDtoToPublish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostDtoToPublish WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostDtoToDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostDtoToDelete WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPostDtoToPublish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostDtoToPublish";
        return _query;
      }
    };
  }

  @Override
  public long insertPostDtoToPublish(PostDtoToPublish post) {
    // This is Room's guard against running a blocking call inside a coroutine transaction; the
    // transaction below then makes the insert all-or-nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPostDtoToPublish.insertAndReturnId(post);
      // If insertAndReturnId throws, this line is skipped and endTransaction in the finally block
      // rolls the insert back; the exception still reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertPostDtoToDelete(PostDtoToDelete post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPostDtoToDelete.insertAndReturnId(post);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePostDtoToPublish(int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts. The release in the outer finally runs even
    // when the delete throws, so the shared statement is free for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostDtoToPublish.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed: 1 when the id was queued, 0 when no row had it.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePostDtoToPublish.release(_stmt);
    }
  }

  @Override
  public int deletePostDtoToDelete(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostDtoToDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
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
      __preparedStmtOfDeletePostDtoToDelete.release(_stmt);
    }
  }

  @Override
  public int deleteAllPostDtoToPublish() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPostDtoToPublish.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears the whole publish queue; the result is how many posts were dropped, 0 on an empty
        // table.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPostDtoToPublish.release(_stmt);
    }
  }

  @Override
  public List<PostDtoToPublish> getPostDtoToPublish() {
    final String _sql = "SELECT * FROM PostDtoToPublish";
    // The query has zero bound arguments; the pooled query object is released in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it comes, with no copy, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and reused for every row; a missing column
      // throws here, before any row is read.
      final int _cursorIndexOfCreatePostEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "createPostEntity");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<PostDtoToPublish> _result = new ArrayList<PostDtoToPublish>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostDtoToPublish _item;
        final String _tmpCreatePostEntity;
        if (_cursor.isNull(_cursorIndexOfCreatePostEntity)) {
          _tmpCreatePostEntity = null;
        } else {
          _tmpCreatePostEntity = _cursor.getString(_cursorIndexOfCreatePostEntity);
        }
        // The constructor takes only the JSON text, so the key is set afterwards. An empty table
        // yields an empty list.
        _item = new PostDtoToPublish(_tmpCreatePostEntity);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PostDtoToDelete> getPostDtoToDelete() {
    final String _sql = "SELECT * FROM PostDtoToDelete";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeletePostEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostEntity");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<PostDtoToDelete> _result = new ArrayList<PostDtoToDelete>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostDtoToDelete _item;
        final String _tmpDeletePostEntity;
        if (_cursor.isNull(_cursorIndexOfDeletePostEntity)) {
          _tmpDeletePostEntity = null;
        } else {
          _tmpDeletePostEntity = _cursor.getString(_cursorIndexOfDeletePostEntity);
        }
        // Rows of the delete queue are rebuilt the same way: JSON text through the constructor,
        // key through setId.
        _item = new PostDtoToDelete(_tmpDeletePostEntity);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since both tables hold only a string column and an integer
   * column.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
