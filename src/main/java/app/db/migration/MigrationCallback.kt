package app.db.migration

import Z1.g_2

internal interface MigrationCallback {
    /**
     * Does nothing by default, so implementers override it only when needed.
     */
    fun migrate(db: g_2) = Unit
}
