/*
 * Sets to zero the stored prompt count that PromptLimitChecker reads.
 */
package app.features

import devicebinding.KeyStorage
import javax.inject.Inject

class PromptCounterReset @Inject constructor(
    private val preferences: KeyStorage,
) {

    fun resetPromptCount() {
        preferences.version = 0
    }

    companion object
}
