/*
 * Runs the Membership DELETE through Room directly: the constructor prepares one shared statement,
 * and each clear() suspends while Room executes that statement inside a write transaction.
 */
package app.cache;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** CacheDao over PelnoRenDatabase's Membership table, in the shape of the database's other DAOs. */
@SuppressWarnings("unchecked")
public final class CacheDaoImpl implements CacheDao {
    private final RoomDatabase database;
    /**
     * Room compiles this statement once and reuses it across calls through acquire and release.
     */
    private final SharedSQLiteStatement clearStatement;

    public CacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Membership";
            }
        };
    }

    @SuppressWarnings("unused")
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty because the DAO only runs a parameterless DELETE.
        return Collections.emptyList();
    }

    // Empties the Membership table inside a transaction.
    @Override
    public Object clear(kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Because inTransaction is true, Room dispatches the callable on its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // This commits only when setTransactionSuccessful ran; a failed delete
                        // rolls back, and its exception propagates to the caller.
                        database.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement even if beginTransaction throws.
                    clearStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
