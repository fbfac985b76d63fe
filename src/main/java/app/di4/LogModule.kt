package app.di4

import app.eventlog.EventLogModule
import dagger.Module

/** Logging: log enhancers and the event-log handler. */
@Module(includes = [EventLogModule::class])
class LogModule
