/*
 * Defines the Room database behind chainDao and membershipDao, where fetch empties the chain table
 * and then the membership cache. create opens "pelnoren.db" with the single 2-to-3 migration. In
 * production releases destructive fallback is also enabled, so a version change with no matching
 * migration deletes and recreates the data instead of making Room fail when the database is
 * opened.
 */
package com.pelnoren.store.core

import android.content.Context
import app.actions.SuspendFetcher
import app.cache.CacheDao
import app.chains.data.ChainDao
import app.chains.data.ChainsMigration
import app.config.AppConfig
import androidx.room.Room as q_2
import androidx.room.RoomDatabase as r_2
import androidx.room.migration.Migration as b_2

abstract class PelnoRenDatabase : r_2(), SuspendFetcher {
    abstract fun chainDao(): ChainDao
    abstract fun membershipDao(): CacheDao

    override suspend fun fetch() {
        chainDao().deleteAll()
        membershipDao().clear()
    }

    companion object {
        @JvmStatic
        val migrations: Array<b_2> =
            arrayOf(
                ChainsMigration(2, 3)
            )

        fun create(context: Context): PelnoRenDatabase {
            return q_2.databaseBuilder(
                context,
                PelnoRenDatabase::class.java,
                "pelnoren.db"
            ).let { builder ->
                if (AppConfig.isProductionRelease()) {
                    builder.fallbackToDestructiveMigration()
                }
                builder
            }
                .addMigrations(*migrations)
                .build()
        }
    }
}
