/*
 * A database migration between two versions, where subclasses do the work in migrate.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: g_2)
}
