/*
 * Builds the news feed API as a flow that emits a new instance each time the remote feed
 * configuration emits, and runs feed requests on top of it. Each emission first creates the API
 * from a client builder that already carries an error handler and a feed logging interceptor, then
 * may swap it for the asset-backed mock. A failure at either step travels down the flow as a
 * failed result instead of throwing.
 */
package newsfeed.data.web

import android.content.Context
import javax.inject.Inject
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import newsfeed.models.NewsFeedResponseModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.util.concurrent.CancellationException

internal class NewsFeedWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    context: Context,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi
) {
    interface NewsFeedApi {
        /**
         * Retrofit sends one type parameter per list entry, so ["A", "B"] becomes type=A&type=B,
         * and a null argument leaves its parameter out.
         */
        @Headers("X-ActionName: getFeeds")
        @GET("v2/active")
        @RequiresScopes(scopes = ["offline_access"])
        suspend fun fetchNewsFeeds(
            @Query("chainId") chainId: String?,
            @Query("storeId") storeId: String?,
            @Query("type") feedTypes: List<String>?
        ): Result<NewsFeedResponseModel>
    }

    private val feedFlow: Flow<Result<NewsFeedApi>> = authServiceApiBuilder.errorDetector(
        NamedErrorHandler()
    )
        .interceptor(
            logInterceptorBuilder.createInterceptor("feed")
        )
        .let { builder ->
            // Rebuilds the API whenever the remote "feed" configuration changes.
            return@let remoteConfigRepository.observeConfig("feed")
                .map { configResult ->
                    if (configResult.isSuccess) {
                        // Creating the API can throw. Errors become failed results, the same way
                        // as in the mock's fetchNewsFeeds, while cancellation is rethrown so the
                        // flow still stops.
                        try {
                            Result.success(
                                builder.config(configResult.getOrThrow()).create(NewsFeedApi::class.java)
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: AppException) {
                            Result.failure<NewsFeedApi>(e)
                        } catch (e: Throwable) {
                            Result.failure<NewsFeedApi>(ResultException(e))
                        }
                    } else {
                        // A failed config result is expected to carry its exception, which is
                        // passed on unchanged.
                        Result.failure<NewsFeedApi>(configResult.exceptionOrNull()!!)
                    }
                }
        }.map {
            if (it.isSuccess) {
                val api = it.getOrThrow()
                // Swaps in the asset-backed API while mock data is enabled.
                Result.success(
                    if (featureManager.isEnabled(MockDataFeature)) {
                        MockNewsFeedApi(api, context, json)
                    } else {
                        api
                    }
                )
            } else {
                Result.failure(it.exceptionOrNull()!!)
            }
        }

    /**
     * Delegates to apiCall over feedFlow, passing the three arguments unchanged to the API's
     * fetchNewsFeeds.
     */
    suspend fun fetchNewsFeeds(
        chainId: String?,
        storeId: String?,
        feedTypes: List<String>?
    ): Result<NewsFeedResponseModel> = feedFlow.apiCall {
        fetchNewsFeeds(chainId, storeId, feedTypes)
    }
}
