package app.preferences

import app.config2.StorePreferences

class PreferenceFlagReader(
    private val preferences: StorePreferences,
) {
    fun isEnabled(): Boolean {
        // Returns showScannerOnboarding as is, with no default or fallback here.
        return preferences.showScannerOnboarding
    }
}
