/*
 * Holds one base OkHttp client and hands out builders derived from it, with every injected
 * ClientConfiguration applied. Builders from newBuilder share the base client's dispatcher, so all
 * derived clients share its request limits.
 */
package app.webservice

import network.HeaderInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import javax.inject.Inject

class OkHttpClientFactory @Inject constructor(
    private val configurations: Set<@JvmSuppressWildcards ClientConfiguration>
)
{

    private val client = OkHttpClient.Builder()
        .dispatcher(
            Dispatcher().apply {
                // Raises OkHttp's default per-host limit of 5, so parallel calls to one host
                // aren't queued.
                maxRequestsPerHost = 100
            }
        )
        .addInterceptor(HeaderInterceptor())
        .build()

    fun newConfiguredBuilder(): OkHttpClient.Builder = client.newBuilder().apply {
        configurations.forEach { config -> config.configure(this) }
    }


    fun create(builder: (OkHttpClient.Builder) -> OkHttpClient): OkHttpClient = builder(newConfiguredBuilder())
}
