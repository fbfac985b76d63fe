/*
 * Dagger module that exposes ExternalMapUriProvider as the MapUriProvider and adds
 * AppReviewPreferences to the multibound set of SuspendFetcher instances.
 */
package app.di.factories

import app.actions.SuspendFetcher
import app.navigation5.MapUriProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

// Bind the implementations to the interfaces
@Module
class ProvidersModule {
    @Provides
    fun provideMapUriProvider(
        externalMapsUriResolver: ExternalMapUriProvider,
    ): MapUriProvider = externalMapsUriResolver

    /**
     * IntoSet adds this fetcher alongside other bound fetchers instead of replacing them.
     */
    @Provides
    @IntoSet
    fun provideReviewPreferences(
        preferences: AppReviewPreferences,
    ): SuspendFetcher = preferences
}
