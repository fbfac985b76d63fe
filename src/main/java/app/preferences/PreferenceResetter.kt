/*
 * Clears the scanner onboarding flag by writing false to the preferences.
 */
package app.preferences

import app.config2.StorePreferences

class PreferenceResetter(
    private val preferences: StorePreferences
) {
    fun reset() {
        preferences.showScannerOnboarding = false
    }
}
