/*
 * Declares PIN operations: token renewal and PIN setting as suspend calls, and a presence check as
 * an Rx Single.
 */
package payment.pincode

import com.ixtafen.payment.data.pincode.PinCodeAction
import io.reactivex.Single
import result.Result

interface PinCodeRepository {
    suspend fun renewToken(action: PinCodeAction): Result<Unit>
    suspend fun setPinCode(action: PinCodeAction, pin: String): Result<Unit>
    fun hasPinCode(): Single<Boolean>
}
