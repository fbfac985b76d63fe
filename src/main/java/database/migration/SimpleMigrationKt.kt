package database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrates by simply dropping the old table and recreating it anew, instead of
 * copying its data into a new table.
 */
fun SupportSQLiteDatabase.runSimpleMigration(simpleMigrationData: SimpleMigration) {

    // Remove existing table, if it exists
    execSQL("DROP TABLE IF EXISTS ${simpleMigrationData.tableName}")

    // Add new table
    execSQL(simpleMigrationData.migrationSql)
}
