package app.di4

import android.app.Application
import app.tracking.TrackingModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import lifecycle.ForegroundTracker

/** Tracking: the app's foreground state, the tracker and its parameter providers. */
@Module(includes = [TrackingModule::class])
class AnalyticsModule {
    /** One tracker per process: the one CalgaryApp registers is the one every reader asks. */
    @Provides
    @Singleton
    fun provideForegroundTracker(application: Application): ForegroundTracker = ForegroundTracker(application)
}
