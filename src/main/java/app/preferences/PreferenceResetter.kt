package app.preferences

import app.config2.AppPreferences

class PreferenceResetter(
    private val preferences: AppPreferences
) {
    fun reset() {
        // Clears the flag to false rather than restoring any default value.
        preferences.showScannerOnboarding = false
    }
}
