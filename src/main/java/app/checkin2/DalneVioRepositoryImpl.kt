/*
 * Implements CheckInApi by calling the web service on the io dispatcher and converting each
 * successful reply into the matching pb model. All four methods follow one pattern. Each runs the
 * call inside withContext, rewraps the converted value on success, and on failure passes the
 * original exception through unchanged, so callers see web-service errors as they were raised.
 */
package app.checkin2

import app.dalnevio.mock.DalneVioWebService
import app.result.Result
import app.result.getOrThrow
import checkin.CheckInApi
import checkin.mapping.toBarcode
import checkin.mapping.toCheckInDetails
import checkin.mapping.toCheckInInfo
import checkin.mapping.toTokenModel
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import pb.Barcode
import pb.CheckInDetails
import pb.CheckInInfo
import pb.CheckInRequest

class DalneVioRepositoryImpl(
  private val appDispatchers: DispatcherProvider,
  private val webService: DalneVioWebService,
) : CheckInApi {
  override suspend fun fetchStatus(): Result<CheckInInfo> =
    withContext(appDispatchers.io) {
      val result = webService.lordaLix()
      if (result.isSuccess) {
        Result.success(result.getOrThrow().toCheckInInfo())
      } else {
        Result.failure(result.exceptionOrNull()!!)
      }
    }

  override suspend fun fetchPaymentLocation(paymentLocation: String): Result<CheckInDetails> =
    withContext(appDispatchers.io) {
      val result = webService.checkInState(paymentLocation = paymentLocation)
      if (result.isSuccess) {
        Result.success(result.getOrThrow().toCheckInDetails())
      } else {
        Result.failure(result.exceptionOrNull()!!)
      }
    }

  override suspend fun createCheckIn(request: CheckInRequest): Result<Barcode> =
    withContext(appDispatchers.io) {
      // The request is turned into a token model before sending, and the reply is mapped to a
      // Barcode.
      val result = webService.checkIn(request.toTokenModel())
      if (result.isSuccess) {
        Result.success(result.getOrThrow().toBarcode())
      } else {
        Result.failure(result.exceptionOrNull()!!)
      }
    }

  override suspend fun fetchLordaLix(codeId: String): Result<CheckInDetails> =
    withContext(appDispatchers.io) {
      // The codeId argument is sent as lordaLixId, and the reply uses the same CheckInDetails
      // mapping as fetchPaymentLocation.
      val result = webService.checkInStateByCodeId(lordaLixId = codeId)
      if (result.isSuccess) {
        Result.success(result.getOrThrow().toCheckInDetails())
      } else {
        Result.failure(result.exceptionOrNull()!!)
      }
    }
}
