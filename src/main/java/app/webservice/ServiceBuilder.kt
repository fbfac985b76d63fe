/*
 * Builds Retrofit service proxies. Callers set a WebServiceConfig and, optionally, a cache, an
 * ErrorDetector and an interceptor through the chained setters, then call create. Settings stay in
 * fields, so later create calls reuse them until they are replaced. Subclasses extend the client
 * through the two open hooks.
 */
package app.webservice

import app.ext.withTrailingSlash
import app.logging.Logger
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import net.elrarix.ResultCallAdapterFactory
import network.ApiErrorInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import javax.inject.Inject

open class ServiceBuilder @Inject constructor(
    private val clientFactory: OkHttpClientFactory,
    private val loggingInterceptor: Interceptor,
    protected val json: Json
) {

    /**
     * Calling create before config throws IllegalStateException, because the notNull delegate
     * holds no value until it is set.
     */
    protected var config: WebServiceConfig by Delegates.notNull<WebServiceConfig>()

    private var cache: Cache? = null
    private var readTimeout = 0L
    private var writeTimeout = 0L
    protected var errorDetector: ErrorDetector? = null
        private set

    private var customInterceptor: Interceptor? = null

    open fun config(config: WebServiceConfig): ServiceBuilder {
        this.config = config
        return this
    }

    fun cache(cache: Cache): ServiceBuilder {
        this.cache = cache
        return this
    }

    fun errorDetector(errorDetector: ErrorDetector): ServiceBuilder {
        this.errorDetector = errorDetector
        return this
    }

    /**
     * Hook for subclasses; a non-null interceptor is added last among the application
     * interceptors.
     */
    protected open fun getExtraInterceptor(): Interceptor? = null

    /** The configuration set last (for subclasses that configure their own interceptors). */
    protected val config2: WebServiceConfig
        get() = config

    /** Sets the configuration; the same as config(). */
    fun build(config: WebServiceConfig): ServiceBuilder = config(config)

    fun interceptor(interceptor: Interceptor): ServiceBuilder {
        this.customInterceptor = interceptor
        return this
    }

    fun <T> create(apiClass: Class<T>): T {
        // Timeouts are read as milliseconds: the default 10000 gives 10-second read and write
        // limits.
        readTimeout = config.readTimeout
        writeTimeout = config.writeTimeout
        val clientBuilder =
            clientFactory.newConfiguredBuilder().readTimeout(readTimeout, TimeUnit.MILLISECONDS).writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        cache?.let { clientBuilder.cache(it) }

        val logLogger = HttpLoggingInterceptor.Logger { message -> Logger.tag(apiClass.simpleName).log(message) }
        val logger = HttpLoggingInterceptor(logLogger)
        logger.level = HttpLoggingInterceptor.Level.BODY
        // As a network interceptor it runs after all application interceptors and sees the headers
        // OkHttp adds, logging full bodies.
        clientBuilder.addNetworkInterceptor(logger)

        // Application interceptors run in the order added: first those from the factory builder,
        // then this custom one, the error interceptor, the injected loggingInterceptor and the
        // subclass extra.
        customInterceptor?.let { clientBuilder.addInterceptor(it) }
        createErrorInterceptor()?.let { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(loggingInterceptor)
        getExtraInterceptor()?.let { clientBuilder.addInterceptor(it) }

        val retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl.withTrailingSlash())
            .client(clientBuilder.build())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory.createFactory())
            .build()

        return retrofit.create(apiClass)
    }

    /**
     * Null when no ErrorDetector was set, which leaves the chain without an error interceptor.
     */
    protected open fun createErrorInterceptor(): Interceptor? = errorDetector?.let { ApiErrorInterceptor(it, json) }

    companion object
}
