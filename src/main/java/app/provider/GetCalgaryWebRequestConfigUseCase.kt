/*
 * Reads the first emission of the remote config for a key and wraps its baseUrl, with an empty
 * map, in a WebRequestConfig inside an AppResult.
 */
package app.provider

import app.result.AppResult
import app.result.getOrThrow
import app.web.request.WebRequestConfig
import app.webservice.ServiceDebugApi
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class GetCalgaryWebRequestConfigUseCase(
    private val remoteConfigRepository: ServiceDebugApi,
) {
    suspend fun fetchRequestConfig(key: String): AppResult<WebRequestConfig> =
        try {
            // Only the first emitted value is used, and getOrThrow turns a failed config result
            // into an exception handled by the catches below.
            AppResult.success(
                WebRequestConfig(
                    emptyMap(),
                    remoteConfigRepository
                        .observeConfig(key)
                        .first()
                        .getOrThrow()
                        .baseUrl,
                ),
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failure.
            throw e
        } catch (e: AppException) {
            // An AppException passes through as is, while any other throwable is wrapped in
            // ResultException.
            AppResult.failure(e)
        } catch (e: Throwable) {
            AppResult.failure(ResultException(e))
        }
}
