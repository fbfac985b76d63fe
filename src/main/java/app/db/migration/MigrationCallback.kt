/*
 * An optional migrate hook whose default does nothing, so implementers may skip it.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal interface MigrationCallback {
    fun migrate(db: g_2) = Unit
}
