/*
 * Room migration base that, for one version step, discards a table's data: it drops the table and
 * runs migrationSql to recreate it.
 */
package database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger

abstract class SimpleMigration(
    fromVersion: Int, toVersion: Int
): Migration(
    fromVersion, toVersion
) {
    abstract val tableName: String
    abstract val migrationSql: String // SQL statement run after the table is dropped, recreating it

    override fun migrate(database: SupportSQLiteDatabase) {
        // startVersion and endVersion are the Migration fields set from the constructor arguments.
        Logger.log("Running Room $startVersion -> $endVersion database migration script...")
        database.runSimpleMigration(this)
    }
}
