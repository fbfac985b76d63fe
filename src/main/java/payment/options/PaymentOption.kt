/*
 * Holds one payment choice as shown to the user: its icon and texts, the amount assigned to it,
 * its available balance, whether it is enabled, and its scopes.
 */
package payment.options

import app.model.color.DrawableResource
import app.money.Amount
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.PaymentMethod
import java.math.BigDecimal

data class PaymentOption(
    val id: String,
    val type: PaymentMethod.Type,
    val icon: DrawableResource,
    val title: TextResource,
    val description: TextResource,
    val amount: BigDecimal = BigDecimal.ZERO,
    val balance: Amount,
    val isEnabled: Boolean = true,
    val scopes: Set<String> = setOf()
) {
    /**
     * Strictly greater than zero, so options with a zero amount are left out of buildSummary.
     */
    fun hasPositiveAmount() = amount > BigDecimal.ZERO
}
