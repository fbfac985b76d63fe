package app.di.factories

import app.actions.SuspendFetcher
import app.navigation5.MapUriProvider

// Bind the implementations to the interfaces
class ProvidersModule {
    /**
     * Each provider returns its argument unchanged, exposing the concrete class under its
     * interface.
     */
    fun provideMapUriProvider(
        externalMapsUriResolver: ExternalMapUriProvider,
    ): MapUriProvider = externalMapsUriResolver

    fun provideReviewPreferences(
        preferences: AppReviewPreferences,
    ): SuspendFetcher = preferences
}
