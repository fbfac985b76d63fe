package app.features

import devicebinding.KeyStorage

class PromptCounterReset(
    private val preferences: KeyStorage,
) {

    fun resetPromptCount() {
        // Zeroing version makes hasReachedPromptLimit false again for both thresholds.
        preferences.version = 0
    }

    companion object
}
