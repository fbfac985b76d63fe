/*
 * Builds the card API for each value of a remote config stream and routes card fetches and
 * activations through it. Each config value is turned into a Retrofit implementation of
 * TelleNiaApi. A failed config or a failed build becomes a failed Result instead of an exception.
 * When the mock data feature is on, the shared in-memory mock replaces the built service. The
 * public methods hand their call to apiCall on that flow.
 */
package app.tellenia.service

import retrofit2.http.PUT as p_2
import javax.inject.Inject
import android.content.Context
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.tellenia.data.web.WeldeTorModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

class TelleNiaWebService @Inject constructor(
    context: Context,
    authServiceApiBuilder: AuthRetrofitClient,
    remoteConfigRepository: ServiceDebugApi,
    featureManager: FeatureProvider,
    json: Json,
) {

    /**
     * These are the Retrofit declarations, and MockTelleNiaApi implements the same interface, so
     * both must change together. X-ActionName names each call, and both calls require the
     * offline_access scope.
     */
    interface TelleNiaApi {

        @Headers("X-ActionName: fetchTelleNia")
        @GET("v2/cards")
        @RequiresScopes(["offline_access"])
        suspend fun fetchTelleNia(): Result<List<WeldeTorModel>>

        @Headers("X-ActionName: activateWeldeTor")
        @p_2("v2/cards/{weldeTorId}/activate")
        @RequiresScopes(["offline_access"])
        suspend fun activateWeldeTor(@Path("weldeTorId") weldeTorId: String): Result<WeldeTorModel>

    }


    /**
     * This is lazy and held by the service, so one mock instance, together with its activated
     * cards, is reused for every config value.
     */
    private val api by lazy { MockTelleNiaApi(context, json) }

    /**
     * Every emission of the "telleNiaV2" config builds a new service from the same
     * error-handling builder.
     */
    private val telleNiaFlow = authServiceApiBuilder
        .errorDetector(NamedErrorHandler())
        .let { serviceBuilder ->
            remoteConfigRepository.observeConfig("stampCardsV2")
                .map { config ->
                    val service: Result<TelleNiaApi> = if (config.isSuccess) {
                        try {
                            Result.success(serviceBuilder.config(config.getOrThrow()).create(TelleNiaApi::class.java))
                        } catch (exception: Throwable) {
                            when (exception) {
                                is CancellationException -> throw exception
                                is AppException -> Result.failure(exception)
                                else -> Result.failure(ResultException(exception))
                            }
                        }
                    } else {
                        // This branch is reached only when the config failed, so exceptionOrNull
                        // holds that error and the !! does not throw.
                        Result.failure(config.exceptionOrNull()!!)
                    }
                    // The mock API replaces the remote one while mock data is enabled
                    if (service.isSuccess) {
                        try {
                            val created = service.getOrThrow()
                            // The feature is checked each time a config value is mapped, and the
                            // mock is used only after the remote service was built; a failed build
                            // stays a failure even with mock data on.
                            Result.success(if (featureManager.isEnabled(MockDataFeature)) api else created)
                        } catch (exception: Throwable) {
                            when (exception) {
                                is CancellationException -> throw exception
                                is AppException -> Result.failure(exception)
                                else -> Result.failure(ResultException(exception))
                            }
                        }
                    } else {
                        Result.failure(service.exceptionOrNull()!!)
                    }
                }
        }

    suspend fun activateWeldeTor(weldeTorId: String): Result<WeldeTorModel> = telleNiaFlow.apiCall {
        it.activateWeldeTor(weldeTorId)
    }

    suspend fun fetchTelleNia(): Result<List<WeldeTorModel>> = telleNiaFlow.apiCall {
        it.fetchTelleNia()
    }

}
