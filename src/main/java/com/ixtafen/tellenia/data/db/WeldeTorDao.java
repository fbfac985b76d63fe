/*
 * Stores and observes WeldeTorEntity rows in the Room table TelleNia. insertAll upserts a batch in
 * one transaction, observeTelleNia exposes the whole table as a Flow, and deleteAll empties the
 * table in one transaction. The constructor prepares the insert adapter, a delete-by-id adapter
 * and the delete-all statement once, all bound to the same RoomDatabase. Three converters turn
 * string lists into JSON text, Instants into formatted text and the progress type enum into its
 * name. Reads convert the values back by column position in the same order.
 */
package com.ixtafen.tellenia.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.serialization.InstantConverter;
import app.serialization.StringListConverter;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlinx.datetime.Instant;

import storage.StampCardStorage;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes the TelleNia table. Lists and dates are converted to text, and booleans are
 * stored as 1 or 0.
 */
public final class WeldeTorDao implements StampCardStorage {
  /**
   * Every statement, transaction and flow in this class runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeldeTorEntity> __insertionAdapterOfWeldeTorEntity;

  private final EntityDeletionOrUpdateAdapter<WeldeTorEntity> __deletionAdapterOfWeldeTorEntity;

  /**
   * Built once and reused by each deleteAll call, which must release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final StringListConverter listConverter = new StringListConverter();

  private final InstantConverter instantConverter = new InstantConverter();

  private final ProgressCalculationTypeModel.EnumSerializer progressTypeConverter = new ProgressCalculationTypeModel.EnumSerializer();

  public WeldeTorDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeldeTorEntity = new EntityInsertionAdapter<WeldeTorEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes insertAll an upsert. A row that conflicts with a stored one on a
        // unique key is replaced whole rather than merged.
        return "INSERT OR REPLACE INTO `TelleNia` (`id`,`title`,`details`,`imageUrl`,`backgroundImageUrl`,`termsAndConditions`,`requiredProgress`,`cardActivationLimit`,`chainIds`,`storeIds`,`startDate`,`endDate`,`cardActivatedCount`,`isActive`,`currentProgress`,`progressCalculationType`,`isSinglePurchase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final WeldeTorEntity entity) {
        // Placeholder indexes start at 1 and follow the column list above. A shift here would
        // write values into the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getDetails());
        statement.bindString(4, entity.getImageUrl());
        // backgroundImageUrl and cardActivationLimit get explicit null checks, while the other
        // plain string and number getters are bound directly.
        if (entity.getBackgroundImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBackgroundImageUrl());
        }
        statement.bindString(6, entity.getTermsAndConditions());
        statement.bindDouble(7, entity.getRequiredProgress());
        if (entity.getCardActivationLimit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCardActivationLimit());
        }
        // If toJson returns null, the column gets no text. observeTelleNia throws
        // IllegalStateException whenever fromJson yields null for chainIds or storeIds.
        final String _tmp = listConverter.toJson(entity.getChainIds());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = listConverter.toJson(entity.getStoreIds());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        // Dates follow the same rule as the lists. A null formatted value is stored as NULL, and a
        // stored date that parses to null makes observeTelleNia throw.
        final String _tmp_2 = instantConverter.format(entity.getStartDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        final String _tmp_3 = instantConverter.format(entity.getEndDate());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        statement.bindLong(13, entity.getCardActivatedCount());
        final int _tmp_4 = entity.isActive() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        statement.bindDouble(15, entity.getCurrentProgress());
        // The enum is stored as its name text and read back through fromName from column 15.
        statement.bindString(16, progressTypeConverter.toName(entity.getProgressCalculationType()));
        final int _tmp_5 = entity.isSinglePurchase() ? 1 : 0;
        statement.bindLong(17, _tmp_5);
      }
    };
    this.__deletionAdapterOfWeldeTorEntity = new EntityDeletionOrUpdateAdapter<WeldeTorEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id only, so every other field of the passed entity is ignored.
        return "DELETE FROM `TelleNia` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final WeldeTorEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every row in TelleNia.
        final String _query = "DELETE FROM TelleNia";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends WeldeTorEntity> entities,
      final Continuation<? super Unit> continuation) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back the whole batch. For example, a failure on the third of five entities leaves none
    // of the five stored.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWeldeTorEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<WeldeTorEntity>> observeTelleNia() {
    final String _sql = "SELECT `TelleNia`.`id` AS `id`, `TelleNia`.`title` AS `title`, `TelleNia`.`details` AS `details`, `TelleNia`.`imageUrl` AS `imageUrl`, `TelleNia`.`backgroundImageUrl` AS `backgroundImageUrl`, `TelleNia`.`termsAndConditions` AS `termsAndConditions`, `TelleNia`.`requiredProgress` AS `requiredProgress`, `TelleNia`.`cardActivationLimit` AS `cardActivationLimit`, `TelleNia`.`chainIds` AS `chainIds`, `TelleNia`.`storeIds` AS `storeIds`, `TelleNia`.`startDate` AS `startDate`, `TelleNia`.`endDate` AS `endDate`, `TelleNia`.`cardActivatedCount` AS `cardActivatedCount`, `TelleNia`.`isActive` AS `isActive`, `TelleNia`.`currentProgress` AS `currentProgress`, `TelleNia`.`progressCalculationType` AS `progressCalculationType`, `TelleNia`.`isSinglePurchase` AS `isSinglePurchase` FROM TelleNia";
    // Takes no bind arguments, since the query always reads every row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow reruns the query and emits a new list whenever the TelleNia table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TelleNia"}, new Callable<List<WeldeTorEntity>>() {
      @Override
      public List<WeldeTorEntity> call() throws Exception {
        // The cursor is closed in the finally below even when a row fails to convert and the
        // callable throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count, so an empty table emits an empty list rather than null.
          final List<WeldeTorEntity> _result = new ArrayList<WeldeTorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            // Columns are read by position from 0 to 16, which must stay in step with the SELECT
            // column order above.
            _tmpId = _cursor.getString(0);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(1);
            final String _tmpDetails;
            _tmpDetails = _cursor.getString(2);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(3);
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(4)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(4);
            }
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(5);
            final float _tmpRequiredProgress;
            _tmpRequiredProgress = _cursor.getFloat(6);
            final Integer _tmpCardActivationLimit;
            if (_cursor.isNull(7)) {
              _tmpCardActivationLimit = null;
            } else {
              _tmpCardActivationLimit = _cursor.getInt(7);
            }
            final List<String> _tmpChainIds;
            final String _tmp;
            if (_cursor.isNull(8)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(8);
            }
            // Column 8 goes to fromJson even when it is NULL, so the converter decides whether a
            // NULL column becomes a list or an error.
            final List<String> _tmp_1 = listConverter.fromJson(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              _tmpChainIds = _tmp_1;
            }
            final List<String> _tmpStoreIds;
            final String _tmp_2;
            if (_cursor.isNull(9)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(9);
            }
            final List<String> _tmp_3 = listConverter.fromJson(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              _tmpStoreIds = _tmp_3;
            }
            final Instant _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(10)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(10);
            }
            // A NULL date column still goes through parse. A null result throws, so one bad row
            // fails the whole emission instead of being skipped.
            final Instant _tmp_5 = instantConverter.parse(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartDate = _tmp_5;
            }
            final Instant _tmpEndDate;
            final String _tmp_6;
            if (_cursor.isNull(11)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(11);
            }
            final Instant _tmp_7 = instantConverter.parse(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpEndDate = _tmp_7;
            }
            final int _tmpCardActivatedCount;
            _tmpCardActivatedCount = _cursor.getInt(12);
            final boolean _tmpIsActive;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(13);
            // Any nonzero value reads as true, so both 1 and 2 give isActive true.
            _tmpIsActive = _tmp_8 != 0;
            final float _tmpCurrentProgress;
            _tmpCurrentProgress = _cursor.getFloat(14);
            final ProgressCalculationTypeModel _tmpProgressCalculationType;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(15);
            // Column 15 is read without a null check, so fromName receives whatever text is
            // stored.
            _tmpProgressCalculationType = progressTypeConverter.fromName(_tmp_9);
            final boolean _tmpIsSinglePurchase;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(16);
            _tmpIsSinglePurchase = _tmp_10 != 0;
            _result.add(new WeldeTorEntity(_tmpId,_tmpTitle,_tmpDetails,_tmpImageUrl,_tmpBackgroundImageUrl,_tmpTermsAndConditions,_tmpRequiredProgress,_tmpCardActivationLimit,_tmpChainIds,_tmpStoreIds,_tmpStartDate,_tmpEndDate,_tmpCardActivatedCount,_tmpIsActive,_tmpCurrentProgress,_tmpProgressCalculationType,_tmpIsSinglePurchase));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, because the flow may rerun the
      // same statement many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empties the table inside a transaction. Any open observeTelleNia flow then reruns its query
   * and emits an empty list.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and handed back in the outer finally,
        // even when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows that this returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
