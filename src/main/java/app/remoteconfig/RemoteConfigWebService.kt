/*
 * Fetches the app configuration as a map from a host the caller chooses, through a Retrofit API
 * that is built once for each instance.
 */
package app.remoteconfig

import android.content.Context
import api.error.NamedErrorHandler
import app.ext.megabytesToBytes
import app.ext.withTrailingSlash
import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import okhttp3.Cache
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import javax.inject.Inject

class RemoteConfigWebService @Inject constructor(
    context: Context,
    serviceApiBuilder: ServiceBuilder
) {
    /**
     * The API gets a 2 MB response cache in the app cache directory and a fixed base URL that
     * requests never use, since each call passes a full URL.
     */
    private val api: AppConfigApi = serviceApiBuilder
        .cache(
            Cache(
                directory = context.cacheDir,
                maxSize = 2L.megabytesToBytes
            )
        )
        .config(WebServiceConfig("https://appconfig.example/"))
        .errorDetector(NamedErrorHandler())
        .create(AppConfigApi::class.java)

    private fun buildConfigUrl(baseUrl: String): String =
        baseUrl.withTrailingSlash() + "appconfig/v1/AppConfiguration"

    suspend fun fetchConfig(baseUrl: String): Result<Map<String, Any>> =
        api.fetchAppConfig(buildConfigUrl(baseUrl))

    interface AppConfigApi {
        // With no path on @GET, Retrofit takes the whole request URL from the @Url argument, and
        // every request carries the X-ActionName header.
        @GET
        @Headers("X-ActionName: AppConfiguration")
        suspend fun fetchAppConfig(
            @Url url: String
        ): Result<Map<String, Any>>
    }

}
