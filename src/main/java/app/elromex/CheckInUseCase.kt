/*
 * Delegates check-in creation to the injected CheckInApi and returns its barcode result unchanged.
 */
package app.elromex

import app.result.Result
import checkin.CheckInApi
import pb.Barcode
import pb.CheckInRequest

internal class CheckInUseCase(
    private val repository: CheckInApi,
) {

    suspend operator fun invoke(checkInRequest: CheckInRequest): Result<Barcode> {
        return repository.createCheckIn(checkInRequest)
    }
}
