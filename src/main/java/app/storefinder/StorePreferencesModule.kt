/*
 * Dagger module that adds the store-finder preferences into the multibound set of SuspendFetcher
 * instances.
 */
package app.storefinder

import app.actions.SuspendFetcher
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import preferences.StoreFinderPreferences as Preferences

@Module
class StorePreferencesModule {
    @Provides
    @IntoSet
    fun providePreferences(preferences: Preferences): SuspendFetcher = preferences
}
