/*
 * Adds a suspend check to FeatureProvider that succeeds once isReady emits true within the
 * timeout; an AppException becomes a failure as is, and any other throwable is wrapped in a
 * ResultException.
 */
package features2

import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

// Waits for the first "ready" emission; a timeout surfaces as a rethrown cancellation.
suspend fun FeatureProvider.ensureIsReady(timeout: Duration): Result<Unit> = try {
    withTimeout(timeout) {
        isReady(timeout)
            .filter { it }
            .first()
            .let { Result.success(Unit) }
    }
} catch (ace: CancellationException) {
    // Rethrowing keeps coroutine cancellation working; without this branch, the Throwable branch
    // would turn a cancellation into a failure value.
    throw ace
} catch (ae: AppException) {
    Result.failure(ae)
} catch (t: Throwable) {
    Result.failure(ResultException(t))
}
