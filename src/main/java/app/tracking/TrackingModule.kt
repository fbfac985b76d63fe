package app.tracking

import app.core.ComponentInitializer

class TrackingModule {

  fun provideTracker(tracker: Tracker): ComponentInitializer {
    return tracker
  }

  /**
   * An empty set means no extra context parameters are provided.
   */
  fun provideTrackingServices(): Set<ParameterProvider> = emptySet()
}
