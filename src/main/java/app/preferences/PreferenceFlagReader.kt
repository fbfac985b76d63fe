package app.preferences

import app.config2.AppPreferences

class PreferenceFlagReader(
    private val preferences: AppPreferences,
) {
    fun isEnabled(): Boolean {
        // Returns getShowScannerOnboarding2 as is, with no default or fallback here.
        return preferences.getShowScannerOnboarding2()
    }
}
