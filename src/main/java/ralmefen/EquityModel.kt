/*
 * Serializable equity snapshot of tier, total and time; updatedAt needs a contextually registered
 * Instant serializer.
 */
package ralmefen

import app.webservice.AmountModel
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class EquityModel(
    val tier: TierModel,
    val totalAmount: AmountModel,
    @Contextual val updatedAt: Instant,
)
