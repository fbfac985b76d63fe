/*
 * Declares the callbacks a payment flow screen offers for appearing, dismissal, retry and PIN
 * entry, plus state saving and restoring; every member except onRetry has a default that does
 * nothing or returns null or a failure.
 */
package payment.flow

import android.os.Bundle
import app.model.color.DrawableResource
import app.result.Result
import com.ixtafen.core.exception.NotImplementedException

interface PaymentFlowView {
    val currentState: DrawableResource? get() = null

    fun onAppear() {}

    fun onDismiss() {}

    fun onRetry()

    /**
     * An implementation that does not override this reports a failed Result holding
     * NotImplementedException instead of throwing.
     */
    suspend fun confirmPin(): Result<String> = Result.failure(NotImplementedException())

    suspend fun cancelPin() {}

    fun saveState(): Bundle? = null

    fun restoreState(): Bundle? = null

    fun enterPin(pin: String) {}

    /** The payment session carries no id to enter a PIN for. */
    fun onNoSession() {}

    fun submitPin() {}
}
