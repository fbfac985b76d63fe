/*
 * Compares the stored prompt count in preferences.version against a fixed limit.
 */
package app.features

import devicebinding.KeyStorage
import javax.inject.Inject

class PromptLimitChecker @Inject constructor(
    private val preferences: KeyStorage,
) {

    fun hasReachedPromptLimit(isLastTime: Boolean): Boolean {
        val pos = preferences.version
        // Exact equality: 5 when isLastTime, else 4, so a count of 6 reports false.
        return if (isLastTime) pos == 5 else pos == 4
    }

    companion object
}
