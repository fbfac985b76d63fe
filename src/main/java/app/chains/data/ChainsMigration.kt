package app.chains.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema step that adds the isBasic column to the Chain table; existing chains are not basic.
 */
class ChainsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Chain ADD COLUMN isBasic INTEGER NOT NULL DEFAULT 0")
    }
}
