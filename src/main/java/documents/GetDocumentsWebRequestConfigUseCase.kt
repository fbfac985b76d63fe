/*
 * Takes the first config emitted for the myDocuments key and turns its base URL into a
 * WebRequestConfig with no headers, wrapped in a Result.
 */
package documents

import app.result.Result
import app.result.getOrThrow
import app.web.request.WebRequestConfig
import app.webservice.ServiceDebugApi
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class GetDocumentsWebRequestConfigUseCase(
    private val remoteConfigRepository: ServiceDebugApi
) {

    suspend fun getDocumentsWebRequestConfig(): Result<WebRequestConfig> {
        // Cancellation is rethrown; any other failure becomes a failed Result.
        return try {
            val config = remoteConfigRepository.observeConfig("myDocuments")
                .first()
                .getOrThrow()
            Result.success(
                WebRequestConfig(
                    headers = emptyMap(),
                    url = config.baseUrl
                )
            )
        } catch (e: CancellationException) {
            // Coroutine cancellation on the JVM uses this exception type, so a cancelled caller is
            // not reported as a failed Result.
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

}
