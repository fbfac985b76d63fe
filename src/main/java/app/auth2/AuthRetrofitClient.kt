/*
 * Plugs auth into ServiceBuilder through two hooks: the injected auth interceptor, configured with
 * config2 before it is returned, and an AuthAwareErrorHandler that is built only when an
 * errorDetector is present.
 */
package app.auth2

import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import javax.inject.Inject

open class AuthRetrofitClient @Inject constructor(
    private val authorizationInterceptor: BaseAuthInterceptor,
    builder: OkHttpClientFactory,
    loggingInterceptor: Interceptor,
    json: Json,
) : ServiceBuilder(builder, loggingInterceptor, json) {

    override fun getExtraInterceptor(): Interceptor {
        val interceptor = authorizationInterceptor
        // The same injected instance is configured again on every call, so every client built from
        // it shares one interceptor.
        interceptor.configure(config2)
        return interceptor
    }

    override fun createErrorInterceptor(): Interceptor? {
        val detector = errorDetector
        return if (detector != null) {
            AuthAwareErrorHandler(detector, json)
        } else {
            null
        }
    }

    companion object
}
