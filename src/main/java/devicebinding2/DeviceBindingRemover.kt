/*
 * Removes the device binding: it deletes the stored key, clears the cryptography handler and
 * records the reason, and it can also reset the activation prompt counter.
 */
package devicebinding2

import app.features.PromptCounterReset
import devicebinding.BindingRemover
import devicebinding.DeviceBinding
import devicebinding.KeyStorage
import logging.Logger
import javax.inject.Inject

class DeviceBindingRemover @Inject constructor(
    private val resetPromptCounterUseCase: PromptCounterReset,
    private val preferences: KeyStorage,
    private val cryptographyHandler: DeviceBinding,
    private val logger: BindingRemover,
) {

    /**
     * @param clearPrompt when true will reset the count of showing prompt for activating deviceBinding
     */
    fun deleteBinding(
        reason: String,
        clearPrompt: Boolean = false
    ) {
        // The prompt reset runs even when no binding is active.
        if (clearPrompt) {
            resetPromptCounterUseCase.resetPromptCount()
        }
        if (cryptographyHandler.isActive) {
            // keyId is read here before clear() runs, so the stored entry is deleted under the
            // same id the handler held.
            preferences.deleteKey(cryptographyHandler.keyId)
            cryptographyHandler.clear()
            logger.removeBinding(reason)
            Logger.i("Device-binding deleted in prefs and keystore")
        }
    }

    companion object
}
