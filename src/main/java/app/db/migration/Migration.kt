package app.db.migration

import Z1.g_2

/**
 * Moves a database from startVersion to endVersion.
 */
internal abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: g_2)
}
