package pb

import com.ixtafen.dalnevio.domain.models.DalneVioState

/**
 * The state of a check-in; paymentId is set once the till asks the member to pay.
 */
data class CheckInDetails(
    val state: DalneVioState,
    val storeId: String?,
    val messageTitle: String?,
    val messageBody: String?,
    val paymentId: String?,
)
