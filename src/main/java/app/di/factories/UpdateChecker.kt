/*
 * Contract for update checking: checkForUpdate runs a check, optionally forced, and
 * getUpdateStatus reports either no update or an update with the Instant since which it has been
 * available.
 */
package app.di.factories

import app.result.Result
import kotlinx.datetime.Instant

interface UpdateChecker {

    sealed class UpdateStatus {
        object NoUpdate : UpdateStatus()
        data class UpdateAvailable(
            val availableSince: Instant,
        ) : UpdateStatus()
    }

    suspend fun checkForUpdate(isForced: Boolean): Result<Unit>
    suspend fun getUpdateStatus(): UpdateStatus
}
