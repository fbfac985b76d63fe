/*
 * Dagger bindings that add Tracker to the startup ComponentInitializer set and
 * FirebaseTrackingService to the TrackingService set.
 */
package app.tracking

import app.core.ComponentInitializer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet

@Module
class TrackingModule {

  @Provides
  @IntoSet
  fun provideTracker(tracker: Tracker): ComponentInitializer {
    return tracker
  }

  /**
   * The empty contribution keeps the ParameterProvider set bound even when nothing adds to it.
   */
  @Provides
  @ElementsIntoSet
  fun provideTrackingServices(): Set<ParameterProvider> = emptySet()

  /**
   * The analytics provider the tracker hands on to.
   */
  @Provides
  @IntoSet
  fun provideServices(service: FirebaseTrackingService): TrackingService = service
}
