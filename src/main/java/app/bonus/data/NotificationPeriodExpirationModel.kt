/*
 * Pairs an amount with a label for the expiry notification period.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPeriodExpirationModel(
    val amount: AmountModel,
    val label: String
)
