package app.storefinder

import app.actions.SuspendFetcher
import preferences.StoreFinderPreferences as Preferences

class StorePreferencesModule {
    /**
     * Hands out the given Preferences as the SuspendFetcher rather than building a new object.
     */
    fun providePreferences(preferences: Preferences): SuspendFetcher = preferences
}
