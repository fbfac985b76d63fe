/*
 * Wraps a Retrofit call so that enqueued callers receive every outcome as a successful Response
 * holding a Result. enqueue forwards to the wrapped call and converts its result. Lifecycle
 * methods delegate directly, clone wraps a clone of the wrapped call, and synchronous execute is
 * refused.
 */
package net.elrarix

import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.UnknownApiErrorException
import com.ixtafen.core.model.result.ResultException
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): okio.Timeout = delegate.timeout()

    /** Only the asynchronous form is used (suspend service functions). */
    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException("ResultCall is only enqueued")

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

    /**
     * The callback is always handed this wrapper as the call, so callers cancel or inspect the
     * same object they enqueued.
     */
    override fun enqueue(callback: Callback<Result<T>>) =
        delegate.enqueue(
            object : Callback<T> {
                override fun onResponse(
                    call: Call<T>,
                    response: Response<T>,
                ) {
                    if (response.isSuccessful) {
                        val apiSuccessBody: Result<T> =
                            Result.identity(response.body() as T)
                        // For an HTTP 2xx response, the body is cast to T and wrapped with
                        // Result.identity.
                        callback.onResponse(this@ResultCall, Response.success(apiSuccessBody))
                    } else {
                        // The error result carries the code, HTTP method, URL and status message taken
                        // from the response.
                        val exception = UnknownApiErrorException(
                            httpStatusCode = response.code(),
                            httpMethod = response.raw().request.method,
                            requestURL = response.raw().request.url.toString(),
                            errorObject = response.message(),
                        )
                        val apiErrorBody: Result<T> =
                            Result.of(exception)
                        // A 404 still reaches onResponse as Response.success, so the error lives
                        // only inside the Result and not in the outer HTTP code.
                        callback.onResponse(this@ResultCall, Response.success(apiErrorBody))
                    }
                }

                override fun onFailure(
                    call: Call<T>,
                    t: Throwable
                ) {
                    // Network or conversion failures keep their type when already an AppException;
                    // anything else, such as an IOException, is wrapped in ResultException.
                    val ex = t as? AppException ?: ResultException(t)
                    val myError: Result<T> = Result.of(ex)
                    callback.onResponse(this@ResultCall, Response.success(myError))
                }
            }
        )
}
