package app.webservice

import app.result.Result
import app.result.getOrThrow
import app.web.request.WebRequestConfig
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.CancellationException

/**
 * The block gets the API both as its receiver and as its argument: callers write `apiCall { fetch() }`,
 * `apiCall { it.fetch() }` or `apiCall { api -> api.fetch() }`.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T, R> Flow<Result<T>>.apiCall(block: suspend T.(T) -> Result<R>): Result<R> = try {
    val result = this.first()
    // A failed upstream result is passed on; otherwise the block produces the outcome
    val outcome = if (result.isSuccess) {
        val api = result.getOrNull() as T
        block(api, api)
    } else {
        Result.failure(result.exceptionOrNull()!!)
    }
    Result.success(outcome.getOrThrow())
} catch (e: CancellationException) {
    throw e
} catch (e: AppException) {
    Result.failure(e)
} catch (e: Throwable) {
    Result.failure(ResultException(e))
}

/** The same call with the flow first, as some callers write it: `apiCall(flow) { fetch() }`. */
@JvmName("apiCallOn")
suspend fun <T, R> apiCall(flow: Flow<Result<T>>, block: suspend T.(T) -> Result<R>): Result<R> = flow.apiCall(block)

fun Response.bodyString(): String = peekBody(Long.MAX_VALUE).string()

fun Request.toRequestInfo(): WebRequestConfig = WebRequestConfig(
    this.headers.let { headers ->
        headers.names().associateWith { name ->
            headers[name].orEmpty()
        }
    },
    this.url.toString()
)
