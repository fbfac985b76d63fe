/*
 * Reads the feedback intercept ID from the first diagnostics emission. It returns the ID as a
 * success, or wraps a missing value, an error or an upstream failure in a failed Result.
 */
package feedback

import javax.inject.Inject
import app.result.Result
import app.result.fold
import app.webservice.ServiceDebugApi
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class FeedbackInterceptIdFetcher @Inject constructor(
    private val remoteConfigRepository: ServiceDebugApi
) {
    suspend fun fetchInterceptId(): Result<String> {
        remoteConfigRepository.observeDiagnostics().first().fold(
            onSuccess = { data ->
                try {
                    // A missing map or key throws DataNotFoundException, while a non-string
                    // interceptID fails the cast and reaches the Throwable branch as a
                    // ResultException.
                    return Result.success(
                        (data["feedbackConfig"] as? Map<*, *>)?.get("interceptID") as String?
                            ?: throw DataNotFoundException("Config feedbackConfig not found")
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown instead of being turned into a failed Result.
                    throw e
                } catch (e: AppException) {
                    return Result.failure(e)
                } catch (throwable: Throwable) {
                    return Result.failure(ResultException(throwable))
                }

            },
            onFailure = {
                return Result.failure(it as AppException)
            }
        )
    }
}
