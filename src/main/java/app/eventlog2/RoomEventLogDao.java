/*
 * Stores event log entries in the EventLogs table of a Room database and reads them back. The
 * constructor prepares an insert-or-replace statement and a delete-by-id statement. loadItems and
 * upload insert through the first, and reloadItems deletes through the second, each inside its own
 * transaction run by CoroutinesRoom as a suspend call. observeBatch returns a Flow that re-runs a
 * limited SELECT whenever EventLogs changes and rebuilds each row into an EventLogEntity. The
 * converter fields turn levels, property maps and timestamps into stored text and back, and the
 * write and read paths must use them in matching pairs.
 */
package app.eventlog2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import app.serialization.InstantConverter;
import app.serialization.MapConverter;

import com.ixtafen.core.logging.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.datetime.Instant;

import kotlin.coroutines.Continuation;

public final class RoomEventLogDao extends EventLogSource {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventLogEntity> __insertionAdapterOfEventLogEntity;

  private final EntityDeletionOrUpdateAdapter<EventLogEntity> __deletionAdapterOfEventLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * toName on writes and fromName on reads must stay inverse, or rows come back with a different
   * level than was stored.
   */
  private final LogLevelConverter __logLevelConverter = new LogLevelConverter();

  /**
   * Serializes the properties map to JSON text for the properties column, and observeBatch parses
   * it back.
   */
  private final MapConverter __mapConverter = new MapConverter();

  /**
   * observeBatch throws when parse yields null, so whatever format writes must stay parseable by
   * parse.
   */
  private final InstantConverter __instantConverter = new InstantConverter();

  public RoomEventLogDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventLogEntity = new EntityInsertionAdapter<EventLogEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the fifteen placeholders are bound by position in bind below, so
        // adding a column means changing both. nullif turns an id of 0 into NULL, so an entity
        // without an id is not written with id 0. OR REPLACE makes an insert that conflicts on a
        // unique key replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `EventLogs` (`id`,`level`,`event_group`,`event_action`,`event_code`,`event_id`,`message`,`properties`,`exception`,`application_id`,`timestamp`,`environment_os_version`,`environment_model`,`environment_manufacturer`,`environment_app_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EventLogEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, __logLevelConverter.toName(entity.getLevel()));
        statement.bindString(3, entity.getEventGroup());
        statement.bindString(4, entity.getEventAction());
        statement.bindString(5, entity.getEventCode());
        statement.bindString(6, entity.getEventId());
        statement.bindString(7, entity.getMessage());
        statement.bindString(8, __mapConverter.toJson(entity.getProperties()));
        // Exception and timestamp are the only columns bound as NULL when absent; the other string
        // fields are bound as they are.
        if (entity.getException() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getException());
        }
        statement.bindString(10, entity.getApplicationId());
        // When the converter returns null the column gets NULL, and reading that row back in
        // observeBatch then throws IllegalStateException.
        final String _tmp = __instantConverter.format(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        // Device info is flattened into the four environment_ columns, and observeBatch rebuilds
        // the nested object from them.
        final EventLogDeviceInfoEntity _tmpDeviceInfo = entity.getDeviceInfo();
        statement.bindString(12, _tmpDeviceInfo.getOsVersion());
        statement.bindString(13, _tmpDeviceInfo.getDeviceModel());
        statement.bindString(14, _tmpDeviceInfo.getDeviceManufacturer());
        statement.bindString(15, _tmpDeviceInfo.getAppVersion());
      }
    };
    this.__deletionAdapterOfEventLogEntity = new EntityDeletionOrUpdateAdapter<EventLogEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id only, so the other fields of the entities passed in play no part
        // in the delete.
        return "DELETE FROM `EventLogs` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EventLogEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EventLogs";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes, because the three converters this DAO uses are created in its
   * own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object loadItems(final List<? extends EventLogEntity> entities,
      final Continuation<? super Unit> $completion) {
    // Inserts every given entity, in one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all-or-nothing. setTransactionSuccessful is
        // reached only if insert does not throw; otherwise endTransaction in finally rolls the
        // batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventLogEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each given entity, matched by id, in one transaction. An id with no matching row
   * deletes nothing and raises no error.
   */
  @Override
  public Object reloadItems(final List<? extends EventLogEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple deletes the entities one by one, and a failure on any of them leaves
          // endTransaction to roll back the deletes already done.
          __deletionAdapterOfEventLogEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<EventLogEntity>> observeBatch(final int limit) {
    // The statement is built once, so the limit stays fixed for the life of this Flow. With no
    // ORDER BY, SQLite decides which rows fill the batch, and in SQLite a negative limit means no
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from EventLogs LIMIT ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Room re-runs the callable each time the EventLogs table is written and emits the new list;
    // false runs the query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EventLogs"}, new Callable<List<EventLogEntity>>() {
      @Override
      public List<EventLogEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws before any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfEventGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_group");
          final int _cursorIndexOfEventAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
          final int _cursorIndexOfEventCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_code");
          final int _cursorIndexOfEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfProperties = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfException = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfApplicationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfEnvironmentOsVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environment_os_version");
          final int _cursorIndexOfEnvironmentModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environment_model");
          final int _cursorIndexOfEnvironmentManufacturer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environment_manufacturer");
          final int _cursorIndexOfEnvironmentAppVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environment_app_version");
          final List<EventLogEntity> _result = new ArrayList<EventLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EventLogEntity _obj;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Log.Level _tmpLevel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLevel);
            _tmpLevel = __logLevelConverter.fromName(_tmp);
            final String _tmpEventGroup;
            _tmpEventGroup = _cursor.getString(_cursorIndexOfEventGroup);
            final String _tmpEventAction;
            _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
            final String _tmpEventCode;
            _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Map<String, Object> _tmpProperties;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProperties);
            _tmpProperties = __mapConverter.fromJson(_tmp_1);
            final String _tmpException;
            // A NULL exception column is kept as null on the entity rather than read as a string.
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmpException = null;
            } else {
              _tmpException = _cursor.getString(_cursorIndexOfException);
            }
            final String _tmpApplicationId;
            _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
            final Instant _tmpTimestamp;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            // A NULL timestamp, or a value for which parse returns null, aborts the whole read
            // with IllegalStateException, so one such row fails the Flow instead of being skipped.
            final Instant _tmp_3 = __instantConverter.parse(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_3;
            }
            final String _tmpOsVersion;
            _tmpOsVersion = _cursor.getString(_cursorIndexOfEnvironmentOsVersion);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfEnvironmentModel);
            final String _tmpDeviceManufacturer;
            _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfEnvironmentManufacturer);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfEnvironmentAppVersion);
            final EventLogDeviceInfoEntity _tmpDeviceInfo = new EventLogDeviceInfoEntity(_tmpOsVersion,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpAppVersion);
            // The constructor order differs from the column order: device info comes before
            // application id and timestamp.
            _obj = new EventLogEntity(_tmpRowId,_tmpLevel,_tmpEventGroup,_tmpEventAction,_tmpEventCode,_tmpEventId,_tmpMessage,_tmpProperties,_tmpException,_tmpDeviceInfo,_tmpApplicationId,_tmpTimestamp);
            _result.add(_obj);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when converting a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts one entity through the same insert-or-replace statement as loadItems, in its own
   * transaction.
   */
  @Override
  public Object upload(final EventLogEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventLogEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
