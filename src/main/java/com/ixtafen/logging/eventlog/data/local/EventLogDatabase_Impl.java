/*
 * Room database implementation for a single EventLogs table. It builds the SQLite open helper,
 * whose delegate creates, drops, opens and validates that table, and it lazily creates the one
 * data access object. On open, the delegate stores the database and starts the invalidation
 * tracker before registered callbacks run. Validation compares the live table with the expected
 * column list. clearAllTables empties the table inside a transaction, then checkpoints and vacuums
 * the file.
 */
package com.ixtafen.logging.eventlog.data.local;

import androidx.room.InvalidationTracker;

import app.eventlog2.EventLogSource;
import app.eventlog2.RoomEventLogDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventLogDatabase_Impl extends EventLogDatabase {
  /**
   * Volatile so that an object set inside the synchronized block is seen by threads reading it on
   * the unlocked fast path.
   */
  private volatile EventLogSource eventLogDao;

  @Override
  public EventLogSource eventLogDao() {
    if (eventLogDao != null) {
      return eventLogDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the object between
        // the first check and entering the block; without this check, two instances could be made.
        if(eventLogDao == null) {
          eventLogDao = new RoomEventLogDao(this);
        }
        return eventLogDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EventLogs is watched; the empty maps mean there are no shadow tables and no views to
    // map onto table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventLogs");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column except exception is NOT NULL, and onValidateSchema below must describe the
        // same shape, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` TEXT NOT NULL, `event_group` TEXT NOT NULL, `event_action` TEXT NOT NULL, `event_code` TEXT NOT NULL, `event_id` TEXT NOT NULL, `message` TEXT NOT NULL, `properties` TEXT NOT NULL, `exception` TEXT, `application_id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `environment_os_version` TEXT NOT NULL, `environment_model` TEXT NOT NULL, `environment_manufacturer` TEXT NOT NULL, `environment_app_version` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a fixed row with id 42; RoomOpenHelper receives the same
        // string below and compares it on later opens to detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a449f32a72e97da56cab2ce96c0c434a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // After the table is dropped, each registered callback is told that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `EventLogs`");
        // mCallbacks is null when none were registered, hence the check in every hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database and tracker are set before mCallbacks run, so queries and observers started
        // from a callback work.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, position in the primary key (0 if
        // none) and default value. For example, id is not null with primary key position 1, while
        // exception is the one nullable column.
        final HashMap<String, TableInfo.Column> _columnsEventLogs = new HashMap<String, TableInfo.Column>(15);
        _columnsEventLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEventLogs.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("event_group", new TableInfo.Column("event_group", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("event_action", new TableInfo.Column("event_action", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("event_code", new TableInfo.Column("event_code", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("exception", new TableInfo.Column("exception", "TEXT", false, 0, null, 1));
        _columnsEventLogs.put("application_id", new TableInfo.Column("application_id", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("environment_os_version", new TableInfo.Column("environment_os_version", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("environment_model", new TableInfo.Column("environment_model", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("environment_manufacturer", new TableInfo.Column("environment_manufacturer", "TEXT", true, 0, null, 1));
        _columnsEventLogs.put("environment_app_version", new TableInfo.Column("environment_app_version", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLogs = new TableInfo("EventLogs", _columnsEventLogs, _foreignKeysEventLogs, _indicesEventLogs);
        final TableInfo _existingEventLogs = TableInfo.read(_db, "EventLogs");
        // TableInfo.equals compares the expected shape with what TableInfo.read found on disk; on
        // a mismatch, the failure message carries both descriptions for the open helper to report.
        if (! _infoEventLogs.equals(_existingEventLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "EventLogs(com.ixtafen.logging.eventlog.data.local.EventLogEntity).\n"
                  + " Expected:\n" + _infoEventLogs + "\n"
                  + " Found:\n" + _existingEventLogs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a449f32a72e97da56cab2ce96c0c434a", "f9696af29e6d3abfa2c465d4d79b311a");
    // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open on the
    // factory's helper all run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so any schema change depends on the migrations given
    // in the configuration.
    return new ArrayList<Migration>();
  }

  @Override
  public void clearAllTables() {
    // super.assertNotMainThread rejects a call from the main thread unless the builder allowed
    // main-thread queries, since deleting and vacuuming are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction sits in finally, so the transaction
      // is closed even when the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventLogs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions back into the main file before VACUUM shrinks
      // it. VACUUM is skipped while a caller still holds an outer transaction, because SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the data access object needs, keyed by its interface, so
    // converters supplied to the builder can be matched against them.
    _typeConvertersMap.put(EventLogSource.class, RoomEventLogDao.getRequiredConverters());
    return _typeConvertersMap;
  }
}
