/*
 * Dagger module for event logging. It registers the worker's assisted factory in the worker
 * factory map under EventLogWorker, builds AppInfo from AppConfig, and provides the database and
 * the source taken from it.
 */
package com.ixtafen.logging.eventlog

import android.content.Context
import app.config.AppConfig
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import app.ext.capitalize
import app.eventlog2.EventLogSource
import app.eventlog.AppInfo
import com.ixtafen.logging.eventlog.data.local.EventLogDatabase
import com.ixtafen.services.google.worker.WorkerKey
import work.factory.MapWorkerFactory

@Module
public open class EventLogModule {

    @Provides
    @IntoMap
    @WorkerKey(EventLogWorker::class)
    internal fun provideWorkerFactory(factory: EventLogWorker.WorkerFactory): MapWorkerFactory.ChildWorkerFactory =
        factory

    @Provides
    public fun createAppInfo(): AppInfo =
        AppInfo(
            applicationId = "${AppConfig.serviceAppName.capitalize()}-Android",
            appVersion = AppConfig.appVersion
        )

    @Provides
    public fun provideDatabase(context: Context): EventLogDatabase =
        EventLogDatabase.create(context)

    @Provides
    public fun provideDao(database: EventLogDatabase): EventLogSource =
        database.eventLogDao()
}
