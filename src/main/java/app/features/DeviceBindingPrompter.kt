/*
 * Decides which device-binding prompt to show, if any. The card check's Single is combined with
 * synchronous checks of an existing binding, a stored time gate, two feature flags and a
 * prompt-count limit. Those checks run inside map, so they execute on whichever thread the card
 * Single emits on. Only the result is moved to the Android main thread. Every path that lacks an
 * unbound device with valid cards yields NONE.
 */
package app.features

import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.devicebinding.domain.DeviceBindingFeature
import com.ixtafen.devicebinding.domain.DeviceBindingRequiredFeature
import com.ixtafen.devicebinding.domain.DeviceBindingType
import devicebinding.KeyStorage
import devicebinding2.DeviceBindingChecker
import devicebinding2.PaymentCardBindingChecker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class DeviceBindingPrompter @Inject constructor(
    private val featureManager: FeatureProvider,
    private val preferences: KeyStorage,
    private val checkDeviceBindingExistsUseCase: DeviceBindingChecker,
    private val hasReachedPromptLimitUseCase: PromptLimitChecker,
    private val hasValidCreditCardsUseCase: PaymentCardBindingChecker,
) {

    private fun isPromptExpired(): Boolean {
        // True only once the current time is past preferences.lastUpdated, so that stored value
        // works as the time before which a non-forced prompt is suppressed.
        return System.currentTimeMillis() > preferences.lastUpdated
    }

    fun observeBindingType(forcePrompt: Boolean): Single<DeviceBindingType> {
        return hasValidCreditCardsUseCase.checkCards()
            .map { hasCards ->
                // Only prompt when the device is not bound yet and there are valid cards
                if (!checkDeviceBindingExistsUseCase.isDeviceBound() && hasCards) {
                    // forcePrompt skips this time gate. Otherwise the result stays NONE until
                    // lastUpdated has passed.
                    if (!forcePrompt && !isPromptExpired()) {
                        DeviceBindingType.NONE
                    } else if (featureManager.isEnabled(DeviceBindingRequiredFeature)) {
                        // The required flag wins over the recommended one. Here forcePrompt also
                        // skips the count limit, but in the recommended branch below it does not.
                        // With true, the limit is reached when the stored count equals 5.
                        if (!forcePrompt && hasReachedPromptLimitUseCase.hasReachedPromptLimit(true)) {
                            DeviceBindingType.NONE
                        } else {
                            DeviceBindingType.REQUIRED
                        }
                    } else if (featureManager.isEnabled(DeviceBindingFeature)) {
                        if (hasReachedPromptLimitUseCase.hasReachedPromptLimit(true)) {
                            DeviceBindingType.NONE
                        } else {
                            DeviceBindingType.RECOMMENDED
                        }
                    } else {
                        DeviceBindingType.NONE
                    }
                } else {
                    DeviceBindingType.NONE
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
