/*
 * Room's implementation of PelnoRenDatabase. It hands out one lazily built DAO of each kind and
 * declares the Chain and Membership tables to the invalidation tracker. It also builds the open
 * helper whose delegate RoomOpenHelper calls back: createAllTables and onCreate for a new file,
 * onPreMigrate and onPostMigrate around migrations, onValidateSchema to compare the tables on disk
 * with the expected ones, and onOpen. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.pelnoren.store.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.CacheDao;
import app.cache.CacheDaoImpl;
import app.chains.data.ChainDao;
import app.chains.data.ChainDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app database at schema version 3 (after ChainsMigration added Chain.isBasic): the store chains
 * (ChainDao) and the member cache (CacheDao), in the shape of the event-log database's implementation.
 */
public final class PelnoRenDatabase_Impl extends PelnoRenDatabase {
  /**
   * Marked volatile so that the unsynchronised first read in chainDao() sees a DAO fully built by
   * another thread.
   */
  private volatile ChainDao chainDao;

  private volatile CacheDao membershipDao;

  @Override
  public ChainDao chainDao() {
    // Double-checked locking: once the DAO is set, the fast path returns without locking; inside
    // the lock, the second check stops two threads from each building a ChainDaoImpl.
    if (chainDao != null) {
      return chainDao;
    } else {
      synchronized(this) {
        if(chainDao == null) {
          chainDao = new ChainDaoImpl(this);
        }
        return chainDao;
      }
    }
  }

  @Override
  public CacheDao membershipDao() {
    if (membershipDao != null) {
      return membershipDao;
    } else {
      synchronized(this) {
        if(membershipDao == null) {
          membershipDao = new CacheDaoImpl(this);
        }
        return membershipDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the CREATE statements, because observers are notified per table
    // when writes touch it. There are no views or shadow tables, hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Chain", "Membership");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; an existing file at a lower version is upgraded through the
    // migrations in the configuration.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The Chain columns follow the order ChainDaoImpl binds and reads them in.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chain` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT, `logoUrl` TEXT, `logoAliasUrl` TEXT, `logoWhiteUrl` TEXT, `pinIconUrl` TEXT, `rank` INTEGER NOT NULL, `isBasic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Membership` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the single master row. On each open, RoomOpenHelper reads it
        // back and throws if it matches neither hash passed below, so the hash and the schema must
        // change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10d5ba7836e902dd0af07c56a442a285')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Chain`");
        _db.execSQL("DROP TABLE IF EXISTS `Membership`");
        // mCallbacks is null when the builder registered none; otherwise each callback hears of
        // the destructive migration after both tables are gone.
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
        // The database is set before the callbacks run, so a callback's onOpen can already use it
        // through this instance.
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

      // Removes any FTS sync triggers before a migration runs.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each expected column lists its name, type, not-null flag, primary-key position (0 when
        // not in the key), default and origin; only id is in the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsChain = new HashMap<String, TableInfo.Column>(9);
        _columnsChain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChain.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChain.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsChain.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsChain.put("logoAliasUrl", new TableInfo.Column("logoAliasUrl", "TEXT", false, 0, null, 1));
        _columnsChain.put("logoWhiteUrl", new TableInfo.Column("logoWhiteUrl", "TEXT", false, 0, null, 1));
        _columnsChain.put("pinIconUrl", new TableInfo.Column("pinIconUrl", "TEXT", false, 0, null, 1));
        _columnsChain.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsChain.put("isBasic", new TableInfo.Column("isBasic", "INTEGER", true, 0, null, 1));
        final TableInfo _infoChain = new TableInfo("Chain", _columnsChain, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingChain = TableInfo.read(_db, "Chain");
        // TableInfo equality compares columns, foreign keys and indices. The first table that
        // differs returns a failed result showing what was expected and what was found, and
        // Membership is then not checked.
        if (! _infoChain.equals(_existingChain)) {
          return new RoomOpenHelper.ValidationResult(false, "Chain(com.ixtafen.stores.data.dao.ChainEntity).\n"
                  + " Expected:\n" + _infoChain + "\n"
                  + " Found:\n" + _existingChain);
        }
        final HashMap<String, TableInfo.Column> _columnsMembership = new HashMap<String, TableInfo.Column>(1);
        _columnsMembership.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final TableInfo _infoMembership = new TableInfo("Membership", _columnsMembership, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMembership = TableInfo.read(_db, "Membership");
        if (! _infoMembership.equals(_existingMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "Membership.\n"
                  + " Expected:\n" + _infoMembership + "\n"
                  + " Found:\n" + _existingMembership);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "10d5ba7836e902dd0af07c56a442a285", "10d5ba7836e902dd0af07c56a442a285");
    // The helper gets this RoomOpenHelper as its callback, so the delegate above runs when the
    // factory's helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Chain`");
      _db.execSQL("DELETE FROM `Membership`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if a delete threw. The checkpoint flushes the write-ahead log into the
      // file, and VACUUM, which SQLite cannot run inside a transaction, then shrinks the file.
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
    // Each DAO maps to the converter classes its implementation asks for, which Room checks
    // against the converters given to the builder.
    _typeConvertersMap.put(ChainDao.class, ChainDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
