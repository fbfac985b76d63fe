/*
 * Supplies the device's last known location from the fused location client, but only after
 * googleServicesChecker reports that the services are available. If the check fails, its own
 * failure is returned and the client is never touched. A successful Result can hold null when no
 * location is cached.
 */
package app.google

import javax.inject.Inject
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.logging.Logger
import app.result.Result
import app.result.getOrThrow
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.services.LocationProvider
import java.util.concurrent.CancellationException

class GoogleLocationProvider @Inject constructor(
    private val context: Context,
    private val googleServicesChecker: GoogleServicesChecker,
) : LocationProvider {

    companion object

    private fun fusedClient(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Lint's permission check is suppressed, so the caller must already hold location permission.
     * Without it the client throws a SecurityException, which the catch-all below turns into a
     * failed Result.
     */
    @SuppressLint("MissingPermission")
    private suspend fun lastKnownLocationInternal(): Result<Location?> {
        return try {
            val initResult = fusedClient().lastLocation
            val location = initResult.await()

            Logger.instance.log("Received last known location: %s", location)

            Result.success(location)
        } catch (ce: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of turning into a
            // failed Result.
            throw ce
        } catch (e: AppException) {
            // Already an AppException, so it is passed on without wrapping.
            Result.failure(e)
        } catch (e: Throwable) {
            // Any other error is wrapped in ResultException to fit the failure type.
            Result.failure<Location?>(ResultException(e))
        }
    }

    override suspend fun fetchLocation(): Result<Location?> {
        val availabilityCheckResult = googleServicesChecker.checkAvailability()
        if (availabilityCheckResult.isSuccess) {
            availabilityCheckResult.getOrThrow()
            return lastKnownLocationInternal()
        } else {
            // The !! assumes that a failed check always carries an AppException.
            val exception: AppException = availabilityCheckResult.exceptionOrNull()!!
            return Result.failure(exception)
        }
    }

}
