/*
 * Describes a balance expiring at an Instant, which needs a contextual serializer, with an
 * optional notification period.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ExpiringBalanceModel(
    val header: String,
    @Contextual val expirationDate: Instant,
    val amount: AmountModel,
    val notificationPeriodExpiration: NotificationPeriodExpirationModel?
)
