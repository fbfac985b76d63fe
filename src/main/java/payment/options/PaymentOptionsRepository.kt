/*
 * Declares a store of payment options that callers feed with payment methods and amounts, select
 * from, and observe as a Flow.
 */
package payment.options

import app.money.Amount
import com.ixtafen.payment.data.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentOptionsRepository {
    fun observeOptions(): Flow<List<PaymentOption>>
    fun selectOption(optionId: String)
    fun setPaymentMethods(paymentMethods: List<PaymentMethod>)
    fun updateAmount(paymentId: String, amount: Amount)
}
