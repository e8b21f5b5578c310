/*
 * Implements TeltetiaDatabase at schema version 1. createOpenHelper gives Room a RoomOpenHelper
 * that creates or drops the three tables and, on each open, starts the invalidation tracker, which
 * watches those same tables by name. clearAllTables empties the tables in one transaction, then
 * checkpoints the log and vacuums. The DAO getters create their implementations lazily, using
 * double-checked locking on volatile fields, so threads share one instance of each DAO per
 * database object.
 */
package com.teltetia.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO;
import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO_Impl;
import com.teltetia.ui.activity.sharings.SharingsDAO;
import com.teltetia.ui.activity.sharings.SharingsDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room generates for TeltetiaDatabase: the schema, the invalidation tracker over its three
 * tables, and the DAOs, each built once.
 */
public final class TeltetiaDatabase_Impl extends TeltetiaDatabase {
  private volatile OfflinePublicationDAO _offlinePublicationDAO;

  private volatile SharingsDAO _sharingsDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version, and the last argument is the identity
    // hash. RoomOpenHelper checks that hash against the one stored in the database file on open,
    // so a table change here must also change both values.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostDtoToPublish` (`createPostEntity` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostDtoToDelete` (`deletePostEntity` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // sharings uses keyid as its autoincrement key. id is an ordinary NOT NULL column and may
        // repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sharings` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `mediaAttachmentAvatarId` INTEGER NOT NULL, `schoolId` INTEGER NOT NULL, `keyid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PostDtoToPublish`");
        _db.execSQL("DROP TABLE IF EXISTS `PostDtoToDelete`");
        _db.execSQL("DROP TABLE IF EXISTS `sharings`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // This runs on every open. It hands the open database to Room's base class and starts
        // change tracking on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "teltetia_database_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables and no views. The table names must match
    // the ones created above, or writes to a table would not notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "PostDtoToPublish", "PostDtoToDelete", "sharings");
  }

  @Override
  public void clearAllTables() {
    // Room refuses this call on the main thread, because it rewrites the whole database file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PostDtoToPublish`");
      _db.execSQL("DELETE FROM `PostDtoToDelete`");
      _db.execSQL("DELETE FROM `sharings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This step is in finally, so the checkpoint runs even if a delete throws. The full WAL
      // checkpoint writes the log back into the main file before VACUUM. VACUUM cannot run inside
      // a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflinePublicationDAO OfflinePublicationDAO() {
    // Once the DAO is built, this path returns it without locking. The volatile field makes the
    // built object visible to other threads.
    if (_offlinePublicationDAO != null) {
      return _offlinePublicationDAO;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, so two threads that both passed the first
        // check still build only one DAO.
        if(_offlinePublicationDAO == null) {
          _offlinePublicationDAO = new OfflinePublicationDAO_Impl(this);
        }
        return _offlinePublicationDAO;
      }
    }
  }

  @Override
  public SharingsDAO sharingsDAO() {
    if (_sharingsDAO != null) {
      return _sharingsDAO;
    } else {
      synchronized(this) {
        if(_sharingsDAO == null) {
          _sharingsDAO = new SharingsDAO_Impl(this);
        }
        return _sharingsDAO;
      }
    }
  }
}
