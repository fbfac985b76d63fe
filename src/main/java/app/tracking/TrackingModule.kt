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
   * An empty set means no extra context parameters are provided.
   */
  @Provides
  @ElementsIntoSet
  fun provideTrackingServices(): Set<ParameterProvider> = emptySet()

  /**
   * No analytics provider is bound: the tracker filters and decorates, and hands on to none.
   */
  @Provides
  @ElementsIntoSet
  fun provideServices(): Set<TrackingService> = emptySet()
}
