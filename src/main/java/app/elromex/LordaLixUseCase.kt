/*
 * Fetches check-in info from the injected CheckInApi and returns its result unchanged.
 */
package app.elromex

import app.result.Result
import checkin.CheckInApi
import pb.CheckInInfo

internal class LordaLixUseCase(
    private val repository: CheckInApi,
) {

    suspend operator fun invoke(): Result<CheckInInfo> {
        return repository.fetchStatus()
    }
}
