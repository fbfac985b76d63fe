package app.network.logging

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import javax.inject.Inject

/**
 * Makes the interceptor that logs a web service's calls (headers and bodies) under the service's tag.
 */
class LoggingInterceptorFactory @Inject constructor() {

    private var enhancer: ((Log, Throwable, Request, String) -> Unit)? = null

    /**
     * A factory whose interceptors also write an event log for each failed call (action from the
     * X-ActionName header); [enhancer] sees that log first and may change it, e.g. set IGNORE.
     */
    fun setEnhancer(enhancer: (log: Log, throwable: Throwable, request: Request, action: String) -> Unit): LoggingInterceptorFactory =
        LoggingInterceptorFactory().also { it.enhancer = enhancer }

    /** Either parameter names the tag. */
    fun createInterceptor(tag: String? = null, tagName: String? = null): Interceptor {
        val name = tag ?: tagName ?: "http"
        val http = HttpLoggingInterceptor { message -> Timber.tag(name).d(message) }
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        val enhancer = enhancer ?: return http
        return Interceptor { chain ->
            try {
                http.intercept(chain)
            } catch (e: Exception) {
                val request = chain.request()
                val action = request.header("X-ActionName").orEmpty()
                Logger.log {
                    setEvent(name, action, "error")
                        .setMessage("Call failed: ${request.url}")
                        .setThrowable(e)
                        .setLevel(Log.Level.ERROR)
                        .also { enhancer(it, e, request, action) }
                }
                throw e
            }
        }
    }
}
