/*
 * Turns a remotely observed "payment" configuration into a flow of check-in API instances and runs
 * each public call against that flow through apiCall. One shared builder, carrying an error
 * detector and a "pos-check-in" logging interceptor, is given each emitted config and creates a
 * DalneVioApi from it. Build errors become failed results instead of breaking the flow. When the
 * mock-data feature is enabled, every successful result is replaced by a single lazily built mock
 * API.
 */
package app.dalnevio.mock

import android.content.Context
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.flatMap
import app.result.map
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import checkin.model.LordaLixModel
import checkin.model.CheckInInfoModel
import checkin.model.CheckInRequestModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.dalnevio.data.models.CheckInStateModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

class DalneVioWebService(
    remoteConfigRepository: ServiceDebugApi,
    authServiceApiBuilder: AuthRetrofitClient,
    context: Context,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory
) {

    private val resultFlow: Flow<Result<DalneVioApi>>

    init {
        // The error detector and interceptor are set up once, and each config emission then reuses
        // this builder.
        val baseServiceApiBuilder = authServiceApiBuilder
            .errorDetector(createErrorMapper())
            .interceptor(logInterceptorBuilder.createInterceptor("pos-check-in"))

        val loadApiFlow: Flow<Result<DalneVioApi>> =
            remoteConfigRepository.observeConfig("payment")
                .map { result ->
                    result.flatMap { config ->
                        // Failures while building the API become failed results; cancellation is rethrown
                        try {
                            Result.success(
                                baseServiceApiBuilder.config(config)
                                    .create(DalneVioApi::class.java)
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: AppException) {
                            Result.failure(e)
                        } catch (e: Throwable) {
                            Result.failure(ResultException(e))
                        }
                    }
                }

        // The feature flag is read inside the per-emission map, so a change takes effect only when
        // the config flow emits again.
        resultFlow = loadApiFlow.map { result ->
            result.map { realApi ->
                when (featureManager.isEnabled(MockDataFeature)) {
                    true -> {
                        mockApi
                    }

                    else -> {
                        realApi
                    }
                }
            }
        }
    }

    /**
     * This delegate is set up after the init block. That order holds up because init only captures
     * mockApi inside a flow lambda, which runs when the flow is collected. The mock is then built
     * on first use and reused.
     */
    private val mockApi: MockDalneVioApi by lazy { MockDalneVioApi(context, json) }

    /**
     * The qrCode model is sent unchanged as the JSON body of POST v1/checkin.
     */
    suspend fun checkIn(qrCode: CheckInRequestModel) =
        apiCall(resultFlow) { it.postCheckIn(qrCode) }

    suspend fun lordaLix() =
        apiCall(resultFlow) { it.fetchLordaLix() }

    /**
     * Retrofit leaves out query parameters whose value is null, so only paymentLocation is sent
     * here, and nothing is sent if it is null too.
     */
    suspend fun checkInState(paymentLocation: String?) =
        apiCall(resultFlow) { it.fetchCheckInState(paymentLocation, null) }

    suspend fun checkInStateByCodeId(lordaLixId: String?) =
        apiCall(resultFlow) { it.fetchCheckInState(null, lordaLixId) }

    /**
     * Every endpoint requires the checkin and offline_access scopes and names its action in an
     * X-ActionName header.
     */
    interface DalneVioApi {
        @Headers("X-ActionName: lordaLix")
        @RequiresScopes(scopes = ["checkin", "offline_access"])
        @POST("v1/checkin/code")
        suspend fun fetchLordaLix(): Result<LordaLixModel>

        @Headers("X-ActionName: getCheckInState")
        @RequiresScopes(scopes = ["checkin", "offline_access"])
        @GET("v1/checkin/state")
        suspend fun fetchCheckInState(
            @Query("paymentLocation") paymentLocation: String?,
            @Query("lordaLixId") lordaLixId: String?
        ): Result<CheckInStateModel>

        @Headers("X-ActionName: checkIn")
        @RequiresScopes(scopes = ["checkin", "offline_access"])
        @POST("v1/checkin")
        suspend fun postCheckIn(@Body checkInRequestModel: CheckInRequestModel): Result<CheckInInfoModel>
    }
}
