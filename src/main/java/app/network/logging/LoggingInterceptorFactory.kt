package app.network.logging

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import javax.inject.Inject

/**
 * Makes the interceptor that logs a web service's calls (headers and bodies) under the service's tag.
 */
class LoggingInterceptorFactory @Inject constructor() {

    /** Either parameter names the tag. */
    fun createInterceptor(tag: String? = null, tagName: String? = null): Interceptor {
        val name = tag ?: tagName ?: "http"
        return HttpLoggingInterceptor { message -> Timber.tag(name).d(message) }
            .apply { level = HttpLoggingInterceptor.Level.BODY }
    }
}
