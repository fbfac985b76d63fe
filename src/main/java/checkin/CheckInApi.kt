/*
 * Declares the check-in operations as suspending calls, each returning a Result: status, details
 * by payment location or by lordaLix id, and barcode creation.
 */
package checkin

import app.result.Result
import pb.Barcode
import pb.CheckInDetails
import pb.CheckInInfo
import pb.CheckInRequest

interface CheckInApi {

    suspend fun fetchStatus(): Result<CheckInInfo>

    suspend fun fetchPaymentLocation(paymentLocation: String): Result<CheckInDetails>

    suspend fun createCheckIn(checkInRequest: CheckInRequest): Result<Barcode>

    suspend fun fetchLordaLix(lordaLixId: String): Result<CheckInDetails>
}
