/*
 * Exposes suspend calls for the bonus account, statements, partner bonus list and statistics, each
 * run through a shared flow that yields a ready BonusApi. The flow starts from the "bonus" remote
 * configuration stream. Each configuration is turned into a Retrofit service with error detection
 * and logging, and build errors become failure results. A second stage then swaps that service for
 * MockBonusApi when the mock data feature is on. Failures pass through both stages unchanged.
 */
package app.bonus.mock

import android.content.Context
import javax.inject.Inject
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.bonus.data.BonusAccountModel
import app.bonus.data.BonusStatementsModel
import app.bonus.data.BonusStatisticsModel
import com.ixtafen.bonus.data.coop.BonusItem
import com.ixtafen.bonus.data.coop.BonusState
import com.ixtafen.core.auth.user.Role
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.util.concurrent.CancellationException

/**
 * The constructor arguments are used only to assemble bonusFlow; none of them is kept as a field.
 */
class BonusWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    context: Context,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
) {

    /**
     * The inner BonusConfigFlow turns configurations into services, and the outer BonusFeatureFlow
     * decides between the real and mock API. Both are cold, so nothing is built until the flow is
     * collected.
     */
    private val bonusFlow = BonusFeatureFlow(
        BonusConfigFlow(
            remoteConfigRepository.observeConfig("bonus"),
            authServiceApiBuilder.errorDetector(NamedErrorHandler())
                .interceptor(logInterceptorBuilder.createInterceptor("bonus"))

        ),
        featureManager,
        context,
        json,
    )

    /**
     * Each flag becomes its own boolean query parameter on v1/account.
     */
    suspend fun fetchBonusAccount(
        includeAvailableBalance: Boolean,
        includeReservedBalance: Boolean,
        includeExpiringBalance: Boolean,
    ) =
        bonusFlow.apiCall { api ->
            api.getBonusAccount(
                includeAvailableBalance,
                includeReservedBalance,
                includeExpiringBalance,
            )
        }

    suspend fun fetchBonusStatements(limit: Int, cursor: String?) =
        bonusFlow.apiCall { api ->
            api.getBonusStatements(
                limit,
                cursor,
            )
        }

    /** The partner bonus in one state, a page of it (offset, limit), for the user's role. */
    suspend fun fetchPartnerBonusList(state: BonusState, offset: Int, limit: Int, role: Role) =
        bonusFlow.apiCall { api ->
            api.getPartnerBonusList(state.canonicalName, offset, limit, role.name)
        }

    /**
     * Takes no arguments and goes through the same API-selection flow as the other calls.
     */
    suspend fun fetchBonusStatistics() =
        bonusFlow.apiCall { api ->
            api.getBonusStatistics()
        }

    // Builds the API from each config update; build errors are emitted as failures.
    private class BonusConfigCollector(
        private val downstream: FlowCollector<in Result<BonusApi>>,
        private val serviceBuilder: ServiceBuilder,
    ) : FlowCollector<Result<WebServiceConfig>> {

        /**
         * Runs once for each configuration emitted upstream, so every configuration change builds
         * a fresh service.
         */
        override suspend fun emit(value: Result<WebServiceConfig>) {
            val serviceResult: Result<BonusApi> = if (value.isSuccess) {
                try {
                    // If build or create throws, the exception is turned into a failure result
                    // instead of ending collection.
                    Result.success(serviceBuilder.build(value.getOrThrow()).create(BonusApi::class.java))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops; otherwise the
                    // Throwable branch would turn it into a failure result.
                    throw e
                } catch (e: AppException) {
                    // AppException is forwarded as-is, and any other error is wrapped in
                    // ResultException.
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
            } else {
                // On a failed Result, exceptionOrNull is non-null, so the config error is passed
                // downstream unchanged.
                Result.failure(value.exceptionOrNull()!!)
            }
            downstream.emit(serviceResult)
        }
    }

    private class BonusConfigFlow(
        private val configFlow: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder,
    ) : Flow<Result<BonusApi>> {

        /**
         * Each collect subscribes to configFlow again, with a new BonusConfigCollector per
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<Result<BonusApi>>) {
            configFlow.collect(BonusConfigCollector(collector, serviceBuilder))
        }
    }

    // Swaps in the mock API while the mock data feature is enabled.
    private class BonusFeatureCollector(
        private val downstream: FlowCollector<in Result<BonusApi>>,
        private val featureManager: FeatureProvider,
        private val context: Context,
        private val json: Json,
    ) : FlowCollector<Result<BonusApi>> {

        /**
         * The feature flag is read for each emitted service, so toggling it takes effect only on
         * the next emission.
         */
        override suspend fun emit(value: Result<BonusApi>) {
            val serviceResult: Result<BonusApi> = if (value.isSuccess) {
                val service = value.getOrThrow()
                Result.success(
                    if (!featureManager.isEnabled(MockDataFeature)) {
                        service
                    } else {
                        // The real service was still built upstream, so a build failure reaches
                        // callers as a failure result even while the mock feature is on.
                        MockBonusApi(context = context, json = json)
                    }
                )
            } else {
                Result.failure(value.exceptionOrNull()!!)
            }
            downstream.emit(serviceResult)
        }
    }

    private class BonusFeatureFlow(
        private val upstream: Flow<Result<BonusApi>>,
        private val featureManager: FeatureProvider,
        private val context: Context,
        private val json: Json,
    ) : Flow<Result<BonusApi>> {

        override suspend fun collect(collector: FlowCollector<Result<BonusApi>>) {
            // Wraps the collector so every upstream result passes through the mock check before
            // reaching it.
            upstream.collect(BonusFeatureCollector(collector, featureManager, context, json))
        }
    }

    /**
     * Paths are relative, so the base URL comes from the configuration used to build the service.
     * Every method requires the same two scopes and sends an X-ActionName header.
     */
    interface BonusApi {

        @RequiresScopes(scopes = ["bonus", "offline_access"])
        @Headers("X-ActionName: getBonusStatistics")
        @GET("v1/statistics")
        suspend fun getBonusStatistics(): Result<BonusStatisticsModel>

        @RequiresScopes(scopes = ["bonus", "offline_access"])
        @Headers("X-ActionName: getBonusAccount")
        @GET("v1/account")
        suspend fun getBonusAccount(
            @Query("includeAvailableBalance") includeAvailableBalance: Boolean,
            @Query("includeReservedBalance") includeReservedBalance: Boolean,
            @Query("includeExpiringBalance") includeExpiringBalance: Boolean,
        ): Result<BonusAccountModel>

        @RequiresScopes(scopes = ["bonus", "offline_access"])
        @Headers("X-ActionName: getBonusStatements")
        @GET("v1/statements")
        suspend fun getBonusStatements(
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String?,
        ): Result<BonusStatementsModel>

        /**
         * The state and role query values are the strings from BonusState.canonicalName and
         * Role.name, as passed by fetchPartnerBonusList.
         */
        @RequiresScopes(scopes = ["bonus", "offline_access"])
        @Headers("X-ActionName: getPartnerBonus")
        @GET("v1/partner")
        suspend fun getPartnerBonusList(
            @Query("state") state: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("role") role: String,
        ): Result<List<BonusItem>>
    }
}
