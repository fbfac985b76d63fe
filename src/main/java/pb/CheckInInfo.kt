package pb

import com.ixtafen.dalnevio.domain.models.LordaLixType

/**
 * A check-in code to show at the till.
 */
data class CheckInInfo(
    val lordaLixId: String,
    val code: String,
    val type: LordaLixType,
)
