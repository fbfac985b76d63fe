package app.di4

import dagger.Module

/** Logging: log enhancers and the event-log handler. */
@Module
class LogModule
