/*
 * Room database for event logs, built by a factory that exposes one data access object.
 */
package com.ixtafen.logging.eventlog.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.eventlog2.EventLogSource

abstract class EventLogDatabase : RoomDatabase() {

    abstract fun eventLogDao(): EventLogSource

    companion object {
        fun create(context: Context): EventLogDatabase {
            // Schema changes without a migration drop and recreate the tables, losing stored logs.
            return Room.databaseBuilder(context, EventLogDatabase::class.java, "event-logs.db")
                .fallbackToDestructiveMigration()
                .build()
        }

    }

}
