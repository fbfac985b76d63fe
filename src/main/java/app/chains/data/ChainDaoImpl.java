/*
 * Implements the chain data-access interface over the Chain table of the RoomDatabase passed to
 * the constructor. The constructor compiles the write statements once and keeps them in fields;
 * the methods then run them through Room's coroutine helpers. getAllChains returns a Flow that
 * re-runs a rank-ordered SELECT whenever Room reports the Chain table as changed, and maps each
 * cursor row by column position into a ChainEntity. insertAll and deleteAll are suspend-style
 * calls that each do their write inside an explicit transaction, so the write either commits fully
 * or rolls back.
 */
package app.chains.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import com.ixtafen.stores.data.dao.ChainEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class ChainDaoImpl implements ChainDao {
    /**
     * Every statement and query below runs against this database, and the Flow learns of Chain
     * table changes through it.
     */
    private final RoomDatabase database;
    /**
     * Compiled once and reused for every insertAll call; with INSERT OR REPLACE, a row that
     * conflicts on a unique key replaces the stored row instead of failing the insert.
     */
    private final EntityInsertionAdapter<ChainEntity> chainInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ChainEntity> chainDeletionAdapter;
    /**
     * Whole-table delete used by deleteAll; acquire and release must be paired so the pooled
     * compiled statement is handed back for the next call.
     */
    private final SharedSQLiteStatement clearChainsStatement;

    public ChainDaoImpl(RoomDatabase database) {
        this.database = database;
        this.chainInsertionAdapter = new EntityInsertionAdapter<ChainEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Chain` (`id`,`name`,`color`,`logoUrl`,`logoAliasUrl`,`logoWhiteUrl`,`pinIconUrl`,`rank`,`isBasic`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChainEntity value) {
                // Placeholders are 1-based and follow the column list in the query above; id and
                // name are bound without a null check, so callers must supply non-null values for
                // them.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getName());
                // Columns 3 to 7 are nullable text, and each binds SQL NULL explicitly when its
                // property is null.
                if (value.getColor() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getColor());
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogoUrl());
                }
                if (value.getLogoAliasUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLogoAliasUrl());
                }
                if (value.getLogoWhiteUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLogoWhiteUrl());
                }
                if (value.getPinIconUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPinIconUrl());
                }
                // rank is widened to long, and isBasic is stored as 1 for true or 0 for false,
                // which the read path turns back into a boolean.
                stmt.bindLong(8, value.getRank());
                stmt.bindLong(9, value.isBasic() ? 1 : 0);
            }
        };
        this.chainDeletionAdapter = new EntityDeletionOrUpdateAdapter<ChainEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Chain` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChainEntity value) {
                stmt.bindString(1, value.getId());
            }
        };
        this.clearChainsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Chain";
            }
        };
    }

    @SuppressWarnings("unused")
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Emits the chains ordered by rank, re-queried whenever the Chain table changes.
    @Override
    public Flow<List<ChainEntity>> getAllChains() {
        // The selected columns come in the same order as the ChainEntity constructor arguments,
        // and the mapping below reads them by fixed index 0 to 8, so adding or reordering a column
        // means changing both places.
        final String _sql = "SELECT `Chain`.`id` AS `id`, `Chain`.`name` AS `name`, `Chain`.`color` AS `color`, `Chain`.`logoUrl` AS `logoUrl`, `Chain`.`logoAliasUrl` AS `logoAliasUrl`, `Chain`.`logoWhiteUrl` AS `logoWhiteUrl`, `Chain`.`pinIconUrl` AS `pinIconUrl`, `Chain`.`rank` AS `rank`, `Chain`.`isBasic` AS `isBasic` from Chain ORDER BY rank ASC";
        // Takes no bind arguments; the pooled query stays held by the callable for as long as the
        // Flow can re-run it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction; the table list makes Room run
        // call() again and emit a fresh list each time Chain is modified.
        return CoroutinesRoom.createFlow(database, false, new String[] {"Chain"}, new Callable<List<ChainEntity>>() {
            @Override
            public List<ChainEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is pre-sized to the row count, so an empty table emits an empty
                    // list, not null.
                    final List<ChainEntity> _result = new ArrayList<ChainEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(0);
                        final String _tmpName;
                        _tmpName = _cursor.getString(1);
                        final String _tmpColor;
                        // Indexes 2 to 6 mirror the nullable binds on insert: each is checked with
                        // isNull first so that SQL NULL comes back as Java null.
                        if (_cursor.isNull(2)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(2);
                        }
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(3)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(3);
                        }
                        final String _tmpLogoAliasUrl;
                        if (_cursor.isNull(4)) {
                            _tmpLogoAliasUrl = null;
                        } else {
                            _tmpLogoAliasUrl = _cursor.getString(4);
                        }
                        final String _tmpLogoWhiteUrl;
                        if (_cursor.isNull(5)) {
                            _tmpLogoWhiteUrl = null;
                        } else {
                            _tmpLogoWhiteUrl = _cursor.getString(5);
                        }
                        final String _tmpPinIconUrl;
                        if (_cursor.isNull(6)) {
                            _tmpPinIconUrl = null;
                        } else {
                            _tmpPinIconUrl = _cursor.getString(6);
                        }
                        final int _tmpRank;
                        _tmpRank = _cursor.getInt(7);
                        final boolean _tmpIsBasic;
                        final int _tmp;
                        _tmp = _cursor.getInt(8);
                        // Any non-zero stored value reads as true, so 1 gives true and 0 gives
                        // false.
                        _tmpIsBasic = _tmp != 0;
                        _result.add(new ChainEntity(_tmpId, _tmpName, _tmpColor, _tmpLogoUrl, _tmpLogoAliasUrl, _tmpLogoWhiteUrl, _tmpPinIconUrl, _tmpRank, _tmpIsBasic));
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable is finalized, because the
                // Flow may run it again at any point before then.
                _statement.release();
            }
        });
    }

    // Clears the Chain table inside a transaction.
    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The true argument marks the work as transactional, and the Continuation lets the caller
        // suspend until call() finishes; the returned Object is either the result or the coroutine
        // suspension marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction starts and released in the outer finally, so the
                // shared statement is returned even if the delete throws.
                final SupportSQLiteStatement _stmt = clearChainsStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the delete back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearChainsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    // Inserts or replaces all given chains inside a transaction.
    @Override
    public Object insertAll(final List<? extends ChainEntity> chains, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in one transaction, so a failure on any entity rolls back
                // all of them; an empty list commits with no rows changed.
                database.beginTransaction();
                try {
                    chainInsertionAdapter.insert(chains);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
