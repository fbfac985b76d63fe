package app.modules

import app.di3.PaymentPreferences
import com.ixtafen.payment.data.PaymentMethod
import mobilepay.MobilePayGateway

/**
 * Handles the business rules around payment method selection:
 * - Determining which payment method is selected
 * - Determining whether a payment method can be used
 */
class PaymentMethodSelector(
    private val mobilePayManager: MobilePayGateway,
    private val preferences: PaymentPreferences
) {

    fun getSelectedMethodId(): String? {
        return preferences.selectedExternalPaymentMethodId
    }

    fun setSelectedMethodId(methodId: String) {
        preferences.selectedExternalPaymentMethodId = methodId
    }

    fun setAutoSelectEnabled(enabled: Boolean) {
        preferences.isMobilePaySelectedByDefault = enabled
    }

    /**
     * Returns the saved method ID if it is among [availableMethodIds],
     * otherwise the first available method ID.
     */
    fun resolveSelectedMethodId(availableMethodIds: List<String>): String? {
        val savedId = getSelectedMethodId()
        return when {
            // A saved ID is returned only while it is still offered, so a stale ID falls back to
            // the first entry. An empty list gives null.
            savedId != null && savedId in availableMethodIds -> savedId
            else -> availableMethodIds.firstOrNull()
        }
    }

    /**
     * Returns true if the given method can be used at this moment: MobilePay when it is available,
     * cards always, and balance-based methods when their balance is positive.
     */
    fun isMethodUsable(method: PaymentMethod): Boolean {
        return when (method.type) {
            PaymentMethod.Type.MOBILE_PAY -> mobilePayManager.isAvailable()
            PaymentMethod.Type.CARD, PaymentMethod.Type.EXTERNAL_CARD -> true
            // Balance-based methods need a strictly positive balance, so a balance of exactly 0
            // makes them unusable.
            PaymentMethod.Type.BONUS,
            PaymentMethod.Type.EMONEY,
            PaymentMethod.Type.LOYALTY_SUBSCRIPTION -> method.availableBalance.value > 0f
            // UNDEFINED is never usable, whatever its balance.
            PaymentMethod.Type.UNDEFINED -> false
        }
    }
}
